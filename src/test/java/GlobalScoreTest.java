/*
 * Tests the online score table against a local ScoreServer whose address goes into the Score-URL
 * setting. The forms post on threads of their own, so each test calls commandAction directly, then
 * polls until the menu canvas or an Alert is shown. The server is stopped after every test.
 */
import static org.junit.Assert.*;

import java.net.URL;

import javax.microedition.lcdui.Alert;

import org.junit.After;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class GlobalScoreTest {

	private HttpServer server;

	private Phone start() throws Exception {
		server = ScoreServer.start(0);
		// Port 0 lets the system pick a free port, and the JAD line points the game at it.
		return new Phone("Score-URL: http://localhost:" + server.getAddress().getPort() + "/score\n", "memory");
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	@Test
	public void submittedScoresComeBackInTheServersTable() throws Exception {
		Phone phone = start();
		phone.loseWith(300);
		// * at the submit question opens the name form; the name with the first country gives
		// state 11 and the submit form.
		phone.press(42);
		assertSame(phone.midlet.nameForm, phone.current());
		phone.enterName("Ann Lee", 0, 0);
		assertEquals(11, MagicFingers.state);
		SubmitForm form = phone.midlet.submitForm;
		assertSame(form, phone.current());
		form.commandAction(form.submitCommand, form);
		phone.waitFor(MassageCanvas.class);
		assertEquals(23, MagicFingers.state);
		assertEquals("Ann Lee", phone.midlet.menuCanvas.scoreNames[0]);
		assertEquals(300, phone.midlet.menuCanvas.scores[0]);

		// Back on the form by hand, a higher 500 goes first and pushes Ann Lee to second; with
		// only two entries, the third score is 0.
		MagicFingers.state = 11;
		phone.midlet.display.setCurrent(form);
		phone.flush();
		form.setScore(500, "BOB");
		form.commandAction(form.submitCommand, form);
		phone.waitFor(MassageCanvas.class);
		assertEquals("BOB", phone.midlet.menuCanvas.scoreNames[0]);
		assertEquals("Ann Lee", phone.midlet.menuCanvas.scoreNames[1]);
		assertEquals(0, phone.midlet.menuCanvas.scores[2]);
	}

	@Test
	public void globalScorecardAsksThePasswordAndShowsTheTable() throws Exception {
		Phone phone = start();
		// Seeds the server with one score by a plain GET before the game asks for the table.
		new URL("http://localhost:" + server.getAddress().getPort() + "/score?name=ANN&score=300&country=Peru")
				.openStream().close();
		phone.toMainMenu();
		// The fifth main-menu item opens state 24; a paint and 5 then show the password form.
		phone.press(new int[] { 56, 56, 56, 56, 53 });
		assertEquals(24, MagicFingers.state);
		phone.paint(1);
		phone.press(53);
		PasswordForm form = phone.midlet.passwordForm;
		assertSame(form, phone.current());
		form.setString("secret");
		form.commandAction(form.okCommand, form);
		phone.waitFor(MassageCanvas.class);
		assertEquals(23, MagicFingers.state);
		assertEquals("ANN", phone.midlet.menuCanvas.scoreNames[0]);
		assertEquals(300, phone.midlet.menuCanvas.scores[0]);
		assertEquals("1 scores.", phone.midlet.serverMessage);
		// Six name and score entries fill all six slots, the last with 1, and leave the server
		// message empty.
		phone.midlet.menuCanvas.loadScores("A@6/B*5~C^4(D)3!E#2%F&1");
		assertEquals(1, phone.midlet.menuCanvas.scores[5]);
		assertEquals("", phone.midlet.serverMessage);
	}

	@Test
	public void anUnreachableServerShowsAnAlertAndTheFormStays() throws Exception {
		Phone phone = start();
		// With the server stopped, the request fails, so an Alert shows over the form and the
		// state stays 11.
		server.stop(0);
		phone.loseWith(300);
		phone.press(42);
		phone.enterName("ANN", 0, 0);
		SubmitForm form = phone.midlet.submitForm;
		form.commandAction(form.submitCommand, form);
		phone.waitFor(Alert.class);
		assertEquals(11, MagicFingers.state);
	}
}
