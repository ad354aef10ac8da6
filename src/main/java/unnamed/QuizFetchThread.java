/*
 * A background thread builds a quiz request from the user id and AppConfig's level, flavor and
 * circle, sends it through ServerRequest, and acts on the reply text. A connection-error reply, or
 * any exception, shows a one-second error alert passed to setCurrent with returnScreen. A Success
 * reply cancels the owner's timers, stores the game response on the owner and builds a new
 * PlayScreen. Any other reply does nothing. All owner state is reached through PlayScreen's static
 * accessors.
 */
package unnamed;

import javax.microedition.lcdui.AlertType;

class QuizFetchThread extends Thread {

    private final PlayScreen returnScreen;
    private final PlayScreen owner;

    QuizFetchThread(PlayScreen owner, PlayScreen returnScreen) {
        this.owner = owner;
        this.returnScreen = returnScreen;
    }

    /**
     * Runs the quiz request off the calling thread. Only the connection-error and "Success"
     * replies lead to any action; an unreadable reply is shown as a connection error.
     */
    public void run() {
        try {
            System.out.println("Enter Into MakeTry");
            // The URL is stored on the owner before the request; only the user id goes through
            // ServerRequest.encode.
            PlayScreen.setQuizUrl(this.owner, "http://quiz-server.example/app/getquiz?uid=" + ServerRequest.encode(PlayScreen.navigator(this.owner).getUserId())
                    + "&level=" + AppConfig.currentLevel + "&flavor=" + AppConfig.flavor + "&circle=" + AppConfig.circle);
            ServerRequest request = new ServerRequest(PlayScreen.midlet(this.owner));
            System.out.println("****");
            String result = request.request(PlayScreen.quizUrl(this.owner), PlayScreen.midlet(this.owner), "Play Game");
            // The reply is compared without regard to case.
            if (result.equalsIgnoreCase("Please Check Ur PacketData Connection")) {
                AlertDialog alert = new AlertDialog("Error", "Please Check Ur PacketData Connection", null, AlertType.ERROR);
                alert.setTimeout(1000);
                PlayScreen.displayManager(this.owner).setCurrent(alert, this.returnScreen);

            } else if (result.equalsIgnoreCase("Success")) {
                PlayScreen.timer(this.owner).cancel();
                // The refresh timer is cancelled only when the link store title is non-empty, the
                // same title CountdownTask parses as its count.
                if (PlayScreen.linkStore(this.owner).getTitle().length() > 0) {
                    PlayScreen.refreshTimer(this.owner).cancel();

                }
                PlayScreen.setQuizData(this.owner, request.getGameResponse());
                // The new screen is built from the owner's session, state, navigator, link store
                // and MIDlet; no reference to it is kept here.
                new PlayScreen("Play", PlayScreen.session(this.owner), PlayScreen.appState(this.owner), PlayScreen.navigator(this.owner), PlayScreen.linkStore(this.owner), PlayScreen.midlet(this.owner));

            }
        } catch (Exception e) {
            // an unreadable reply fails as an unreachable server does
            AlertDialog alert = new AlertDialog("Error", "Please Check Ur PacketData Connection", null, AlertType.ERROR);
            alert.setTimeout(1000);
            PlayScreen.displayManager(this.owner).setCurrent(alert, this.returnScreen);
        }
    }

}
