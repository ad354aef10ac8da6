package unnamed;

/**
 * Passes commands from an action source on to the screen's dispatchEvent.
 */
class ActionForwarder implements CommandHandler {

    private final ItemForm form;

    ActionForwarder(ItemForm form) {
        this.form = form;
    }

    public void onCommand(ActionCommand item, SizeListener nested) {
        // Forward the command to the screen; the second argument is ignored.
        form.dispatchEvent(item);
    }

}
