/*
 * Builds the shared fonts, style sets and OK and Cancel commands once, when the class loads. Many
 * style names are aliases of a single StyleSet object, so changing a field of one changes every
 * alias too. The two static slots at the end are written by DisplayManager: switchTo stores the
 * shown screen, and create stores each new instance.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Font;

/**
 * The styles the screens name, the commands shared by the native editors, and the screen that is
 * shown.
 */
public class Constants {

	/**
	 * Fetched once; every style below shares these Font objects.
	 */
	private static final Font PLAIN = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
	private static final Font BOLD = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
	private static final Font SMALL = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);

	/** Screens: dark text on white. */
	public static final StyleSet SCREEN_STYLE = new StyleSet(PLAIN, 0x000000, 0xffffff, 0);
	/**
	 * Each of these names refers to the same SCREEN_STYLE object, not to a copy, so any change to
	 * one is seen through all of them.
	 */
	public static final StyleSet FORM_STYLE = SCREEN_STYLE, TITLE_STYLE = SCREEN_STYLE,
			loginScreenStyle = SCREEN_STYLE, DEFAULT_STYLE = SCREEN_STYLE;

	/** Containers of a screen's body, centred. */
	public static final StyleSet MAIN_FORM_STYLE = padded(new StyleSet(PLAIN, 0x000000, -1, 3), 2);
	public static final StyleSet BUTTON_FORM_STYLE = MAIN_FORM_STYLE, tipContainerStyle = MAIN_FORM_STYLE,
			infoContainerStyle = MAIN_FORM_STYLE, answerContainerStyle = MAIN_FORM_STYLE,
			loginContainerStyle = MAIN_FORM_STYLE, logoContainerStyle = MAIN_FORM_STYLE;

	/** Buttons: white bold text on blue. */
	public static final StyleSet BUTTON_STYLE = padded(new StyleSet(BOLD, 0xffffff, 0x1e5aa8, 3), 3);
	public static final StyleSet OPTION_BUTTON_STYLE = BUTTON_STYLE, SUBMIT_BUTTON_STYLE = BUTTON_STYLE,
			loginButtonStyle = BUTTON_STYLE, submitButtonStyle = BUTTON_STYLE;

	/** Text lines. */
	public static final StyleSet GREETING_STYLE = padded(new StyleSet(BOLD, 0x1e5aa8, -1, 3), 2);
	public static final StyleSet questionStyle = padded(new StyleSet(BOLD, 0x000000, -1, 0), 2);
	public static final StyleSet levelStyle = GREETING_STYLE, timerStyle = GREETING_STYLE;
	public static final StyleSet INFO_STYLE = padded(new StyleSet(SMALL, 0x333333, -1, 0), 2);
	public static final StyleSet ERROR_TEXT_STYLE = padded(new StyleSet(SMALL, 0xcc0000, -1, 0), 2);
	public static final StyleSet registerLinkStyle = padded(new StyleSet(PLAIN, 0x1e5aa8, -1, 3), 3);
	public static final StyleSet SPACER_STYLE = padded(new StyleSet(SMALL, 0x000000, -1, 0), 2);
	public static final StyleSet spacerStyle = SPACER_STYLE, bottomSpacerStyle = SPACER_STYLE,
			loginSpacerStyle = SPACER_STYLE;

	/** The ad strip under the body. */
	public static final StyleSet GO_BUTTON_STYLE = padded(new StyleSet(SMALL, 0xffffff, 0x555555, 3), 2);
	public static final StyleSet GO_STYLE = GO_BUTTON_STYLE, linkStyle = GO_BUTTON_STYLE;

	/** Fields and choices. */
	public static final StyleSet TEXT_FIELD_STYLE = padded(new StyleSet(PLAIN, 0x000000, 0xeeeeee, 0), 3);
	public static final StyleSet inputStyle = TEXT_FIELD_STYLE, DATE_FIELD_STYLE = TEXT_FIELD_STYLE;
	/**
	 * padded returns the very style it was given, so set is chained onto the padded choice style;
	 * the colour is the same blue the buttons use.
	 */
	public static final StyleSet CHOICE_STYLE = padded(new StyleSet(PLAIN, 0x000000, -1, 0), 2)
			.set(8, new ResolvableInt(0x1e5aa8, false));
	public static final StyleSet answerStyle = CHOICE_STYLE;
	public static final StyleSet tipStyle = padded(new StyleSet(SMALL, 0x000000, -1, 3), 2);
	public static final StyleSet paidTipStyle = tipStyle;

	/** The look of the focused item. */
	public static final StyleSet FOCUS_EVENT = new StyleSet(PLAIN, 0xcc6600, 0xffd24d, 0);

	public static final ActionCommand OK_COMMAND = new ActionCommand("OK", Command.OK, 1);
	public static final ActionCommand CANCEL_COMMAND = new ActionCommand("Cancel", Command.CANCEL, 1);

	/** The screen on the canvas, which a native editor returns to. */
	public static BaseCanvas PARENT_SCREEN;
	/**
	 * Null until DisplayManager.create makes its first instance, and replaced each time create
	 * makes a new one.
	 */
	public static DisplayManager displayManager;

	/**
	 * Sets the padding on the given style in place and returns that same object, so it can wrap a
	 * constructor call in a static initializer; calling it on a style that is already shared would
	 * change every alias of it.
	 */
	private static StyleSet padded(StyleSet style, int padding) {
		style.padding = padding;
		return style;
	}
}
