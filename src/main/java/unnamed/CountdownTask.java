/*
 * Each timer tick decrements PlayScreen's refresh count, shows the link store's label at that
 * count on the link button, and at zero reloads the count from the link store's title parsed as an
 * integer.
 */
package unnamed;

import java.util.TimerTask;

class CountdownTask extends TimerTask {

    private final PlayScreen owner;

    CountdownTask(PlayScreen owner) {
        this.owner = owner;
    }

    public void run() {
        PlayScreen.decrementRefreshCount(this.owner);
        PlayScreen.setLinkIndex(this.owner, PlayScreen.refreshCount(this.owner));
        PlayScreen.linkButton(this.owner).setText(PlayScreen.linkStore(this.owner).getLabels().elementAt(PlayScreen.refreshCount(this.owner)).toString());
        if (PlayScreen.refreshCount(this.owner) == 0) {
            PlayScreen.setRefreshCount(this.owner, Integer.parseInt(PlayScreen.linkStore(this.owner).getTitle()));
        }
    }

}
