package unnamed;

/**
 * Passes commands from an action source on to the screen's dispatchEvent.
 */
class ActionForwarder implements ActionListener {

    private final BaseScreen form;

    ActionForwarder(BaseScreen form) {
        this.form = form;
    }

    public void onCommand(Command item, SizeListener nested) {
        // Forward the command to the screen; the second argument is ignored.
        form.dispatchEvent(item);
    }

}
