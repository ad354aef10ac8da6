package unnamed;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Graphics;

/**
 * Text-based date/time editor: digit keys overwrite the character under the caret, and each digit
 * run in the text maps in order to one calendar field.
 */
public class DateInput extends FormButton implements CommandHandler, ItemListener
{
    
    private Date date;
    private int mode;
    private TimeZone timeZone;
    private boolean blinkOn;
    private int itemX, itemY;
    private long lastBlinkTime;
    private int caretIndex;
    private int fgColor;

    private Calendar calendar;
    private static final int[] daysInMonth =
         {31,29,31,30,31,30,31,31,30,31,30,31};
    private int fieldIndex;
    private int segmentStart;

    private ItemListener listener;
    private DateField dateField;
    private DateForm picker;

    private String pattern;
    private int yearPos, monthPos, dayPos, hourPos, minutePos;
    
    /**
     * Creates a new DateInput with the specified label
     * and input mode.
     * @param label the label of the date input
     * @param mode one of DateField.DATE, DateField.TIME,
     *             or DateField.DATE_TIME
     * @param style the style for the date input
     */
    public DateInput(String label, int mode, StyleSet style) {
        this(label, mode, null, style);
    }
    
    /**
     * Creates a new DateInput with the specified label
     * and input mode.
     * @param label the label of the date input
     * @param mode one of DateField.DATE, DateField.TIME,
     *             or DateField.DATE_TIME
     * @param zone the time zone to use when formatting
     *             date times.  Use null to use the default
     *             time zone
     * @param style the style for the date input
     */
    public DateInput(String label, int mode, TimeZone zone,
                     StyleSet style)
    {
        super(label, null, 3, style);
        this.mode = mode;
        if (zone != null) {
            timeZone = zone;
        }
        else {
            timeZone = TimeZone.getDefault();
        }

        setDate((Date)null);

        addCommand(ItemCommands.CLEAR);
        itemListener = this;
        
        setPattern(getPattern());
    }
    
    /**
     * Gets the date represented by this component.
     * @return the date.
     */
    public Date getDate() {
        // While focused the text can hold typed digits not yet written back, so every field is
        // committed before the date is returned.
        if (focused && date != null) {
            recomputeFields();
        }
        return date;
    }

    /**
     * Sets the date represented by this component.
     * @param date the date.
     */
    public void setDate(Date date) {
        // In TIME mode a full timestamp is cut down to its time of day on 1 January 1970 in the
        // item's time zone, as DateField keeps it. The Date passed in is changed in place.
        if (date != null &&
            mode == DateField.TIME &&
            date.getTime() > 86400000L)
        {
            if (calendar == null) {
                calendar = Calendar.getInstance();
                calendar.setTimeZone(timeZone);
            }
            calendar.setTime(date);
            calendar.set(Calendar.YEAR, 1970);
            calendar.set(Calendar.MONTH, Calendar.JANUARY);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            date.setTime(calendar.getTime().getTime());
        }
        
        this.date = date;
        if (dateField != null) {
            dateField.setDate(date);
        }

        // With no date the text shows a placeholder mask, so there is always text for the caret to
        // index.
        if (date == null) {
            if (mode == DateField.DATE ||
                mode == DateField.DATE_TIME)
            {
                text = "YYYY-MM-DD";
                if (mode == DateField.DATE_TIME) {
                    text += " hh:mm";
                }
            }
            else if (mode == DateField.TIME){
                text = "hh:mm";
            }
        }
        else {
            if (calendar == null) {
                calendar = Calendar.getInstance();
                calendar.setTimeZone(timeZone);
            }
            calendar.setTime(date);

            text = DateFormats.format(calendar, getPattern());
        }

        // A new value ends any edit in progress and marks the item for repaint.
        if (hasFocus()) {
            dirty = true;
            setEditing(false);
        }

        refresh();
    }
    
    /**
     * Positions are -1 for any token not in the pattern; "mm" is matched in lower case, so it is
     * not confused with month "MM".
     */
    public void setPattern(String pattern) {
        this.pattern = pattern;
        yearPos = pattern.indexOf("yyyy");
        monthPos = pattern.indexOf("MM");
        dayPos = pattern.indexOf("dd");
        hourPos = pattern.indexOf("HH");
        minutePos = pattern.indexOf("mm");
    }

    public String getPattern() {
        if (pattern == null)
            pattern = createDefaultPattern();
            
        return pattern;
    }

