package unnamed;

class RegisterThread extends Thread {

    private final RegistrationForm listener;
    private final RegistrationForm context;

    RegisterThread(RegistrationForm context, RegistrationForm listener) {
        this.context = context;
        this.listener = listener;
    }

    public void run() {
        try {
            System.out.println("Enter Into MakeTry");

            String RegisterURL = "http://user.service.example/app/comm.mx?sid="
                    + "regs" + "&email=" + RegistrationForm.getEmail(context)
                    + "&mn=" + RegistrationForm.getMobile(context) + "&psw="
                    + RegistrationForm.getPassword(context) + "&fn="
                    + RegistrationForm.getFirstName(context)+"&gn="+RegistrationForm.getLastName(context)
                    + "&dd=" + RegistrationForm.getDay(context) + "&&mm=" + RegistrationForm.getMonth(context)
                    + "&&yyyy=" + RegistrationForm.getYear(context);

            // the password and the fields after it are left out of the log
            System.out.println("RegisterURL" + RegisterURL.substring(0, RegisterURL.indexOf("&psw=")));
            ServerRequest comm = new ServerRequest(RegistrationForm.getMidlet(context));
            System.out.println("****");
            String var = comm.request(RegisterURL, RegistrationForm.getMidlet(context), "register");
            AppConfig.requestCompleted = true;

            if (var.equalsIgnoreCase("Please Check Ur PacketData Connection")) {
                AlertMessage error = new AlertMessage("Error",
                        "Could Not Establish Connection", null, UiConstants.ERROR);
                error.setTimeout(3000);
                RegistrationForm.getDisplayManager(context).show(error, listener);
            } else if (var.equalsIgnoreCase("Invalid Email-Id")) {
                AlertMessage error = new AlertMessage("Error", "Invalid EmailId", null, UiConstants.ERROR);
                error.setTimeout(3000);
                RegistrationForm.getDisplayManager(context).show(error, listener);
            } else if (var.equalsIgnoreCase("Invalid Mobile Number")) {
                AlertMessage error = new AlertMessage("Error",
                        "Invalid Mobile Number", null, UiConstants.ERROR);
                error.setTimeout(3000);
                RegistrationForm.getDisplayManager(context).show(error, listener);
            } else if (var.equalsIgnoreCase("User Exists Different Email")) {
                AlertMessage error = new AlertMessage("Error",
                        "User already exist. Please try with different Email-ID !", null, UiConstants.ERROR);
                error.setTimeout(3000);
                RegistrationForm.getDisplayManager(context).show(error, listener);
            } else if (var.equalsIgnoreCase("User Exists Different Mobile")) {
                AlertMessage error = new AlertMessage("Error",
                        "User already exist. Please try with different Mobile number !",
                        null, UiConstants.ERROR);
                error.setTimeout(3000);
                RegistrationForm.getDisplayManager(context).show(error, listener);
            } else if (var.equalsIgnoreCase("Invalid year of Birth")) {
                AlertMessage error = new AlertMessage("Error",
                        "Invalid Date Of Birth", null, UiConstants.ERROR);
                error.setTimeout(3000);
                RegistrationForm.getDisplayManager(context).show(error, listener);
            } else if (var.equalsIgnoreCase("Successfull")) {
                AlertMessage error = new AlertMessage("Error",
                        "Registration successful Please Login", null, UiConstants.ERROR);
                error.setTimeout(3000);
                RegistrationForm.getDisplayManager(context).show(error, new LoginRequest("UWIN-LOGIN",
                        RegistrationForm.getLoginEmail(context), RegistrationForm.getLoginPassword(context),
                        RegistrationForm.getLoginMobile(context), RegistrationForm.getLoginFirstName(context),
                        RegistrationForm.getMidlet(context), RegistrationForm.getCircleId(context)));
            }
            System.out.println("-----");
        } catch (Exception e) {
        }
    }
}
