/*
 * Feeds fixed XML strings through XmlReader to each reply parser and checks the fields they fill:
 * the quiz's answer, reward and token; fields still read when tags are indented; each ad link and
 * label taken once; the reset status stored in AppConfig; and the logout status taken only while
 * AppConfig.acceptLogoutStatus is open.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;

import org.junit.Test;

/** The server replies, read by the project's parsers into what the screens and ServerRequest read. */
public class RepliesTest {

	private static XmlReader xml(String text) {
		return new XmlReader(new StringReader(text));
	}

	@Test
	public void quizReplyGivesTheAnswerRewardAndUid() {
		AppState quiz = new XmlQuizParser().parse(xml("<quiz><question>Capital of France?</question>"
				+ "<questionId>7</questionId><option1>Rome</option1><option2>Paris</option2><option3>Oslo</option3>"
				+ "<option4>Bern</option4><answer>2</answer><clue1>Seine</clue1><clue2>Eiffel</clue2>"
				+ "<clue3>Louvre</clue3><reward>Free meal</reward><rewardtandc>Valid a week</rewardtandc>"
				+ "<coupon>C1</coupon><circle>5</circle><flavor>GK</flavor><uid>u@x</uid></quiz>"));
		assertEquals("2", quiz.getAnswer());
		assertEquals("Free meal", quiz.getReward());
		assertEquals("u@x", quiz.getToken());
	}

	@Test
	public void indentedQuizReplyKeepsItsLastField() {
		// Whitespace between tags comes back from next() as text events, so the last field must
		// still be read when a newline follows it.
		AppState quiz = new XmlQuizParser().parse(xml("<quiz>\n  <answer>2</answer>\n  <uid>u@x</uid>\n</quiz>"));
		assertEquals("u@x", quiz.getToken());
	}

	@Test
	public void indentedAdsReplyGivesEachLinkAndTextOnce() {
		LinkStore ads = new AdXmlParser().parse(xml("<Ads number=\"1\">\n  <AdClickURL>http://ads.example/1</AdClickURL>\n"
				+ "  <BannerAltTextURL>Ad one</BannerAltTextURL>\n</Ads>"));
		assertEquals("[http://ads.example/1]", ads.getLinks().toString());
		assertEquals("[Ad one]", ads.getLabels().toString());
	}

	@Test
	public void indentedResetReplyKeepsTheStatus() {
		new StatusXmlParser().parse(xml("<reset>\n  <fpDescription>Password sent</fpDescription>\n"
				+ "  <fpStatus>SUCCESS</fpStatus>\n</reset>"));
		assertEquals("SUCCESS", AppConfig.resetPasswordStatus);
	}

	@Test
	public void logoutReplyIsTakenOnlyWhileTheFlagIsOpen() {
		AppConfig.acceptLogoutStatus = true;
		// The first accepted reply closes the flag, so the second reply's FAILURE is ignored until
		// the test opens the flag again.
		new LogoutXmlParser().parse(xml("<reply><logout>SUCCESS</logout></reply>"));
		assertEquals("SUCCESS", AppConfig.logoutStatus);
		new LogoutXmlParser().parse(xml("<reply><logout>FAILURE</logout></reply>"));
		assertEquals("SUCCESS", AppConfig.logoutStatus);
		AppConfig.acceptLogoutStatus = true;
		new LogoutXmlParser().parse(xml("<reply><logout>FAILURE</logout></reply>"));
		assertEquals("FAILURE", AppConfig.logoutStatus);
	}
}
