/*
 * Runs a one-key orbit game in a Swing frame: while R is held the ball circles the nearest center,
 * and on release it flies off along the tangent. Three 10 ms timers share the static state: round
 * rotates the ball and scrolls the centers, line moves the ball straight and adds score, and check
 * recycles centers far below the view. Key handlers switch between round and line, and a collision
 * or leaving the playfield sets keyoff and stops both.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JFrame;
import javax.swing.Timer;

public class Main {
	static Panel panel = new Panel();
	static Ball ball = new Ball(300, 400);
	static double v = 4.5;
	static Center[] centers = new Center[15];
	static int nearest;
	static boolean cw = true;
	public static Timer round;
	public static Timer line;
	public static Timer check;
	public static boolean keyoff = false;
	public static int score = 0;
	public static boolean textMove = false;
	public static boolean roundType = false;

	public static void main(String[] args) {
		
		System.out.println("Please wait, then:");
		System.out.println("Press R key to start...");
		JFrame frame = new JFrame();
		frame.setSize(600, 700);
		frame.setLocationRelativeTo(null);
		// When this frame is closed, it would shut down the JVM
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// Frame should not be resizable
		frame.setResizable(false);
		// Assign an instance of the custom drawing panel to be rendered in the
		// frame
		frame.setContentPane(panel);
        for (int i = 0; i < centers.length; i++) {
        	// Each center gets x in 50..549 and y in a 150-pixel band that climbs with the index,
        	// e.g. index 0 at 551..700 and index 2 at 251..400; the loop rerolls any center inside
        	// the box around the ball's start.
        	centers[i] = new Center((int) (Math.random() * 500)+50,700-150*i-(int) (Math.random() * 150));
            while(centers[i].x < 450 && centers[i].x > 150
            		&& centers[i].y < 490 && centers[i].y > 350)
            	centers[i] = new Center((int)(Math.random()*500)+50,700-150*i-(int) (Math.random() * 150));
        }
        round = new Timer(10, new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent e) {
				orbitAndScroll();
				
				checkLose();
				panel.repaint();
			}

			private void checkLose() {
				// nearest is saved and restored so the collision test uses the closest center
				// without changing the orbited one.
				int temp = nearest;
				findnearest();
				// Squared distances avoid a square root; 289 is 17 squared, so with size 20 the
				// limit is 739, about 27 pixels.
				if(((int)ball.getX() - (int)centers[nearest].x)
						*((int)ball.getX() - (int)centers[nearest].x)
						+ ((int)ball.y - (int)centers[nearest].y)
						*((int)ball.y - (int)centers[nearest].y)
						<289 + centers[nearest].size*centers[nearest].size + 50){
					System.out.println();
					System.out.println("Game Over	Your score is : " + score);
					System.out.println();
					keyoff = true;
					round.stop();
					line.stop();
				}
				nearest = temp;
			}

			private void orbitAndScroll() {
				roundType = true;
				double x = ball.getX() - centers[nearest].x;
				double y = -ball.y + centers[nearest].y;
				// The angle in radians is v over the radius, so the ball covers about v pixels of
				// arc per tick whatever the orbit size.
				double w = Math.sqrt(v*v/(x*x+y*y));
				if(!cw)
					w = -w;
				ball.setX(Math.cos(w)*x - Math.sin(w)*y);
				ball.setX(ball.getX()+centers[nearest].x);
				double dy = Math.sin(w)*x + Math.cos(w)*y-centers[nearest].y;
				// Rather than moving the ball vertically, this shift goes to every center but the
				// last and to the start text, so the view scrolls.
				for (int i = 0; i < centers.length-1; i++) {
					centers[i].y += (dy+ball.y);
				}
				Panel.ty += (dy+ball.y);
			}
			
			private void orbitOnScreen() {
				roundType = false;
				double x = ball.getX() - centers[nearest].x;
				double y = ball.y - centers[nearest].y;
				double w = Math.sqrt(v*v/(x*x+y*y));
				if(!cw)
					w = -w;
				ball.setX(Math.cos(w)*x - Math.sin(w)*y);
				ball.y = Math.sin(w)*x + Math.cos(w)*y;
				ball.setX(ball.getX()+centers[nearest].x);
				ball.y += centers[nearest].y;
			}
        });
        line = new Timer(10, new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent e) {
				// roundType is set by orbitAndScroll; when true the stored speed is applied with
				// its sign reversed.
				if(!roundType){
					ball.setX(ball.getX()+ball.x_speed);
					ball.y += ball.y_speed;
				}
				else{
					ball.setX(ball.getX() - ball.x_speed);
					ball.y -= ball.y_speed;
				}
				score++;
				checkLose();
				for (int i = 0; i < centers.length; i++) {
					// Centers drift down 3.2 pixels per tick, the same step Panel adds to the
					// start text.
					centers[i].y += 3.2;
				}
				panel.repaint();
			}
			private void checkLose() {
				if(ball.getX() < 37 || ball.getX() > 563
						|| ball.y < 20 || ball.y > 660){
					System.out.println();
					System.out.println("Game Over	Your score is : " + score);
					keyoff = true;
					round.stop();
					line.stop();
				}
				findnearest();
				if(((int)ball.getX() - (int)centers[nearest].x)
						*((int)ball.getX() - (int)centers[nearest].x)
						+ ((int)ball.y - (int)centers[nearest].y)
						*((int)ball.y - (int)centers[nearest].y)
						<289 + centers[nearest].size*centers[nearest].size + 50){
					System.out.println();
					System.out.println("Game Over	Your score is : " + score);
					System.out.println();
					keyoff = true;
					round.stop();
					line.stop();
				}
			}
        });
        
        check = new Timer(10,new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent e) {
				// Centers past y 1200 are replaced above the top, at y from -100*i-99 to -100*i.
				for (int i = 0; i < centers.length; i++) {
					if(centers[i].y > 1200)
						centers[i] = new Center((int) (Math.random() * 500)+50,-100*i-(int)(Math.random()*100));
				}
			}
        });
		panel.addKeyListener(new KeyListener() {

			@Override
			public void keyTyped(KeyEvent e) {
			}

			@Override
			public void keyReleased(KeyEvent e) {
				if (e.getKeyChar() == 'r' && !(keyoff)) {
					round.stop();
					double x = ball.getX() - centers[nearest].x;
					double y = ball.y - centers[nearest].y;
					double rc;
					rc = Math.sqrt(x * x + y * y);
					// The radius direction turned a quarter turn and scaled to v+1 gives a tangent
					// launch slightly faster than the orbit; the sign follows cw.
					ball.x_speed = -1 * (y / rc) * (v+1);
					ball.y_speed = (x / rc) * (v+1);
					if(!cw){
						ball.x_speed = (y / rc) * (v+1);
						ball.y_speed = -1 * (x / rc) * (v+1);
					}
					
					line.start();
					check.start();
					if(!textMove)
						textMove = true;
				}
			}

			@Override
			public void keyPressed(KeyEvent e) {
				// The isRunning guard ignores auto-repeated presses while already orbiting.
				if (e.getKeyChar() == 'r' && !(keyoff) && !round.isRunning()) {
					line.stop();
					findnearest();
					double x = ball.getX() - centers[nearest].x;
					double y = ball.y - centers[nearest].y;
					// The sign of the velocity and radius cross product keeps the ball turning the
					// way it was moving.
					if((ball.x_speed*y-ball.y_speed*x)<0)
						cw = true;
					else
						cw = false;
					round.start();
					check.stop();
					textMove = false;
				}
			}
		});
		frame.setVisible(true);
		frame.setFocusable(true);

		panel.requestFocus();
	}

	/**
	 * Chooses by squared distance among centers with y strictly between 0 and 700, skipping the
	 * last entry; if none qualify, index 0 is used.
	 */
	public static void findnearest(){
		int min = Integer.MAX_VALUE, imin=0;
		for (int i = 0; i < centers.length-1; i++) {
			if( min > 
				(ball.getX()-centers[i].x)*(ball.getX()-centers[i].x) + (ball.y - centers[i].y)*(ball.y-centers[i].y)
				&&  centers[i].y < 700 && centers[i].y > 0){
				min = (int) ((ball.getX()-centers[i].x)*(ball.getX()-centers[i].x) + (ball.y - centers[i].y)*(ball.y-centers[i].y));
				imin = i;
			}
		}
		nearest = imin;
	}
}
