/*
 * Shows one quiz question with four answer choices, three tip images, a level label, a countdown
 * label and an optional link, and reacts to answers, tips and menu commands. The constructor
 * builds the layout from AppState and AppConfig.currentLevel and starts a one-second TimeUpTask.
 * When LinkStore has a title, it also starts a 30-second CountdownTask. Submitting compares the
 * 1-based selected choice with AppState's answer, then either raises currentLevel, offers the
 * reward at maxLevel, or rebuilds the screen. Quiz loading and logout run on separate threads,
 * which use this screen's fields through the static accessors at the end.
 */
package unnamed;

import javax.microedition.lcdui.AlertType;

import com.org.uwin.model.UWIN_MIDLET;

import java.io.IOException;
import java.util.Timer;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDletStateChangeException;
import javax.microedition.rms.RecordStore;

public class PlayScreen extends ItemForm implements CommandHandler,ItemListener
{
	private UWIN_MIDLET midlet;
	private DisplayManager displayManager;
	private AppState appState;
	private Session screenNavigator;
	private Navigator configStore;
	private LinkStore linkStore;	
	private AnswerList answerList;
	private FormButton submitButton;
	private ActionCommand submitCommand;
	private ActionCommand tipCommand;
	private ActionCommand chooseCommand;
	private ActionCommand nextLevelCommand;
	private ActionCommand getRewardCommand;
	private ActionCommand logoutCommand;
	private ActionCommand exitCommand;
	private ActionCommand okCommand;

	private Image freeImage;
	private Image paidImage;
	private Image paidImage2;
	private FormImage freeTipItem;
	private FormImage paidTipItem;
	private FormImage paidTipItem2;
	private FormButton spacer;
	private FormButton questionButton;
	private FormButton levelButton;
	private FormButton timerButton;
	/**
	 * Drives TimeUpTask every second; it is cancelled before this screen is replaced by a rebuilt
	 * PlayScreen or the coupon screen, and on Exit.
	 */
	private Timer timer;
	private Thread workerThread;
	private String quizUrl;
	private ChoiceItem[] answerFields;
	/**
	 * Counts tips taken on this screen instance; reaching 3 switches the whole tip row to
	 * appearance mode 0.
	 */
	private int tipsUsed = 0;
	/**
	 * Seconds left on the clock. countDown pre-decrements it, so the first call returns 119, which
	 * matches the initial "1:59" label.
	 */
	private int secondsLeft = 120;
	/**
	 * 1-based answer number; 0 means no list index from 0 to 3 has been read yet.
	 */
	private int selectedAnswer = 0;
	private String firstName = "";
	private String email = "";
	private String tokenId = "";
	/**
	 * Stays null unless setupLink ran, which happens only when the LinkStore title is non-empty.
	 */
	private FormButton linkButton = null;
	/**
	 * Created only by setupLink, so it is null when the link title is empty.
	 */
	private Timer refreshTimer;
	/**
	 * refreshCount and linkIndex both start from the LinkStore title in setupLink and are later
	 * changed through the static accessors.
	 */
	private int refreshCount = 0;
	private int linkIndex = 0;
	private ActionCommand goCommand;
	private String[] answers;
	private FormButton[] answerButtons;
	private Form tipForm;
	private Form infoForm;
	private Form emptyForm;

