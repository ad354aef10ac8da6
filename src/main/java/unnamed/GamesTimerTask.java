/*
 * Steps the games screen's banner on each timer period: it counts the index down, points the Go
 * link at it, shows the matching label, and wraps back to the title's number at zero.
 */
package unnamed;

import java.util.TimerTask;

class GamesTimerTask extends TimerTask {
    private final GamesScreen sThis;
    
    GamesTimerTask( final GamesScreen parent )
    {
        sThis = parent;
    }

    public void run() {
      GamesScreen.stepBanner(sThis);
      GamesScreen.showBanner(sThis, GamesScreen.bannerIndex(sThis));
      GamesScreen.bannerLabel(sThis).setText(GamesScreen.linkStore(sThis).getLabels().elementAt(GamesScreen.bannerIndex(sThis)).toString());
      // With a title of 3, the labels shown run 2, 1, 0, 2, 1, 0.
      if (GamesScreen.bannerIndex(sThis) == 0) {
        GamesScreen.setBannerIndex(sThis, Integer.parseInt(GamesScreen.linkStore(sThis).getTitle()));
      }
    }
  }
