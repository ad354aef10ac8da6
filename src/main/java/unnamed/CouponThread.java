package unnamed;

import javax.microedition.lcdui.AlertType;

/**
 * Fetches the coupon of the won quiz and opens it in a CouponForm, as text or as an image.
 */
class CouponThread extends Thread {
	private final CouponScreen owner;
	private final CouponScreen returnScreen;

	CouponThread(CouponScreen owner, CouponScreen returnScreen) {
		this.owner = owner;
		this.returnScreen = returnScreen;
	}

	public void run() {
		AppState quiz = CouponScreen.getAppState(owner);
		// Only the token is encoded. The flavor, circle and address go in as they are.
		String url = "http://quiz.example/app/getcoupon?uid=" + ServerRequest.encode(quiz.getToken()) + "&flavor=" + AppConfig.flavor
				+ "&circle=" + AppConfig.circle + "&coupon=" + quiz.getAddress();
		ServerRequest request = new ServerRequest(CouponScreen.getMidlet(owner));
		String type;
		try {
			type = request.request(url, CouponScreen.getMidlet(owner), "GetCoupon");
		} catch (Exception e) {
			// an unreadable reply fails as an unreachable server does
			type = "";
		}
		// The request's return is taken as the content type. Only PNG and HTML open a coupon form.
		if (type.equals("image/png") || type.equals("text/html")) {
			new CouponForm("Coupon", CouponScreen.getSession(owner), quiz, CouponScreen.getNavigator(owner),
					CouponScreen.getLinkStore(owner), CouponScreen.getMidlet(owner), type, request.getMessage(),
					request.getImage(), request.getPayload());
		} else {
			AlertDialog alert = new AlertDialog("Error", "Could Not Get The Coupon", null, AlertType.ERROR);
			alert.setTimeout(3000);
			// After the alert, the display returns to the coupon screen.
			CouponScreen.getDisplayManager(owner).setCurrent(alert, returnScreen);
		}
	}
}
