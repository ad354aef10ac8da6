package unnamed;

import javax.microedition.lcdui.AlertType;

class QuizFetchThread extends Thread {

    private final PlayScreen owner;
    private final PlayScreen owner2;

    QuizFetchThread(PlayScreen owner2, PlayScreen owner) {
        this.owner2 = owner2;
        this.owner = owner;
    }

    /**
     * Runs the quiz request off the calling thread. Only the connection-error and "Success"
     * replies lead to any action; an unreadable reply is shown as a connection error.
     */
    public void run() {
        try {
            System.out.println("Enter Into MakeTry");
            PlayScreen.setQuizUrl(this.owner2, "http://quiz-server.example/app/getquiz?uid=" + ServerRequest.encode(PlayScreen.display(this.owner2).getUserId())
                    + "&level=" + AppConfig.currentLevel + "&flavor=" + AppConfig.flavor + "&circle=" + AppConfig.circle);
            ServerRequest r1 = new ServerRequest(PlayScreen.gameData(this.owner2));
            System.out.println("****");
            String s1 = r1.request(PlayScreen.navigator(this.owner2), PlayScreen.gameData(this.owner2), "Play Game");
            if (s1.equalsIgnoreCase("Please Check Ur PacketData Connection")) {
                AlertDialog cs1 = new AlertDialog("Error", "Please Check Ur PacketData Connection", null, AlertType.ERROR);
                cs1.setTimeout(1000);
                PlayScreen.alertHost(this.owner2).setCurrent(cs1, this.owner);

            } else if (s1.equalsIgnoreCase("Success")) {
                PlayScreen.session(this.owner2).cancel();
                // The second timer is cancelled only when the store value is non-empty.
                if (PlayScreen.linkStore(this.owner2).getTitle().length() > 0) {
                    PlayScreen.tipImage2(this.owner2).cancel();

                }
                PlayScreen.setQuizData(this.owner2, r1.getGameResponse());
                // The new controller is built for its side effects. No reference to it is kept
                // here.
                new PlayScreen("Play", PlayScreen.answerList(this.owner2), PlayScreen.submitButton(this.owner2), PlayScreen.display(this.owner2), PlayScreen.linkStore(this.owner2), PlayScreen.gameData(this.owner2));

            }
        } catch (Exception e) {
            // an unreadable reply fails as an unreachable server does
            AlertDialog cs1 = new AlertDialog("Error", "Please Check Ur PacketData Connection", null, AlertType.ERROR);
            cs1.setTimeout(1000);
            PlayScreen.alertHost(this.owner2).setCurrent(cs1, this.owner);
        }
    }

}
