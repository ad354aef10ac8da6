package unnamed;

/** An object that wants to respond to changes in the contents of a {@link BaseForm}. */
public interface ListListener {
    /**
     * Called whenever an Item has been added to the form.
     * 
     * @param list
     *            the form that the Item was added to
     */
    public abstract void onItemAdded(BaseForm list);

    /**
     * Called whenever an Item has been removed from the form.
     * 
     * @param list
     *            the form that the Item was removed from
     */
    public abstract void onItemRemoved(BaseForm list);
}
