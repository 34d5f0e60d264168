/*
 * Stand-in for the university's mobile-ID server (a sign-in service, so not rebuilt): a small HTTP
 * server on this machine, at the port that the app's strings.xml names. It answers the app's form
 * POSTs as LoginActivity reads them, from the accounts in stubs/host/accounts.json; it serves
 * stubs/host/photo.png as the photo of every known card, and a plain page at each web address.
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import kr.or.kisa.seed.ProcData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class UniversityServer {
    private static final String DIR = "stubs/host/";

    private final JSONObject data;
    private final HttpServer server;

    private interface Answer {
        JSONObject apply(Map<String, String> form) throws JSONException;
    }

    private UniversityServer(int port) throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(Paths.get(DIR + "accounts.json")), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/mobile/login", json(this::login));
        server.createContext("/mobile/login_result", json(form -> answerCard(form.get("u"))));
        server.createContext("/mobile/reg_idno", json(this::register));
        server.createContext("/mobile/version", json(this::version));
        server.createContext("/photo/", this::photo);
        server.createContext("/web/", this::page);
        server.start();
    }

    public static UniversityServer start(int port) throws IOException, JSONException {
        return new UniversityServer(port);
    }

    public void stop() {
        server.stop(0);
    }

    // u, p (ProcData.simpleEncode of the password), udid, plat
    private JSONObject login(Map<String, String> form) throws JSONException {
        JSONArray accounts = data.getJSONArray("accounts");
        for (int i = 0; i < accounts.length(); i++) {
            JSONObject account = accounts.getJSONObject(i);
            if (account.getString("id").equals(form.get("u"))
                    && ProcData.simpleEncode(account.getString("pw")).equals(form.get("p"))) {
                JSONArray cards = account.getJSONArray("cards");
                return cards.length() == 1 ? answer("T", cards.get(0)) : answer("D", cards);
            }
        }
        return fail("아이디 또는 비밀번호가 올바르지 않습니다.");
    }

    private JSONObject findCard(String idno) throws JSONException {
        JSONArray accounts = data.getJSONArray("accounts");
        for (int i = 0; i < accounts.length(); i++) {
            JSONArray cards = accounts.getJSONObject(i).getJSONArray("cards");
            for (int j = 0; j < cards.length(); j++) {
                if (cards.getJSONObject(j).getString("idno").equals(idno)) return cards.getJSONObject(j);
            }
        }
        return null;
    }

    private JSONObject answerCard(String idno) throws JSONException {
        JSONObject card = findCard(idno);
        return card != null ? answer("T", card) : fail("등록되지 않은 학번입니다.");
    }

    // token, idno
    private JSONObject register(Map<String, String> form) throws JSONException {
        String idno = form.get("idno");
        return findCard(idno) != null ? answer("T", idno) : fail("등록되지 않은 학번입니다.");
    }

    // name, plat, code: an app below the latest version is told so; flag "0" when it may skip
    private JSONObject version(Map<String, String> form) throws JSONException {
        JSONObject version = data.getJSONObject("version");
        int code = Integer.parseInt(form.get("code"));
        if (code >= version.getInt("latest")) return fail("최신 버전입니다.");
        JSONObject update = new JSONObject()
                .put("msg", version.getString("msg"))
                .put("flag", code >= version.getInt("skippable") ? "0" : "1");
        return answer("T", update);
    }

    private static JSONObject answer(String state, Object value) throws JSONException {
        return new JSONObject().put("state", state).put("data", value);
    }

    private static JSONObject fail(String message) throws JSONException {
        return new JSONObject().put("state", "F").put("message", message);
    }

    private static HttpHandler json(Answer answer) {
        return exchange -> {
            Map<String, String> form = new HashMap<>();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : body.split("&")) {
                String[] field = pair.split("=", 2);
                if (field.length == 2) {
                    form.put(URLDecoder.decode(field[0], "UTF-8"), URLDecoder.decode(field[1], "UTF-8"));
                }
            }
            try {
                send(exchange, 200, "application/json; charset=utf-8",
                        answer.apply(form).toString().getBytes(StandardCharsets.UTF_8));
            } catch (JSONException | RuntimeException e) {
                send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        };
    }

    // /photo/<upper-cased id number>
    private void photo(HttpExchange exchange) throws IOException {
        String idno = exchange.getRequestURI().getPath().substring("/photo/".length());
        try {
            if (findCard(idno) != null) {
                send(exchange, 200, "image/png", Files.readAllBytes(Paths.get(DIR + "photo.png")));
                return;
            }
        } catch (JSONException e) {
            // answered as unknown below
        }
        send(exchange, 404, "text/plain", new byte[0]);
    }

    private void page(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/web/".length());
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name
                + "</title></head><body><h1>" + name + "</h1></body></html>";
        send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