    protected String createDefaultPattern() {
        if (mode == DateField.TIME)
            return "HH:mm";
            
        String pattern = DateFormats.defaultPattern();
        // Adds a time part only when the locale pattern has no hours.
        if (mode == DateField.DATE_TIME && pattern.indexOf("HH") == -1) {
            pattern += " HH:mm";
        }

        return pattern;
    }
    
    public void paint(int x, int y, int left, int right,
                      Graphics g)
    {
        super.paint(x, y, left, right, g);

        if (focused) {
            // Needs caretIndex below text.length(); charAt throws otherwise.
            int caretX = stringWidth2(text.substring(0, caretIndex));
            char c = text.charAt(caretIndex);
            int caretW = charWidth(c);

            if (centered) {
                x = left + ((right - left) / 2) - stringWidth2(text) / 2;
            }
            else if (rightAligned) {
                x = right - stringWidth2(text);
            }

            // Draws a caret block behind the current character; the character itself is redrawn
            // only on the blink-on phase.
            g.fillRect(x + caretX - 1, y - 1, caretW + 1,
                           getFontHeight());
            if (blinkOn) {
                g.setColor(fgColor);
                g.drawChar(c, x + caretX, y + getFontHeight(), Graphics.BOTTOM | Graphics.LEFT);
            }
        }
    }

    protected int layout(int x, int y, int width) {
        // Restores the placeholder mask before measuring, so layout never works on stale text.
        if (date == null)
            setDate((Date)null);
            
        int layoutWidth = super.layout(x, y, width);
        
        itemX = contentX;
        itemY = contentY;
        return layoutWidth;
    }

    protected String getTypeName() {
        return "datefield";
    }

    public void applyStyle(StyleSet styleSet) {
        super.applyStyle(styleSet);
        fgColor = GraphicsUtil.invertColor(bgColor);
    }
    
    public boolean tickBlink() {
        long now = System.currentTimeMillis();
        // Toggles about twice a second; returns true only when a repaint is needed.
        if (now - lastBlinkTime > 500) {
            lastBlinkTime = now;
            blinkOn = !blinkOn;
            return true;
        }

        return false; 
    }

    protected void activate(StyleSet parentStyle) {
        super.activate(parentStyle);
        blinkOn = false;
        if (date != null)
            recomputeFields();
    }

    /**
     * Commits every digit run once, restoring the text after each commit because commitValue can
     * replace it through setDate. The caret is then reset to the first field.
     */
    private void recomputeFields() {
        int index = 0;
        String txt = text;
        fieldIndex = 0;
        for (index = 0; index < text.length(); ) {
            int end = findFieldEnd(index);
            segmentStart = index;
            caretIndex = end - 1;
            commitValue(end, false);
            text = txt;
            fieldIndex++;
            index = end + 1;
        }

        fieldIndex = 0;
        segmentStart = 0;
        caretIndex = 0;
    }
    
    /**
     * Returns the index of the first non-digit after at least one digit, or the text length when
     * none follows. Non-digits at the start are skipped, not counted.
     */
    private int findFieldEnd(int start) {
        int index = start;
        for (index = start; index < text.length(); index++) {
            if (!Character.isDigit(text.charAt(index))) {
                if (index > start) {
                    return index;
                }
            }
        }

        if (index == start) {
            return text.length();
        }

        return index;
    }

    protected synchronized boolean handleKey(int keyCode, int gameAction) {
        int selNumber = -1;
        // selNumber is never changed from -1 here, so only the numeric keys 0 to 9 enter digits.
        int KEY_BACKSPACE_SPECIAL = -8;
        
        if ((keyCode >= Canvas.KEY_NUM0 &&
             keyCode <= Canvas.KEY_NUM9) || selNumber != -1)
        {
            if (date == null) {
                // The first digit typed into an empty field starts from the current time, so the
                // other fields hold valid values.
                setDate(Clock.now());
            }
            
            char newDigit;
            if (selNumber != -1) {
                Integer i = new Integer(selNumber);
                newDigit = i.toString().charAt(0);
            }
            else {
                Integer i = new Integer(keyCode - Canvas.KEY_NUM0);
                newDigit = i.toString().charAt(0);
            }
                
            // Replaces one character and keeps the text length, then moves the caret forward.
            String content = text.substring(0, caretIndex) + newDigit;
            if (caretIndex < text.length() - 1) {
                content += text.substring(caretIndex + 1);
            }
            setText(content);
            advanceField(true);
        }
        else if (date != null &&
                 (gameAction == Canvas.LEFT || keyCode == KEY_BACKSPACE_SPECIAL))
        {
            rollField(true);
        }
        else if (date != null && gameAction == Canvas.RIGHT) {
            advanceField(true);
        }
        else if (gameAction == Canvas.FIRE) {
            return true;
        }
        else {
            // Any other key commits the field being edited and resets the caret before the key is
            // passed on.
            if (date != null) {
                commitValue(findFieldEnd(segmentStart), true);
                fieldIndex = 0;
                segmentStart = 0;
                caretIndex = 0;
            }

            return false;
        }
        
        return true;
    }

