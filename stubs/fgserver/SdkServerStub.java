/*
 * A stand-in for the SDK's server, which is not to be had here. It answers /api/appsdk/openprep,
 * /api/appsdk/sendcode and /api/appsdk/login on the JDK's own HTTP server, checking each body's
 * sign with FG_APP_KEY from the SDK's settings file (fgsdk.properties on the class path). Every
 * reply is computed from the request and the clock; the SMS is stood in for by printing the code.
 *
 * Alone: java -cp src/main/resources stubs/fgserver/SdkServerStub.java PORT "yyyy-MM-dd HH:mm:ss"
 */
package fgserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SdkServerStub {

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern FIELD = Pattern.compile("\"(\\w+)\"\\s*:\\s*(?:\"((?:[^\"\\\\]|\\\\.)*)\"|([^,}\\s]+))");

    private final HttpServer server;
    private final LocalDateTime openTime;
    private final String appKey;
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    public SdkServerStub(int port, LocalDateTime openTime) throws IOException {
        this.openTime = openTime;
        Properties config = new Properties();
        try (InputStream in = SdkServerStub.class.getResourceAsStream("/fgsdk.properties")) {
            config.load(in);
        }
        appKey = config.getProperty("FG_APP_KEY");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/appsdk/openprep", ex -> handle(ex, this::openprep));
        server.createContext("/api/appsdk/sendcode", ex -> handle(ex, this::sendcode));
        server.createContext("/api/appsdk/login", ex -> handle(ex, this::login));
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The code last sent to this phone and not yet used, as the SMS would tell the player. */
    public String sentCode(String phone) {
        return codes.get(phone);
    }

    private String openprep(Map<String, String> body) {
        long left = java.time.Duration.between(LocalDateTime.now(), openTime).toMillis();
        String date = DATE.format(openTime);
        if (left > 0) {
            return "{\"errno\":0,\"data\":{\"date\":\"" + date + "\",\"time\":" + (left + 999) / 1000 + "}}";
        }
        return "{\"errno\":1001,\"data\":{\"date\":\"" + date + "\",\"time\":0}}";
    }

    private String sendcode(Map<String, String> body) {
        String phone = body.get("phone");
        if (phone == null || !phone.matches("1[3-9]\\d{9}")) {
            return error(1003, "bad phone number");
        }
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(phone, code);
        System.out.println("SMS to " + phone + ": " + code);
        return "{\"errno\":1001,\"data\":{}}";
    }

    private String login(Map<String, String> body) {
        String type = body.get("type");
        if ("1".equals(type)) {
            String phone = body.get("phone");
            String code = body.get("code");
            if (phone == null || code == null || !codes.remove(phone, code)) {
                return error(1004, "bad code");
            }
        } else if (!"0".equals(type)) {
            return error(1005, "bad login type");
        }
        byte[] token = new byte[16];
        random.nextBytes(token);
        return "{\"errno\":1001,\"data\":{\"api_token\":\"" + hex(token) + "\"}}";
    }

    private static String error(int errno, String msg) {
        return "{\"errno\":" + errno + ",\"msg\":\"" + msg + "\"}";
    }

    private void handle(HttpExchange ex, java.util.function.Function<Map<String, String>, String> route) throws IOException {
        String reply;
        if (!"POST".equals(ex.getRequestMethod())) {
            reply = error(1006, "POST only");
        } else {
            Map<String, String> body = parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            reply = signed(body) ? route.apply(body) : error(1002, "bad sign");
        }
        byte[] out = reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The fields of a flat JSON object, sorted by key, as text. */
    private static Map<String, String> parse(String json) {
        Map<String, String> fields = new TreeMap<>();
        Matcher m = FIELD.matcher(json);
        while (m.find()) {
            fields.put(m.group(1), m.group(2) != null ? m.group(2).replaceAll("\\\\(.)", "$1") : m.group(3));
        }
        return fields;
    }

    /** The sign is the MD5 of key=value joined with & in key order, then &key=FG_APP_KEY. */
    private boolean signed(Map<String, String> body) {
        String sign = body.remove("sign");
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : body.entrySet()) {
            text.append(text.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
        }
        text.append("&key=").append(appKey);
        try {
            return hex(MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8))).equals(sign);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        LocalDateTime open = LocalDateTime.parse(args[1], DATE);
        new SdkServerStub(port, open);
        System.out.println("SDK server stand-in on 127.0.0.1:" + port + ", opening " + DATE.format(open));
    }
}
