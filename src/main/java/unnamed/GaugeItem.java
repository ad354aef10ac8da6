package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A visual representation of an integer value, drawn as a bar or an image.
 * 
 * <p>
 * An interactive gauge lets the user change the value with keys or the
 * pointer. A scrolling gauge instead shows an animated activity indicator
 * whose value is one of four states.
 * </p>
 */
public class GaugeItem extends Item {

	private static int defaultStep = 1;

	private int value;
	private String valueText;
	private int maxValue;
	private boolean interactive;

	/**
	 * filledSegment Resolvable
	 */
	private ResolvableInt filledSegment;

	/**
	 * Type of the Gauge.
	 */
	private int type;

	/**
	 * Filled sizerule for the gauge
	 */
	private SizeRule filledBounds;

	/**
	 * Empty sizerule for the gauge
	 */
	private SizeRule emptyBounds;

	/**
	 * emptySegment Resolvable
	 */
	private ResolvableInt emptySegment;

	/**
	 * Icon drawn instead of the painted fill.
	 */
	private Image icon;
	private int iconOffset;
	private boolean scrolling;
	private int offset;
	private boolean showLabel;
	private int labelColor;
	private Font labelFont;
	private int labelWidth;
	private int labelPosition;
	/**
	 * Background to use if icon not set
	 */
	private Widget2 background;
	/**
	 * Filler to use if icon not set
	 */
	private Widget2 fill;

	/**
	 * Filler width for scrollable gauge
	 */
	private int fillWidth;

	private boolean useDefaultFill;

	/**
	 * Sets the value of this gauge. A non-scrolling gauge clamps the value to
	 * <code>0</code>..<code>maxValue</code>. A scrolling gauge treats the
	 * value as a state from <code>0</code> to <code>3</code>; state
	 * <code>2</code> runs the animation and state <code>3</code> advances it
	 * by one step.
	 * 
	 * @param value
	 *            the new value or state of the gauge
	 * @throws IllegalArgumentException
	 *             if the gauge is scrolling and the state is outside
	 *             <code>0</code>..<code>3</code>
	 */
	public void setValue(int value) {
		if (scrolling) {
			if (this.value == 2 && value != 2) {
				GaugeAnimator.stop(this);
			}

			if (value == 0) {
				this.offset = 0;
			} else if (value == 2) {
				if (shown && this.value != 2) {
					GaugeAnimator.start(this);
				}
			} else if (value == 1) {
				this.offset = 0;
			} else if (value == 3) {
				offset++;
				if (offset > maxValue) {
					offset = 0;
				}
			} else {
				throw new IllegalArgumentException();
			}
		} else if (value < 0) {
			value = 0;
		} else if (value > this.maxValue) {
			value = this.maxValue;
		}

		this.value = value;
		valueText = Integer.toString(value);

		if (shown) {
			invalidate();
		}
	}

	public boolean isInteractive() {
		return interactive;
	}

