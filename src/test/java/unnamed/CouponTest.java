/*
 * Wins a game through Host and compares the coupon screen with what the server returns for the
 * same request. An image coupon must arrive as one new file in the photos folder, and a text
 * coupon must be shown as the form's first item. Pressing Go while the link count is above the
 * links held must leave focus moving.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileInputStream;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/** The reward coupon, after the last level is won. */
public class CouponTest {

	/** The coupon request the coupon screen makes for the won quiz. */
	private static String couponUrl(CouponForm form) {
		// The request is rebuilt from the won quiz's token and address plus the shared flavor and
		// circle, so it matches the form's own request only while those shared values are
		// unchanged since the win.
		AppState quiz = CouponForm.getAppState(form);
		return "http://quiz.example/app/getcoupon?uid=" + quiz.getToken() + "&flavor=" + AppConfig.flavor + "&circle="
				+ AppConfig.circle + "&coupon=" + quiz.getAddress();
	}

	@Test
	public void imageCouponIsSavedToThePhotosFolder() throws Exception {
		Host.boot(true);
		File[] before = Host.photos.listFiles();
		CouponForm form = Host.win("General Knowledge");
		Host.select("Save");
		Host.waitForAlert("File Successfully Saved");
		File[] after = Host.photos.listFiles();
		assertEquals(before.length + 1, after.length);
		// The newest file by modification time is taken as the saved coupon, since the folder
		// listing has no fixed order.
		File saved = after[0];
		for (int i = 1; i < after.length; i++)
			if (after[i].lastModified() > saved.lastModified())
				saved = after[i];
		byte[] bytes = new byte[(int) saved.length()];
		FileInputStream in = new FileInputStream(saved);
		in.read(bytes);
		in.close();
		assertArrayEquals(Host.fetch(couponUrl(form)), bytes);
	}

	@Test
	public void textCouponIsShown() throws Exception {
		Host.boot(true);
		CouponForm form = Host.win("Movies");
		// After a won game the shared level counter reads 1 again.
		assertEquals("1", AppConfig.currentLevel);
		assertEquals(new String(Host.fetch(couponUrl(form)), "UTF-8"), Host.shown(form.rootContainer.itemAt(0)));
	}

	@Test
	public void goWithAnAdCountBeyondItsLinksLeavesTheFormWorking() throws Exception {
		Host.boot(true);
		((HomeScreen) Host.screen()).linkStore.setTitle("4");
		FormButton go = CouponForm.getGoButton(Host.win("General Knowledge"));
		for (int i = 0; i < 12 && Host.focused() != go; i++)
			Host.press(Canvas.DOWN);
		Host.press(Canvas.FIRE);
		Host.press(Canvas.UP);
		assertEquals("Save", Host.shown(Host.focused()));
	}
}
