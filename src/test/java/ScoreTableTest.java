/*
 * Tests the local top-five table kept by NameForm. A placing score is named, saved in the file
 * record store and read back by a new phone. A low score skips the name form, and saveHighScore
 * moves scores[5] into order.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class ScoreTableTest {

	@Test
	public void aPlacedScoreIsListedAndKeptAfterARestart() throws Exception {
		Phone.wipeFileStore();
		Phone phone = new Phone("", "file");
		phone.loseWith(300);
		assertEquals(13, MagicFingers.state);
		// # at the submit question opens the name form; one 6 and one 8 choose Bangladesh, and the
		// menu returns in state 2.
		phone.press(35);
		assertSame(phone.midlet.nameForm, phone.current());
		phone.enterName("ANN", 1, 1);
		assertEquals("Bangladesh", phone.midlet.nameForm.country);
		assertEquals(2, MagicFingers.state);
		assertSame(phone.midlet.menuCanvas, phone.current());

		phone = new Phone("", "file");
		phone.toMainMenu();
		phone.press(new int[] { 56, 56, 56, 53 });
		assertEquals(23, MagicFingers.state);
		assertEquals("ANN", phone.midlet.menuCanvas.scoreNames[0]);
		assertEquals(300, phone.midlet.menuCanvas.scores[0]);
		assertEquals("A", phone.midlet.menuCanvas.scoreNames[1]);
	}

	@Test
	public void aLowScoreGoesStraightBackToTheMenu() throws Exception {
		Phone phone = new Phone("", "memory");
		// All five places are 100 or more, so a score of 0 places nowhere and # goes straight back
		// to the menu.
		phone.midlet.menuCanvas.scores = new int[] { 500, 400, 300, 200, 100, 0 };
		phone.loseWith(0);
		phone.press(35);
		assertEquals(2, MagicFingers.state);
		assertSame(phone.midlet.menuCanvas, phone.current());
	}

	@Test
	public void aNewScoreTakesItsPlaceAndTheLowestDropsOff() throws Exception {
		Phone phone = new Phone("", "memory");
		MassageCanvas menu = phone.midlet.menuCanvas;
		// The new 300 ties third place, and the >= comparison moves it above the old 300 to index
		// 2; C drops to index 3 and E falls to the sixth slot, which is not kept.
		menu.scores = new int[] { 500, 400, 300, 200, 100, 300 };
		menu.scoreNames = new String[] { "A", "B", "C", "D", "E", "NEW" };
		phone.midlet.nameForm.saveHighScore();
		assertArrayEquals(new int[] { 500, 400, 300, 300, 200 }, new int[] { menu.scores[0], menu.scores[1],
				menu.scores[2], menu.scores[3], menu.scores[4] });
		assertEquals("NEW", menu.scoreNames[2]);
		assertEquals("C", menu.scoreNames[3]);
	}
}
