/*
 * Stand-in for the handset's Nokia UI API, which no package registry serves:
 * a Canvas that is in full-screen mode from the start.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

public abstract class FullCanvas extends Canvas {

	protected FullCanvas() {
		setFullScreenMode(true);
	}
}
