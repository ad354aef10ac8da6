package unnamed;

class QuizFetchThread extends Thread {

    private final MainController owner;
    private final MainController owner2;

    QuizFetchThread(MainController owner2, MainController owner) {
        this.owner2 = owner2;
        this.owner = owner;
    }

    /**
     * Runs the quiz request off the calling thread. Only the connection-error and "Success"
     * replies lead to any action.
     */
    public void run() {
        try {
            System.out.println("Enter Into MakeTry");
            MainController.setQuizUrl(this.owner2, "http://quiz-server.example/app/getquiz?uid=" + MainController.display(this.owner2).getUserId()
                    + "&level=" + NetworkState.level + "&flavor=" + NetworkState.flavor + "&circle=" + NetworkState.circle);
            ServerRequest r1 = new ServerRequest(MainController.gameData(this.owner2));
            System.out.println("****");
            String s1 = r1.request(MainController.navigator(this.owner2), MainController.gameData(this.owner2), "Play Game");
            if (s1.equalsIgnoreCase("Please Check Ur PacketData Connection")) {
                AlertMessage cs1 = new AlertMessage("Error", "Please Check Ur PacketData Connection", null, UiConstants.ALERT_ERROR);
                cs1.setTimeout(1000);
                MainController.alertHost(this.owner2).show(cs1, this.owner);

            } else if (s1.equalsIgnoreCase("Success")) {
                MainController.session(this.owner2).cancel();
                // The second timer is cancelled only when the store value is non-empty.
                if (MainController.linkStore(this.owner2).getValue().length() > 0) {
                    MainController.tipImage2(this.owner2).cancel();

                }
                MainController.setQuizData(this.owner2, r1.getGameResponse());
                // The new controller is built for its side effects. No reference to it is kept
                // here.
                new MainController("Play", MainController.answerList(this.owner2), MainController.submitButton(this.owner2), MainController.display(this.owner2), MainController.linkStore(this.owner2), MainController.gameData(this.owner2));

            }
        } catch (Exception e) {
        }
    }

}
