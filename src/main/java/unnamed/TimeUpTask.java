package unnamed;

import java.util.TimerTask;

import javax.microedition.lcdui.Alert;

/**
 * The clock of the play screen: each second one less, shown as m:ss; at zero the timers stop and
 * the time-up alert that fits the clues left is shown until its Ok.
 */
class TimeUpTask extends TimerTask {
	private final PlayScreen screen;
	private final AlertDialog timeUpAlert;
	private final AlertDialog timeUpRetryAlert;

	TimeUpTask(PlayScreen screen, AlertDialog timeUpAlert, AlertDialog timeUpRetryAlert) {
		this.screen = screen;
		this.timeUpAlert = timeUpAlert;
		this.timeUpRetryAlert = timeUpRetryAlert;
	}

	public void run() {
		int left = PlayScreen.countDown(screen);
		// 65 seconds left shows as 1:05.
		int seconds = left % 60;
		PlayScreen.timerItem(screen).setText(left / 60 + (seconds < 10 ? ":0" : ":") + seconds);
		if (left == 0) {
			PlayScreen.timer(screen).cancel();
			if (PlayScreen.linkStore(screen).getTitle().length() > 0) {
				PlayScreen.refreshTimer(screen).cancel();
			}
			// The first alert is used when fewer than 3 tips were used, the other from 3 on.
			AlertDialog alert = PlayScreen.tipsUsed(screen) < 3 ? timeUpAlert : timeUpRetryAlert;
			// FOREVER keeps the alert shown until it is dismissed.
			alert.setTimeout(Alert.FOREVER);
			PlayScreen.displayManager(screen).setCurrent(alert);
		}
	}
}
