/*
 * Drives the real game through Phone, pressing key codes (53 for 5, 35 for #, 42 for *) and
 * painting frames in place of the clock, then checks GameCanvas fields and the menu state. The
 * tests cover starting a game, hits and misses, the timed parts of a level, passing or failing a
 * level, winning level 3 and the pause controls. Each test builds a fresh phone with in-memory
 * records.
 */
import static org.junit.Assert.*;

import javax.microedition.media.Player;

import org.junit.Test;

public class GameTest {

	/**
	 * Shared start: a fresh phone taken through the main menu into level 1, playing.
	 */
	private Phone playing() throws Exception {
		Phone phone = new Phone("", "memory");
		phone.toMainMenu();
		phone.startGame();
		return phone;
	}

	@Test
	public void startGameCountsAPlayAndOpensLevelOne() throws Exception {
		Phone phone = new Phone("", "memory");
		phone.toMainMenu();
		// 5 on the main menu gives state 20; after a paint, a second 5 starts the game and counts
		// one play in the settings.
		phone.press(53);
		assertEquals(20, MagicFingers.state);
		phone.paint(1);
		phone.press(53);
		assertEquals(1, phone.midlet.settings.playCount);
		phone.paint(3);
		GameCanvas game = phone.midlet.gameCanvas;
		assertSame(game, phone.current());
		assertEquals(1, game.screen);
		assertEquals(1, game.level);
		// Level 1 opens on screen 1; one more 5 and a paint clear it to screen 0 with five left
		// frames loaded.
		phone.press(53);
		phone.paint(1);
		assertEquals(0, game.screen);
		assertEquals(5, game.leftFrames.length);
	}

	@Test
	public void fiveOnTheTargetHitsAndElsewhereMisses() throws Exception {
		Phone phone = playing();
		GameCanvas game = phone.midlet.gameCanvas;
		phone.paint(15);
		for (int i = 1; i <= 5; i++) {
			// Paints until the target equals 72 minus the slide offset and no press is in
			// progress, so each 5 lands as a hit.
			while (72 - game.slideOffset != game.targetY || game.pressState != 0) {
				phone.paint(1);
			}
			phone.press(53);
			assertEquals(i, game.hits);
		}
		assertEquals("every fifth hit in a row pays", 100, game.score);

		// Now waits for a frame where they differ; that miss takes one hit back, from 5 to 4, and
		// clears the streak.
		while (72 - game.slideOffset == game.targetY || game.pressState != 0) {
			phone.paint(1);
		}
		phone.press(53);
		assertEquals(4, game.hits);
		assertEquals(0, game.streak);
	}

	@Test
	public void aMissCostsMoreOnHigherLevels() throws Exception {
		Phone phone = playing();
		GameCanvas game = phone.midlet.gameCanvas;
		// On level 3, a slide offset 4 pixels off the target (minus 4 when the target is 0) forces
		// a miss that costs 3 hits, from 10 to 7.
		game.level = 3;
		game.hits = 10;
		game.delay = 15;
		game.slideOffset = 72 - game.targetY + (game.targetY == 0 ? -4 : 4);
		phone.press(53);
		assertEquals(7, game.hits);
	}

	@Test
	public void timeRunningOutMovesThroughThePartsToTheResult() throws Exception {
		Phone phone = playing();
		GameCanvas game = phone.midlet.gameCanvas;
		phone.paint(15);
		// From 121 left, the first part ends at 120 in phase 2 with scroll 60 and ten frames; 61
		// leads to phase 4, and 1 leads to phase 5 at zero.
		game.timeLeft = 121;
		while (game.phase != 2) {
			phone.paint(1);
		}
		assertEquals(120, game.timeLeft);
		assertEquals(60, game.scrollY);
		assertEquals(10, game.leftFrames.length);

		game.timeLeft = 61;
		phone.paint(15);
		while (game.phase != 4) {
			phone.paint(1);
		}
		assertEquals(300, game.scrollY);
		assertEquals(5, game.leftFrames.length);

		game.timeLeft = 1;
		phone.paint(15);
		while (game.phase != 5) {
			phone.paint(1);
		}
		assertEquals(0, game.timeLeft);
		phone.paint(30);
		assertEquals(300, game.panelY);
	}

