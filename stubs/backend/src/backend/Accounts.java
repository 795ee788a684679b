package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Users (salted SHA-256 passwords), session tokens, profile changes, profile photos and points.
 * Tokens travel in the path or in the body field "tokenID"; the guest token CALMEVEX may read the
 * catalogue only.
 */
class Accounts {

    static final String GUEST = "CALMEVEX";
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final Pattern NAME = Pattern.compile("^[\\p{L} .'-]+$");

    static class User {
        int id;
        String email;
        String salt;
        String passwordHash;
        String firstName;
        String lastName;
        String phone;
        int verified;
        String photo;
        String firebaseId = "";
        long points;
        final List<JsonObject> shippings = new ArrayList<>();
    }

    static class Photo {
        final String type;
        final byte[] bytes;

        Photo(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> sessions = new HashMap<>();
    /** Tokens of sessions ended by logout: the app keeps sending them, and they read as the guest. */
    final Set<String> ended = new HashSet<>();
    final Map<String, Photo> photos = new HashMap<>();
    final Sms sms = new Sms();
    private final Data data;

    Accounts(Data data) {
        this.data = data;
        for (JsonObject o : data.all("users")) {
            User u = new User();
            u.id = Util.integer(o, "id");
            u.email = Util.str(o, "email");
            u.salt = Util.str(o, "salt");
            u.passwordHash = Util.str(o, "password_hash");
            u.firstName = Util.str(o, "firstname");
            u.lastName = Util.str(o, "lastname");
            u.phone = Util.str(o, "phone_number");
            u.verified = Util.integer(o, "is_verified");
            u.points = (long) Util.num(o, "available_points");
            u.shippings.addAll(Util.list(o, "shippings"));
            users.put(u.id, u);
        }
    }

    /** The user of a live session; 401 for the guest token or an unknown one. */
    User user(String token) {
        Integer id = token == null ? null : sessions.get(token);
        if (id == null) throw ApiError.unauthorized();
        return users.get(id);
    }

    /** Catalogue reads: the guest token, a live session or one ended by logout. */
    void reader(String token) {
        if (!GUEST.equals(token) && !ended.contains(token)) user(token);
    }

    JsonObject userJson(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("email", u.email);
        o.addProperty("firstname", u.firstName);
        o.addProperty("lastname", u.lastName);
        o.addProperty("full_name", (u.firstName + " " + u.lastName).trim());
        o.addProperty("phone_number", u.phone);
        o.addProperty("is_verified", u.verified);
        o.addProperty("photo", u.photo);
        o.addProperty("available_points", u.points);
        return o;
    }

    /** LoginData: {"result":0,"tokenID":...,"data":[UserData]} with a new session. */
    private JsonObject session(User u, String message) {
        String token = Util.randomHex(16);
        sessions.put(token, u.id);
        JsonObject o = Util.ok(message);
        o.addProperty("tokenID", token);
        JsonArray list = new JsonArray();
        list.add(userJson(u));
        o.add("data", list);
        return o;
    }

    private User byEmail(String email) {
        for (User u : users.values()) {
            if (u.email.equalsIgnoreCase(email.trim())) return u;
        }
        return null;
    }

    JsonObject login(JsonObject body) {
        User u = byEmail(Util.str(body, "email"));
        if (u == null || !u.passwordHash.equals(Util.sha256(u.salt, Util.str(body, "password")))) {
            throw ApiError.refused("Wrong email or password");
        }
        if (Util.has(body, "firebase_id")) u.firebaseId = Util.str(body, "firebase_id");
        return session(u, "Login successful");
    }

    JsonObject register(JsonObject body) {
        String email = Util.str(body, "email").trim();
        String password = Util.str(body, "password");
        String first = Util.str(body, "firstname").trim();
        String last = Util.str(body, "lastname").trim();
        if (!EMAIL.matcher(email).matches()) throw ApiError.refused("Please enter a valid email address");
        if (password.length() < 6) throw ApiError.refused("The password needs at least 6 characters");
        if (!NAME.matcher(first).matches() || !NAME.matcher(last).matches()) throw ApiError.refused("Please enter a valid name");
        if (byEmail(email) != null) throw ApiError.refused("This email is already registered");
        User u = new User();
        u.id = users.keySet().stream().mapToInt(Integer::intValue).max().orElse(0) + 1;
        u.email = email;
        u.salt = Util.randomHex(8);
        u.passwordHash = Util.sha256(u.salt, password);
        u.firstName = first;
        u.lastName = last;
        u.phone = "";
        u.firebaseId = Util.str(body, "firebase_id");
        users.put(u.id, u);
        return session(u, "Registration successful");
    }

    JsonObject logout(JsonObject body) {
        String token = Util.str(body, "tokenID");
        if (sessions.remove(token) == null) throw ApiError.refused("You are not logged in");
        ended.add(token);
        return Util.ok("Logged out");
    }

    JsonObject updateFirebase(JsonObject body) {
        user(Util.str(body, "tokenID")).firebaseId = Util.str(body, "firebase_id");
        return Util.ok("Push token saved");
    }

    /**
     * The three PUT user forms, told apart by their keys: names (RequestUserName), phone with the
     * user id (RequestUserPhoneNumber: a new, unverified number) and phone alone
     * (VerificationPhone: sets the number verified by SMS just before).
     */
    JsonObject update(JsonObject body) {
        User u = user(Util.str(body, "tokenID"));
        if (Util.has(body, "firstname") || Util.has(body, "lastname")) {
            String first = Util.str(body, "firstname").trim();
            String last = Util.str(body, "lastname").trim();
            if (!NAME.matcher(first).matches() || !NAME.matcher(last).matches()) throw ApiError.refused("Please enter a valid name");
            u.firstName = first;
            u.lastName = last;
        } else if (Util.has(body, "phone_number") && Util.has(body, "id")) {
            if (Util.integer(body, "id") != u.id) throw ApiError.refused("You can only change your own phone number");
            String phone = phone(body);
            if (!phone.equals(u.phone)) {
                u.phone = phone;
                u.verified = 0;
            }
        } else if (Util.has(body, "phone_number")) {
            String phone = phone(body);
            if (!sms.consumeVerified(u.id, phone)) throw ApiError.refused("This phone number has not been verified");
            u.phone = phone;
            u.verified = 1;
        } else {
            throw ApiError.badRequest("Nothing to update");
        }
        JsonObject o = Util.ok("Profile updated");
        JsonArray list = new JsonArray();
        list.add(userJson(u));
        o.add("data", list);
        return o;
    }

    private static String phone(JsonObject body) {
        String phone = Util.digits(Util.str(body, "phone_number"));
        if (phone.length() < 9 || phone.length() > 15) throw ApiError.refused("Please enter a valid phone number");
        return phone;
    }

    JsonObject smsRequest(JsonObject body) {
        User u = user(Util.str(body, "tokenID"));
        sms.request(u.id, phone(body));
        return Util.ok("A verification code has been sent");
    }

    JsonObject smsVerify(JsonObject body) {
        User u = user(Util.str(body, "tokenID"));
        String error = sms.verify(u.id, Util.str(body, "code"));
        if (error != null) throw ApiError.refused(error);
        return Util.ok("Phone number verified");
    }

    /** Stores an uploaded profile photo and makes it the user's photo (a URL under user_profile_url). */
    JsonObject uploadPhoto(String token, String type, byte[] bytes) {
        User u = user(token);
        if (bytes == null || bytes.length == 0 || type == null || !type.startsWith("image/")) {
            throw ApiError.badRequest("Please send an image in the part profile_photo");
        }
        String name = "u" + u.id + "_" + Util.randomHex(4) + ".jpg";
        photos.put(name, new Photo(type.contains("*") ? "image/jpeg" : type, bytes));
        u.photo = data.photoUrl("user_profile_path") + name;
        JsonObject o = Util.ok("Photo uploaded");
        o.addProperty("image_name", u.photo);
        return o;
    }

    /** Points balance and the money value of one point in the currency (case-insensitive). */
    JsonObject points(String currency, String token) {
        User u = user(token);
        Double rate = rate(currency);
        if (rate == null) throw ApiError.notFound("Unknown currency " + currency);
        JsonObject o = Util.ok("OK");
        o.addProperty("available_points", u.points);
        o.addProperty("exchange_rate", rate);
        return o;
    }

    Double rate(String currency) {
        JsonObject rates = data.config.getAsJsonObject("exchange_rates");
        for (String key : rates.keySet()) {
            if (key.equalsIgnoreCase(currency)) return rates.get(key).getAsDouble();
        }
        return null;
    }
}
