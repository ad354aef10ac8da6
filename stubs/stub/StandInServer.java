// Stands in for the app's servers: the ads server, the quiz server, the user accounts server,
// the coupon server and the usage-report server, all in one small HTTP server.
// The MIDlet's host JVM reaches it as its HTTP proxy
// (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT), so requests arrive with the full URL in
// the request line (GET http://quiz.example/app/getquiz?... HTTP/1.1). It dispatches on the path
// and the query, never on the host name. Users and tokens are kept in memory only.
// Run it alone with: java stubs/stub/StandInServer.java PORT
package stub;

import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Year;
import java.util.*;
import javax.imageio.ImageIO;

public class StandInServer {

    /** The question bank: flavor, level, question, four options, answer, three clues, reward, terms, coupon. */
    private static final String[][] QUESTIONS = {
        {"gk", "1", "Which planet is known as the red planet?", "Venus", "Mars", "Jupiter", "Saturn", "2",
            "It is the fourth planet from the sun", "It has two small moons", "Its name is the Roman god of war",
            "Coupon worth 10 points", "One coupon per user and level", "GK10"},
        {"gk", "2", "How many sides does a hexagon have?", "Five", "Seven", "Six", "Eight", "3",
            "A honeycomb cell has this shape", "It is more than five", "It is less than seven",
            "Coupon worth 20 points", "One coupon per user and level", "GK20"},
        {"gk", "3", "What is the chemical symbol of gold?", "Au", "Ag", "Go", "Gd", "1",
            "It comes from a Latin word", "It has two letters", "The first letter is A",
            "Coupon worth 30 points", "One coupon per user and level", "GK30"},
        {"movies", "1", "What is a film's first public showing called?", "Finale", "Premiere", "Trailer", "Sequel", "2",
            "It is a French word", "It comes before every other showing", "It means first",
            "Ticket discount of 10 percent", "Valid for one ticket", "MV10"},
        {"movies", "2", "What is a film that continues an earlier story called?", "Remake", "Prequel", "Spin-off", "Sequel", "4",
            "It comes after the first film", "Its name means what follows", "It is not a prequel",
            "Ticket discount of 20 percent", "Valid for one ticket", "MV20"},
        {"movies", "3", "Who directs the actors on a film set?", "The editor", "The producer", "The director", "The writer", "3",
            "The title says it", "This person calls action and cut", "It is not the producer",
            "Ticket discount of 30 percent", "Valid for one ticket", "MV30"},
    };

    /** The games offered: name, flavor, circle. */
    private static final String[][] GAMES = {
        {"General Knowledge", "gk", "6"},
        {"Movies", "movies", "6"},
    };

    /** The ads served: click URL, banner alt text. */
    private static final String[][] ADS = {
        {"http://ads.example/click?ad=1", "Play the quiz and win coupons"},
        {"http://ads.example/click?ad=2", "New movie questions every week"},
        {"http://ads.example/click?ad=3", "Invite a friend to play"},
    };

    private static final class User {
        String email, mobile, password, firstName, gender;
    }

    private record Reply(int status, String type, byte[] body) {
    }

    private final ServerSocket socket;
    private final Thread acceptor;
    private final Map<String, User> users = new HashMap<>();      // by email
    private final Map<String, String> tokens = new HashMap<>();   // token to email
    private final List<Integer> reports = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();

