/*
 * Shows a full-screen "please wait..." screen with a scaled logo and makes itself current as soon
 * as it is constructed. A background thread toggles blinkOn every 500 ms and asks for a repaint.
 * Each paint fills the background, draws the logo and draws the text in black or white depending
 * on blinkOn. stopWaiting ends the blink loop after its current sleep.
 */
package unnamed;

import com.org.uwin.model.UWIN_MIDLET;

import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class WaitingScreen extends BaseCanvas {

	private UWIN_MIDLET midlet;
	private DisplayManager serverLink;
	/**
	 * These only grow, so the fill covers the largest clip area any paint has received.
	 */
	int canvasWidth;
	int canvasHeight;
	int fontHeight;
	int textBlockHeight;
	int textY;
	private boolean blinkOn = true;
	private boolean keepWaiting = true;
	private ImageScaler logoPainter;
	private int logoWidth;
	private int logoHeight;

	public WaitingScreen(UWIN_MIDLET midlet) {
		this.midlet = midlet;
		serverLink = DisplayManager.getInstance(this.midlet);
		setTitle("Waiting for Response");
		setFullScreen(true);
		serverLink.setCurrent(this);
		// The blink is paced on a thread of its own, so the paint never waits. It stops after
		// stopWaiting, or once another screen is shown.
		new Thread() {
			public void run() {
				try {
					while (keepWaiting && isActive()) {
						Thread.sleep(500);
						blinkOn = !blinkOn;
						requestRepaint();
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	protected void paint(Graphics graphics) {
		if (graphics.getClipWidth() > canvasWidth)
			canvasWidth = graphics.getClipWidth();
		if (graphics.getClipHeight() > canvasHeight)
			canvasHeight = graphics.getClipHeight();
		graphics.setColor(0, 0, 0);
		graphics.fillRect(0, 0, canvasWidth, canvasHeight);
		graphics.setColor(204, 204, 204);
		// The gray fill stops 3 px short of the right and bottom edges, leaving a black border
		// there.
		graphics.fillRect(0, 0, canvasWidth - 3, canvasHeight - 3);
		graphics.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN,
				Font.SIZE_MEDIUM));
		int centerX = canvasWidth / 2;
		int centerY = canvasHeight / 2;
		// The text is drawn twice, one pixel apart horizontally, in the same blink color, which
		// thickens the glyphs.
		drawBlinkingText(graphics, centerX + 1, centerY);
		graphics.setColor(0);
		drawBlinkingText(graphics, centerX, centerY);
	}

	public void stopWaiting() {
		keepWaiting = false;
	}

	private void drawBlinkingText(Graphics graphics, int centerX, int centerY) {
		if (blinkOn) {
			drawText(graphics, centerX, centerY, 0x000000);
		} else {
			drawText(graphics, centerX, centerY, 0xffffff);
		}
	}

	private void drawText(Graphics graphics, int centerX, int centerY,
			int color) {
		fontHeight = graphics.getFont().getHeight();
		// With a 15-px font the block is 60 px and textY = centerY - 20, so the text top lands at
		// centerY + 10.
		textBlockHeight = 4 * fontHeight;
		textY = centerY - (textBlockHeight / 3);
		Image image = null;
		try {
			// The logo is loaded and scaled again on every paint. It is drawn at 75% of screen
			// width and 32% of screen height, for example 180x102 on a 240x320 screen, with its
			// top at screen height / 16.
			image = Image.createImage("/U_logo_32.png");
			logoWidth = (int) (getScreenWidth() * 0.75);
			logoHeight = (int) (getScreenHeight() * 0.32);
		} catch (IOException e) {
			System.err.println("Can`t load the image : " + e.toString());
		}

		logoPainter = new ImageScaler();
		graphics.drawImage(logoPainter.createScaledImage(logoWidth, logoHeight,
				image), getScreenWidth() / 2, getScreenHeight() / 16,
				Graphics.TOP | Graphics.HCENTER);
		graphics.setColor(color);
		graphics.drawString("please wait...", centerX, (textY + (2 * fontHeight)), Graphics.TOP| Graphics.HCENTER);
	}

}