	/**
	 * Each new PlayScreen makes itself current and starts fresh timers. The paths in this class
	 * that rebuild it cancel the old screen's timers first.
	 */
	public PlayScreen(String title, Session screenNavigator,
			AppState appState, Navigator configStore, LinkStore linkStore,
			UWIN_MIDLET midlet)
	{
		super(title);
		this.midlet = midlet;
		displayManager = DisplayManager.getInstance(midlet);
		this.appState = appState;
		this.screenNavigator = screenNavigator;
		this.configStore = configStore;
		this.linkStore = linkStore;

		tipCommand = new ActionCommand("TIP", 4, 0);
		submitCommand = new ActionCommand("Submit", 4, 1);
		chooseCommand = new ActionCommand("Choose", 4, 1);
		getRewardCommand = new ActionCommand("GetReward", 4, 0);
		exitCommand = new ActionCommand("Exit", 4, 5);
		logoutCommand = new ActionCommand("Logout", 4, 4);
		okCommand = new ActionCommand("Ok", 4, 0);

		// answers always has four entries and fixes the sizes of answerButtons and answerFields.
		// Each option must be non-null because toString is called on it in the loop below.
		answers = new String[4];
		answers[0] = this.appState.getFirstOption();
		answers[1] = this.appState.getSecondOption();
		answers[2] = this.appState.getThirdOption();
		answers[3] = this.appState.getFourthOption();

		answerButtons = new FormButton[answers.length];

		emptyForm = new Form(null);

		questionButton = new FormButton("", new StringBuffer().append("Q. ")
				.append(appState.getQuestion()).toString(), 0,Constants.questionStyle);

		submitButton = new FormButton("", "Submit", 2,Constants.submitButtonStyle);
		submitButton.setDefaultCommand(submitCommand);
		submitButton.setItemListener(this);

		try
		{
			// If one load throws, the later images in this block are not loaded and are still null
			// when the tip items are built below.
			freeImage = Image.createImage("/free2.png");
			System.out.println(new StringBuffer().append("Image Width Tip1")
					.append(freeImage.getWidth()).toString());
			System.out.println(new StringBuffer().append("ImageHeight Tip1")
					.append(freeImage.getHeight()).toString());
			paidImage = Image.createImage("/paid2.png");
			System.out.println(new StringBuffer().append("Image Width Tip2")
					.append(paidImage.getWidth()).toString());
			System.out.println(new StringBuffer().append("ImageHeight Tip2")
					.append(paidImage.getHeight()).toString());
			System.out.println(new StringBuffer().append("Screen Width").append(
					getScreenWidth()).toString());
			paidImage2 = Image.createImage("/paid2.png");
			System.out.println(new StringBuffer().append("Image Width Tip3")
					.append(paidImage2.getWidth()).toString());
			System.out.println(new StringBuffer().append("ImageHeight Tip3")
					.append(paidImage2.getHeight()).toString());

		}
		catch (IOException e)
		{

			e.printStackTrace();

		}

		// The label text, e.g. "Level-3", comes from the global AppConfig.currentLevel, not from
		// AppState.
		levelButton = new FormButton("", new StringBuffer().append("Level-")
				.append(AppConfig.currentLevel).toString(), 0,Constants.levelStyle);
		timerButton = new FormButton("", "1:59", 0,Constants.timerStyle);
		timer = new Timer();

		// Both time-up alerts carry okCommand with this screen as listener, so either leads to
		// onCommand's okCommand branch, which rebuilds the same level.
		AlertDialog timeUpAlert = new AlertDialog("Time Up",
				"Time Up. Use Clues To answer correctly. \nSame Level will be Refreshed",null,AlertType.INFO);
		timeUpAlert.addCommand(okCommand);
		timeUpAlert.setCommandListener(this);
		AlertDialog timeUpRetryAlert = new AlertDialog(
				"Time Up",
				"Time Up. Please Try to Answer Correctly . Same Level will be Refreshed",null,AlertType.INFO);

		timeUpRetryAlert.addCommand(okCommand);
		timeUpRetryAlert.setCommandListener(this);

		// Runs once a second for the level's time limit
		timer.schedule(new TimeUpTask(this, timeUpAlert, timeUpRetryAlert),
				0, 1000);

		freeTipItem = new FormImage(null, freeImage, 1, null,Constants.tipStyle);
		freeTipItem.setLayout(1);
		freeTipItem.setAppearanceMode(2);
		freeTipItem.setDefaultCommand(tipCommand);
		freeTipItem.setItemListener(this);

		paidTipItem = new FormImage(null, paidImage, 3, null,Constants.paidTipStyle);
		paidTipItem.setLayout(3);
		paidTipItem.setAppearanceMode(2);
		paidTipItem.setDefaultCommand(tipCommand);
		paidTipItem.setItemListener(this);

		paidTipItem2 = new FormImage(null, paidImage2, 2,
				null,Constants.paidTipStyle);
		paidTipItem2.setLayout(2);
		paidTipItem2.setAppearanceMode(2);
		paidTipItem2.setDefaultCommand(tipCommand);
		paidTipItem2.setItemListener(this);

		spacer = new FormButton("", "", Constants.spacerStyle);

		tipForm = new Form(null,Constants.tipContainerStyle);
		infoForm = new Form(null,Constants.infoContainerStyle);

		infoForm.add(levelButton);
		infoForm.add(timerButton);

		// The insertion order fixes the slots that onItemEvent replaces by position: 0 free tip, 1
		// paid tip, 2 second paid tip.
		tipForm.add(freeTipItem);
		tipForm.add(paidTipItem);
		tipForm.add(paidTipItem2);

		appendItem(tipForm);
		appendItem(infoForm);

		appendItem(questionButton);
		appendItem(spacer);
		System.out.println("888888");

		// The spacer field is reused. The first instance is already appended after the question,
		// and this bottom-style one goes above the Submit button.
		spacer = new FormButton("", "", Constants.bottomSpacerStyle);

		answerFields = new ChoiceItem[answers.length];

		System.out.println("99999");
		System.out.println(new StringBuffer().append("GameFields length")
				.append(answers.length).toString());

		for (int i = 0; i < answers.length; i++)
		{
			System.out.println("1");
			answerFields[i] = new ChoiceItem(new StringBuffer().append(" ")
					.append(answers[i].toString()).toString(), null,
					1, Constants.answerStyle);
			answerFields[i].setLayout(512);
		}
		System.out.println("*******----");

		answerList = new AnswerList("", 1, answerFields, null);
		answerList.setItemListener(this);
		answerList.setSelectedIndex(0, true);

		Form answerForm = new Form(null,Constants.answerContainerStyle);

		answerForm.add(answerList);

		System.out.println("7777777");

		appendItem(answerForm);

		// goCommand must exist before setupLink runs, since setupLink makes it the link item's
		// default command.
		goCommand = new ActionCommand("Go", 4, 0);

		long totalMemory = Runtime.getRuntime().totalMemory();
		long freeMemory = Runtime.getRuntime().freeMemory();

		System.out.println(new StringBuffer().append("Total Memory").append(
				totalMemory).toString());
		System.out.println(new StringBuffer().append("Total Memory").append(
				freeMemory).toString());

		// Every later refreshTimer.cancel() is guarded by this same title test, because
		// refreshTimer is only created here.
		if (linkStore.getTitle().length() > 0)
		{
			setupLink();
			attachItem(32, linkButton);
		}

		appendItem(spacer);
		appendItem(submitButton);

		addCommand(exitCommand);
		addCommand(logoutCommand);
		this.setListener(this);
		displayManager.setCurrent(this);

	}

