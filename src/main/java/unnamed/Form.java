package unnamed;

public class Form extends ItemContainer
{
    /**
     * Constructs an empty form.
     * @param title the title of the form
     */
    public Form(String title)
    {
        this(title, null);
    }

    /**
     * Constructs an empty form with a listener.
     * @param title the title of the form
     * @param listener the listener for events within this form 
     */
    public Form(String title, StyleSet listener)
    {
        super(false, listener);
        setLabel(title);
    }

    /**
     * Gets the form item at the specified index.
     * @param index the zero-based index of the item
     * @return the item at the specified index
     */
    public Item getItem(int index)
    {
        return itemAt(index);
    }
    public void addItem(Item item)
    {
    	super.add(item);
    	
    }
    public void insertItem(int index,Item item)
    {
    	insert(index,item);
    	

    }
}