	@Test
	public void aPassedLevelOpensTheNextLevel() throws Exception {
		Phone phone = playing();
		GameCanvas game = phone.midlet.gameCanvas;
		// With score 200, 45 hits pass level 1; level 2 opens on screen 1 with 180 time left and
		// the score carried over.
		game.score = 200;
		phone.endLevel(45);
		phone.press(53);
		phone.paint(1);
		assertEquals(2, game.level);
		assertEquals(1, game.screen);
		assertEquals(180, game.timeLeft);
		assertEquals(200, game.score);
	}

	@Test
	public void aFailedLevelGoesToTheSubmitQuestion() throws Exception {
		Phone phone = playing();
		GameCanvas game = phone.midlet.gameCanvas;
		phone.endLevel(44);
		// Putting endTimer back to 49, under the 50 endLevel waits for, makes the first 5 too
		// early to leave the result; after a paint the next 5 reaches state 13.
		game.endTimer = 49;
		phone.press(53);
		assertSame("the result shows before a press leaves it", game, phone.current());
		phone.paint(1);
		phone.press(53);
		assertEquals(13, MagicFingers.state);
		assertSame(phone.midlet.menuCanvas, phone.current());
	}

	@Test
	public void theThirdLevelWonShowsTheWonScreen() throws Exception {
		Phone phone = playing();
		phone.midlet.gameCanvas.level = 3;
		phone.endLevel(45);
		// A pass on level 3 gives state 10, and a further 5 goes on to state 13, as a failed level
		// does.
		phone.press(53);
		assertEquals(10, MagicFingers.state);
		phone.press(53);
		assertEquals(13, MagicFingers.state);
	}

	@Test
	public void hashPausesAndResumes() throws Exception {
		Phone phone = playing();
		GameCanvas game = phone.midlet.gameCanvas;
		// The first # pauses, so ticks stop and the music is only prefetched; the second # resumes
		// both.
		phone.press(35);
		int tick = game.tick;
		phone.paint(3);
		assertEquals("nothing moves while paused", tick, game.tick);
		assertEquals(Player.PREFETCHED, phone.midlet.musicPlayer.getState());
		phone.press(35);
		phone.paint(3);
		assertTrue(game.tick > tick);
		assertEquals(Player.STARTED, phone.midlet.musicPlayer.getState());
	}

	@Test
	public void pauseMenuContinuesStartsAgainOrLeavesForTheMenu() throws Exception {
		Phone phone = playing();
		GameCanvas game = phone.midlet.gameCanvas;
		phone.paint(20);
		int timeLeft = game.timeLeft;
		// * leaves for state 100 and releases the frame images; a 5 there reloads them with the
		// time left unchanged.
		phone.press(42);
		phone.paint(1);
		assertEquals(100, MagicFingers.state);
		assertNull("the game's images are released", game.leftFrames);
		phone.press(53);
		phone.paint(1);
		assertSame(game, phone.current());
		assertNotNull(game.leftFrames);
		assertEquals(timeLeft, game.timeLeft);

		// Key code -6, then 8, 8 and 5, reach the main menu in state 2, whose first item now reads
		// CONTINUE and resumes the game unpaused.
		phone.press(-6);
		phone.paint(1);
		phone.press(new int[] { 56, 56, 53 });
		assertEquals(2, MagicFingers.state);
		assertEquals("CONTINUE", phone.midlet.menuCanvas.menuItems[0]);
		phone.press(53);
		phone.paint(1);
		assertSame(game, phone.current());
		assertFalse(game.paused);

		phone.press(42);
		phone.paint(1);
		// From the pause menu again, 8 then 5 end in state 20, as 5 on the main menu does.
		phone.press(new int[] { 56, 53 });
		assertEquals(20, MagicFingers.state);
	}
}
