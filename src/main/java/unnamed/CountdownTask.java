package unnamed;

import java.util.TimerTask;

class CountdownTask extends TimerTask {

    private final PlayScreen owner;

    CountdownTask(PlayScreen owner) {
        this.owner = owner;
    }

    /**
     * Each tick shows the store entry at the current count, so elementAt throws if the count is
     * out of range. At zero the timeout is reloaded from the store value, which must parse as an
     * int.
     */
    public void run() {
        PlayScreen.tick(this.owner);
        PlayScreen.setCount(this.owner, PlayScreen.getCount(this.owner));
        PlayScreen.statusItem(this.owner).setText(PlayScreen.linkStore(this.owner).getLabels().elementAt(PlayScreen.getCount(this.owner)).toString());
        if (PlayScreen.getCount(this.owner) == 0) {
            PlayScreen.setTimeout(this.owner, Integer.parseInt(PlayScreen.linkStore(this.owner).getTitle()));
        }
    }

}
