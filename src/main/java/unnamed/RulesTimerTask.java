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
       RulesScreen.setSelectedIndex(screen, RulesScreen.getSelectedIndex(screen)) ;
       RulesScreen.getGoItem(screen).setLabel(RulesScreen.getSettings(screen).getLabels().elementAt(RulesScreen.getSelectedIndex(screen)).toString());
       if(RulesScreen.getSelectedIndex(screen) == 0)
       {
    	   RulesScreen.setCountdown(screen, Integer.parseInt(RulesScreen.getSettings(screen).getTitle()));
       }
       
    }
}
