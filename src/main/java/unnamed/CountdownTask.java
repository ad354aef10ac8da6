package unnamed;

import java.util.TimerTask;

class CountdownTask extends TimerTask {

    private final MainController owner;

    CountdownTask(MainController owner) {
        this.owner = owner;
    }

    /**
     * Each tick shows the store entry at the current count, so elementAt throws if the count is
     * out of range. At zero the timeout is reloaded from the store value, which must parse as an
     * int.
     */
    public void run() {
        MainController.tick(this.owner);
        MainController.setCount(this.owner, MainController.getCount(this.owner));
        MainController.statusItem(this.owner).setText(MainController.linkStore(this.owner).getEntries().elementAt(MainController.getCount(this.owner)).toString());
        if (MainController.getCount(this.owner) == 0) {
            MainController.setTimeout(this.owner, Integer.parseInt(MainController.linkStore(this.owner).getValue()));
        }
    }

}