	/**
	 * Handles the alert commands NextLevel, GetReward and Ok, plus the menu's Exit and Logout,
	 * comparing by identity with the objects this screen created. nextLevelCommand is null until
	 * the first correct answer, so its test cannot match before then.
	 */
	public void onCommand(ActionCommand command, SizeListener target)
	{
		if (command == nextLevelCommand)
		{
			// AppConfig.currentLevel was already raised in onItemEvent, so the fetch thread works
			// with the new level.
			startLoadGame(this);
		}

		else if (command == getRewardCommand)
		{
			timer.cancel();
			if (linkStore.getTitle().length() > 0)
			{
				refreshTimer.cancel();
			}
			// Winning resets the level to "1" before the coupon screen is created.
			AppConfig.currentLevel = "1";
			new CouponScreen("Get Coupon", screenNavigator, appState,
					configStore, linkStore, midlet);
		}

		else if (command == exitCommand)
		{
			try
			{
				timer.cancel();
				if (linkStore.getTitle().length() > 0)
				{
					refreshTimer.cancel();
				}
				midlet.ExitApp();
			}
			catch (MIDletStateChangeException e)
			{

				e.printStackTrace();
			}
		}

		else if (command == logoutCommand)
		{
			// loadRmsData runs first on the calling thread, so firstName, email and tokenId are
			// filled before the logout thread starts.
			loadRmsData();
			startLogoutThread(this);
		}

		else if (command == okCommand)
		{
			timer.cancel();
			if (linkStore.getTitle().length() > 0)
			{
				refreshTimer.cancel();
			}
			// Ok from a time-up alert builds a new PlayScreen with the same AppState and an
			// unchanged currentLevel. The same question returns with secondsLeft at 120, tipsUsed
			// at 0 and all three tip images restored.
			new PlayScreen("Play", screenNavigator, appState, configStore,
					linkStore, midlet);
		}

	}

