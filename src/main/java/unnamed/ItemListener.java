/*
 * Callback that receives the activating ActionCommand together with the form Item involved.
 */
package unnamed;

public interface ItemListener {

    public void onItemEvent(ActionCommand activatingCommand, Item itemOnForm);

}
