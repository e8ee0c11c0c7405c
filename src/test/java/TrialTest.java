/*
 * Drives the game through a Phone harness until the trial is used up, then checks the menu that
 * follows: moving between its options, sending the check code by SMS and keeping it in the file
 * store, a refused activation leaving the trial in place, and exiting. The SMS test relies on the
 * stub SMS connection printing to standard output, and the activation test relies on a local
 * licence server.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.Alert;

import org.junit.Test;
import org.microemu.MIDletBridge;

import com.sun.net.httpserver.HttpServer;

public class TrialTest {

	/** Starts seven games from the story page; the eighth shows the trial screen. */
	private void useUpTheTrial(Phone phone) throws Exception {
		phone.toMainMenu();
		phone.press(53);
		for (int i = 0; i < 7; i++) {
			phone.paint(1);
			phone.press(53);
			phone.paint(2);
			// Each round has to reach the game canvas, otherwise the count of seven starts would
			// be short.
			assertSame(phone.midlet.gameCanvas, phone.current());
			phone.press(-6);
			phone.paint(1);
			phone.press(new int[] { 56, 53 });
		}
		phone.paint(1);
		phone.press(53);
		assertEquals(7777, MagicFingers.state);
	}

	@Test
	public void theEighthGameShowsTheTrialScreen() throws Exception {
		Phone phone = new Phone("", "memory");
		useUpTheTrial(phone);
		assertEquals(7, phone.midlet.settings.playCount);
		assertSame(phone.midlet.menuCanvas, phone.current());
		phone.press(new int[] { 56, 56, 56 });
		assertEquals(0, phone.midlet.menuCanvas.optionIndex);
		phone.press(50);
		assertEquals(2, phone.midlet.menuCanvas.optionIndex);
	}

	@Test
	public void theFirstOptionTextsTheCheckCodeAndKeepsIt() throws Exception {
		Phone.wipeFileStore();
		Phone phone = new Phone("SMS-Number: 5550100\n", "file");
		useUpTheTrial(phone);
		PrintStream console = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// The stub SMS connection prints each message, so standard output is captured here and
		// restored in finally for later tests.
		System.setOut(new PrintStream(printed, true));
		try {
			phone.press(53);
			// Polls at most 500 times 10 ms, five seconds, since the print may come after press
			// returns.
			for (int i = 0; i < 500 && printed.toString().indexOf("SMS") < 0; i++) {
				Thread.sleep(10);
			}
		} finally {
			System.setOut(console);
		}
		String code = phone.midlet.settings.checkCode;
		assertTrue(code, code.matches("CHECKGAME 0000[A-Z0-9]{2}[0-9][A-Z0-9][0-9][A-Z0-9]{5}[0-9]"));
		assertTrue(printed.toString(), printed.toString().indexOf("SMS to sms://5550100: " + code) >= 0);

		// A fresh Phone on the same file store reads back the same code, which shows it was saved.
		assertEquals(code, new Phone("", "file").midlet.settings.checkCode);
	}

	@Test
	public void aRefusedCodeKeepsTheTrial() throws Exception {
		// Port 0 lets the system pick a free port, read back below to build the activation URL.
		HttpServer server = LicenceServer.start(0);
		Phone.wipeFileStore();
		String settings = "Activation-URL: http://localhost:" + server.getAddress().getPort() + "/activate\n";
		Phone phone = new Phone(settings, "file");
		useUpTheTrial(phone);
		CodeForm form = phone.midlet.codeForm;
		form.setString("old");
		phone.press(new int[] { 56, 53 });
		assertSame(form, phone.current());
		assertEquals("", form.getString());
		form.setString("12345678");
		form.commandAction(form.okCommand, form);
		phone.waitFor(Alert.class);
		server.stop(0);
		assertEquals(0, phone.midlet.settings.activated);

		phone = new Phone(settings, "file");
		phone.toMainMenu();
		phone.press(new int[] { 53, 53 });
		assertEquals(7777, MagicFingers.state);
	}

	@Test
	public void theThirdOptionExits() throws Exception {
		Phone phone = new Phone("", "memory");
		useUpTheTrial(phone);
		phone.press(new int[] { 56, 56, 53 });
		phone.paint(1);
		assertNotSame(phone.midlet, MIDletBridge.getCurrentMIDlet());
	}
}