	/**
	 * Dispatches on the item: the tip images, the answer list, Submit and the optional link item
	 * are each handled here.
	 */
	public void onItemEvent(ActionCommand command, Item item)
	{

		// Each tip image shows its tip once and is then replaced by a disabled image
		if (item == freeTipItem)
		{
			tipsUsed++;
			String tip = appState.getFirstTip();
			AlertDialog alert = new AlertDialog("Tip", tip,null,
					AlertType.INFO);
			displayManager.setCurrent(alert);
			try
			{
				// If the disabled image fails to load, freeImage keeps the enabled picture and the
				// replacement item shows it.
				freeImage = Image.createImage("/disable2.png");
			}
			catch (Exception e)
			{
				System.out.println("Unable to Load Image");
			}

			// The replacement gets no default command and no item listener, so presses on the used
			// slot no longer reach this method.
			freeTipItem = new FormImage(null, freeImage, 1,
					null,Constants.tipStyle);

			freeTipItem.setLayout(1);
			freeTipItem.setAppearanceMode(0);
			// Removing and inserting at the same index keeps the item in its slot.
			tipForm.remove(0);
			tipForm.insert(0, freeTipItem);

			// After the third different tip, e.g. free, then paid, then second paid, tipsUsed is 3
			// and the whole row is set to appearance mode 0.
			if (tipsUsed == 3)
				tipForm.setAppearanceMode(0);

		}

		else if (item == paidTipItem)
		{
			tipsUsed++;
			String tip = appState.getSecondTip();
			AlertDialog alert = new AlertDialog("Tip", tip,null,
					AlertType.INFO);
			displayManager.setCurrent(alert);
			try
			{
				paidImage = Image.createImage("/disable2.png");
			}
			catch (Exception e)
			{
				System.out.println("Unable to Load Image");
			}
			// Paid slots are replaced using tipStyle and layout 1, the same values the free slot's
			// replacement uses.
			paidTipItem = new FormImage(null, paidImage, 1,
					null,Constants.tipStyle);

			paidTipItem.setLayout(1);
			paidTipItem.setAppearanceMode(0);
			tipForm.remove(1);
			tipForm.insert(1, paidTipItem);

			if (tipsUsed == 3)
				tipForm.setAppearanceMode(0);

		}

		else if (item == paidTipItem2)
		{
			tipsUsed++;
			String tip = appState.getThirdTip();
			AlertDialog alert = new AlertDialog("Tip", tip,null,
					AlertType.INFO);
			displayManager.setCurrent(alert);
			try
			{
				paidImage2 = Image.createImage("/disable2.png");
			}
			catch (Exception e)
			{
				System.out.println("Unable to Load Image");
			}
			paidTipItem2 = new FormImage(null, paidImage2, 1,
					null,Constants.tipStyle);

			paidTipItem2.setLayout(1);
			paidTipItem2.setAppearanceMode(0);
			tipForm.remove(2);
			tipForm.insert(2, paidTipItem2);

			if (tipsUsed == 3)
				tipForm.setAppearanceMode(0);

		}

		// These tests are separate ifs, not part of the tip else-if chain, so each is checked on
		// every event.
		if (item == answerList)
		{
			System.out.println("Enter Here");
			int index = answerList.getSelectedIndex();
			System.out.println(new StringBuffer().append("Index").append(index)
					.toString());
			// Maps the 0-based list index to the 1-based answer number compared with
			// AppState.getAnswer(). Any other index leaves selectedAnswer unchanged.
			if (index == 0)
			{
				selectedAnswer = 1;
			}
			else if (index == 1)
			{
				selectedAnswer = 2;
			}
			else if (index == 2)
			{
				selectedAnswer = 3;
			}
			else if (index == 3)
			{
				selectedAnswer = 4;
			}
		}

		if (item == submitButton)
		{

			// Submit reads the selection again itself instead of relying on an earlier list event.
			int index = answerList.getSelectedIndex();

			System.out.println(new StringBuffer().append("Index").append(index)
					.toString());

			if (index == 0)
			{
				selectedAnswer = 1;
			}
			else if (index == 1)
			{
				selectedAnswer = 2;
			}
			else if (index == 2)
			{
				selectedAnswer = 3;
			}
			else if (index == 3)
			{
				selectedAnswer = 4;
			}

			// The two tests below join with &, not &&, so the answer, currentLevel and maxLevel
			// are all parsed even for a wrong choice. Each must be a decimal integer string, or
			// parseInt throws NumberFormatException.
			if (selectedAnswer == 0)
			{
				AlertDialog alert = new AlertDialog("Error",
						"Please select the answer and click submit",null,
						AlertType.INFO);
				alert.setTimeout(3000);
				displayManager.setCurrent(alert, this);
			}

			else if ((selectedAnswer == Integer.parseInt(appState.getAnswer()))
					& (Integer.parseInt(AppConfig.currentLevel) < Integer
							.parseInt(AppConfig.maxLevel)))
			{

				// Reached when the choice matches and currentLevel is below maxLevel. For example,
				// currentLevel "3" with maxLevel "5" stores "4" before the next quiz is fetched.
				AppConfig.currentLevel = String.valueOf(Integer
						.parseInt(AppConfig.currentLevel) + 1);

				System.out.println(new StringBuffer().append("CURRENT-Level")
						.append(AppConfig.currentLevel).toString());
				System.out.println(new StringBuffer().append("MAX-LEVEl")
						.append(AppConfig.maxLevel).toString());

				// Created only here, so the NextLevel alert is the only source of this command.
				nextLevelCommand = new ActionCommand("NextLevel",
						4, 0);
				AlertDialog alert = new AlertDialog("Congrats",
						"Well Done !! Correct Answer,  please proceed to next level.",null,
						AlertType.CONFIRMATION);
				alert.addCommand(nextLevelCommand);
				alert.setCommandListener(this);
				displayManager.setCurrent(alert);
			}

			else if ((selectedAnswer == Integer.parseInt(appState.getAnswer()))
					& (Integer.parseInt(AppConfig.currentLevel) == Integer
							.parseInt(AppConfig.maxLevel)))
			{

				System.out.println(new StringBuffer().append("CURRENT-Level--")
						.append(AppConfig.currentLevel).toString());
				// At the last level, e.g. currentLevel and maxLevel both "5", the reward from
				// AppState is shown with getRewardCommand instead of advancing.
				AlertDialog alert = new AlertDialog("Congratulation",
						new StringBuffer().append("You Won The Game \nReward:\n")
								.append(appState.getReward()).toString(),null,
						AlertType.CONFIRMATION);
				alert.addCommand(getRewardCommand);
				alert.setCommandListener(this);
				displayManager.setCurrent(alert);
			}

			else
			{
				// Every other outcome cancels the timers and restarts the same level, including a
				// correct choice when currentLevel is above maxLevel.
				timer.cancel();
				if (linkStore.getTitle().length() > 0)
				{
					refreshTimer.cancel();
				}

				AlertDialog alert = new AlertDialog("Try Again!",
						"Sorry ! wrong answer. try again !",null,
						AlertType.CONFIRMATION);
				// The new PlayScreen is built first, and its constructor makes itself current; the
				// alert is then shown with that screen passed as the one to follow.
				displayManager.setCurrent(alert, new PlayScreen("Play", screenNavigator,
						appState, configStore, linkStore, midlet));
			}
		}
		if (item == linkButton)
		{
			try
			{
				// Vector.elementAt throws ArrayIndexOutOfBoundsException when linkIndex is outside
				// the list of links, and that is caught below.
				String link = linkStore.getLinks().elementAt(linkIndex)
						.toString();
				// MIDlet.platformRequest hands the URL to the device, and it throws
				// ConnectionNotFoundException when the device cannot handle it.
				midlet.platformRequest(link);
			}
			catch (ConnectionNotFoundException e)
			{
				System.out.println(new StringBuffer().append("URL").append(e)
						.toString());

				e.printStackTrace();
			}
			catch (ArrayIndexOutOfBoundsException e)
			{
				System.out.println(new StringBuffer().append("URL").append(e)
						.toString());

				e.printStackTrace();
			}

		}

	}