    protected boolean handleKeyCode(int keyCode, int gameAction) {
        // Key code -8 is consumed here so it reaches handleKey as backspace and is not handled by
        // the superclass.
        if (keyCode == -8) {
            return true;
        }
        else {
            return super.handleKeyCode(keyCode, gameAction);
        }
    }
    
    private void rollField(boolean fromKeypad) {
        if (date == null) return;
        
        // Find the end of the current field
        int fieldEnd = caretIndex;
        // fieldEnd becomes 0 when the field runs to the end of the text; commitValue treats 0 as
        // "to end of text".
        while (Character.isDigit(text.charAt(fieldEnd))) {
            fieldEnd++;
            if (fieldEnd == text.length()) {
                fieldEnd = 0;
                break;
            }
        }

        // Scan backwards for the previous digit, wrapping around
        // to the end of the text and the last field
        int index = caretIndex - 1;
        while (true) {
            if (index < 0) {
                commitValue(fieldEnd, fromKeypad);
                index = text.length() - 1;
                // Wrapping from the first field to the last sets fieldIndex to the last field: 2
                // for a date, 1 for a time, 4 for date and time.
                if (mode == DateField.DATE) {
                    fieldIndex = 2;
                }
                else if (mode == DateField.TIME) {
                    fieldIndex = 1;
                }
                else {
                    fieldIndex = 4;
                }
            }

            // A digit was found: move the caret there and scan back
            // to the beginning of its field
            if (Character.isDigit(text.charAt(index))) {
                caretIndex = index;
                if (index == 0) {
                    segmentStart = 0;
                }
                else {
                    while (Character.isDigit(text.charAt(index))) {
                        index--;
                        if (index == -1) {
                            break;
                        }
                    }
                    segmentStart = index + 1;
                }

                return;
            }

            commitValue(fieldEnd, fromKeypad);
            fieldIndex--;
            index--;
        }
    }

    private void advanceField(boolean fromKeypad) {
        int index = caretIndex + 1;

        while (true) {
            // Past the end: commit the last field and wrap to the first one
            if (index >= text.length()) {
                index = 0;
                commitValue(index, fromKeypad);
                fieldIndex = 0;
                segmentStart = 0;
            }

            if (Character.isDigit(text.charAt(index))) {
                caretIndex = index;
                return;
            }
            
            commitValue(index, fromKeypad);
            index++;
            segmentStart = index;
            fieldIndex++;
        }
    }

