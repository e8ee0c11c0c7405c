/*
 * Collects an activation code and, on OK, sends it with the stored check code by an HTTP GET to
 * the Activation-URL setting, on a thread of its own so the network wait stays off the event
 * thread. A reply of exactly OK sets the activation flag, saves the settings and returns to the
 * menu canvas with state 7778. Any other reply shows an error Alert that comes back to this box.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

/**
 * Takes the activation code and asks the licence server whether it fits the
 * check code. Only an accepting answer activates the game.
 */
final class CodeForm extends TextBox implements CommandListener, Runnable {

	MagicFingers midlet;

	Command okCommand = new Command("OK", Command.OK, 1);
	Command backCommand = new Command("Back", Command.BACK, 2);

	CodeForm(MagicFingers midlet) {
		// At most 32 characters, of any kind.
		super("Activation code", "", 32, TextField.ANY);
		this.midlet = midlet;
		addCommand(okCommand);
		addCommand(backCommand);
		setCommandListener(this);
	}

	void reset() {
		setString("");
	}

	public void commandAction(Command c, Displayable d) {
		if (c == okCommand) {
			new Thread(this).start();
		} else {
			midlet.display.setCurrent(midlet.menuCanvas);
		}
	}

	public void run() {
		String reply = null;
		try {
			reply = HttpRequest.get(midlet.getAppProperty("Activation-URL"), new String[] { "check", "code" },
					new String[] { midlet.settings.checkCode, getString() });
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Comparing on the literal keeps a null reply, left when the request threw, on the error
		// branch.
		if ("OK".equals(reply)) {
			midlet.settings.activated = 1;
			midlet.settings.save();
			MagicFingers.state = 7778;
			midlet.display.setCurrent(midlet.menuCanvas);
		} else {
			midlet.display.setCurrent(new Alert("Activation", "The activation code was not accepted.", null,
					AlertType.ERROR), this);
		}
	}
}