	/**
	 * Paints the Gauge.
	 */
	public void paint(int x, int y, int bw, int bwd, Graphics g) {
		int w = this.x;

		int labelX = x;
		// Left aligned by default
		int labelAnchor = Graphics.BOTTOM | Graphics.LEFT;

		if (showLabel) {
			if (labelPosition == 0) {
				x += labelWidth;
				w -= labelWidth;
			} else if (labelPosition == 1) {
				labelAnchor = Graphics.BOTTOM | Graphics.RIGHT;
				labelX = bwd;
				w -= labelWidth;
			} else if (labelPosition == 2) {
				labelAnchor = Graphics.BOTTOM | Graphics.HCENTER;
				labelX = bw + (bwd - bw) / 2;
			}
		}

		if (scrolling) {
			if (icon != null) {
				g.drawImage(icon, x + offset, y + iconOffset, Graphics.TOP
						| Graphics.LEFT);
			} else {
				int cx = g.getClipX();
				int cy = g.getClipY();
				int cw = g.getClipWidth();
				int ch = g.getClipHeight();

				g.clipRect(x, y, this.x, height);
				int offScreenX = fillWidth;
				int paintX = x + offset - offScreenX;
				fill.paintArea(paintX, y, this.x + fillWidth, height, g);
				g.setClip(cx, cy, cw, ch);
			}

		} else if (icon != null) {// Interactive and Icon specified
			if (value != 0) {

				int w_2 = icon.getWidth() * value / maxValue;
				// Clipping to Paint Imagefirst
				int cx = g.getClipX();
				int cy = g.getClipY();
				int cw = g.getClipWidth();
				int ch = g.getClipHeight();

				g.clipRect(x, cy, w_2, ch);
				g.drawImage(icon, x, y + iconOffset, Graphics.TOP
						| Graphics.LEFT);
				g.setClip(cx, cy, cw, ch);
			}
		} else {

			// Interactive and No Images
			if (background != null) {
				background.paintArea(x, y, w, height, g);
			}

			int fw = (w * value) / maxValue;
			fill.paintArea(x, y, fw, height, g);

		}
		// draw the label
		if (showLabel) {
			g.setFont(labelFont);
			g.setColor(labelColor);
			g.drawString(valueText, labelX, y + labelFont.getHeight(),
					labelAnchor);
		}
	}

	/**
	 * Computes the size of this gauge and of its label.
	 * 
	 * @param lineWidth
	 *            horizontal space available on the current line
	 * @param maxLineWidth
	 *            horizontal space available on a new line
	 * @param newLine
	 *            not used by this item
	 */

	protected void computeSize(int lineWidth, int maxLineWidth, int newLine) {

		labelWidth = 0;
		int labelHeight = 0;

		if (scrolling) {
			showLabel = false;
		}
		// SetUp Label
		if (showLabel) {

			if (labelFont == null) {
				labelFont = Font.getDefaultFont();
			}
			labelHeight = labelFont.getHeight();
			int maxStrWidth = labelFont.stringWidth("" + maxValue);
			labelWidth = maxStrWidth + spacing;
		}

		// Height Calculations
		if (preferredHeight > 0) {
			height = preferredHeight;
			if (icon != null) {
				int iconHeight = icon.getHeight();
				if ((layout & 0x20) == 0x20) {
					iconOffset = preferredHeight - iconHeight;
				} else if ((layout & 0x30) == 0x30) {
					iconOffset = (preferredHeight - iconHeight) / 2;
				}
			}
		} else if (icon != null) {
			height = icon.getHeight();

		} else {
			height = 10;
		}

		// height of label greater than the height of the gauge
		if (height < labelHeight) {
			height = labelHeight;
		}

		// Width Calculations
		// INCASE OF IMAGE NOT NULL AND NON SCROLLING THEN ITEMIMAGE WIDTH WINS
		if (icon != null && !scrolling && preferredWidth == 0) {
			x = icon.getWidth() + labelWidth;
		} else if (preferredWidth > 0) {
			// ELSE CHECK FOR RESOLVABLE WIDTH
			x = preferredWidth + labelWidth;
		} else if (expand) {
			// FULL AVAILABLE WIDTH
			x = maxLineWidth;
		} else if ((layout & 0x400) == 0x400) {

			// 1/3 Of Available Horizontal Width
			x = Math.max(maxLineWidth / 3, 10);
		} else {
			// Default(Non-Scrolling Equals Available Horizontal Width)
			x = lineWidth;
		}
		// Scrolling gauges derive maxValue from the width
		if (scrolling) {
			if (icon != null) {
				if (value == 0 || value == 2) {
					maxValue = x;
				} else {
					maxValue = x / icon.getWidth();
				}
			} else {
				maxValue = 20;
				fillWidth = x;
				if (useDefaultFill) {
					fillWidth = emptyBounds.resolve(x)
							+ filledBounds.resolve(x);
				}

			}
		}
		// Set Default fill if no image specified
		if (fill == null) {
			fill = new SinglePainter(filledSegment);
		}
	}

