import java.awt.Color;
import java.awt.Graphics;

public class Ball {

	private double x;
	double y;
	double x_speed;
	double y_speed;

	public Ball(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public double getX() {
		return x;
	}

	public void setX(double x) {
		this.x = x;
	}

	// Fills a circle of radius 17 centred on (x, y)
	public void paint(Graphics g) {
		g.setColor(new Color(231, 76, 60));
		g.fillOval((int) x - 17, (int) y - 17, 34, 34);
	}
}
