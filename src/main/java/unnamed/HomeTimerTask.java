/*
 * Timer tick for HomeScreen. It decrements countdown, copies it to urlIndex and relabels goItem
 * from the link labels at that index. At 0 it resets countdown to the number in the link title.
 * For example, title "3" shows labels 2, 1 and 0 in turn.
 */
package unnamed;

import java.util.TimerTask;

class HomeTimerTask extends TimerTask {
    private final HomeScreen screen;

    HomeTimerTask(HomeScreen screen) {
        this.screen = screen;
    }

    public void run() 
    {
    	screen.countdown--;
    	screen.urlIndex = screen.countdown;
       screen.goItem.setLabel(screen.linkStore.getLabels().elementAt(screen.countdown).toString());
       if(screen.countdown == 0)
       {
    	   screen.countdown = Integer.parseInt(screen.linkStore.getTitle());	

       }
       
    }
}
