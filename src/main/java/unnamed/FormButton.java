/*
 * A text item that either wraps its text into lines or, with scrolling on, keeps it as one line
 * that the animation pass slides back and forth when it is wider than the view. layoutText fills
 * lines and caches the size by width and the dirty flag. applyStyle sets colour, font, alignment
 * and flags, and marks dirty when layout must be redone. paintLines draws only the lines that fall
 * inside the clip.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class FormButton extends Item {


	protected String text;
	
	
	
	protected final ItemList lines;
	
	
	protected int textColor;
	
	
	protected Font font;
	
	
	/**
	 * When true the text stays on one unwrapped line; overflowing marks that line as wider than
	 * viewWidth, and only then does it slide.
	 */
	protected boolean scrolling;
	
	
	protected boolean overflowing;
	
	
	protected int scrollOffset;
	
	
	protected int textWidth;
	
	
	protected boolean scrollReverse;
	
	
	protected boolean animated = true;
	
	
	protected int viewWidth;
	
	
	/**
	 * Width limit passed to TextLayout.wrap; a style value of 0 or less means no limit.
	 */
	protected int maxWidth = Integer.MAX_VALUE;
	
	
	protected String ellipsis = "...";
	
	
	protected int ellipsisIndex = 0;
	
	
	protected int alignment;
	
	
	/**
	 * Set when the text, font, scrolling or maxWidth changes, so that the next layoutText
	 * recomputes instead of reusing the cached size.
	 */
	protected boolean dirty;
	
	/**
	 * The width of the last layout.
	 */
	private int lastWidth;
	
	
	private int cachedTextWidth;
	
	
	private int cachedTextHeight;
	
	
	public FormButton(String label, String text) {
		this(label, text, 0);
	}
	
	
	public FormButton(String label, String text, StyleSet style) {
		this(label, text, 0, style);
	}
	
	
	public FormButton(String label, String text, int layout) {
		this(label, text, layout, null);
	}
	
	
	public FormButton(String label, String text, int layout, StyleSet style) {
		super(label, 0, layout, style);
		this.text = text;
		lines = new ItemList();
	}
	
	public void update(long time, BoundsTracker painter) {
		super.update(time, painter);
		// Moves one pixel per frame. For example, with textWidth 120 in viewWidth 100, the offset
		// goes from 0 down to -21, where 99 < 100 turns it back, then climbs to 0 and starts
		// forward again; the whole content is repainted each step.
		if (animated && scrolling && overflowing) {
			int step = 1;
			if (scrollReverse) {
				scrollOffset += step;
				if (scrollOffset >= 0) scrollReverse = false;
			} else {
				scrollOffset -= step;
				if (scrollOffset + textWidth < viewWidth) scrollReverse = true;
			}
			markDirty(painter, 0, 0, contentWidth, contentHeight);
		}
	}
	
	protected void resetScroll(StyleSet style) {
		super.resetScroll(style);
		// Only an overflowing line is put back to its start; a line that fits ignores scrollOffset
		// when drawn.
		if (overflowing) scrollOffset = 0;
	}
	
	public String getText() {
		return text;
	}
	
	
	public void setText(String text) {
		setTextWithStyle(text, null); // Use the current style.
	}
	
	
	public void setTextWithStyle(String text, StyleSet style) {
		if (style != null) applyStyle(style);
		// Compared by reference, so an equal but distinct String still forces a relayout; setData
		// runs either way.
		if (text != this.text) {
			this.text = text;
			if (text == null) lines.clear(); // Clear text.
			dirty = true;
			requestLayout();
		}
		setData(text);
	}
	
	public Font getFont() {
		// Resolved lazily from the style's font or else the device default, then cached until
		// applyStyle replaces it.
		if (font == null) {
			if (currentStyle != null) {
				font = currentStyle.getFont();
			}
			if (font == null)
				font = Font.getDefaultFont();
		}
		return font;
	}
	
	public void paintLines(int startX, int startY, int left, int right,
			Graphics graphics) {
		ItemList lines = this.lines;
		if (lines.size() == 0) return;
		int oldClipX = 0, oldClipY = 0, oldClipWidth = 0, oldClipHeight = 0;
		
		if (scrolling && overflowing) {
			// Set a new clip to limit the clip to the text view.
			// Save the current clip so it can be restored later.
			oldClipX = graphics.getClipX();
			oldClipY = graphics.getClipY();
			oldClipWidth = graphics.getClipWidth();
			oldClipHeight = graphics.getClipHeight();
			graphics.clipRect(startX, startY, viewWidth, contentHeight);
		}
		
		int textY = startY + getFontHeight();
		graphics.setFont(font);
		graphics.setColor(textColor);
		int lineHeight = getLineHeight();
		int centerX = 0;
		int align = alignment;
		// The low two bits of alignment pick the case: 3 centres, 2 aligns right, anything else
		// aligns left.
		boolean centered = (align & 3) == 3;
		boolean rightAligned = (align & 3) == 2;
		boolean extraFlag = (align & 0x800) == 0x800;
		if (centered) centerX = left + ((right - left) / 2);
		
		int lineX = startX, lineY = textY, anchor = Graphics.LEFT;
		// A sliding line always starts at its offset from the left, so centring and right
		// alignment are dropped for it.
		if (overflowing) {
			anchor = Graphics.LEFT;
			lineX = startX + scrollOffset;
			centered = rightAligned = false;
		}
		int drawAnchor = anchor | Graphics.BOTTOM;
		
		int firstLine = 0;
		int lineCount = lines.size();
		// With more than two lines, only those inside the clip are drawn: whole lines below the
		// clip are cut, firstLine skips those above, and one line is added back, capped at
		// lines.size(). For example, 10 lines of height 12 from y 10 with the clip ending at 50
		// cut (130-50)/12 = 6, leaving 4, plus 1 gives 5.
		if (lineCount > 2) {
			int clipY = graphics.getClipY();
			int clipHeight = graphics.getClipHeight();
			if ((lineY + (lineCount * lineHeight)) > (clipY + clipHeight))
				lineCount -= (lineY + (lineCount * lineHeight) - (clipY + clipHeight))
						/ lineHeight;
			if (lineY < clipY) { // Skip the lines above the clip.
				firstLine = (clipY - lineY) / lineHeight;
				lineY += firstLine * lineHeight;
				if (firstLine > 0) {
					lineX = left;
					if (marginEnabled)
						if (margin != null)
							lineX -= margin.left;
				}
			}
			lineCount += 1;
			if (lineCount > lines.size())
				lineCount = lines.size();
		}
		Object[] lineArray = lines.getElements();
		for (int lineIndex = firstLine; lineIndex < lineCount; lineIndex++) {
			String line = (String) lineArray[lineIndex];
			if (centered || rightAligned) {
				int lineWidth = lines.getWidth(lineIndex);
				if (centered) lineX = centerX - (lineWidth / 2);
				else lineX = right - lineWidth;
			}
			drawText(line, lineX, lineY, drawAnchor, graphics);
			lineY += lineHeight;
			// Only the first line starts at startX; the later lines begin at left, pulled back by
			// the left margin when margins are on.
			if (lineIndex == 0) {
				if (startX > left) lineX = left;
				if (marginEnabled)
					if (margin != null)
						lineX -= margin.left;
			}
		}
		
		if (scrolling && overflowing) {
			graphics.setClip(oldClipX, oldClipY, oldClipWidth, oldClipHeight);
		}
	}
	
	public void drawText(String line, int lineX, int lineY,
			int anchor, Graphics graphics) {
		graphics.drawString(line, lineX, lineY, anchor);
	}
	
	/**
	 * The vertical distance between two lines.
	 * 
	 * @return the vertical distance between two lines
	 */
	public int getLineHeight() {
		return getFontHeight() + lineSpacing;
	}
	
	
	public int stringWidth2(String line) {
		return getFont().stringWidth(line);
	}
	
	
	public int charWidth(char c) {
		return font.charWidth(c);
	}
	
	
	public int getFontHeight() {
		return getFont().getHeight();
	}
	
	protected void layoutText(int margin, int width, int height) {
		String text = this.text;
		if (text != null && font == null) font = Font.getDefaultFont();
		
		if (text == null) {
			// No text, set dimensions to none.
			contentWidth = 0;
			contentHeight = 0;
			lines.clear();
			return;
		}
		// Same width and nothing changed: reuse the cached size without wrapping again.
		if (!dirty && width == lastWidth) {
			contentWidth = cachedTextWidth;
			contentHeight = cachedTextHeight;
			return;
		}
		dirty = false;
		lastWidth = width;
		
		lines.clear();
		if (scrolling) {
			viewWidth = width;
			int fullWidth = stringWidth2(text);
			// Always add a single String to the list, making it the sole
			// element.
			lines.add(text, fullWidth);
			// A wider text becomes overflowing and the item claims only the view width, so 150 in
			// 100 gives contentWidth 100.
			if (fullWidth > width) {
				overflowing = true;
				textWidth = fullWidth;
				scrollReverse = false;
				contentWidth = width;
			} else {
				overflowing = false;
				contentWidth = fullWidth;
			}
			contentHeight = getFontHeight();
		} else {
			wrapText(text, margin, width);
			ItemList lines = this.lines;
			contentHeight = measureLines(lines, getLineHeight());
			contentWidth = lines.getMaxWidth();
		}
		cachedTextWidth = contentWidth;
		cachedTextHeight = contentHeight;
	}
	
	protected void wrapText(String text, int margin, int width) {
		int limit = Integer.MAX_VALUE;
		String tail = null;
		int tailOffset = 0;
		
		TextLayout.wrap(text, font, margin, width, maxWidth, ellipsis, ellipsisIndex, lines);
	}
	
	/**
	 * n lines take n line heights minus the spacing after the last one; for example, 3 lines with
	 * font 12 and spacing 2 give 40.
	 */
	protected int measureLines(ItemList lines, int lineHeight) {
		return (lines.size() * lineHeight) - lineSpacing;
	}
	
	/**
	 * Lays the text out again only when the new width is narrower than the content; a wider width
	 * keeps the old lines.
	 */
	protected void relayout(int newWidth) {
		int minWidth = contentWidth;
		if (newWidth < minWidth) {
			layoutText(newWidth, newWidth, layoutHeight);
		}
		super.relayout(newWidth);
	}
	
	public void applyStyle(StyleSet style) {
		Integer integer = style.getInteger(388);
		if (integer != null) {
			alignment = integer.intValue();
		} else {
			alignment = style.alignment;
		}
		super.applyStyle(style);
	}
	
	public void applyStyle(StyleSet style, boolean full) {
		super.applyStyle(style, full);
		if (full) {
			textColor = style.getColor();
			Font oldFont = this.font;
			this.font = style.getFont();
			// If the font changed, the text needs to be layed out again.
			dirty |= (oldFont == null && this.font != null)
			|| (oldFont != null && !oldFont.equals(this.font));
		}
		ResolvableInt colorRef = style.getResolvable(-17);
		if (colorRef != null)
			textColor = colorRef.resolveValue();
		Boolean scrollingFlag = style.getBoolean(150);
		// The style flag is inverted: true turns scrolling off and false turns it on, and dirty is
		// set only when the state flips. A full style without the flag turns scrolling off.
		if (scrollingFlag != null) {
			if (scrollingFlag.booleanValue() == scrolling) {
				scrolling = !scrollingFlag.booleanValue();
				dirty = true;
			}
		} else if (full && scrolling) {
			scrolling = false;
			dirty = true;
		}
		Boolean animatedFlag = style.getBoolean(253);
		if (animatedFlag != null) animated = animatedFlag.booleanValue();
		Integer limit = style.getInteger(369);
		if (limit != null && limit.intValue() != maxWidth) {
			maxWidth = limit.intValue();
			if (maxWidth <= 0) maxWidth = Integer.MAX_VALUE;
			dirty = true;
		}
	}
	
	protected String getTypeName() {
		if (appearanceMode == 2) return "button";
		else if (appearanceMode == 1) return "a";
		else return "p";
	}
}
