/*
 * Draws the game from Main's static state on each repaint: start text, orbit line, centers, ball,
 * side walls, then either score and level or a game-over message.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Line2D;

import javax.swing.JPanel;

public class Panel extends JPanel {

	private static final long serialVersionUID = 1L;
	static double ty = 450;

	// Draws the shapes as well as text on the panel
	public void paint(Graphics g) {
		super.paint(g);
		
		this.setBackground(new Color(135,211,124));
		Graphics2D g2 = (Graphics2D) g;
		g.setColor(new Color(22, 160, 133));
		// turn on anti alias feature for smoother edges
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);

		Font font = new Font("Helvetica", Font.PLAIN, 32);
		g2.setFont(font);
		g2.drawString("Press R key to start...", 150, (int)ty);
		
		int x = (int)Main.ball.getX();
		int y = (int)Main.ball.y;
		// Draw a line from the ball to the center it orbits
		if (Main.round.isRunning())
			g2.draw(new Line2D.Double(x, y, Main.centers[Main.nearest].x, Main.centers[Main.nearest].y));
		// While the ball flies straight the start text moves 3.2 pixels per paint, the centers'
		// per-tick step.
		if(Main.textMove)
			ty+=3.2;
		for (int i = 0; i < Main.centers.length-1; i++) {
			Main.centers[i].paint(g);
		}
		Main.ball.paint(g);
		g.setColor(new Color(22, 160, 133));
		// Walls span x 0..19 and 580..599, drawn over the ball.
		g.fillRect(0, 0, 20, 700);
		g.fillRect(580, 0, 20, 700);
		if (Main.keyoff) {
			g.setColor(new Color(142,68,173));
			Font gfont = new Font("Helvetica", Font.PLAIN, 72);
			g2.setFont(gfont);
			g2.drawString("Game Over", 120, 300);
			g2.drawString(Main.score+"", 240, 380);	
		}
		else{
		g2.drawString(" "+Main.score, 30, 30);
		// Level rises every 400 points, e.g. score 850 gives level 3.
		g2.drawString(" level: "+(Main.score/400+1), 30, 70);
		}
	}
}
