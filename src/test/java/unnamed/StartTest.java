/*
 * These tests drive the MIDlet through the Host helper the way a user would. Each test boots the
 * app, reads fields of the screen it shows, then sends key presses, menu selections and commands,
 * and waits on conditions to see the result. The ads tests boot with a true flag, a false flag, or
 * the port of a local server that sends broken XML. They expect goItem to be null whenever no
 * strip is built. The usage-report test runs the app twice in child JVMs that share one user.home,
 * and reads the session counts the StandInServer recorded.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import com.sun.net.httpserver.HttpServer;

import stub.StandInServer;

/** Start, the ads strip, About Us and Quit, as a user tries them from the start. */
public class StartTest {

	@Test
	public void homeShowsGreetingMenuAndAdsStrip() throws Exception {
		Host.boot(true);
		HomeScreen home = (HomeScreen) Host.screen();
		// The title of linkStore holds the ad count as text; the last test changes it to "4".
		assertEquals("3", home.linkStore.getTitle());
		assertEquals("Hi Guest", Host.shown(((Form) home.rootContainer.itemAt(0)).getItem(1)));
		assertEquals("Invite a friend to play", home.goItem.getLabel());
		// The home screen carries no commands, so the menu is reached by selecting items.
		assertTrue(home.getCommands() == null);
	}

	@Test
	public void homeOpensWithoutStripWhenAdsFail() throws Exception {
		Host.boot(false);
		HomeScreen home = (HomeScreen) Host.screen();
		assertNull(home.goItem);
	}

	@Test
	public void homeOpensWithoutStripWhenTheAdsReplyIsMalformed() throws Exception {
		// Port 0 binds a free loopback port, and a backlog of 0 selects the system default.
		HttpServer malformed = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		malformed.createContext("/", exchange -> {
			// The body opens Ads but closes AdClickURL, so the reply is not well-formed XML.
			byte[] body = "<Ads number=\"3\"></AdClickURL>".getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		malformed.start();
		try {
			Host.boot(malformed.getAddress().getPort());
			assertNull(((HomeScreen) Host.screen()).goItem);
		} finally {
			// Stopping in finally frees the port even when the assertion fails.
			malformed.stop(0);
		}
	}

	@Test
	public void goOpensTheShownAd() throws Exception {
		Host.boot(true);
		HomeScreen home = (HomeScreen) Host.screen();
		// The loop always presses DOWN twelve times, whichever item gains focus first.
		for (int i = 0; i < 12; i++)
			Host.press(Canvas.DOWN);
		// The label shown is looked up only now, just before FIRE, and its index in the labels
		// picks the matching link.
		int shown = home.linkStore.getLabels().indexOf(home.goItem.getLabel());
		Host.press(Canvas.FIRE);
		final String request = "MIDlet requests that the device handle the following URL: "
				+ home.linkStore.getLinks().elementAt(shown);
		// The expected entry is this fixed prefix followed by the link, and the test waits until
		// Host.requests contains it.
		Host.waitFor("platform request", new Host.Condition() {
			public boolean holds() {
				return Host.requests.contains(request);
			}
		});
	}

	@Test
	public void aboutUsShowsTheTextAndGoesBack() throws Exception {
		Host.boot(true);
		Host.select("AboutUs");
		AboutScreen about = (AboutScreen) Host.waitForScreen(AboutScreen.class);
		assertTrue(Host.shown(about.rootContainer.itemAt(0)).startsWith("UWIN is a quiz played level by level."));
		Host.command("Back");
		Host.waitForScreen(HomeScreen.class);
	}

	@Test
	public void quitEndsTheMidlet() throws Exception {
		Host.boot(true);
		Host.select("Quit");
		// Quit passes when the current MIDlet is no longer a UWIN_MIDLET.
		Host.waitFor("the launcher", new Host.Condition() {
			public boolean holds() {
				return !(MIDletBridge.getCurrentMIDlet() instanceof com.org.uwin.model.UWIN_MIDLET);
			}
		});
	}

	@Test
	public void usageReportAtStartAndQueuedSessionAtNextStart() throws Exception {
		if (Host.server == null)
			Host.server = StandInServer.start(0);
		// Indexes below are counted from this earlier count. For example, with 2 reports held
		// already, the first run must reach 3 and index 2 must be 0, and the second run must reach
		// 4 with index 3 equal to 1.
		final List reports = Host.server.reports();
		File home = new File("target/report-home");
		// Clearing the home folder means the first run finds no saved session. The second run then
		// sends the one session the first run saved there.
		deleteAll(home);
		run(home, reports.size() + 1);
		assertEquals(Integer.valueOf(0), Host.server.reports().get(reports.size()));
		run(home, reports.size() + 2);
		assertEquals(Integer.valueOf(1), Host.server.reports().get(reports.size() + 1));
	}

	/** Starts the app in a host of its own, waits for its report, then quits it from the menu. */
	private static void run(File home, final int reports) throws Exception {
		Process host = new ProcessBuilder("java", "-cp", System.getProperty("java.class.path"),
				"-Dhttp.proxyHost=127.0.0.1", "-Dhttp.proxyPort=" + Host.server.port(),
				"-Duser.home=" + home.getAbsolutePath(), ReportRun.class.getName()).inheritIO()
				.redirectInput(ProcessBuilder.Redirect.PIPE).start();
		Host.waitFor("a usage report", new Host.Condition() {
			public boolean holds() {
				return Host.server.reports().size() == reports;
			}
		});
		// This newline releases ReportRun's readLine, which then selects Quit.
		OutputStream quit = host.getOutputStream();
		quit.write('\n');
		quit.flush();
		// ReportRun exits with 1 if it is still alive two minutes after Quit, so an exit code of 0
		// means the JVM ended before that.
		assertEquals(0, host.waitFor());
	}

	private static void deleteAll(File file) {
		// listFiles gives null for a plain file or a missing path, which ends the recursion. Any
		// failure to delete is ignored.
		File[] files = file.listFiles();
		for (int i = 0; files != null && i < files.length; i++)
			deleteAll(files[i]);
		file.delete();
	}

	/** A start of the app in its own host, with its record stores in files; Quit ends the host. */
	public static class ReportRun {
		public static void main(String[] args) throws Exception {
			Headless.main(new String[] { "--usesystemclassloader", "--rms", "file", "--quit",
					"com.org.uwin.model.UWIN_MIDLET" });
			Host.waitForScreen(HomeScreen.class);
			// Blocks until the parent writes a line.
			new BufferedReader(new InputStreamReader(System.in)).readLine();
			Host.select("Quit");
			Thread.sleep(120000);
			System.exit(1);
		}
	}

	@Test
	public void goWithAnAdCountBeyondItsLinksLeavesTheMenuWorking() throws Exception {
		Host.boot(true);
		((HomeScreen) Host.screen()).linkStore.setTitle("4");
		Host.select("AboutUs");
		Host.waitForScreen(AboutScreen.class);
		Host.command("Back");
		// The home screen is fetched again after Back instead of reusing the earlier reference.
		HomeScreen home = (HomeScreen) Host.waitForScreen(HomeScreen.class);
		// Moves down until goItem has focus, with at most twelve presses.
		for (int i = 0; i < 12 && Host.focused() != home.goItem; i++)
			Host.press(Canvas.DOWN);
		Host.press(Canvas.FIRE);
		// If Quit gains focus after FIRE and then UP, the menu still responds.
		Host.press(Canvas.UP);
		assertEquals("Quit", Host.shown(Host.focused()));
	}
}
