import java.util.TimerTask;

/**
 * Drives the game: every period it refreshes whichever of the two canvases is
 * shown. GameCanvas counts the ticks.
 */
final class Clock extends TimerTask {

	MagicFingers midlet;
	int ticks;

	Clock(MagicFingers midlet) {
		this.midlet = midlet;
	}

	public void run() {
		if (midlet.display.getCurrent() == midlet.gameCanvas) {
			midlet.gameCanvas.refresh();
		} else if (midlet.display.getCurrent() == midlet.menuCanvas) {
			midlet.menuCanvas.refresh();
		}
	}
}
