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
	public void quizReplyGivesTheValuesThePlayScreenShows() {
		AppState quiz = new XmlQuizParser().parse(xml("<quiz><question>Capital of France?</question>"
				+ "<questionId>7</questionId><option1>Rome</option1><option2>Paris</option2><option3>Oslo</option3>"
				+ "<option4>Bern</option4><answer>2</answer><clue1>Seine</clue1><clue2>Eiffel</clue2>"
				+ "<clue3>Louvre</clue3><reward>Free meal</reward><rewardtandc>Valid a week</rewardtandc>"
				+ "<coupon>C1</coupon><circle>5</circle><flavor>GK</flavor><uid>u@x</uid></quiz>"));
		assertEquals("Capital of France?", quiz.getQuestion());
		assertEquals("Rome", quiz.getFirstOption());
		assertEquals("Paris", quiz.getSecondOption());
		assertEquals("Oslo", quiz.getThirdOption());
		assertEquals("Bern", quiz.getFourthOption());
		assertEquals("2", quiz.getAnswer());
		assertEquals("Seine", quiz.getFirstTip());
		assertEquals("Eiffel", quiz.getSecondTip());
		assertEquals("Louvre", quiz.getThirdTip());
		assertEquals("Free meal", quiz.getReward());
		assertEquals("Valid a week", quiz.getInfoText());
		assertEquals("u@x", quiz.getToken());
	}

	@Test
	public void adsReplyGivesCountLinksAndBannerTexts() {
		LinkStore ads = new AdXmlParser().parse(xml("<Ads number=\"2\"><AdClickURL>http://a.example/1</AdClickURL>"
				+ "<BannerAltTextURL>First</BannerAltTextURL><AdClickURL>http://a.example/2</AdClickURL>"
				+ "<BannerAltTextURL>Second</BannerAltTextURL></Ads>"));
		assertEquals("2", ads.getTitle());
		assertEquals("http://a.example/1", ads.getLinks().elementAt(0));
		assertEquals("http://a.example/2", ads.getLinks().elementAt(1));
		assertEquals("First", ads.getLabels().elementAt(0));
		assertEquals("Second", ads.getLabels().elementAt(1));
	}

	@Test
	public void resetReplySetsTheStatusServerRequestCompares() {
		new StatusXmlParser().parse(xml("<reply><fpStatus>Incorrect UserId</fpStatus>"
				+ "<fpDescription>No such user</fpDescription></reply>"));
		assertEquals("Incorrect UserId", AppConfig.resetPasswordStatus);
	}

	@Test
	public void logoutReplyIsTakenOnlyWhileTheFlagIsOpen() {
		AppConfig.acceptLogoutStatus = true;
		new LogoutXmlParser().parse(xml("<reply><logout>SUCCESS</logout></reply>"));
		assertEquals("SUCCESS", AppConfig.logoutStatus);
		new LogoutXmlParser().parse(xml("<reply><logout>FAILURE</logout></reply>"));
		assertEquals("SUCCESS", AppConfig.logoutStatus);
		AppConfig.acceptLogoutStatus = true;
		new LogoutXmlParser().parse(xml("<reply><logout>FAILURE</logout></reply>"));
		assertEquals("FAILURE", AppConfig.logoutStatus);
	}
}
