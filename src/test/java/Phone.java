import java.io.File;
import java.io.FileWriter;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;

import static org.junit.Assert.assertTrue;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Test helper: starts the real MIDlet under MicroEmulator's Headless host and
 * drives it as a player would, one paint or key at a time on the event thread.
 */
final class Phone {

	final MagicFingers midlet;

	/**
	 * Starts the game with the given lines added to the settings file and
	 * the record store kept in memory, or in files that outlast a restart.
	 */
	Phone(String settings, String recordStore) throws Exception {
		File jad = File.createTempFile("settings", ".jad");
		jad.deleteOnExit();
		FileWriter out = new FileWriter(jad);
		out.write("MIDlet-Name: test\nMIDlet-Vendor: test\nMIDlet-Version: 1.0\n"
				+ "MIDlet-1: MagicFingers, , MagicFingers\n" + settings);
		out.close();
		Headless.main(new String[] { "--rms", recordStore, "--resizableDevice", "240", "320", "--appclassloader",
				"system", "MagicFingers", "--propertiesjad", jad.getPath() });
		midlet = (MagicFingers) MIDletBridge.getCurrentMIDlet();
		// the test paints in place of the clock
		midlet.clock.cancel();
		flush();
	}

	/** Empties the file record store, which the tests share. */
	static void wipeFileStore() {
		File[] files = new File(System.getProperty("user.home"), ".microemulator/suite-null").listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			files[i].delete();
		}
	}

	Displayable current() {
		return midlet.display.getCurrent();
	}

	/** Runs the task on the event thread after all that is queued there. */
	void onEventThread(final Runnable task) throws InterruptedException {
		final CountDownLatch done = new CountDownLatch(1);
		midlet.display.callSerially(new Runnable() {
			public void run() {
				task.run();
				done.countDown();
			}
		});
		if (!done.await(10, TimeUnit.SECONDS)) {
			throw new AssertionError("event thread stuck");
		}
	}

	void flush() throws InterruptedException {
		onEventThread(new Runnable() {
			public void run() {
			}
		});
		onEventThread(new Runnable() {
			public void run() {
			}
		});
	}

	/** Paints the current canvas count times, as the clock would. */
	void paint(int count) throws InterruptedException {
		for (int i = 0; i < count; i++) {
			Displayable shown = current();
			if (shown instanceof Canvas) {
				((Canvas) shown).repaint();
				((Canvas) shown).serviceRepaints();
			}
			if (MIDletBridge.getCurrentMIDlet() == midlet) {
				flush();
			}
		}
	}

	/** Presses the keys one after another on the current canvas. */
	void press(int[] keys) throws InterruptedException {
		for (int i = 0; i < keys.length; i++) {
			final int key = keys[i];
			final Canvas shown = (Canvas) current();
			onEventThread(new Runnable() {
				public void run() {
					if (shown == midlet.menuCanvas) {
						midlet.menuCanvas.keyPressed(key);
					} else {
						midlet.gameCanvas.keyPressed(key);
					}
				}
			});
			flush();
		}
	}

	void press(int key) throws InterruptedException {
		press(new int[] { key });
	}

	/** Waits for the menu canvas to reach the state, painting as the clock would. */
	void paintUntil(int state) throws InterruptedException {
		for (int i = 0; i < 500 && MagicFingers.state != state; i++) {
			paint(1);
			Thread.sleep(1);
		}
		if (MagicFingers.state != state) {
			throw new AssertionError("state " + MagicFingers.state + ", not " + state);
		}
	}

	/** From the start to the main menu. */
	void toMainMenu() throws InterruptedException {
		paintUntil(1);
		press(53);
		paintUntil(2);
		paint(1);
	}

	/** From the main menu through the story page into level 1, playing. */
	void startGame() throws InterruptedException {
		press(new int[] { 53, 53 });
		paint(3);
		press(53);
		paint(1);
	}

	/** Lets the time of the level run out with the hits given, up to the result. */
	void endLevel(int hits) throws InterruptedException {
		GameCanvas game = midlet.gameCanvas;
		game.phase = 4;
		game.timeLeft = 1;
		game.delay = 15;
		game.hits = hits;
		while (game.endTimer < 50) {
			paint(1);
		}
	}

	/** Plays a game that fails with the score, up to the submit question. */
	void loseWith(int score) throws InterruptedException {
		toMainMenu();
		startGame();
		midlet.gameCanvas.score = score;
		endLevel(0);
		press(53);
	}

	/** Types the name and chooses the country at the given letter and row. */
	void enterName(String name, int letter, int row) throws InterruptedException {
		midlet.nameForm.setString(name);
		midlet.nameForm.commandAction(midlet.nameForm.okCommand, midlet.nameForm);
		flush();
		for (int i = 0; i < letter; i++) {
			press(54);
		}
		for (int i = 0; i < row; i++) {
			press(56);
		}
		paint(1);
		press(53);
	}

	/** Waits for a form's thread to show the screen. */
	void waitFor(Class screen) throws InterruptedException {
		for (int i = 0; i < 1000 && !screen.isInstance(current()); i++) {
			Thread.sleep(10);
		}
		assertTrue("not shown: " + screen, screen.isInstance(current()));
	}
}