    private StandInServer(int port) throws IOException {
        socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        acceptor = new Thread(this::acceptLoop, "stand-in acceptor");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** Starts a server on the port (0 = any free port). */
    public static StandInServer start(int port) {
        try {
            return new StandInServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in cannot listen on port " + port, e);
        }
    }

    public int port() {
        return socket.getLocalPort();
    }

    public void stop() {
        try {
            socket.close();
        } catch (IOException e) {
            // already closed
        }
    }

    /** For each well-formed usage report received, the number of session reports it carried. */
    public synchronized List<Integer> reports() {
        return new ArrayList<>(reports);
    }

    public static void main(String[] args) throws InterruptedException {
        System.setProperty("java.awt.headless", "true");
        StandInServer server = start(Integer.parseInt(args[0]));
        System.out.println("stand-in listening on " + server.port());
        server.acceptor.join();
    }

    private void acceptLoop() {
        while (!socket.isClosed()) {
            try {
                Socket client = socket.accept();
                Thread worker = new Thread(() -> serve(client), "stand-in connection");
                worker.setDaemon(true);
                worker.start();
            } catch (IOException e) {
                // the socket was closed by stop()
            }
        }
    }

    /** Reads one request, answers it and closes the connection. */
    private void serve(Socket client) {
        try (Socket s = client) {
            s.setSoTimeout(10000);
            InputStream in = new BufferedInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            String line = readLine(in);
            int first = line.indexOf(' '), last = line.lastIndexOf(' ');
            Map<String, String> headers = new HashMap<>();
            for (String h = readLine(in); !h.isEmpty(); h = readLine(in)) {
                int colon = h.indexOf(':');
                if (colon > 0)
                    headers.put(h.substring(0, colon).trim().toLowerCase(Locale.ROOT), h.substring(colon + 1).trim());
            }
            byte[] body = in.readNBytes(Integer.parseInt(headers.getOrDefault("content-length", "0")));
            Reply reply = handle(line.substring(0, first), line.substring(first + 1, last), body);
            String head = "HTTP/1.1 " + reply.status + " " + reason(reply.status) + "\r\n"
                    + (reply.type != null ? "Content-Type: " + reply.type + "\r\n" : "")
                    + "Content-Length: " + reply.body.length + "\r\nConnection: close\r\n\r\n";
            out.write(head.getBytes(StandardCharsets.ISO_8859_1));
            out.write(reply.body);
            out.flush();
        } catch (IOException | RuntimeException e) {
            // the client went away or sent garbage; nothing to answer
        }
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c == -1)
                throw new IOException("connection closed");
            if (c != '\r')
                sb.append((char) c);
        }
        return sb.toString();
    }

    /** Picks the answer by method, path and query. */
    private Reply handle(String method, String target, byte[] body) {
        int scheme = target.indexOf("://");
        if (scheme > 0) {
            int slash = target.indexOf('/', scheme + 3);
            target = slash < 0 ? "/" : target.substring(slash);
        }
        int mark = target.indexOf('?');
        String path = mark < 0 ? target : target.substring(0, mark);
        Map<String, String> q = query(mark < 0 ? "" : target.substring(mark + 1));
        boolean get = method.equals("GET"), post = method.equals("POST");

        if (post && path.equals("/uad/renderAd"))
            return ads();
        if (get && path.equals("/app/wscircleflavor"))
            return games();
        if (get && path.equals("/app/getquiz"))
            return quiz(q);
        if (get && path.equals("/app/getcoupon"))
            return coupon(q);
        if (get && path.endsWith("/comm.mx"))
            return account(q);
        if (post && path.equals("/aap.do"))
            return report(body);
        return status(404);
    }

    /** Splits the query on '&' (the app sends "&&" too); a '+' stays a '+'. */
    private static Map<String, String> query(String query) {
        Map<String, String> q = new HashMap<>();
        for (String pair : query.split("&")) {
            if (pair.isEmpty())
                continue;
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            q.putIfAbsent(decode(name), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return q;
    }

    /** The request line was read as ISO-8859-1, one char per byte; the app sends UTF-8, %XX-escaped. */
    private static String decode(String s) {
        String utf8 = new String(s.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
        return URLDecoder.decode(utf8.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    private Reply ads() {
        StringBuilder xml = new StringBuilder("<Ads number=\"" + ADS.length + "\">");
        for (String[] ad : ADS)
            xml.append(element("AdClickURL", ad[0])).append(element("BannerAltTextURL", ad[1]));
        return xml(xml.append("</Ads>"));
    }

    private Reply games() {
        StringBuilder xml = new StringBuilder("<games>");
        for (String[] game : GAMES)
            xml.append("<game>").append(element("name", game[0])).append(element("flavor", game[1]))
                    .append(element("circle", game[2])).append("</game>");
        return xml(xml.append("</games>"));
    }

    private Reply quiz(Map<String, String> q) {
        String[] row = bank(q.get("flavor"), 1, q.get("level"));
        if (row == null)
            return status(404);
        String[] tags = {"option1", "option2", "option3", "option4", "answer", "clue1", "clue2", "clue3",
            "reward", "rewardtandc", "coupon"};
        StringBuilder xml = new StringBuilder("<quiz>");
        xml.append(element("question", row[2])).append(element("questionId", row[0] + "-" + row[1]));
        for (int i = 0; i < tags.length; i++)
            xml.append(element(tags[i], row[i + 3]));
        xml.append(element("circle", q.getOrDefault("circle", ""))).append(element("flavor", row[0]))
                .append(element("uid", q.getOrDefault("uid", "")));
        return xml(xml.append("</quiz>"));
    }

    /** The bank row of the flavor whose column holds the value, or null. */
    private static String[] bank(String flavor, int column, String value) {
        for (String[] row : QUESTIONS)
            if (row[0].equals(flavor) && row[column].equals(value))
                return row;
        return null;
    }

    /** A coupon from the bank: an image for general knowledge, a short page for movies. */
    private Reply coupon(Map<String, String> q) {
        String flavor = q.get("flavor"), code = q.get("coupon"), uid = q.getOrDefault("uid", "");
        if (flavor.equals("movies")) {
            String[] row = bank(flavor, 13, code);
            String text = "Coupon " + code + " for " + uid + ". " + row[11] + ". " + row[12] + ".";
            return new Reply(200, "text/html; charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
        }
        int codeHash = code.hashCode(), userHash = uid.hashCode();
        int width = 80 + Math.floorMod(codeHash, 40), height = 40 + Math.floorMod(userHash, 20);
        int paper = 0xff000000 | (codeHash & 0x7f7f7f) | 0x808080, ink = 0xff000000 | (userHash & 0x5f5f5f);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < height; y++)
            for (int x = 0; x < width; x++) {
                boolean border = x < 3 || y < 3 || x >= width - 3 || y >= height - 3;
                boolean stripe = ((x + y) / 6) % 2 == 0 && y > height / 3 && y < 2 * height / 3;
                image.setRGB(x, y, border || stripe ? ink : paper);
            }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            return status(500);
        }
        return new Reply(200, "image/png", png.toByteArray());
    }

    /** comm.mx: register, login, password reset, or (with a tid) logout. */
    private synchronized Reply account(Map<String, String> q) {
        String sid = q.getOrDefault("sid", "");
        if (sid.equals("regs"))
            return xml("<register>" + element("message", register(q)) + "</register>");
        if (sid.equals("ulin")) {
            User user = users.get(key(q.get("email")));
            if (user == null || !user.password.equals(q.get("psw")))
                return xml("<login>" + element("description", "UserId or Password not correct") + "</login>");
            byte[] bytes = new byte[12];
            random.nextBytes(bytes);
            String token = HexFormat.of().formatHex(bytes);
            tokens.put(token, user.email);
            return xml("<login>" + element("description", "LOGIN SUCCESS") + element("email", user.email)
                    + element("firstname", user.firstName) + element("lastname", user.gender)
                    + element("tokenid", token) + "</login>");
        }
        if (sid.equals("ufp")) {
            User user = users.get(key(q.get("email")));
            String status = "Incorrect UserId", description = "No user is registered with this E-mail";
            if (user != null) {
                user.password = "pw" + (100000 + random.nextInt(900000));
                System.out.println("stand-in: new password for " + user.email + ": " + user.password);
                status = "SUCCESS";
                description = "Password successfully reset and sent to your E-mail";
            }
            return xml("<reset>" + element("fpStatus", status) + element("fpDescription", description) + "</reset>");
        }
        if (q.containsKey("tid")) {
            boolean known = tokens.remove(q.get("tid")) != null;
            return xml("<reply>" + element("logout", known ? "SUCCESS" : "FAILURE") + "</reply>");
        }
        return status(404);
    }

    /** Checks a registration in the app's order and registers the user when all checks pass. */
    private String register(Map<String, String> q) {
        String email = q.getOrDefault("email", ""), mobile = q.getOrDefault("mn", "");
        int at = email.indexOf('@');
        if (at <= 0 || email.indexOf('.', at + 2) < 0 || email.endsWith("."))
            return "Invalid Email-Id";
        int len = mobile.length();
        String digits = len == 13 && mobile.startsWith("+") ? mobile.substring(1) : mobile;
        if ((len != 10 && len != 11 && len != 13) || !digits.matches("[0-9]+"))
            return "Invalid Mobile Number";
        if (users.containsKey(key(email)))
            return "User already exist. Please try with different Email-ID !";
        for (User u : users.values())
            if (u.mobile.equals(mobile))
                return "User already exist. Please try with different Mobile number !";
        int day = number(q.get("dd")), month = number(q.get("mm"));
        String yyyy = q.getOrDefault("yyyy", "");
        int year = yyyy.length() == 4 ? number(yyyy) : -1;
        if (day < 1 || day > 31 || month < 1 || month > 12 || year < 1900 || year > Year.now().getValue() - 5)
            return "Invalid year of Birth";
        User user = new User();
        user.email = email;
        user.mobile = mobile;
        user.password = q.getOrDefault("psw", "");
        user.firstName = q.getOrDefault("fn", "");
        user.gender = q.getOrDefault("gn", "");
        users.put(key(email), user);
        return "Registration successful";
    }

    private static String key(String email) {
        return email == null ? "" : email.toLowerCase(Locale.ROOT);
    }

    private static int number(String s) {
        return s != null && s.matches("[0-9]{1,4}") ? Integer.parseInt(s) : -1;
    }

    /** Parses a usage report, whose event lists the agent sends empty; records the number of session reports it carried. */
    private Reply report(byte[] body) {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(body));
        int sessions;
        try {
            in.skipNBytes(3 * 2 + 8);              // three version shorts, the send time
            for (int i = 0; i < 3; i++)
                in.readUTF();                      // api key, version, session id
            in.skipNBytes(2 * 8);                  // agent start, session start
            for (int i = 2 * in.readUnsignedShort(); i > 0; i--)
                in.readUTF();                      // device info, name and value
            sessions = in.readUnsignedShort();
            for (int r = 0; r < sessions; r++) {
                in.readUTF();                      // version
                in.skipNBytes(2 * 8);              // session start, duration
                in.readUTF();                      // current event
                // a flag, no event counts, no event blobs, first launch, activity count, no event log
                in.skipNBytes(1 + 2 + 2 + 1 + 4 + 2);
            }
        } catch (IOException e) {
            return status(400);
        }
        synchronized (this) {
            reports.add(sessions);
        }
        return new Reply(200, null, new byte[0]);
    }

    private static String element(String tag, String text) {
        return "<" + tag + ">" + escape(text) + "</" + tag + ">";
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static Reply xml(CharSequence xml) {
        return new Reply(200, "text/xml; charset=UTF-8", xml.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static Reply status(int code) {
        return new Reply(code, null, new byte[0]);
    }

    private static String reason(int code) {
        return code == 200 ? "OK" : code == 400 ? "Bad Request" : code == 404 ? "Not Found" : "Internal Server Error";
    }
}
