/*
 * Tests the menu canvas from loading to exit by painting frames and pressing key codes: 50 and 56
 * (2 and 8) move the highlight and 53 (5) chooses. They check the loading and intro states, the
 * event image, wrapping over seven items, the info pages and the sound toggle. They also check
 * that exit keeps the settings in the file record store.
 */
import static org.junit.Assert.*;

import javax.microedition.media.Player;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class MenuTest {

	@Test
	public void loadingAndIntroLeadToTheMainMenu() throws Exception {
		Phone phone = new Phone("", "memory");
		assertEquals(0, MagicFingers.state);
		// Twenty paints leave the bar filling; painting on reaches 111 and then 1, and 5 there
		// leads to the main menu in state 2.
		phone.paint(20);
		assertEquals("the bar is still filling", 0, MagicFingers.state);
		phone.paintUntil(111);
		phone.paintUntil(1);
		phone.press(53);
		phone.paintUntil(2);
		assertSame(phone.midlet.menuCanvas, phone.current());
	}

	@Test
	public void eventImageShowsBeforeTheIntro() throws Exception {
		Phone phone = new Phone("Event-Mode: 1\n", "memory");
		// With Event-Mode 1 the image shows in state 8888 before the intro, and reaching the intro
		// counts one view.
		phone.paintUntil(8888);
		assertNotNull(phone.midlet.settings.eventImage);
		phone.paintUntil(1);
		assertEquals(1, phone.midlet.settings.eventViewCount);
	}

	@Test
	public void twoAndEightMoveTheHighlightRoundAllItems() throws Exception {
		Phone phone = new Phone("", "memory");
		phone.toMainMenu();
		phone.press(new int[] { 56, 56, 56, 56, 56, 56 });
		assertEquals(6, phone.midlet.menuCanvas.menuIndex);
		phone.press(56);
		assertEquals(0, phone.midlet.menuCanvas.menuIndex);
		phone.press(50);
		assertEquals(6, phone.midlet.menuCanvas.menuIndex);
	}

	@Test
	public void infoPagesOpenAndFiveReturns() throws Exception {
		Phone phone = new Phone("", "memory");
		phone.toMainMenu();
		// The second, fourth and sixth items open states 21, 23 and 25; 5 returns each to state 2
		// with the highlight kept, so two more 8 presses reach the next one.
		int[] pages = { 21, 23, 25 };
		phone.press(56);
		for (int i = 0; i < pages.length; i++) {
			phone.press(53);
			assertEquals(pages[i], MagicFingers.state);
			phone.paint(1);
			phone.press(53);
			assertEquals(2, MagicFingers.state);
			phone.press(new int[] { 56, 56 });
		}
	}

	@Test
	public void soundItemTurnsTheMusicOffAndOn() throws Exception {
		Phone phone = new Phone("", "memory");
		phone.toMainMenu();
		assertEquals(Player.STARTED, phone.midlet.musicPlayer.getState());
		// The third item toggles: sound state 1 reads SOUND OFF and leaves the player prefetched,
		// and another 5 starts it again.
		phone.press(new int[] { 56, 56, 53 });
		phone.paint(1);
		assertEquals("SOUND OFF", phone.midlet.menuCanvas.menuItems[2]);
		assertEquals(1, phone.midlet.soundState);
		assertEquals(Player.PREFETCHED, phone.midlet.musicPlayer.getState());
		phone.press(53);
		phone.paint(1);
		assertEquals("SOUND ON", phone.midlet.menuCanvas.menuItems[2]);
		assertEquals(Player.STARTED, phone.midlet.musicPlayer.getState());
	}

	@Test
	public void exitSavesTheSettingsAndCloses() throws Exception {
		// File records outlast the phone, so they are wiped first. 2 on the first item wraps to
		// the last one, which exits, and a second phone reads back the one saved event view.
		Phone.wipeFileStore();
		Phone phone = new Phone("Event-Mode: 1\n", "file");
		phone.paintUntil(1);
		phone.press(53);
		phone.paintUntil(2);
		phone.press(new int[] { 50, 53 });
		phone.paint(1);
		assertNotSame(phone.midlet, MIDletBridge.getCurrentMIDlet());

		assertEquals(1, new Phone("", "file").midlet.settings.eventViewCount);
	}
}
