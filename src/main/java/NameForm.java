import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

/**
 * Asks the player's name at the end of a game, then the menu canvas asks the
 * country. Keeps the top five scores in a record store.
 */
final class NameForm extends TextBox implements CommandListener {

	MagicFingers midlet;

	String playerName = "";
	String country;

	Command okCommand = new Command("OK", Command.OK, 1);

	NameForm(MagicFingers midlet) {
		super("Enter your name", "", 10, TextField.ANY);
		this.midlet = midlet;
		addCommand(okCommand);
		setCommandListener(this);

		// read back the top five
		try {
			DataInputStream in = Settings.read("scores");
			for (int i = 0; in != null && i < 5; i++) {
				midlet.menuCanvas.scoreNames[i] = in.readUTF();
				midlet.menuCanvas.scores[i] = in.readInt();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void commandAction(Command c, Displayable d) {
		playerName = getString();
		MagicFingers.state = 99999;
		midlet.display.setCurrent(midlet.menuCanvas);
	}

	/**
	 * Moves the new score in scores[5] to its place among the top five, the
	 * lowest drops off, and keeps the table in the record store
	 */
	void saveHighScore() {
		int[] scores = midlet.menuCanvas.scores;
		String[] names = midlet.menuCanvas.scoreNames;
		for (int i = 5; i > 0 && scores[i] >= scores[i - 1]; i--) {
			int score = scores[i];
			scores[i] = scores[i - 1];
			scores[i - 1] = score;
			String name = names[i];
			names[i] = names[i - 1];
			names[i - 1] = name;
		}

		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			for (int i = 0; i < 5; i++) {
				out.writeUTF(names[i]);
				out.writeInt(scores[i]);
			}
			Settings.write("scores", bytes.toByteArray());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
