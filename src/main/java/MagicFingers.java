import java.util.Timer;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet: creates the canvases, the forms and the settings, starts the
 * clock and the music, and shows the menu canvas.
 */
public final class MagicFingers extends MIDlet {

	// the menu canvas's current screen, 0 is the loading screen
	static int state;

	Display display;
	MassageCanvas menuCanvas;
	GameCanvas gameCanvas;
	Settings settings;
	NameForm nameForm;
	SubmitForm submitForm;
	PasswordForm passwordForm;
	CodeForm codeForm;
	Clock clock;
	Player musicPlayer;
	// 0 the sound is on, 1 it is off
	int soundState;
	Font font;
	int screenWidth;
	int screenHeight;
	String serverMessage;

	public void startApp() {
		if (display != null) {
			return;
		}
		state = 0;
		display = Display.getDisplay(this);
		font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
		menuCanvas = new MassageCanvas(this);
		screenWidth = menuCanvas.getWidth();
		screenHeight = menuCanvas.getHeight();
		gameCanvas = new GameCanvas(this);
		settings = new Settings(this);
		nameForm = new NameForm(this);
		submitForm = new SubmitForm(this);
		passwordForm = new PasswordForm(this);
		codeForm = new CodeForm(this);
		MessageSender.number = getAppProperty("SMS-Number");

		try {
			musicPlayer = Manager.createPlayer(getClass().getResourceAsStream("/music.mid"), "audio/midi");
			musicPlayer.setLoopCount(-1);
		} catch (Exception e) {
			e.printStackTrace();
		}

		clock = new Clock(this);
		new Timer().schedule(clock, 100, 100);
		display.setCurrent(menuCanvas);
	}

	public void pauseApp() {
	}

	public void destroyApp(boolean unconditional) {
		clock.cancel();
		try {
			musicPlayer.stop();
		} catch (Exception e) {
		}
	}
}
