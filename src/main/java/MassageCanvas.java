/*
 * Runs the game's menu side as a full-screen canvas whose paint method is also a state machine
 * keyed on the shared static MagicFingers.state. Each paint draws the screen for the current
 * state, and some states move it on, so chains such as loading bar, intro and main menu play out
 * over successive repaints. keyPressed moves the selection indexes and, through select, changes
 * state or hands the display to the game canvas or to forms held by the midlet. Images are swapped
 * with releaseImages and loadMenuImages, which first asks the game canvas to unload its own
 * images. Top scores sit in scores and scoreNames, filled by loadScores and checked against the
 * game's score when a result is handled.
 */
import com.nokia.mid.ui.FullCanvas;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Canvas which displays the menu and information screens of the game.
 * <p>
 * handles the display of the following screens:
 * <li> Loading Screen
 * <li> Intro Screen
 * <li> Main Menu and Pause Menu
 * <li> Instructions Screen
 * <li> Top-Score Screen
 * <li> Global Scorecard Screen
 * <li> About Fugu Mobile Screen
 * <li> Submit Score Screen
 * <li> Country Selection Screen
 * 
 * This canvas also loads the images needed for the menu screens.
 */

public final class MassageCanvas extends FullCanvas {

	/**
	 * Owning midlet: the source of screen size, font, settings, music player, display and every
	 * other canvas and form this class switches to.
	 */
	MagicFingers midlet;

	// /////////////////////////////////
	// Loading screen properties
	// /////////////////////////////////
	int extraMode;

	// /////////////////////////////////
	// Paging and intro screen properties
	// /////////////////////////////////
	int pageCount;
	/**
	 * Cycled in steps of 5 between 0 and 20 by the up and down keys while the story screen (state
	 * 20) is showing; paint does not read it.
	 */
	int offset;
	/**
	 * Intro animation frame, 0 to 3; frame 3 reuses head image 1, so the head goes 0, 1, 2, 1 and
	 * back to 0.
	 */
	int frame;

	/**
	 * Splash picture for the first loading screen; state 101 replaces it with a second splash.
	 */
	Image loadingImage;
	Image introImage;
	// footer image is drawn below the country list
	Image footerImage;
	Image menuBackground;
	Image titleImage;
	/**
	 * Three intro head images, loaded in the constructor and dropped by releaseImages.
	 */
	Image introHeads[];

	/**
	 * One-based page of the paged text screens; select resets it to 0 and drawPagedList clamps it
	 * into 1..pageCount.
	 */
	public int page;
	/**
	 * Frame counter for the loading, splash and intro screens; it is a byte, so the loading
	 * screens stop at 120 to stay below the byte maximum of 127.
	 */
	byte timer;

	/**
	 * While true, the navigation keys and key 5 are ignored; star and pound still act.
	 */
	boolean inputLocked;
	/**
	 * Set when the player chose to submit (star on state 13) and cleared by pound on state 13;
	 * after country selection it decides between the submit form and the main menu.
	 */
	boolean submitting;
	/**
	 * True after returning from a paused game, so the story screen skips straight to the game
	 * canvas; cleared whenever a new game is started.
	 */
	boolean hasContinue;

	// //////////////////////////////
	// Submit screen properties
	// //////////////////////////////
	String[] scoreNames = new String[] { "A", "B", "C", "D", "E", "F" };
	/**
	 * Slots 0 to 4 hold the top five scores shown on the top-score screen; slot 5 is a scratch
	 * slot for the score and name being checked.
	 */
	int[] scores = new int[] { 0, 0, 0, 0, 0, 0 };

	// ////////////////////////////////////
	// Main menu screen properties
	// ////////////////////////////////////
	String[] menuItems = new String[] { "START GAME", "INSTRUCTIONS",
			"SOUND ON", "TOP SCORE", "GLOBAL SCORECARD", "ABOUT FUGUMOBILE",
			"EXIT" };

	/**
	 * Pause menu entries; select acts on pauseIndex 0 to 3 in this order.
	 */
	String[] pauseItems = new String[] { "CONTINUE", "NEW GAME", "MAIN MENU",
			"EXIT" };

	/**
	 * Text of the current paged screen, rebuilt on every paint of that screen and handed to
	 * drawPagedList.
	 */
	String[] lines;
	int menuIndex;
	int pauseIndex;
	/**
	 * Written as 0 or 2 on state changes; the top-score screen draws only while it is 0.
	 */
	int screenState;

	// ////////////////////////////////////
	// Country choices
	// ////////////////////////////////////

	String[] letters = new String[] { "a", "b", "c", "d", "e", "f", "g", "h",
			"i", "j", "k", "l", "m", "n", "o", "p", "q", "r", "s", "t", "u",
			"v", "w", "x", "y", "z" };
	/**
	 * One row per letter of the letters array, 26 rows in the same order, each ending with
	 * "other"; the rows for W and X hold only "other".
	 */
	String[][] countries = {
			{ "Algeria", "Argentina", "Armenia", "Australia", "Austria",
					"Azerbaijan", "other" },
			{ "Bahrain", "Bangladesh", "Belgium", "Bolivia", "Bosnia",
					"Botswana", "Brazil", "Brunei", "Bulgaria", "other" },
			{ "Cambodia", "Canada", "Chile", "China", "Colombia", "Croatia",
					"Cuba", "Cyprus", "Czech Republic", "other" },
			{ "Denmark", "other" },
			{ "Ecuador", "Egypt", "Estonia", "Ethiopia", "other" },
			{ "Finland", "France", "other" }, { "Germany", "Ghana", "Greece", "other" },
			{ "Hong Kong", "Hungary", "other" },
			{ "India", "Indonesia", "Iran", "Ireland", "Israel", "Italy", "other" },
			{ "Jamaica", "Japan", "Jordan", "other" },
			{ "Kazakhstan", "Kenya", "Kuwait", "other" },
			{ "Latvia", "Lebanon", "Libya", "Lithuania", "other" },
			{ "Macao", "Macedonia", "Malaysia", "Mauritius", "Mexico",
					"Morocco", "other" },
			{ "Namibia", "Nepal", "Netherlands", "New Zealand", "Nigeria",
					"Norway", "other" },
			{ "Oman", "other" },
			{ "Pakistan", "Paraguay", "Peru", "Philippines", "Poland",
					"Portugal", "other" }, { "Qatar", "other" },
			{ "Romania", "Russia", "other" },
			{ "Saudi Arabia", "Serbia", "Singapore", "Slovakia", "Slovenia",
					"South Africa", "Spain", "Sri Lanka", "Sweden",
					"Switzerland", "Syria", "other" },
			{ "Taiwan", "Tanzania", "Thailand", "Turkey", "other" },
			{ "Uganda", "Ukraine", "United Arab Emirates", "United Kingdom",
					"United States", "Uruguay", "other" },
			{ "Venezuela", "Vietnam", "other" }, { "other" }, { "other" },
			{ "Yemen", "other" }, { "Zambia", "Zimbabwe", "other" } };

