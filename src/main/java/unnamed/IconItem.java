package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * An item that shows an image left of, right of, above or below its text.
 */
public class IconItem extends FormButton {

    /** The image to display in this item. */
    protected Image image;

    /** Where the image sits: 4 left of the text, 8 right of it, 16 above it,
     *  32 below it. Default is 4. */
    protected int alignment2 = 4;

    /** The image height plus possible padding. */
    protected int imageHeight;
    /** The image width plus possible padding. */
    protected int imageWidth;

    /** Vertical offset of the text when the image is taller than it. */
    protected int imageOffsetY;

    /** <code>false</code> to prevent this <code>IconItem</code> from showing
     * any text, that is, equivalent to a plain image. Default is <code>true</code>. */
    protected boolean showIcon = true;

    /** The image's x position relative to the item. */
    protected int imageX;

    /** The image's y position relative to the item. */
    protected int imageY;

    /**
     * Constructor for creating an item without a label.
     */
    public IconItem(String text, Image image, StyleSet style) {
        this(null, text, image, style);
    }

    /**
     * Full Constructor for creating an item with a label, text and image,
     * styled with <code>style</code>.
     */
    public IconItem(String label, String text, Image image, StyleSet style) {
        super(label, text, 3, style);
        if ( image != null ) {
            setImage(image);
        }
    }

    protected String getTypeName() {
        return "icon";
    }

    /**
     * Without an image, the text is laid out alone, or nothing when showIcon is false. Alignments
     * 16 and 32 stack image and text: the height adds up with lineGap between them, and the width
     * is the larger of the two. Alignments 4 and 8 place them side by side with iconGap.
     */
    protected void layoutText( int x, int contentWidth, int nestedWidth ) {
        if ( image == null ) {
            if ( showIcon ) {
                super.layoutText(x, contentWidth, nestedWidth);
                imageOffsetY = 0;
            } else {
                this.contentWidth = 0;
                contentHeight = 0;
            }
            return;
        }
        int w = image.getWidth();
        int h = image.getHeight();
        imageWidth = w;
        imageHeight = h;
        int imgOffs = 0;

        boolean showText = getText() != null;
        if ( alignment2 != 4 && alignment2 != 8 ) {
            if ( showIcon && showText ) {
                h += lineGap;
                imageHeight = h;
                super.layoutText(x, contentWidth, nestedWidth);
            } else {
                contentHeight = 0;
                this.contentWidth = 0;
            }
            contentHeight += h;
            if ( w > this.contentWidth ) {
                this.contentWidth = w;
            }
        } else {
            if ( showIcon && showText ) {
                w += iconGap;
                imageWidth = w;
                x -= w;
                int remWidth = contentWidth - w;
                // Example: contentWidth 30 with an image of width 32 plus iconGap gives remWidth
                // <= 0, so the text gets the full 30.
                if ( remWidth <= 0 ) {
                    // Without room left, ignore the image width.
                    remWidth += w;
                }
                super.layoutText(x, remWidth, nestedWidth);
            } else {
                this.contentWidth = 0;
                contentHeight = h;
            }
            if ( h > contentHeight ) {
                int valign = this.layoutFlags & 0x30;
                // Alignment 0x30 or none centres, 0x20 bottom-aligns, anything else top-aligns.
                // Example: image 40 tall, text 20 tall gives a text offset of 10 centred or 20 at
                // the bottom.
                if ( valign == 0x30 || valign == 0 ) {
                    imageOffsetY = (h - contentHeight) / 2;
                } else if ( valign == 0x20 ) {
                    imageOffsetY = h - contentHeight;
                } else {
                    imageOffsetY = 0;
                }
                contentHeight = h;
            } else {
                if ( contentHeight > h ) {
                    imageOffsetY = 0;
                    int valign = this.layoutFlags & 0x30;
                    if ( valign == 0x30 || valign == 0 ) {
                        imgOffs = (contentHeight - h) / 2;
                    } else if ( valign == 0x20 ) {
                        imgOffs = contentHeight - h;
                    }
                } else {
                    imageOffsetY = 0;
                }
            }
            if ( fixedWidth && showText ) {
                this.contentWidth = x;
            }
            this.contentWidth += w;
        }

        if ( showText && alignment2 == 8 ) {
            // w already includes iconGap, so this is contentWidth minus the image width. Example:
            // width 100, image 16, gap 4 gives 84.
            imageX = this.contentWidth - w + iconGap;
        }
        else if ( showText && alignment2 == 4 ) {
            imageX = 0;
        } else {
            imageX = (this.contentWidth - w) >> 1;
            if ( alignment2 == 32 ) {
                imgOffs += (contentHeight - h);
            }
        }
        imageY = imgOffs;
    }

