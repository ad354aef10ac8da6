package unnamed;

/**
 * A form that holds a list of items.
 */
public class ItemForm extends BaseForm
{
    /**
     * Constructs an empty form.
     * @param title the title of the form
     */
    public ItemForm(String title)
    {
        // All constructors chain to the three-argument one.
        this(title, null, null);
    }

    /**
     * Constructs an empty form with a listener.
     * @param title the title of the form
     * @param listener the listener for events within this form 
     */
    public ItemForm(String title, StyleSet listener)
    {
        // The StyleSet becomes the form's style, despite the parameter name.
        this(title, null, listener);
    }

    /**
     * Constructs a form with a list of items. 
     * @param title the title of the form
     * @param items the array of items contained in the form
     * @param listener the listener for events within this form 
     */
    public ItemForm(String title, Item[] items, StyleSet listener)
    {
        super(title, listener);
        if (items != null) {
            Item item;
            for (int i = 0; i < items.length; i++) {
                item = items[i];
                // Items given here do not get item.owner set, unlike addItem.
                this.rootContainer.add(item);
            }
        }
    }

    /**
     * Appends an item to the end of the of the form.
     * @param item the item to append
     * @return the index of the added item
     */
    public int appendItem(Item item)
    {
        return addItem(item, null);
    }
    
    /**
     * Adds an item to the end of the form.
     * @param item the item to add
     * @param listener the optional event listener for the item
     * @return the index of the added item
     */
    public int addItem(Item item, StyleSet listener)
    {
        item.owner = this;
        this.rootContainer.add(item);
        // A given style replaces the item's own and makes it non-focusable; null leaves both
        // unchanged.
        if (listener != null) {
            item.style = listener;
            item.focusable = false;
        }
        // Repaint only while active; show paints otherwise.
        if (isActive()) requestRepaint();
        // Index after the add: the third item returns 2.
        return this.rootContainer.size() - 1;
    }

    /**
     * Adds a String item to the end of the form.
     * @param text the text for the new item
     * @return the index of the added item
     */
    public int addText(String text)
    {
        return addItem(new FormButton(null, text), null);
    }

    protected String getTypeName()
    {
        return "form";
    }
}