	/**
	 * Index into letters and the rows of countries, 0 to 25, wrapped by keys 4 and 6.
	 */
	int countryIndex;
	/**
	 * Row within countries[countryIndex]; reset to 0 on each letter change so it always fits the
	 * new row.
	 */
	int itemIndex;

	/**
	 * Symbols used for the random part of the check code built on the trial-expired screen: 26
	 * letters and 10 digits.
	 */
	public static final char CHARSET[] = { 'A', 'B', 'C', 'D', 'E', 'F', 'G',
			'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T',
			'U', 'V', 'W', 'X', 'Y', 'Z', '0', '1', '2', '3', '4', '5', '6',
			'7', '8', '9' };

	/**
	 * Highlighted box on the trial-expired screen: 0 send check code, 1 enter code, 2 exit.
	 */
	int optionIndex;

	/**
	 * Only the loading and intro images are decoded here; menu images come later through
	 * loadMenuImages.
	 */
	public MassageCanvas(MagicFingers midlet) {
		this.midlet = midlet;

		// load the images needed for the loading screen and the intro
		try {
			// Any failed load is caught below and printed, so later images in this block are not
			// assigned and keep their null default.
			loadingImage = Image.createImage("/loading.png");
			introImage = Image.createImage("/intro.png");
			introHeads = new Image[3];
			for (int i = 0; i < introHeads.length; i++) {
				introHeads[i] = Image.createImage("/introh" + i + ".png");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Drops references to the splash, intro and menu images so System.gc can reclaim them;
	 * footerImage is kept and loadMenuImages reloads it anyway.
	 */
	public final void releaseImages() {
		loadingImage = null;
		introImage = null;
		menuBackground = null;
		titleImage = null;
		introHeads = null;

		System.gc();
	}

	/**
	 * The game canvas unloads its images before the three menu images are decoded, so both sets
	 * are not held together; the states that reach the menus from the game call this.
	 */
	private void loadMenuImages() {
		midlet.gameCanvas.unloadImages();
		try {
			footerImage = Image.createImage("/p.png");
			menuBackground = Image.createImage("/menubg.png");
			titleImage = Image.createImage("/menutitle.png");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * paint both draws and moves the state on, so a state changed here shows on the next repaint;
	 * a state with no case leaves only the black fill.
	 */
	public final void paint(Graphics g) {

		g.setFont(midlet.font);
		// paint black box
		g.setColor(0, 0, 0);
		// Clears a fixed 250x320 area before the state's screen is drawn over it.
		g.fillRect(0, 0, 250, 320);

		// Music is started on every paint of most menu screens when soundState is 0, which is the
		// sound-on value used by the sound toggle in select.
		switch (MagicFingers.state) {
		case 0: { // loading screen
			g.setColor(255, 255, 255);
			g.fillRect(0, 0, midlet.screenWidth, midlet.screenHeight);
			g.drawImage(loadingImage, midlet.screenWidth / 2, midlet.screenHeight / 2,
					Graphics.VCENTER | Graphics.HCENTER);
			// loading bar to display user on progress of loading information
			g.setColor(255, 255, 255);
			// The bar frame is 120 px wide and the red fill is timer px wide, so at 5 px per paint
			// it fills after 24 paints (24 x 5 = 120).
			g.fillRect(midlet.screenWidth / 2 - 60, midlet.screenHeight - 20, 120, 10);
			g.setColor(255, 0, 0);
			timer += 5;
			g.fillRect(midlet.screenWidth / 2 - 60, midlet.screenHeight - 20, timer, 10);
			g.setColor(0, 0, 0);
			g.drawRect(midlet.screenWidth / 2 - 60, midlet.screenHeight - 20, 120, 10);

			// once timer runs out, continue to the next screen
			if (timer >= 120) {
				timer = 0;
				// eventMode 0 goes on to the second splash (state 101); eventMode 1 shows the
				// event image first (state 8888), which then leads to the intro.
				switch (midlet.settings.eventMode) {
				case 0:
					MagicFingers.state = 101;
					break;
				case 1:
					MagicFingers.state = 8888;
					break;
				}
			}
			break;
		}
		case 1: { // intro screen
			if (midlet.soundState == 0) {
				try {
					midlet.musicPlayer.start();
				} catch (Exception e) {
				}
			}

			// Head images are drawn at fixed pixel offsets over the intro background, with the
			// offset changing per frame.
			g.drawImage(introImage, midlet.screenWidth / 2, 0, Graphics.TOP
					| Graphics.HCENTER);
			// draw the intro character according to the current frame
			switch (frame) {
			case 0: {
				g.drawImage(introHeads[0], 82, 61,
						Graphics.TOP | Graphics.LEFT);

				break;
			}
			case 1: {
				g.drawImage(introHeads[1], 75, 62,
						Graphics.TOP | Graphics.LEFT);

				break;
			}
			case 2: {
				g.drawImage(introHeads[2], 69, 61,
						Graphics.TOP | Graphics.LEFT);

				break;
			}
			case 3: {
				g.drawImage(introHeads[1], 75, 62,
						Graphics.TOP | Graphics.LEFT);

				break;
			}
			}
			// The frame advances on every third paint, for example when timer goes to 3, 6 or 9.
			timer = (byte) (timer < 10000 ? timer + 1 : 0);

			// change between frames with timer
			if (timer % 3 == 0) {
				if (frame < 3) {
					frame++;
				} else {
					frame = 0;
				}
			}

			break;
		}
		case 2: { // main menu
			if (midlet.soundState == 0) {
				try {
					midlet.musicPlayer.start();
				} catch (Exception e) {
				}
			}
			g.drawImage(this.menuBackground, 0, 0, Graphics.TOP | Graphics.LEFT);

			g.drawImage(titleImage, midlet.screenWidth / 2, 0, Graphics.TOP
					| Graphics.HCENTER);

			// Items are stacked 20 px apart from y 140; the item at menuIndex uses the highlight
			// font.
			for (int i = 0; i < this.menuItems.length; i++) {

				if (i != menuIndex) {
					TextRenderer.drawText(g, menuItems[i], midlet.screenWidth / 2, 140 + (20 * i), 20, TextRenderer.whiteFont);
				} else {
					TextRenderer.drawText(g, menuItems[i], midlet.screenWidth / 2, 140 + (20 * i), 20, TextRenderer.highlightFont);
				}
			}

			break;
		}
		case 20: { // story screen before the game
			if (midlet.soundState == 0) {
				try {
					midlet.musicPlayer.start();
				} catch (Exception e) {
				}
			}
			// On a continued game the story text is skipped and the display goes straight back to
			// the game canvas.
			if (!hasContinue) {
				g.drawImage(this.menuBackground, 0, 0, Graphics.TOP
						| Graphics.LEFT);

				g.drawImage(titleImage, midlet.screenWidth / 2, 0, Graphics.TOP
						| Graphics.HCENTER);

				lines = new String[] { "The magic of a sensous",
						"massage lies in the", "hands of a masseur.",
						"Your spirit soars", "with every touch",
						"& your world spins", "around their fingers.",
						"Here's your chance", "to take a walk in",
						"in their shoes.", "All you need are", "your Magic Fingers." };

				// Twelve lines at twelve per page fill exactly one page, so no page arrows are
				// drawn.
				drawPagedList(g, lines, 140, 12, 12, TextRenderer.whiteFont);
			} else {
				screenState = 2;
				midlet.display.setCurrent(midlet.gameCanvas);
			}
			break;
		}
		case 21: { // instructions
			if (midlet.soundState == 0) {
				try {
					midlet.musicPlayer.start();
				} catch (Exception e) {
				}
			}
			g.drawImage(this.menuBackground, 0, 0, Graphics.TOP | Graphics.LEFT);

			g.drawImage(titleImage, midlet.screenWidth / 2, 0, Graphics.TOP
					| Graphics.HCENTER);

			TextRenderer.drawText(g, "INSTRUCTIONS", midlet.screenWidth / 2, 140, 20, TextRenderer.highlightFont);

			lines = new String[] { "The perfect massage is all",
					"about rhythm and pressure.", "Press 5 exactly on the",
					"RED band to provide", "pleasure to your client.",
					"Get it right 5 times in", "a row and earn cash.",
					"To get rich you need", "to be a master masseur." };

			// Nine lines at nine per page make one page; the up and down keys change page here,
			// but drawPagedList clamps page back to 1.
			drawPagedList(g, lines, 160, 9, 12, TextRenderer.whiteFont);

			break;
		}
		case 23: { // top scores
			if (midlet.soundState == 0) {
				try {
					midlet.musicPlayer.start();
				} catch (Exception e) {
				}
			}

			if (screenState == 0) {
				g.drawImage(this.menuBackground, 0, 0, Graphics.TOP
						| Graphics.LEFT);

				g.drawImage(titleImage, midlet.screenWidth / 2, 0, Graphics.TOP
						| Graphics.HCENTER);

				int startPoint = 180;
				TextRenderer.drawText(g, "TOP SCORE", midlet.screenWidth / 2, 140, 20, TextRenderer.highlightFont);

				TextRenderer.drawText(g, "Top 5", 10, 165, 0, TextRenderer.whiteFont);
				TextRenderer.drawText(g, "Name", 75, 165, 0, TextRenderer.whiteFont);

				TextRenderer.drawText(g, "Score", 145, 165, 0, TextRenderer.whiteFont);

				for (int i = 0; i < scores.length - 1; i++) {
					g.setColor(255, 255, 255);
					g.drawLine(10, (startPoint - 3), midlet.screenWidth - 10, (startPoint - 3));
					TextRenderer.drawText(g, "" + (i + 1), 14, (startPoint + 2), 0, TextRenderer.whiteFont);
					TextRenderer.drawText(g, scoreNames[i], 75, (startPoint + 2), 0, TextRenderer.whiteFont);
					TextRenderer.drawText(g, "" + scores[i], 145, (startPoint + 2), 0, TextRenderer.whiteFont);
					startPoint += 15;
				}
			}

			break;
		}
		case 25: { // about screen
			if (midlet.soundState == 0) {
				try {
					midlet.musicPlayer.start();
				} catch (Exception e) {
				}
			}
			g.drawImage(this.menuBackground, 0, 0, Graphics.TOP | Graphics.LEFT);

			g.drawImage(titleImage, midlet.screenWidth / 2, 0, Graphics.TOP
					| Graphics.HCENTER);

			lines = new String[] { "Did you know that Fugu",
					"is a fatal delicacy?", "Now experience the",
					"same heart pounding", "but yet deliciously",
					"prepared menu of games", "@www.fugumobile.com.",
					"What are you waiting for?", "Get Hooked!" };

			TextRenderer.drawText(g, "ABOUT FUGUMOBILE", midlet.screenWidth / 2, 140, 20, TextRenderer.highlightFont);

			drawPagedList(g, lines, 170, 10, 12, TextRenderer.whiteFont);

			break;
		}
		// Submit question: star opens the name form with submitting set, pound checks the score
		// against the top five; both are handled in keyPressed.
		case 13: { // ask to submit the score
			if (midlet.soundState == 0) {
				try {
					// Music is stopped on this screen rather than started.
					midlet.musicPlayer.stop();
				} catch (Exception e) {
				}
			}

			g.setColor(0, 0, 0);
			g.fillRect(0, 0, midlet.screenWidth, midlet.screenHeight);

			g.drawImage(this.menuBackground, midlet.screenWidth / 2, midlet.screenHeight / 2,
					Graphics.VCENTER | Graphics.HCENTER);

			lines = new String[] { "Submit your score",
					"to compete with gamers", "all round the globe.",
					"(This feature will", "depend on carrier",
					"networks and handset", "compatibility.)" };

			drawPagedList(g, lines, 70, 10, 12, TextRenderer.whiteFont);

			// The two labels match the keys handled in keyPressed: # for no, * for yes.
			TextRenderer.drawText(g, "No(#)", (midlet.screenWidth - 25), midlet.screenHeight - 15, 20, TextRenderer.whiteFont);

			TextRenderer.drawText(g, "Yes(*)", 35, midlet.screenHeight - 15, 20, TextRenderer.whiteFont);

			break;
		}
		case 24: { // global scorecard
			if (midlet.soundState == 0) {
				try {
					midlet.musicPlayer.start();
				} catch (Exception e) {
				}
			}

			g.drawImage(this.menuBackground, 0, 0, Graphics.TOP | Graphics.LEFT);

			g.drawImage(titleImage, midlet.screenWidth / 2, 0, Graphics.TOP
					| Graphics.HCENTER);

			TextRenderer.drawText(g, "GLOBAL SCORECARD", midlet.screenWidth / 2, 140, 20,
					TextRenderer.highlightFont);

			// Six lines at six per page, one page; select on this screen opens the password form
			// in mode 1.
			lines = new String[] { "Retrieval of",
					"GLOBAL SCORECARD", "will depend on",
					"carrier networks", "and handset", "compatibility" };

			drawPagedList(g, lines, 180, 6, 12, TextRenderer.whiteFont);

			TextRenderer.drawText(g, "Back", (midlet.screenWidth - 20), midlet.screenHeight - 15, 20, TextRenderer.whiteFont);

			TextRenderer.drawText(g, "Continue", 10, midlet.screenHeight - 15, 0, TextRenderer.whiteFont);

			break;
		}
		case 9: { // game lost
			if (midlet.soundState == 0) {
				try {
					midlet.musicPlayer.start();
				} catch (Exception e) {
				}
			}

			g.drawImage(this.menuBackground, midlet.screenWidth / 2, midlet.screenHeight / 2,
					Graphics.VCENTER | Graphics.HCENTER);

			TextRenderer.drawText(g, "Looks like your", midlet.screenWidth / 2,
					midlet.screenHeight / 2 - 30, 20, TextRenderer.whiteFont);

			TextRenderer.drawText(g, "magic didn't", midlet.screenWidth / 2,
					midlet.screenHeight / 2 - 20, 20, TextRenderer.whiteFont);

			TextRenderer.drawText(g, "work this time.", midlet.screenWidth / 2,
					midlet.screenHeight / 2 - 10, 20, TextRenderer.whiteFont);

			TextRenderer.drawText(g, "Try again", midlet.screenWidth / 2,
					midlet.screenHeight / 2, 20, TextRenderer.whiteFont);

			// Both result screens read the score straight from the game canvas; key 5 on either
			// goes on to the submit question.
			TextRenderer.drawText(g, "Score: "
					+ midlet.gameCanvas.score,
					midlet.screenWidth / 2, midlet.screenHeight / 2 + 20, 20, TextRenderer.whiteFont);

			break;
		}
		case 10: { // game won
			if (midlet.soundState == 0) {
				try {
					midlet.musicPlayer.start();
				} catch (Exception e) {
				}
			}

			g.drawImage(this.menuBackground, midlet.screenWidth / 2, midlet.screenHeight / 2,
					Graphics.VCENTER | Graphics.HCENTER);

			TextRenderer.drawText(g, "Marvelous job!", midlet.screenWidth / 2,
					midlet.screenHeight / 2 - 30, 20, TextRenderer.whiteFont);

			TextRenderer.drawText(g, "You're charmed", midlet.screenWidth / 2,
					midlet.screenHeight / 2 - 20, 20, TextRenderer.whiteFont);

			TextRenderer.drawText(g, "the clientele with", midlet.screenWidth / 2,
					midlet.screenHeight / 2 - 10, 20, TextRenderer.whiteFont);

			TextRenderer.drawText(g, "your magic fingers!", midlet.screenWidth / 2,
					midlet.screenHeight / 2, 20, TextRenderer.whiteFont);

			TextRenderer.drawText(g, "Score: "
					+ midlet.gameCanvas.score,
					midlet.screenWidth / 2, midlet.screenHeight / 2 + 20, 20, TextRenderer.whiteFont);

			break;
		}
		case 26: { // exit
			if (midlet.soundState == 0) {
				try {
					midlet.musicPlayer.stop();
				} catch (Exception e) {
				}
			}
			// Settings are saved before the midlet is destroyed so play count and check code
			// persist.
			midlet.settings.save();
			midlet.destroyApp(false);
			midlet.notifyDestroyed();
			break;
		}
		case 100: { // pause menu

			g.drawImage(this.menuBackground, 0, 0, Graphics.TOP | Graphics.LEFT);

			g.drawImage(titleImage, midlet.screenWidth / 2, 0, Graphics.TOP
					| Graphics.HCENTER);

			for (int i = 0; i < this.pauseItems.length; i++) {

				if (i != pauseIndex) {
					TextRenderer.drawSpacedText(g, pauseItems[i], midlet.screenWidth / 2, 150 + (20 * i), 20, 0, TextRenderer.plainFont);
				} else {
					TextRenderer.drawSpacedText(g, pauseItems[i], midlet.screenWidth / 2, 150 + (20 * i), 20, 0, TextRenderer.selectedFont);
				}
			}

			break;
		}
		case 101: { // load the second loading image

			// The first splash is dropped and collected before the second is decoded, so only one
			// splash image is held.
			loadingImage = null;
			System.gc();

			try {
				loadingImage = Image.createImage("/loading1.png");

			} catch (Exception e) {
			}
			// Timer is reset here because the first loading screen left it at 0 only after
			// reaching 120, and this state draws nothing beyond the black fill.
			timer = 0;
			MagicFingers.state = 111;

			break;
		}
		case 111: { // second loading screen
			g.setColor(255, 255, 255);
			g.fillRect(0, 0, midlet.screenWidth, midlet.screenHeight);
			g.drawImage(loadingImage, midlet.screenWidth / 2, midlet.screenHeight / 2,
					Graphics.VCENTER | Graphics.HCENTER);

			// Same 24-paint timing as the first loading bar, with no bar drawn; it ends at the
			// intro (state 1).
			timer += 5;

			if (timer >= 120) {
				timer = 0;
				MagicFingers.state = 1;
			}

			break;
		}
		case 910: { // scorecard
			g.drawImage(this.menuBackground, 0, 0, Graphics.TOP | Graphics.LEFT);

			g.drawImage(titleImage, midlet.screenWidth / 2, 0, Graphics.TOP
					| Graphics.HCENTER);

			TextRenderer.drawSpacedText(g, "scorecard", midlet.screenWidth / 2, 100, 20, 0, TextRenderer.plainFont);

			break;
		}
		// States 9999 and 16 to 19 are entry points from the game: each draws "LOADING...", swaps
		// in the menu images, sets menu item 0 to "PLAY AGAIN" and picks the next screen (910, 13,
		// 9, 10 or 13 respectively).
		case 9999: {
			drawLoading(g);
			releaseImages();
			loadMenuImages();
			// "PLAY AGAIN" as item 0 makes select take the replay path, which goes through the
			// event image when eventMode is 1.
			this.menuItems[0] = "PLAY AGAIN";
			screenState = 0;
			MagicFingers.state = 910;
			midlet.display.setCurrent(midlet.menuCanvas);

			break;
		}
		case 999: {
			drawLoading(g);
			break;
		}
		case 16: {
			drawLoading(g);
			releaseImages();
			loadMenuImages();

			this.menuItems[0] = "PLAY AGAIN";
			MagicFingers.state = 13;
			screenState = 0;
			midlet.display.setCurrent(midlet.menuCanvas);

			break;
		}
		case 17: {
			releaseImages();
			loadMenuImages();
			drawLoading(g);
			this.menuItems[0] = "PLAY AGAIN";
			screenState = 0;
			MagicFingers.state = 9;
			midlet.display.setCurrent(midlet.menuCanvas);

			break;
		}
		case 18: {
			drawLoading(g);
			releaseImages();
			loadMenuImages();

			this.menuItems[0] = "PLAY AGAIN";
			screenState = 0;
			MagicFingers.state = 10;
			midlet.display.setCurrent(midlet.menuCanvas);

			break;
		}
		case 19: {
			drawLoading(g);
			releaseImages();
			loadMenuImages();

			this.menuItems[0] = "PLAY AGAIN";
			screenState = 0;
			MagicFingers.state = 13;
			midlet.display.setCurrent(midlet.menuCanvas);

			break;
		}
		case 8888: { // event image before the intro
			g.setColor(255, 255, 255);
			g.fillRect(0, 0, midlet.screenWidth, midlet.screenHeight);

			g.drawImage(midlet.settings.eventImage, midlet.screenWidth / 2, midlet.screenHeight / 2,
					Graphics.VCENTER | Graphics.HCENTER);

			timer += 5;

			if (timer >= 120) {
				timer = 0;
				MagicFingers.state = 1;
				// eventViewCount counts every full showing of the event image; it is incremented
				// once per showing as the timer reaches 120.
				midlet.settings.eventViewCount++;
			}
			break;
		}
		case 88888: { // event image before a new game
			g.setColor(255, 255, 255);
			g.fillRect(0, 0, midlet.screenWidth, midlet.screenHeight);

			g.drawImage(midlet.settings.eventImage, midlet.screenWidth / 2, midlet.screenHeight / 2,
					Graphics.VCENTER | Graphics.HCENTER);

			timer += 5;

			if (timer >= 120) {
				timer = 0;
				// Unlike state 8888 this leads to the story screen, which is the start of a new
				// game.
				MagicFingers.state = 20;
				midlet.settings.eventViewCount++;
			}
			break;
		}
		// Reached from the intro by select; frees the intro images and loads the menu set before
		// the main menu is shown.
		case 11112: { // leave the intro for the main menu
			timer = 0;
			frame = 0;

			releaseImages();
			loadMenuImages();

			MagicFingers.state = 2;
			break;
		}
		case 7777: { // trial period expired
			g.setColor(0, 0, 0);
			g.fillRect(0, 0, 240, 320);

			// /////////////////////////////////////////
			// Draw current selected option
			// /////////////////////////////////////////
			g.setColor(255, 0, 0);
			// The filled red box sits behind the option at optionIndex, and white outlines are
			// drawn for all three boxes afterwards.
			switch (optionIndex) {
			case 0:
				g.fillRect(5, 10, midlet.screenWidth - 10, 60);
				break;
			case 1:
				g.fillRect(5, 90, midlet.screenWidth - 10, 60);
				break;
			case 2:
				g.fillRect(5, 170, midlet.screenWidth - 10, 20);
				break;
			}

			// Messages are drawn in three boxes at y 10, 90 and 170, matching optionIndex 0, 1 and
			// 2.
			TextRenderer.drawText(g, "Thoi gian su dung da het,", midlet.screenWidth / 2, 25, 20, TextRenderer.whiteFont);
			TextRenderer.drawText(g, "de choi tiep hay bam vao", midlet.screenWidth / 2, 35, 20, TextRenderer.whiteFont);
			TextRenderer.drawText(g, "day de gui tin nhan kich,", midlet.screenWidth / 2, 45, 20, TextRenderer.whiteFont);
			TextRenderer.drawText(g, "hoat.", midlet.screenWidth / 2, 55, 20, TextRenderer.whiteFont);

			TextRenderer.drawText(g, "Nhap ma so vao day de tiep", midlet.screenWidth / 2, 115, 20, TextRenderer.whiteFont);
			TextRenderer.drawText(g, "tuc choi", midlet.screenWidth / 2, 125, 20, TextRenderer.whiteFont);

			TextRenderer.drawText(g, "Thoat", midlet.screenWidth / 2, 175, 20, TextRenderer.whiteFont);

			g.setColor(255, 255, 255);
			g.drawRect(5, 10, midlet.screenWidth - 10, 60);
			g.drawRect(5, 90, midlet.screenWidth - 10, 60);
			g.drawRect(5, 170, midlet.screenWidth - 10, 20);

			break;
		}
		case 7778: { // start a new game
			// Resets the game canvas to level 1 with score 0 before it is shown.
			midlet.gameCanvas.resetLevel();
			midlet.gameCanvas.score = 0;
			midlet.gameCanvas.level = 1;
			midlet.gameCanvas.screen = 221;
			screenState = 2;
			midlet.display.setCurrent(midlet.gameCanvas);

			break;
		}
		// Reached from the game's pause: menu item 0 becomes "CONTINUE" and hasContinue is set, so
		// both the main menu's first item and the story screen lead back into the running game.
		case 15: { // back to the pause menu
			drawLoading(g);
			loadMenuImages();
			this.menuItems[0] = "CONTINUE";
			hasContinue = true;
			pauseIndex = 0;
			MagicFingers.state = 100;
			screenState = 0;
			midlet.display.setCurrent(midlet.menuCanvas);

			break;
		}
		case 99999: { // country selection

			TextRenderer.drawSpacedText(g, "select your country", midlet.screenWidth / 2, 10, 20, 0, TextRenderer.selectedFont);
			TextRenderer.drawSpacedText(g, "{", 10, 30, 20, 0, TextRenderer.selectedFont);
			TextRenderer.drawSpacedText(g, "}", midlet.screenWidth - 9, 30, 20, 0, TextRenderer.selectedFont);

			// Fifteen letter slots, 10 px apart. Up to the letter at index 14 the window shows a
			// to o; past that it slides so the chosen letter stays in slot 14, for example
			// countryIndex 20 shows letters 6 to 20, g to u.
			for (int i = 0; i < 15; i++) {
				if (countryIndex < 15) {
					if (i == countryIndex) {
						TextRenderer.drawSpacedText(g, this.letters[i], 18 + i * 10 + 32, 30, 20, 0, TextRenderer.selectedFont);
					} else {
						TextRenderer.drawSpacedText(g, this.letters[i], 18 + i * 10 + 32, 30, 20, 0, TextRenderer.plainFont);
					}
				} else {
					if (i == 14) {
						TextRenderer.drawSpacedText(g, this.letters[i + (countryIndex - 14)], 18 + i * 10 + 32, 30, 20, 0,
								TextRenderer.selectedFont);
					} else {
						TextRenderer.drawSpacedText(g, this.letters[i + (countryIndex - 14)], 18 + i * 10 + 32, 30, 20, 0,
								TextRenderer.plainFont);
					}
				}
			}

			// Countries for the chosen letter are listed from y 50, 15 px apart, with itemIndex
			// highlighted.
			for (int i = 0; i < countries[countryIndex].length; i++) {

				if (i == itemIndex) {
					TextRenderer.drawSpacedText(g, this.countries[countryIndex][i], midlet.screenWidth / 2, 50 + i * 15, 20, 0,
							TextRenderer.selectedFont);
				} else {
					TextRenderer.drawSpacedText(g, this.countries[countryIndex][i], midlet.screenWidth / 2, 50 + i * 15, 20, 0,
							TextRenderer.plainFont);
				}
			}

			g.drawImage(footerImage, midlet.screenWidth / 2, midlet.screenHeight - 4,
					Graphics.BOTTOM | Graphics.HCENTER);

			break;
		}
		}
	}

	/**
	 * Simply repaints the Canvas object
	 */
	public final void refresh() {
		// repaint only queues a paint; the state changes made in paint run when it happens.
		repaint();
	}

	/**
	 * handles key-based operations such as
	 * <li> previous option
	 * <li> next option
	 * <li> enter selected option
	 * <li> shortcuts
	 */

	public final void keyPressed(int keyCode) {
		// Each number key shares its case with a negative key code, so both keys act alike.
		switch (keyCode) {
		// ////////////////////
		// Shortcut Keys
		// ////////////////////
		case -5:
		case KEY_NUM5:

			if (!inputLocked) {
				// In states 7, 9, 10, 11 and 13 key 5 does not call select; from the result
				// screens 9 and 10 it goes on to the submit question instead.
				if (MagicFingers.state != 10 && MagicFingers.state != 7
						&& MagicFingers.state != 13
						&& MagicFingers.state != 11
						&& MagicFingers.state != 9) {
					this.select();
					return;
				}

				// leave the end-of-game screens for the submit question
				if (MagicFingers.state == 9 || MagicFingers.state == 10) {
					MagicFingers.state = 13;
					midlet.display.setCurrent(midlet.menuCanvas);
				}
			}
			return;

		case -6:
		case KEY_STAR: {
			// Star opens the submit form from state 11 and, with submitting set, the name form
			// from state 13; in other states it acts as select, as long as the state is not 7, 10,
			// 11 or 13.
			if (MagicFingers.state == 11) {
				submitting = true;
				midlet.display.setCurrent(midlet.submitForm);
			} else if (MagicFingers.state == 13) {
				submitting = true;
				midlet.display.setCurrent(midlet.nameForm);

			}

			if (MagicFingers.state != 10 && MagicFingers.state != 7
					&& MagicFingers.state != 13 && MagicFingers.state != 11) {
				this.select();
			}
			return;
		}
		case -1:
		case KEY_NUM2: {
			if (!inputLocked) {
				if (MagicFingers.state == 2) {
					// Wraps upward: from item 0 it goes to the last item, 0 + (7 - 1) = 6, "EXIT".
					menuIndex = menuIndex <= 0 ? menuIndex + (menuItems.length - 1) : menuIndex - 1;
				} else if (MagicFingers.state == 21) {
					page--;
				} else if (MagicFingers.state == 100) {
					pauseIndex = pauseIndex <= 0 ? pauseIndex + (pauseItems.length - 1)
							: pauseIndex - 1;
				} else if (MagicFingers.state == 99999) {
					itemIndex = itemIndex <= 0 ? itemIndex + (countries[countryIndex].length - 1)
							: itemIndex - 1;
				} else if (MagicFingers.state == 7777) {

					if (optionIndex > 0) {
						optionIndex--;
					} else {
						optionIndex = 2;
					}
				} else if (MagicFingers.state == 20) {

					// Cycles through 0, 5, 10, 15, 20: moving up from 0 gives 20.
					if (offset > 4) {
						offset -= 5;
					} else {
						offset += 20;
					}
				}
			}

			return;
		}
		case -2:
		case KEY_NUM8: {

			if (!inputLocked) {
				if (MagicFingers.state == 2) {
					// Wraps downward: past the last item it returns to 0.
					menuIndex = menuIndex >= menuItems.length - 1 ? 0 : menuIndex + 1;
				} else if (MagicFingers.state == 21) {
					page++;
				} else if (MagicFingers.state == 100) {
					pauseIndex = pauseIndex >= pauseItems.length - 1 ? 0 : pauseIndex + 1;
				} else if (MagicFingers.state == 99999) {
					itemIndex = itemIndex >= countries[countryIndex].length - 1 ? 0
							: itemIndex + 1;
				} else if (MagicFingers.state == 7777) {
					if (optionIndex < 2) {
						optionIndex++;
					} else {
						optionIndex = 0;
					}
				} else if (MagicFingers.state == 20) {
					if (offset < 20) {
						offset += 5;
					} else {
						offset -= 20;
					}
				}
			}

			return;
		}
		case -3:
		case KEY_NUM4: {

			if (!inputLocked) {
				if (MagicFingers.state == 99999) {
					// Wraps over the 26 letters: left from 0 gives 0 + 25, the row for z.
					countryIndex = countryIndex <= 0 ? countryIndex + 25
							: countryIndex - 1;
					itemIndex = 0;
				}
			}

			return;
		}
		case -4:
		case KEY_NUM6: {

			if (!inputLocked) {

				if (MagicFingers.state == 99999) {
					countryIndex = countryIndex >= 25 ? 0 : countryIndex + 1;
					itemIndex = 0;
				}

			}

			return;
		}

		case -7:
		case KEY_POUND: {

			// Pound leaves the global scorecard for the main menu and answers no on the submit
			// question; other states ignore it.
			if (MagicFingers.state == 24) {
				MagicFingers.state = 2;
				return;
			}
			if (MagicFingers.state == 13) {

				// With submitting cleared, the country screen later saves a qualifying score and
				// returns to the main menu instead of opening the submit form.
				submitting = false;

				// scores[5] = a temporary holder for highest score
				// scoreNames[5] = a temporary holder for user name
				scores[5] = midlet.gameCanvas.score; // score from game

				// if the score is below all top scores, go back to the menu
				if (scores[5] < scores[0] && scores[5] < scores[1]
						&& scores[5] < scores[2] && scores[5] < scores[3]
						&& scores[5] < scores[4]) {

					// Only a score below all five stored scores skips the name form; a tie with
					// any of them still counts, as in the matching check in select.
					MagicFingers.state = 2;
					midlet.display.setCurrent(midlet.menuCanvas);

				} else {
						midlet.display.setCurrent(midlet.nameForm);
				}

			}

			return;
		}
		}
	}

	/**
	 * Enter selected option
	 */
	private void select() {

		// On the instructions, top-score and about screens select just returns to the main menu.
		if (MagicFingers.state != 23 && MagicFingers.state != 21
				&& MagicFingers.state != 25) {

				if (MagicFingers.state == 1) { // intro, go to the main menu
			
					MagicFingers.state = 11112;

				} else if (MagicFingers.state == 2) { // main menu
					// The first menu item acts by its current label: "START GAME" and "PLAY AGAIN"
					// lead to the story screen (or the event image first), and "CONTINUE" reloads
					// the game images and resumes the game.
					if (menuIndex <= 0) {
						if (menuItems[0].equals("PLAY AGAIN")) {
							hasContinue = false;
							if (midlet.settings.eventMode == 1) {
								MagicFingers.state = 88888;
							} else {
								MagicFingers.state = 20;
								midlet.display.setCurrent(midlet.menuCanvas);

							}

						} 
						if (menuItems[0].equals("START GAME")) {
							MagicFingers.state = 20;
							midlet.display.setCurrent(midlet.menuCanvas);

						} 
						if (menuItems[0].equals("CONTINUE")) {

							MagicFingers.state = 999;
							midlet.gameCanvas.loadImages();
							screenState = 2;
							midlet.display.setCurrent(midlet.gameCanvas);
						}
						
					} else if (menuIndex == 2) {
						
						// The label tracks soundState: "SOUND OFF" is shown when soundState is 1,
						// "SOUND ON" when it is 0, the value the paint cases check before starting
						// music.
						if (menuItems[2].equals("SOUND ON")) {
							menuItems[2] = "SOUND OFF";
							if (midlet.soundState == 0) {
								try {
									midlet.musicPlayer.stop();
								} catch (Exception ex) {
								}
							}
							midlet.soundState = 1;

						} else if (menuItems[2].equals("SOUND OFF")) {
							menuItems[2] = "SOUND ON";
							
							if (midlet.soundState == 0) {
								try {
									midlet.musicPlayer.start();
								} catch (Exception ex) {
								}
							}
							midlet.soundState = 0;

						}
					} else {
					// the other menu items map to the screen states 21 to 26
					MagicFingers.state = menuIndex + 20;
				}

				} else if (MagicFingers.state == 20) { // story screen, start the game

					// Free play is counted: an activated copy always starts; otherwise seven
					// starts are allowed (playCount 0 to 6) before the trial-expired screen, each
					// start saved at once.
					if (midlet.settings.activated != 0) {
						MagicFingers.state = 7778;
						midlet.display.setCurrent(midlet.menuCanvas);
					} else if (midlet.settings.playCount >= 7) {
						MagicFingers.state = 7777;
						midlet.display.setCurrent(midlet.menuCanvas);
					} else {
						midlet.settings.playCount++;
						midlet.settings.save();

						MagicFingers.state = 7778;
					}
				} else if (MagicFingers.state == 24) {
					// The global scorecard continues to the password form in mode 1.
					MagicFingers.state = 12;
					midlet.passwordForm.mode = 1;
					midlet.display.setCurrent(midlet.passwordForm);
				} else if (MagicFingers.state == 100) { // pause menu

					switch (pauseIndex) {
					case 0: {
						// Resume sends state 999, which only draws "LOADING...", and hands the
						// display back to the game canvas.
						MagicFingers.state = 999;
						screenState = 2;
						midlet.display.setCurrent(midlet.gameCanvas);
						break;
					}
					case 1: {
						hasContinue = false;
						MagicFingers.state = midlet.settings.eventMode == 1 ? 88888 : 20;
						midlet.display.setCurrent(midlet.menuCanvas);
						break;
					}
					case 2: {

						MagicFingers.state = 2;
						midlet.display.setCurrent(midlet.menuCanvas);

						break;
					}
					case 3: {
						MagicFingers.state = 26;
						break;
					}
					}

				} else if (MagicFingers.state == 910) {
					MagicFingers.state = 13;
					midlet.display.setCurrent(midlet.menuCanvas);
				} else if (MagicFingers.state == 99999) { // country selected

					// The chosen country is stored on the name form before the high score is
					// saved, and the score is saved if it ties or beats any of the five stored
					// scores.
					midlet.nameForm.country = countries[countryIndex][itemIndex];
					scores[5] = midlet.gameCanvas.score; // score from game

					if (scores[5] >= scores[0] || scores[5] >= scores[1]
							|| scores[5] >= scores[2] || scores[5] >= scores[3]
							|| scores[5] >= scores[4]) {
						scoreNames[5] = midlet.nameForm.playerName;
						midlet.nameForm.saveHighScore();
					}
					
					// After the country, a submitting player moves on to the submit form with
					// score and name; otherwise play returns to the main menu.
					if(submitting){
						MagicFingers.state = 11;
						midlet.submitForm.setScore(midlet.gameCanvas.score, midlet.nameForm.playerName);
						midlet.display.setCurrent(midlet.submitForm);
					}else{
						MagicFingers.state = 2;
						midlet.display.setCurrent(midlet.menuCanvas);
					}
				} else if (MagicFingers.state == 7777) { // trial period expired

					switch (optionIndex) {
					case 0: {
						// build a check code and send it
						StringBuffer sb = new StringBuffer("CHECKGAME 0000");
						Random r = new Random();
						for (int i = 0; i < 8; i++) {
							sb.append(CHARSET[((r.nextInt()) & 0x007fffff)
									% (CHARSET.length)]);
						}
						sb.insert(16, ((r.nextInt()) & 0x007fffff) % 10);
						sb.insert(18, ((r.nextInt()) & 0x007fffff) % 10);
						sb.append(((r.nextInt()) & 0x007fffff) % 10);

						// The code is saved in settings before the message is sent.
						midlet.settings.checkCode = sb.toString();
						midlet.settings.save();
						MessageSender.send(sb.toString());
						break;
					}
					case 1:
						midlet.codeForm.reset();
						midlet.display.setCurrent(midlet.codeForm);

						break;
					case 2: {
						MagicFingers.state = 26;

						break;
					}
					default:
						break;
					}

				}
		} else {
			MagicFingers.state = 2;
		}
		// Every select resets paging, so the next paged screen starts on page 1.
		page = 0;
	}

	/**
	 * Draws the loading screen
	 */
	private void drawLoading(Graphics g) {
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, midlet.screenWidth, midlet.screenHeight);

		// draw text prompting user of loading sequence
		g.setColor(255, 255, 255);
		g.drawString("LOADING...", midlet.screenWidth / 2, midlet.screenHeight - 18,
				Graphics.TOP | Graphics.HCENTER);
	}

	/**
	 * Draws the current page of the list, with page arrows if the list
	 * spans more than one page
	 */
	private void drawPagedList(Graphics g, String[] list, int startPointY,
			int linesPerPage, int lineSpacing, Image font) {

		pageCount = list.length % linesPerPage == 0 ? list.length / linesPerPage : list.length / linesPerPage + 1;

		// page boundaries
		if (page < 1) {
			page = 1;
		}

		if (page > pageCount) {
			page = pageCount;
		}

		// Page p covers indexes (p - 1) x linesPerPage up to p x linesPerPage - 1, drawn
		// lineSpacing px apart from startPointY.
		for (int i = ((page * linesPerPage) - linesPerPage); i < page * linesPerPage; i++) {
			TextRenderer.drawText(g, list[i], midlet.screenWidth / 2, startPointY + ((i - ((page * linesPerPage) - linesPerPage)) * lineSpacing), 20, font);

			// if user reaches last item... escape from for loop
			if (i == list.length - 1) {
				// Setting i past any page end stops the loop when the list runs out partway
				// through the last page.
				i = 100;
			}
		}

		// "}" marks a following page and "{" a previous one; a middle page shows both, and a
		// single page shows neither.
		if (page == 1) {
			if (pageCount != 1) {
				TextRenderer.drawText(g, "}", midlet.screenWidth - 15, midlet.screenHeight - 23, 20, font);
			}

		} else if (page == pageCount) {
			if (pageCount != 1) {
				TextRenderer.drawText(g, "{", midlet.screenWidth - 15, midlet.screenHeight - 25, 20, font);
			}
		} else if (pageCount > 1) {
			TextRenderer.drawText(g, "{", midlet.screenWidth - 15, midlet.screenHeight - 25, 20, font);
			TextRenderer.drawText(g, "}", midlet.screenWidth - 15, midlet.screenHeight - 23, 20, font);
		}
	}


	/**
	 * Parses the top scores and the trailing message from the given score
	 * string
	 */
	final void loadScores(String scoreData) {

		try {
			// Fields are split on single marker characters:
			// name@score/name*score~name^score(name)score!name#score%name&score, optionally
			// followed by $ and a server message. Each field ends at the first of its closing
			// marker, so a name containing one of these markers breaks the split.
			scoreNames[0] = scoreData.substring(0, scoreData.indexOf('@'));
			scores[0] = Integer.parseInt(scoreData.substring(
					scoreData.indexOf('@') + 1, scoreData.indexOf('/')));
			scoreNames[1] = scoreData.substring(scoreData.indexOf('/') + 1,
					scoreData.indexOf('*'));
			scores[1] = Integer.parseInt(scoreData.substring(
					scoreData.indexOf('*') + 1, scoreData.indexOf('~')));
			scoreNames[2] = scoreData.substring(scoreData.indexOf('~') + 1,
					scoreData.indexOf('^'));
			scores[2] = Integer.parseInt(scoreData.substring(scoreData
					.indexOf('^') + 1, scoreData.indexOf('(')));
			scoreNames[3] = scoreData.substring(scoreData.indexOf('(') + 1,
					scoreData.indexOf(')'));
			scores[3] = Integer.parseInt(scoreData.substring(scoreData
					.indexOf(')') + 1, scoreData.indexOf('!')));
			scoreNames[4] = scoreData.substring(scoreData.indexOf('!') + 1,
					scoreData.indexOf('#'));
			scores[4] = Integer.parseInt(scoreData.substring(scoreData
					.indexOf('#') + 1, scoreData.indexOf('%')));
			scoreNames[5] = scoreData.substring(scoreData.indexOf('%') + 1,
					scoreData.indexOf('&'));
			// With a $ the sixth score ends at it and the rest becomes the server message; without
			// one the sixth score runs to the end and the message is cleared.
			if (scoreData.indexOf("$") != -1) {
				scores[5] = Integer.parseInt(scoreData.substring(scoreData
						.indexOf('&') + 1, scoreData.indexOf('$')));
				midlet.serverMessage = scoreData.substring(scoreData.indexOf('$') + 1,
						scoreData.length());
			} else {
				scores[5] = Integer.parseInt(scoreData.substring(scoreData
						.indexOf('&') + 1, scoreData.length()));
				midlet.serverMessage = "";
			}
			
			
		} catch (Exception e) {
			// A missing marker or a score that is not a number throws partway through; it is
			// printed, and the slots filled before the failure keep their new values.
			e.printStackTrace();
		}
	}

}