    protected void relayout(int contentWidth) {
        // Centre the image when it's above or below the text or there's no
        // text; keep it at the right edge otherwise.
        if ( alignment2 == 16 ||
             alignment2 == 32 ||
             text == null ) {
            imageX += (contentWidth - this.contentWidth) / 2;
        }
        else if ( alignment2 == 8 ) {
            imageX = contentWidth - imageWidth + iconGap;
        }
        super.relayout(contentWidth);
    }

    /**
     * Left alignment shifts the text right by imageWidth. Top alignment moves the text below the
     * image. Right alignment narrows the drawing area. With alignment 32 the text stays in place
     * and the image sits below it.
     */
    public void paintLines( int x, int yBase, int widthParam, int drawingLeft, Graphics g ) {
        int linesX = 0;
        if ( image != null ) {
            g.drawImage(image, x + imageX, yBase + imageY, Graphics.TOP | Graphics.LEFT);
            if ( alignment2 == 4 ) {
                linesX += imageWidth;
                widthParam += imageWidth;
                yBase += imageOffsetY;
            } else if ( alignment2 == 8 ) {
                drawingLeft -= imageWidth;
                yBase += imageOffsetY;
            } else if ( alignment2 == 16 ) {
                yBase += imageHeight;
            }
        }
        if ( showIcon ) {
            super.paintLines(x + linesX, yBase, widthParam, drawingLeft, g);
        }
    }

    public void applyStyle(StyleSet style) {
        // Style property 111 switches the focus mode.
        Boolean s = style.getBoolean(111);
        // true sets focusMode to 0 and false sets it to 3. Without the property the focus mode is
        // unchanged. This runs before the superclass applies the rest of the style.
        if ( s != null ) {
            if ( s.booleanValue() ) {
                focusMode = 0;
            } else {
                focusMode = 3;
            }
        }
        super.applyStyle(style);
    }

    public void applyStyle(StyleSet style, boolean fireEvent) {
        super.applyStyle(style, fireEvent);
    }

    /**
     * Set the image to the specified one. Currently keeps old style.
     */
    public void setImage(Image image) {
        setImage(image, null);
    }

    /**
     * Set the image to the specified one. If <code>overallStyle</code> is not
     * null, styles the image accordingly (and thus might invalidate the whole
     * layout).
     */
    public void setImage(Image image, StyleSet overallStyle) {
        // Nothing happens for the same image with no new style. A relayout is requested only when
        // attached and the style or the image size changed. Otherwise a repaint follows if the
        // item is already laid out.
        if ( image == this.image && (overallStyle == null || overallStyle == this.style) ) {
            return;
        }
        if ( overallStyle != null ) {
            applyStyle(overallStyle);
        }
        this.image = image;
        if ( isAttached() &&
                image != null &&
                (overallStyle != null ||
                 imageWidth != image.getWidth() || imageHeight != image.getHeight()) ) {
            requestRelayout();
        } else if ( laidOut ) {
            requestRepaint();
        }
    }

    /**
     * Takes 4, 8, 16 or 32, as for alignment2.
     */
    public void setAlignment(int align) {
        this.alignment2 = align;
        invalidate(false);
    }

    protected void blur(StyleSet oldStyle) {
        if ( savedImage != null ) {
            setImage(savedImage);
        }
        super.blur(oldStyle);
    }

    /** The image shown while focused, if any. */
    private Image defaultImage;
    /** The image to restore when the focus leaves. */
    private Image savedImage;
    /**
     * While focused, defaultImage replaces the current image, which is kept in savedImage so
     * blur() can put it back.
     */
    protected StyleSet focus(StyleSet overallStyle, int flags) {
        if ( defaultImage != null && image != defaultImage ) {
            savedImage = image;
            setImage(defaultImage);
        }
        return super.focus(overallStyle, flags);
    }

}