    private void commitValue(int endIndex, boolean fromKeypad) {
        String part;
        // An end index of 0 means "to the end of the text", which covers the last field.
        if (endIndex == 0) {
            part = text.substring(segmentStart);
        }
        else {
            part = text.substring(segmentStart, endIndex);
        }
        
        // Get the value for the current field.  If the field doesn't
        // have a value, just get out.
        int value;
        try {
            value = Integer.parseInt(part);
        }
        catch (NumberFormatException e) {
            // Non-numeric parts such as the YYYY placeholder leave the date unchanged.
            return;
        }
        
        if (calendar == null) {
            calendar = Calendar.getInstance();
            calendar.setTimeZone(timeZone);
        }
        
        // date is assumed non-null here; the callers check this first.
        calendar.setTime(date);   
        
        // Get the index of the calendar field to modify based on
        // the index of the current field and the input mode.
        int calIndex = -1;
        if (mode == DateField.DATE || mode == DateField.DATE_TIME) {
            switch (fieldIndex) {
                case (0) :
                    calIndex = Calendar.YEAR;
                    break;
                case (1) :
                    calIndex = Calendar.MONTH;
                    break;
                case (2) :
                    calIndex = Calendar.DAY_OF_MONTH;
                    break;
            }
        }
        if (mode == DateField.DATE_TIME) {
            switch (fieldIndex) {
                case (3) :
                    calIndex = Calendar.HOUR_OF_DAY;
                    break;
                case (4) :
                    calIndex = Calendar.MINUTE;
                    break;
            }
        }
        else if (mode == DateField.TIME) {
            switch (fieldIndex) {
                case (0) :
                    calIndex = Calendar.HOUR_OF_DAY;
                    break;
                case (1) :
                    calIndex = Calendar.MINUTE;
                    break;
            }
        }

        if (calIndex == -1) {
            // No calendar field for this position
            return;
        }

        // Check the bounds of the value we read.  If it's
        // out of range, correct it.
        switch (calIndex) {
            case (Calendar.HOUR_OF_DAY) :
                // An hour of 24 becomes 0 and anything above becomes 23; minutes are capped at 59.
                if (value == 24) {
                    value = 0;
                }
                else if (value > 24) {
                    value = 23;
                }
                break;
            case (Calendar.MINUTE) :
                if (value > 59) {
                    value = 59;
                }
                break;
            case (Calendar.MONTH) :
                if (value < 1) {
                    value = 1;
                }
                else if (value > 12) {
                    value = 12;
                }

                // Make it zero-based for Calendar
                value = value - 1;
                break;
            case (Calendar.DAY_OF_MONTH) :
                if (value < 1) {
                    value = 1;
                }
                else {
                    // The table allows 29 days for February whatever the year; a date that is not
                    // valid is caught below.
                    int maxDays = daysInMonth[calendar.get(Calendar.MONTH)];
                    if (value > maxDays) {
                        value = maxDays;
                    }
                }
                break;
        }
                
        calendar.set(calIndex, value);

        boolean updated = false;
        try {
            setDate(calendar.getTime());
            updated = true;
        }
        catch (IllegalArgumentException e) {
            // The first part of the conditional is testing whether
            // this exception is thrown because we're using the number
            // keypad to change either the MONTH or DAY field,
            // and the date didn't work for that month.  If this is
            // the case, we can reset the date to the max
            // possible value (the last day in this month), and try
            // to set the date and calendar again
            if (calIndex == Calendar.DAY_OF_MONTH || calIndex == Calendar.MONTH) {
                int month = (calIndex == Calendar.MONTH) ? value : calendar.get(Calendar.MONTH);
                int day = (calIndex == Calendar.DAY_OF_MONTH) ? value : calendar.get(Calendar.DAY_OF_MONTH);

                int maxDays = daysInMonth[month];
                // The retry uses 28 days for February, so a 29 entered in a non-leap year is
                // clamped to the 28th.
                if (month == Calendar.FEBRUARY) {
                    maxDays = 28;
                }
                                   
                if (day > maxDays) {
                    calendar.set(Calendar.DAY_OF_MONTH, maxDays);
                    try {
                        setDate(calendar.getTime());
                        updated = true;
                    }
                    catch (IllegalArgumentException e2) {
                        // We tried our best.  We don't need to do anything
                        // with this exception - the date just doesn't get
                        // updated
                    }
                }
            }
        }

        // Only keypad edits notify listeners; recomputeFields passes false to avoid extra events.
        if (fromKeypad && updated) {
            commit();
        }
    }

    private void openPicker() {
        // The native picker is built once and reused; later opens keep the values from the
        // previous use.
        if (dateField == null) {
            dateField = new DateField(getLabel(), mode, timeZone);
            dateField.setDate(date);
            picker = new DateForm(Constants.PARENT_SCREEN.getTitle());
            picker.append(dateField);
            picker.addCommand(Constants.OK_COMMAND);
            picker.addCommand(Constants.CANCEL_COMMAND);
            picker.setCommandListener(this);
        }
        previousScreen = Constants.PARENT_SCREEN;
        DisplayManager.getInstance().setCurrent(picker);
    }

    public void onCommand(ActionCommand cmd, SizeListener f) {
        if (cmd == Constants.CANCEL_COMMAND) {
            dateField.setDate(date);
        }
        else {
            setDate(dateField.getDate());
            commit();
        }
        // Both OK and Cancel return to the screen that was current when the picker opened.
        DisplayManager.getInstance().setCurrent(previousScreen);
    }
    
    public void setItemListener(ItemListener listener) {
        this.listener = listener;
    }
    
    public void onItemEvent(ActionCommand cmd, Item item) {
        // Clearing resets the caret to the first field before restoring the placeholder.
        if (cmd == ItemCommands.CLEAR) {
            caretIndex = 0;
            fieldIndex = 0;
            segmentStart = 0;
            setDate((Date)null);
        }
        else {
            if (listener != null) {
                listener.onItemEvent(cmd, item);
            }
        }
    }
    
    protected boolean handleSelect(int keyCode, int gameAction) {
        if (isSelectKey(keyCode, gameAction)) {
            openPicker();
            return true;
        }
        else {
            return super.handleSelect(keyCode, gameAction);
        }
    }
}