	/**
	 * Starts a QuizFetchThread given this screen twice, because the caller passes this;
	 * workerThread keeps only the latest thread.
	 */
	public void startLoadGame(PlayScreen playScreen)
	{
		workerThread = new QuizFetchThread(this, playScreen);
		workerThread.start();
	}

	/**
	 * Reads the first record of three record stores into firstName, email and tokenId. A null or
	 * empty store leaves that field at its previous value. Any exception is printed and swallowed,
	 * so values read before it stay set.
	 */
	public void loadRmsData()
	{
		try
		{
			System.out.println("Enter Into GETRMSDATA");

			RecordHelper recordStoreManager = new RecordHelper();
			RecordStore recordStore1 = recordStoreManager
					.openStore("Uahoy Login TokenId");
			RecordStore recordStore2 = recordStoreManager
					.openStore("Uahoy Login FirstName");
			RecordStore recordStore3 = recordStoreManager
					.openStore("Uahoy Login Email");

			if (recordStore2 != null)
			{
				System.out.println("*************");
				Vector values = recordStoreManager.readAll(recordStore2);

				if (values.size() > 0)
				{
					System.out.println(new StringBuffer().append("Vector Size")
							.append(values.size()).toString());
					System.out.println(new StringBuffer().append("Elements")
							.append(values.elementAt(0)).toString());

					System.out.println("&&&&&&&&&&&&&&&&7");
					firstName = values.elementAt(0).toString();
					System.out.println(new StringBuffer().append(
							"FirstName : ").append(firstName).toString());
				}
			}
			if (recordStore3 != null)
			{
				Vector values = recordStoreManager.readAll(recordStore3);

				if (values.size() > 0)
				{
					email = values.elementAt(0).toString();

					System.out.println(new StringBuffer().append("Email : ")
							.append(email).toString());
				}
			}
			if (recordStore1 != null)
			{
				Vector values = recordStoreManager.readAll(recordStore1);

				if (values.size() > 0)
				{
					tokenId = values.elementAt(0).toString();

					System.out.println(new StringBuffer().append(
							"TokenId : ").append("****").toString());
				}
			}
			recordStoreManager.closeStore(recordStore2);
			recordStoreManager.closeStore(recordStore3);
			recordStoreManager.closeStore(recordStore1);
		}

		catch (Exception e)
		{

			System.out.println(new StringBuffer().append("Exception--").append(
					e).toString());
		}

	}

