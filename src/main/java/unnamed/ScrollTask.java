package unnamed;

import java.util.TimerTask;

/** Shows the next ad text on a {@link CouponForm}, starting over after the first one. */
class ScrollTask extends TimerTask {
    private final CouponForm owner;
       ScrollTask(CouponForm sp) {
        owner = sp;
    }

    /**
     * Counts down through the labels. At zero it reloads the count from the title, which must
     * parse as an int; the labels then need at least that many entries.
     */
    public void run() {
        CouponForm.decrementCountdown(owner);
        CouponForm.setUrlIndex(owner, CouponForm.getCountdown(owner));
        CouponForm.getGoButton(owner).setText(CouponForm.getLinkStore(owner).getLabels().elementAt(CouponForm.getCountdown(owner)).toString());
        if (CouponForm.getCountdown(owner) == 0)
        	CouponForm.setCountdown(owner, Integer.parseInt(CouponForm.getLinkStore(owner).getTitle()));
    }
}
