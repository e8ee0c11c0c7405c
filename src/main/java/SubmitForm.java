import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

/**
 * Shows the name and the score and submits them with the country to the
 * score server, then shows the table that the server answers.
 */
final class SubmitForm extends Form implements CommandListener, Runnable {

	MagicFingers midlet;

	StringItem nameItem = new StringItem("Name: ", "");
	StringItem scoreItem = new StringItem("Score: ", "");

	Command submitCommand = new Command("Submit", Command.OK, 1);
	Command backCommand = new Command("Back", Command.BACK, 2);

	SubmitForm(MagicFingers midlet) {
		super("Submit score");
		this.midlet = midlet;
		append(nameItem);
		append(scoreItem);
		addCommand(submitCommand);
		addCommand(backCommand);
		setCommandListener(this);
	}

	void setScore(int score, String name) {
		nameItem.setText(name);
		scoreItem.setText("" + score);
	}

	public void commandAction(Command c, Displayable d) {
		if (c == submitCommand) {
			new Thread(this).start();
		} else {
			MagicFingers.state = 2;
			midlet.display.setCurrent(midlet.menuCanvas);
		}
	}

	public void run() {
		showScores(midlet, new String[] { "name", "score", "country" },
				new String[] { nameItem.getText(), scoreItem.getText(), midlet.nameForm.country }, this);
	}

	/**
	 * Sends the values to the score server and shows the table it answers on
	 * TOP SCORE; when the server can't be reached, an Alert says so over the form
	 */
	static void showScores(MagicFingers midlet, String[] names, String[] values, Displayable form) {
		try {
			midlet.menuCanvas.loadScores(HttpRequest.get(midlet.getAppProperty("Score-URL"), names, values));
			MagicFingers.state = 23;
			midlet.display.setCurrent(midlet.menuCanvas);
		} catch (Exception e) {
			midlet.display.setCurrent(new Alert("Score server", "The score server can't be reached.", null,
					AlertType.ERROR), form);
		}
	}
}