	/**
	 * Returns the style type name of this item.
	 * 
	 * @return <code>"gauge"</code>
	 */
	protected String getTypeName() {
		return "gauge";
	}

	/**
	 * Applies the label font and color of the given style and sets up the
	 * default fill for gauges of type <code>1</code>.
	 */
	public void applyStyle(ItemEventListener style) {
		super.applyStyle(style);

		if (maxValue != -1) {
			if (style.getFont() != null) {
				labelFont = style.getFont();
			}
			labelColor = style.getColor();
		}

		if (type == 1 && fill == null) {
			useDefaultFill = true;
			ResolvableInt[] segments = { filledSegment, emptySegment };
			SizeRule[] sizes = { filledBounds, emptyBounds };

			fill = new CompositePainter(segments, sizes);
		}
	}

	public void applyStyleForced(ItemEventListener style, boolean firstTime) {
		super.applyStyleForced(style, firstTime);
	}

	protected boolean handleKey(int gameAction, int keyCode) {
		if (!interactive) {
			return false;
		}

		// Right
		if (keyCode == 5) {
			if (value < maxValue) {
				value = value + 1;
				setValue(value);
				notifyStateChanged();
				return true;
			} else {
				return true;
			}

		} else if (keyCode == 2) {

			// Left
			if (value > 0) {
				value = value - 1;
				setValue(value);
				notifyStateChanged();
				return true;
			} else {
				return true;
			}

		}

		return false;
	}

	protected boolean handlePress(int x, int y) {
		if (!scrolling && interactive && contains(x, y)) {
			// See if the item cares.
			if (focusedItem != null && focusedItem.pointerPressed(x, y)) {
				return true;
			}

			int w = this.x;

			if (showLabel) {
				if (labelPosition == 0) {
					x -= labelWidth;
					w -= labelWidth;
				}
			}

			x -= contentX;

			// Add half a step before scaling to the value range.
			x += w / (maxValue * 2);
			x = x * maxValue / w;

			if (x != value) {
				setValue(x);
				notifyStateChanged();
			}

			return true;
		} else {
			return super.handlePress(x, y);
		}
	}

	protected boolean handleDrag(int x, int y, BoundsTracker dirty) {
		if (!scrolling && interactive && contains(x, y)) {
			// We have a special case for updating the item which has focus. If
			// it returns true to indicate that it handled the press, abort.
			if (focusedItem != null && focusedItem.pointerDragged(x, y, dirty)) {
				return true;
			}

			int w = this.x;

			if (showLabel) {
				if (labelPosition == 0) {
					x -= labelWidth;
					w -= labelWidth;
				}
			}

			x -= contentX;

			// Add half a step before scaling to the value range.
			x += w / (maxValue * 2);
			x = x * maxValue / w;

			if (x != value) {
				setValue(x);
				notifyStateChanged();
				addDirtyRegion(dirty);
			}

			return true;
		} else {
			return super.handleDrag(x, y, dirty);
		}
	}

	public boolean handleRepeat() {
		boolean handled = super.handleRepeat();
		// A focused item takes the repeat; don't animate here.
		if (focusedItem != null) {
			return handled;
		}

		if (scrolling && (value == 2) && isVisible()) {
			offset++;
			if (icon == null) {
				if (offset > fillWidth) {
					offset = 0;
				}
			} else {
				if (offset > maxValue) {
					offset = -(icon.getWidth());
				}
			}
			return true;
		}

		return handled;
	}

	protected void hideNotify() {
		super.hideNotify();
		// If we're running, stop the animation.
		if (scrolling && (value == 2)) {
			GaugeAnimator.stop(this);
		}
		shown = false;
	}

	protected void showNotify() {
		super.showNotify();
		// If we're running, schedule an updater.
		if (scrolling && (value == 2)) {
			GaugeAnimator.start(this);
		}
		shown = true;
	}

}
