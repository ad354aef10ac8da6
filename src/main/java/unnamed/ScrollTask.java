package unnamed;

import java.util.TimerTask;

/** Shows the next ad text on a {@link CouponForm}, starting over after the first one. */
class ScrollTask extends TimerTask {
    private final CouponForm owner;
       ScrollTask(CouponForm sp) {
        owner = sp;
    }

    public void run() {
        CouponForm.decrementRetryCount(owner);
        CouponForm.setSelectedIndex(owner, CouponForm.getRetryCount(owner));
        CouponForm.getGoButton(owner).setText(CouponForm.getLinkStore(owner).getLabels().elementAt(CouponForm.getRetryCount(owner)).toString());
        if (CouponForm.getRetryCount(owner) == 0)
        	CouponForm.setRetryCount(owner, Integer.parseInt(CouponForm.getLinkStore(owner).getTitle()));
    }
}
