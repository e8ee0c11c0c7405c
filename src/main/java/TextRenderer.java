import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Draws text with bitmap fonts. Each font is a strip of equal cells holding
 * the printable ASCII characters 32 to 126 in order.
 */
final class TextRenderer {

	static Image font;
	static Image whiteFont;
	static Image highlightFont;
	static Image plainFont;
	static Image selectedFont;

	static {
		try {
			font = Image.createImage("/font.png");
			whiteFont = Image.createImage("/whitefont.png");
			highlightFont = Image.createImage("/highlightfont.png");
			plainFont = Image.createImage("/plainfont.png");
			selectedFont = Image.createImage("/selectedfont.png");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Draws the text starting at x (anchor 0) or centred on x (anchor 20)
	 */
	static void drawText(Graphics g, String text, int x, int y, int anchor, Image font) {
		drawSpacedText(g, text, x, y, anchor, 0, font);
	}

	/**
	 * Draws the text like drawText, with spacing extra pixels between letters
	 */
	static void drawSpacedText(Graphics g, String text, int x, int y, int anchor, int spacing, Image font) {
		int cellWidth = font.getWidth() / 95;
		int cellHeight = font.getHeight();
		int clipX = g.getClipX();
		int clipY = g.getClipY();
		int clipWidth = g.getClipWidth();
		int clipHeight = g.getClipHeight();

		if (anchor == 20) {
			x -= (text.length() * (cellWidth + spacing) - spacing) / 2;
		}

		for (int i = 0; i < text.length(); i++) {
			int cell = text.charAt(i) - 32;
			if (cell >= 0 && cell < 95) {
				// draw only this character's cell of the strip
				g.setClip(clipX, clipY, clipWidth, clipHeight);
				g.clipRect(x, y, cellWidth, cellHeight);
				g.drawImage(font, x - cell * cellWidth, y, Graphics.TOP | Graphics.LEFT);
			}
			x += cellWidth + spacing;
		}
		g.setClip(clipX, clipY, clipWidth, clipHeight);
	}
}
