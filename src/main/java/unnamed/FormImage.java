package unnamed;

import javax.microedition.lcdui.Image;

/**
 * An image item; its alternative text stands in when there is no image. Plain (not focusable)
 * until its appearance mode says otherwise.
 */
public class FormImage extends IconItem {

	public FormImage(String label, Image image, int layout, String altText) {
		this(label, image, layout, altText, null);
	}

	public FormImage(String label, Image image, int layout, String altText, StyleSet style) {
		// The alternative text becomes the item's text only when there is no image.
		super(label, image == null ? altText : null, image, style);
		appearanceMode = 0;
		this.layout = layout;
	}
}
