import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

/**
 * Asks the password; in mode 1 it then fetches the global scorecard from the
 * score server and shows it.
 */
final class PasswordForm extends TextBox implements CommandListener, Runnable {

	MagicFingers midlet;

	// 1 fetches the global scorecard
	int mode;

	Command okCommand = new Command("OK", Command.OK, 1);
	Command backCommand = new Command("Back", Command.BACK, 2);

	PasswordForm(MagicFingers midlet) {
		super("Password", "", 16, TextField.PASSWORD);
		this.midlet = midlet;
		addCommand(okCommand);
		addCommand(backCommand);
		setCommandListener(this);
	}

	public void commandAction(Command c, Displayable d) {
		if (c == backCommand) {
			MagicFingers.state = 24;
			midlet.display.setCurrent(midlet.menuCanvas);
		} else if (mode == 1) {
			new Thread(this).start();
		}
	}

	public void run() {
		SubmitForm.showScores(midlet, new String[] { "name", "password" },
				new String[] { midlet.nameForm.playerName, getString() }, this);
	}
}
