import java.awt.Color;
import java.awt.Graphics;

public class Center {

	double x;
	double y;
	int size = 20;

	public Center(int x, int y) {
		this.x = x;
		this.y = y;
	}

	// Fills a circle of diameter size centred on (x, y)
	public void paint(Graphics g) {
		g.setColor(new Color(44, 62, 80));
		g.fillOval((int) x - size / 2, (int) y - size / 2, size, size);
	}
}
