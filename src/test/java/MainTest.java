import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * Plays the game through Main.main and the key listener it puts on the panel.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
public class MainTest {

	@BeforeAll
	static void start() throws Exception {
		Main.main(new String[0]);
		Thread.sleep(500);
	}

	// Stops the game and puts the ball at (bx, 400) and center 0 at (300, cy), the others off the screen.
	static void arrange(double bx, double cy) throws Exception {
		edt(() -> {
			Main.round.stop();
			Main.line.stop();
			Main.check.stop();
			Main.keyoff = false;
			Main.score = 0;
			Main.ball.setX(bx);
			Main.ball.y = 400;
			Main.ball.x_speed = 0;
			Main.ball.y_speed = 0;
			for (int i = 0; i < Main.centers.length; i++)
				Main.centers[i] = new Center(300, -1000 - 200 * i);
			Main.centers[0].y = cy;
		});
	}

	static void r(boolean press, boolean release) throws Exception {
		edt(() -> {
			for (KeyListener l : Main.panel.getKeyListeners()) {
				if (press)
					l.keyPressed(new KeyEvent(Main.panel, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_R, 'r'));
				if (release)
					l.keyReleased(new KeyEvent(Main.panel, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_R, 'r'));
			}
		});
	}

	static void edt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	static double distance() {
		return Math.hypot(Main.ball.getX() - Main.centers[0].x, Main.ball.y - Main.centers[0].y);
	}

	@Test
	@Order(1)
	void startsWithBallAtItsPlaceAndNoCenterAroundIt() {
		assertTrue(Main.panel.isShowing());
		assertEquals(300, Main.ball.getX());
		assertEquals(400, Main.ball.y);
		for (Center c : Main.centers)
			assertFalse(c.x < 450 && c.x > 150 && c.y < 490 && c.y > 350, c.x + "," + c.y);
	}

	@Test
	void orbitKeepsDistanceAndHeightInBothDirections() throws Exception {
		for (int dir = -1; dir <= 1; dir += 2) {
			arrange(300, 300);
			// Center 1 comes nearer than center 0 a quarter turn on; the ball stays on center 0
			Main.centers[1].x = 460;
			Main.centers[1].y = 300;
			Main.ball.x_speed = dir;
			r(true, false);
			for (int i = 0; i < 10; i++) {
				Thread.sleep(100);
				edt(() -> {
					assertEquals(100, distance(), 1);
					assertEquals(400, Main.ball.y);
				});
				// A held key repeats the press
				r(true, false);
			}
			edt(() -> assertTrue(Main.round.isRunning() && Main.centers[0].y != 300));
			r(false, true);
		}
	}

	@Test
	void launchLeavesTheCenterScoresAndScrolls() throws Exception {
		arrange(300, 300);
		Main.centers[14].y = 1300;
		r(true, true);
		Thread.sleep(300);
		edt(() -> {
			Main.line.stop();
			// The ball leaves along the tangent at v+1 = 5.5 px a tick, one tick a point, while the centers drift 3.2 px a tick
			assertTrue(Main.score > 2);
			assertEquals(400, Main.ball.y);
			assertEquals(5.5 * Main.score, Math.abs(Main.ball.getX() - 300), 0.01);
			assertEquals(300 + 3.2 * Main.score, Main.centers[0].y, 0.01);
			assertTrue(Main.centers[14].y < 0);
		});
	}

	@Test
	void wallOrCenterEndsTheGameAndPrintsTheScore() throws Exception {
		PrintStream out = System.out;
		// A wall in flight, a center while orbiting, a center in flight: x of the ball, y of center 0, R released
		double[][] setups = { { 30, 300, 1 }, { 300, 380, 0 }, { 300, 380, 1 } };
		try {
			for (double[] s : setups) {
				ByteArrayOutputStream printed = new ByteArrayOutputStream();
				System.setOut(new PrintStream(printed, true));
				arrange(s[0], s[1]);
				Main.score = 40;
				r(true, s[2] == 1);
				Thread.sleep(200);
				assertTrue(Main.keyoff);
				assertFalse(Main.round.isRunning() || Main.line.isRunning());
				assertTrue(printed.toString().contains("Game Over\tYour score is : " + Main.score + "\n"));
				r(true, true);
				assertFalse(Main.round.isRunning() || Main.line.isRunning());
			}
		} finally {
			System.setOut(out);
		}
	}
}