	public void startLogoutThread(PlayScreen playScreen)
	{
		workerThread = new PlayLogoutThread(this, playScreen);
		workerThread.start();
	}

	/**
	 * refreshCount and linkIndex start from the same number parsed from the title, e.g. title "3"
	 * gives 3 for both. A non-numeric title throws NumberFormatException out of the constructor.
	 */
	public void setupLink()
	{
		linkButton = new FormButton("", "",Constants.linkStyle );
		linkButton.setDefaultCommand(goCommand);
		linkButton.setItemListener(this);
		refreshCount = Integer.parseInt(linkStore.getTitle());
		linkIndex = Integer.parseInt(linkStore.getTitle());
		refreshTimer = new Timer();
		// Runs every 30 seconds while the link item is shown
		refreshTimer.schedule(new CountdownTask(this), 0, 30000);

	}

	// Accessors of the screen's threads and timer tasks.
	static DisplayManager displayManager(PlayScreen screen) {
		return screen.displayManager;
	}

	static UWIN_MIDLET midlet(PlayScreen screen) {
		return screen.midlet;
	}

	static Session session(PlayScreen screen) {
		return screen.screenNavigator;
	}

	static AppState appState(PlayScreen screen) {
		return screen.appState;
	}

	/**
	 * Replaces the AppState this screen reads; items already built from the old AppState are left
	 * as they are.
	 */
	static void setQuizData(PlayScreen screen, AppState appState) {
		screen.appState = appState;
	}

	static Navigator navigator(PlayScreen screen) {
		return screen.configStore;
	}

	static LinkStore linkStore(PlayScreen screen) {
		return screen.linkStore;
	}

	static String tokenId(PlayScreen screen) {
		return screen.tokenId;
	}

	/**
	 * quizUrl is set and read only through this accessor and setQuizUrl; nothing else in this
	 * class assigns it.
	 */
	static String quizUrl(PlayScreen screen) {
		return screen.quizUrl;
	}

	static void setQuizUrl(PlayScreen screen, String url) {
		screen.quizUrl = url;
	}

	static Timer timer(PlayScreen screen) {
		return screen.timer;
	}

	static Timer refreshTimer(PlayScreen screen) {
		return screen.refreshTimer;
	}

	static FormButton linkButton(PlayScreen screen) {
		return screen.linkButton;
	}

	static void decrementRefreshCount(PlayScreen screen) {
		screen.refreshCount--;
	}

	static int refreshCount(PlayScreen screen) {
		return screen.refreshCount;
	}

	static void setLinkIndex(PlayScreen screen, int index) {
		screen.linkIndex = index;
	}

	static void setRefreshCount(PlayScreen screen, int count) {
		screen.refreshCount = count;
	}

	static FormButton timerItem(PlayScreen screen) {
		return screen.timerButton;
	}

	/** One second less on the clock; returns the seconds left. */
	static int countDown(PlayScreen screen) {
		return --screen.secondsLeft;
	}

	static int tipsUsed(PlayScreen screen) {
		return screen.tipsUsed;
	}
}
