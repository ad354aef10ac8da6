/*
 * Timer tick for RulesScreen, using its static accessors. It decrements countdown, copies it to
 * urlIndex and relabels the Go item from the link label at that index. At 0 it resets countdown to
 * the number in the link title. For example, title "2" shows labels 1 and then 0.
 */
package unnamed;

import java.util.TimerTask;

class RulesTimerTask extends TimerTask {
    private final RulesScreen screen;

    RulesTimerTask(RulesScreen screen) {
        this.screen = screen;
    }

    public void run() 
    {
       RulesScreen.decrementCountdown(screen) ;
       RulesScreen.setUrlIndex(screen, RulesScreen.getCountdown(screen)) ;
       RulesScreen.getGoItem(screen).setLabel(RulesScreen.getLinkStore(screen).getLabels().elementAt(RulesScreen.getCountdown(screen)).toString());
       if(RulesScreen.getCountdown(screen) == 0)
       {
    	   RulesScreen.setCountdown(screen, Integer.parseInt(RulesScreen.getLinkStore(screen).getTitle()));
       }
       
    }
}
