/*
 * Draws a selectable list entry that can show a radio or checkbox mark before its label. At layout
 * time it builds the mark images lazily and reserves room on the left for the wider mark plus
 * horizontalSpacing. IconItem then lays out the label in the remaining width, and vertical offsets
 * are worked out from the layout bits. paintLines draws the mark and shifts the label by those
 * same values, and setSelected swaps which image is current. The four default mark images are
 * static and shared by every instance, so the mark color chosen in applyStyle only affects images
 * not yet drawn.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ChoiceItem extends IconItem {
	
	/**
	 * Each default image below is drawn once, on first need, in the iconColor of the item that
	 * needs it first; later items reuse it whatever their own color.
	 */
	private static Image circleIcon;
	
	private static Image emptyCircleIcon;
	
	private static Image checkedSquareIcon;
	
	private static Image emptySquareIcon;
	
	private boolean isCheckbox;
	
	private Image checkedIcon;
	
	private Image uncheckedIcon;
	
	public boolean selected;
	
	private Image currentIcon;
	
	private int iconWidth;
	
	/**
	 * Added to the label's y in paintLines; it is nonzero only when the label is shorter than the
	 * mark.
	 */
	private int iconOffsetY;
	
	public boolean hasIcon;
	
	private int choiceType;
	
	private int iconColor;
	
	private boolean uncheckedIconMissing;
	
	private boolean checkedIconMissing;
	
	/**
	 * Added to the mark's y in paintLines; it is nonzero only when the label is at least as tall
	 * as the mark.
	 */
	private int textOffsetY;
	
	public ChoiceItem(String label, Image image, int type, StyleSet style) {
		super(label, image, style);
		choiceType = type;
		// Only type 1 (radio mark) and type 2 (checkbox mark) reserve space for a mark; the other
		// types lay out like a plain IconItem.
		hasIcon = (type == 1) || (type == 2);
		isCheckbox = type == 2;
		appearanceMode = 3;
	}
	
	protected String getTypeName() {
		if (choiceType == 1) return "radiobox";
		else if (choiceType == 2) return "checkbox";
		else if (choiceType == 3) return "listitem";
		else return "popup";
	}
	
	protected void layoutText(int margin, int width, int height) {
		if (!hasIcon) {
			layoutSuper(margin, width, height);
			return;
		}
		// While the Missing flags stay false, each creator returns a non-null image, so the width
		// and height reads below have an image to measure.
		if (checkedIcon == null && !checkedIconMissing) {
			checkedIcon = createCheckedIcon();
		}
		if (uncheckedIcon == null && !uncheckedIconMissing) {
			uncheckedIcon = createUncheckedIcon();
		}
		// Use the widest icon.
		int maxIconWidth = checkedIcon == null ? 0 : checkedIcon
				.getWidth();
		if (!uncheckedIconMissing
				&& uncheckedIcon.getWidth() > maxIconWidth)
			maxIconWidth = uncheckedIcon.getWidth();
		// Add space between the icon and the label.
		maxIconWidth += horizontalSpacing;
		iconWidth = maxIconWidth;
		// Use the highest icon.
		int maxIconHeight = checkedIcon == null ? 0 : checkedIcon
				.getHeight();
		if (!uncheckedIconMissing
				&& uncheckedIcon.getHeight() > maxIconHeight)
			maxIconHeight = uncheckedIcon.getHeight();
		// Adjust layout to compensate for the icon.
		layoutSuper(margin - maxIconWidth, width - maxIconWidth,
				height);
		// IconItem measured the label in an area narrowed by the mark width, so that width is
		// added back; with 12-px marks and a spacing of 2, the label gets width - 14 and
		// contentWidth grows by 14.
		contentWidth += maxIconWidth;
		// Compare label and icon height.
		int textHeight = this.contentHeight;
		// With a 12-px mark, an 8-px label and both 0x30 bits set, iconOffsetY = 2 and the label
		// moves 2 px down. With a 20-px label and only 0x20 set, textOffsetY = 8 and the mark
		// moves 8 px down instead.
		if (textHeight < maxIconHeight) {
			textOffsetY = 0;
			if ((this.layout & 0x30) == 0x30)
				iconOffsetY = (maxIconHeight - textHeight) / 2;
			else if ((this.layout & 0x20) == 0x20)
				iconOffsetY = maxIconHeight - textHeight;
			else
				iconOffsetY = 0;
			// The item is at least as tall as the mark, so a short label does not clip the mark.
			this.contentHeight = maxIconHeight;
		} else {
			if ((this.layout & 0x30) == 0x30)
				textOffsetY = (textHeight - maxIconHeight) / 2;
			else if ((this.layout & 0x20) == 0x20)
				textOffsetY = textHeight - maxIconHeight;
			else
				textOffsetY = 0;
			iconOffsetY = 0;
		}
		// Find the selection image.
		if (selected) {
			currentIcon = checkedIcon;
		} else {
			currentIcon = uncheckedIcon;
		}
	}
	
	protected void layoutSuper(int margin, int width, int height) {
		super.layoutText(margin, width, height);
	}
	
	private Image createCheckedIcon() {
		if (isCheckbox) {
			// Checkbox - default icon is a square with a cross.
			if (checkedSquareIcon == null) {
				// Two nested rectangles give a 2-px frame, and the two corner-to-corner lines draw
				// the cross.
				checkedSquareIcon = Image.createImage(12, 12);
				Graphics graphics = checkedSquareIcon.getGraphics();
				graphics.setColor(iconColor);
				graphics.drawRect(0, 0, 11, 11);
				graphics.drawRect(1, 1, 9, 9);
				graphics.drawLine(0, 0, 11, 11);
				graphics.drawLine(11, 0, 0, 11);
			}
			return checkedSquareIcon;
		} else {
			// Radio button - default icon is a circle with filled center.
			if (circleIcon == null) {
				// The 12x12 fill covers the whole 11x11 image in iconColor. A white 9-px disc at
				// 1,1 leaves a 1-px ring, and a 5-px disc at 3,3 draws the center dot.
				circleIcon = Image.createImage(11, 11);
				Graphics graphics = circleIcon.getGraphics();
				graphics.setColor(iconColor);
				graphics.fillRect(0, 0, 12, 12);
				graphics.setColor(0xffffff);
				graphics.fillArc(1, 1, 9, 9, 0, 360);
				graphics.setColor(iconColor);
				graphics.fillArc(3, 3, 5, 5, 0, 360);
			}
			return circleIcon;
		}
	}
	
	
	private Image createUncheckedIcon() {
		if (isCheckbox) {
			// Checkbox - default icon is a square.
			if (emptySquareIcon == null) {
				emptySquareIcon = Image.createImage(12, 12);
				Graphics graphics = emptySquareIcon.getGraphics();
				graphics.setColor(iconColor);
				graphics.drawRect(0, 0, 11, 11);
				graphics.drawRect(1, 1, 9, 9);
			}
			return emptySquareIcon;
		} else {
			// Radio button - default icon is a hollow circle.
			if (emptyCircleIcon == null) {
				// Built the same way as the checked circle but without the center dot, so only the
				// ring shows.
				emptyCircleIcon = Image.createImage(11, 11);
				Graphics graphics = emptyCircleIcon.getGraphics();
				graphics.setColor(iconColor);
				graphics.fillRect(0, 0, 12, 12);
				graphics.setColor(0xffffff);
				graphics.fillArc(1, 1, 9, 9, 0, 360);
			}
			return emptyCircleIcon;
		}
	}
	
	public void paintLines(int startX, int startY, int left, int right,
			Graphics graphics) {
		if (hasIcon) {
			// The mark sits at the item's left edge, and the label starts iconWidth further right,
			// which is the space layoutText reserved.
			int iconX = startX;
			int iconY = startY + textOffsetY;
			startX += iconWidth;
			left += iconWidth;
			// Paint the icon.
			if (currentIcon != null) {
				graphics.drawImage(currentIcon, iconX, iconY, Graphics.TOP
						| Graphics.LEFT);
			}
			startY += iconOffsetY;
		}
		paintSuper(startX, startY, left, right, graphics);
	}
	
	protected void paintSuper(int startX, int startY, int left, int right,
			Graphics graphics) {
		super.paintLines(startX, startY, left, right, graphics);
	}
	
	public void applyStyle(StyleSet style) {
		super.applyStyle(style);
		if (hasIcon) {
			StyleSet parentStyle = null;
			if (parent != null)
				parentStyle = parent.currentStyle;
			
			// The plain style color is the default. A value from resolvable 8 overrides it, taken
			// from this style first and otherwise from the parent's current style.
			iconColor = style.getColor();
			ResolvableInt colorRef = style
					.getResolvable(8);
			if (colorRef == null && parentStyle != null)
				colorRef = parentStyle
						.getResolvable(8);
			if (colorRef != null)
				iconColor = colorRef.resolveValue();
		}
	}
	
	public void applyStyle(StyleSet style, boolean full) {
		super.applyStyle(style, full);
		if (hasIcon) {
			// Unlike the one-argument version, this does not fall back to the parent or reset to
			// style.getColor(), so iconColor keeps its previous value when the style lacks that
			// entry.
			ResolvableInt colorRef = style
					.getResolvable(8);
			if (colorRef != null)
				iconColor = colorRef.resolveValue();
		}
	}
	
	public void setSelected(boolean selected) {
		// An unchanged state returns early. Otherwise the current image is switched between the
		// cached checked and unchecked marks without a new layout.
		if (selected == this.selected)
			return; // No action required.
		this.selected = selected;
		if (selected) {
			currentIcon = checkedIcon;
		} else {
			currentIcon = uncheckedIcon;
		}
	}
}
