/*
 * Checks which columns TextRenderer.drawSpacedText covers with the white font: draw paints a
 * 40-by-1 black image, draws the text on it and reads each pure white pixel back as # and every
 * other pixel as a dot.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class TextRendererTest {

	/** Which pixels of the first row the text covers, as a string of # and . */
	private String draw(String text, int x, int anchor, int spacing) {
		Image screen = Image.createImage(40, 1);
		Graphics g = screen.getGraphics();
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, 40, 1);
		TextRenderer.drawSpacedText(g, text, x, 0, anchor, spacing, TextRenderer.whiteFont);
		int[] row = new int[40];
		screen.getRGB(row, 0, 40, 0, 0, 40, 1);
		StringBuffer covered = new StringBuffer();
		for (int i = 0; i < row.length; i++) {
			covered.append((row[i] & 0xffffff) == 0xffffff ? '#' : '.');
		}
		return covered.toString();
	}

	@Test
	public void eachLetterTakesOneCellStartingAtOrCentredOnX() throws Exception {
		new Phone("", "memory");
		// Two letters cover twelve pixels, so six each; at x 20 the run spans 14 to 25, six either
		// side of x; spacing 3 puts a three-pixel gap between letters.
		assertEquals("..############..........................", draw("AB", 2, 0, 0));
		assertEquals("..............############..............", draw("AB", 20, 20, 0));
		assertEquals("..######...######.......................", draw("AB", 2, 0, 3));
	}
}
