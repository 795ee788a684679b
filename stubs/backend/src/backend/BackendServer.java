package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A working replacement, on 127.0.0.1, of the app's backend (RestApiHelper.create(), every route
 * of ApiService) and of the Google web services it calls (RestApiHelper.googleService(), under
 * /maps/api/). Data comes from data.json; users, sessions, orders and address books live in memory.
 * <p>
 * Answers are {"result":0,"message":...,...payload}. Refusals follow what MessageError reads:
 * 404 + {"result":1,"message"} (the app shows the message), 200 + result 1 on the account routes,
 * 400 for a malformed request, 401 for a missing or unknown session token, 500 otherwise.
 */
public class BackendServer {

    private interface Handler {
        Object handle(Request r) throws IOException;
    }

    private static class Route {
        final String method;
        final String[] parts;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.parts = pattern.split("/");
            this.handler = handler;
        }
    }

    /** One request: its path parameters, query, headers and body. */
    private static class Request {
        final HttpExchange exchange;
        final Map<String, String> path = new HashMap<>();
        final Map<String, String> query;
        final byte[] body;

        Request(HttpExchange exchange, Map<String, String> query, byte[] body) {
            this.exchange = exchange;
            this.query = query;
            this.body = body;
        }

        String p(String name) {
            return path.get(name);
        }

        int i(String name) {
            try {
                return Integer.parseInt(path.get(name));
            } catch (NumberFormatException e) {
                throw ApiError.badRequest(name + " must be a number");
            }
        }

        JsonObject json() {
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (!e.isJsonObject()) throw ApiError.badRequest("A JSON object body is expected");
            return e.getAsJsonObject();
        }
    }

    private final HttpServer server;
    private final List<Route> routes = new ArrayList<>();
    private final Data data;
    private final Accounts accounts;

    private BackendServer(HttpServer server) throws IOException {
        this.server = server;
        data = new Data(Data.load(), apiUrl());
        accounts = new Accounts(data);
        Orders orders = new Orders(data, accounts);
        Catalog catalog = new Catalog(data, accounts, orders);
        GoogleMaps google = new GoogleMaps(data);
        Admin admin = new Admin(data, accounts, orders);

        route("GET", "app-client/{key}/{country}/{version}", r -> catalog.appSettings(r.p("key"), r.p("version")));
        route("GET", "app-client/{key}/{country}/{version}/{fb_token}", r -> catalog.deviceSettings(r.p("key"), r.p("version"), r.p("fb_token")));
        route("POST", "user/update-firebase", r -> accounts.updateFirebase(r.json()));
        route("POST", "user/login", r -> accounts.login(r.json()));
        route("POST", "user", r -> accounts.register(r.json()));
        route("DELETE", "user/logout", r -> accounts.logout(r.json()));
        route("PUT", "user", r -> accounts.update(r.json()));
        route("POST", "user/photo", r -> uploadPhoto(accounts, r));
        route("GET", "user_profile/{name}", r -> photo(accounts, r.p("name")));
        route("POST", "user/sms/request", r -> accounts.smsRequest(r.json()));
        route("POST", "user/sms/verify", r -> accounts.smsVerify(r.json()));
        route("GET", "user/points/{currency}/{token}", r -> accounts.points(r.p("currency"), r.p("token")));
        route("POST", "fx", r -> catalog.home(r.json()));
        route("GET", "location/suggestion-cuisines/{country}/{region}", r -> catalog.cuisines(r.p("country"), r.p("region")));
        route("POST", "location/suggestion-foods", r -> catalog.keywords(r.json()));
        route("POST", "gps/search", r -> catalog.searchKeyword(r.json()));
        route("POST", "location/cuisine-search", r -> catalog.searchCuisine(r.json()));
        route("GET", "restaurant/selected/{ids}/{token}", r -> catalog.selected(r.p("ids"), r.p("token")));
        route("GET", "user-setting/restaurant/{id}/{token}", r -> catalog.settings(r.i("id"), r.p("token")));
        route("GET", "menu-category/{id}/{token}", r -> catalog.menu(r.i("id"), r.p("token")));
        route("GET", "client-foods/{id}/{menu}/{page}/{token}", r -> catalog.menuFoods(r.i("id"), r.i("menu"), r.i("page"), r.p("token")));
        route("GET", "client-foods-search/{id}/{keyword}/{page}/{token}", r -> catalog.searchFoods(r.p("id"), r.p("keyword"), r.i("page"), r.p("token")));
        route("GET", "client-food-detail/{id}/{token}", r -> catalog.food(r.i("id"), r.p("token")));
        route("POST", "request-prices", r -> catalog.prices(r.json()));
        route("GET", "shippings/{token}", r -> orders.shippings(r.p("token")));
        route("POST", "shipping-cost", r -> orders.shippingCost(r.json()));
        route("POST", "user-promotion", r -> orders.applyVoucher(r.json()));
        route("POST", "client-order", r -> orders.placeOrder(r.json()));
        route("GET", "client-orders/{token}", r -> orders.myOrders(r.p("token")));
        route("GET", "client-order/{id}/{token}", r -> orders.order(r.i("id"), r.p("token")));
        route("POST", "app/verify-message-visibility", r -> messageVisibility(accounts, r.json()));
        route("GET", "maps/api/place/autocomplete/json", r -> google.autocomplete(r.query));
        route("GET", "maps/api/place/details/json", r -> google.details(r.query));
        route("GET", "maps/api/distancematrix/json", r -> google.distanceMatrix(r.query));
        route("POST", "admin/orders/{id}/advance", r -> admin.advance(r.i("id")));
        route("POST", "admin/orders/{id}/reject", r -> admin.reject(r.i("id"), r.body.length == 0 ? new JsonObject() : r.json()));
        route("POST", "admin/orders/{id}/return", r -> admin.giveBack(r.i("id"), r.body.length == 0 ? new JsonObject() : r.json()));
    }

    /** Starts on 127.0.0.1 at the port (0 takes a free one). */
    public static BackendServer start(int port) {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            BackendServer backend = new BackendServer(server);
            server.createContext("/", backend::handle);
            server.start();
            return backend;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL standing for https://api.backend.example/. */
    public String apiUrl() {
        // Serves plain HTTP on the loopback address, whereas the base URL it replaces is HTTPS.
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The base URL standing for https://maps.googleapis.com/maps/api/. */
    public String googleUrl() {
        return apiUrl() + "maps/api/";
    }

    /**
     * data.json's "config", live: a test may change a value (e.g. android_min_version,
     * android_version) before the app asks, and the answers are computed from the new value.
     */
    public JsonObject config() {
        return data.config;
    }

    /** For tests: the latest SMS code sent to the phone (written to the log instead), or null. */
    public String smsCode(String phone) {
        return accounts.sms.codeSentTo(phone);
    }

    /** For tests: the push (Firebase) id the backend holds for the user of that email, or null. */
    public String pushIdOf(String email) {
        for (Accounts.User u : accounts.users.values()) {
            if (u.email.equalsIgnoreCase(email)) return u.firebaseId;
        }
        return null;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend: " + backend.apiUrl());
        System.out.println("Google:  " + backend.googleUrl());
    }

    private void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            Object result = dispatch(exchange);
            status = 200;
            if (result instanceof Accounts.Photo) {
                type = ((Accounts.Photo) result).type;
                out = ((Accounts.Photo) result).bytes;
            } else {
                out = result.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (ApiError e) {
            status = e.status;
            out = error(e.getMessage());
        } catch (JsonParseException | IllegalStateException | ClassCastException | NumberFormatException
                 | UnsupportedOperationException | IndexOutOfBoundsException e) {
            status = 400;
            out = error("Malformed request: " + e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = error("Internal error");
        }
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + status);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("result", 1);
        o.addProperty("message", message);
        return o.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** Finds the route of the method and path (segments are percent-decoded) and runs it. */
    private Object dispatch(HttpExchange exchange) throws IOException {
        String raw = exchange.getRequestURI().getRawPath().replaceFirst("^/", "");
        String[] segments = raw.split("/", -1);
        boolean pathMatched = false;
        for (Route route : routes) {
            if (route.parts.length != segments.length) continue;
            Map<String, String> params = new HashMap<>();
            boolean match = true;
            for (int i = 0; i < segments.length && match; i++) {
                String value = decode(segments[i].replace("+", "%2B"));
                if (route.parts[i].startsWith("{")) {
                    params.put(route.parts[i].substring(1, route.parts[i].length() - 1), value);
                    match = !value.isEmpty();
                } else {
                    match = route.parts[i].equals(value);
                }
            }
            if (!match) continue;
            pathMatched = true;
            if (!route.method.equals(exchange.getRequestMethod())) continue;
            Request r = new Request(exchange, query(exchange.getRequestURI().getRawQuery()), readAll(exchange.getRequestBody()));
            r.path.putAll(params);
            return route.handler.handle(r);
        }
        throw pathMatched ? new ApiError(405, "Method not allowed") : ApiError.notFound("No such route: /" + raw);
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) q.put(decode(pair), "");
            else q.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
        }
        return q;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    // ---- multipart (user/photo) ----

    private static class Part {
        String contentType = "";
        byte[] bytes;
    }

    /** POST user/photo: the image part "profile_photo" and the text part "tokenID". */
    private static Object uploadPhoto(Accounts accounts, Request r) {
        Map<String, Part> parts = multipart(r.exchange.getRequestHeaders().getFirst("Content-Type"), r.body);
        Part token = parts.get("tokenID");
        Part photo = parts.get("profile_photo");
        if (token == null) throw ApiError.unauthorized();
        return accounts.uploadPhoto(new String(token.bytes, StandardCharsets.UTF_8).trim(),
                photo == null ? null : photo.contentType, photo == null ? null : photo.bytes);
    }

    private static Object photo(Accounts accounts, String name) {
        Accounts.Photo p = accounts.photos.get(name);
        if (p == null) throw ApiError.notFound("No such photo");
        return p;
    }

    /** Splits a multipart/form-data body into its parts by name. */
    private static Map<String, Part> multipart(String contentType, byte[] body) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType == null ? "" : contentType);
        if (!m.find()) throw ApiError.badRequest("multipart/form-data expected");
        byte[] delimiter = ("\r\n--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] data = new byte[body.length + 2];
        data[0] = '\r';
        data[1] = '\n';
        System.arraycopy(body, 0, data, 2, body.length);
        Map<String, Part> parts = new HashMap<>();
        int start = indexOf(data, delimiter, 0);
        while (start >= 0 && start + delimiter.length + 2 <= data.length && data[start + delimiter.length] != '-') {
            int headersStart = start + delimiter.length + 2;
            int headersEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = headersEnd < 0 ? -1 : indexOf(data, delimiter, headersEnd + 4);
            if (next < 0) break;
            String headers = new String(data, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            Matcher type = Pattern.compile("(?im)^content-type:\\s*(\\S+)").matcher(headers);
            if (name.find()) {
                Part p = new Part();
                if (type.find()) p.contentType = type.group(1);
                p.bytes = Arrays.copyOfRange(data, headersEnd + 4, next);
                parts.put(name.group(1), p);
            }
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    /**
     * POST app/verify-message-visibility. The app sends XMPPVerifyMessage, which has no fields, so
     * there is nothing to check: a JSON object body is acknowledged, and a token, if one is sent,
     * must be a live session.
     */
    private static Object messageVisibility(Accounts accounts, JsonObject body) {
        if (Util.has(body, "tokenID")) accounts.user(Util.str(body, "tokenID"));
        return Util.ok("Visible");
    }
}
