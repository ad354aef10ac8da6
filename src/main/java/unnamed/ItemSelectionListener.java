/*
 * Callback for a screen reacting to the user choosing an item.
 */
package unnamed;

public interface ItemSelectionListener {
	public void onItemSelected(Item item);
}
