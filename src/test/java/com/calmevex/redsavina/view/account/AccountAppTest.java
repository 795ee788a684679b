package com.calmevex.redsavina.view.account;

import android.content.Intent;
import android.view.View;

import com.calmevex.common.model.response.LoginData;
import com.calmevex.redsavina.AppTest;
import com.calmevex.redsavina.R;
import com.calmevex.redsavina.resource.data.SessionManager;
import com.calmevex.redsavina.resource.data.UserLocalStore;
import com.calmevex.redsavina.view.main.MainActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The account screens' tests: a session made on the backend replacement, the main screen, taps. */
public abstract class AccountAppTest extends AppTest {
    private HttpServer noContent;

    /** Logs in on the replacement and stores the answer as the login presenter does, with these points. */
    protected void logIn(String email, String password, long storedPoints) {
        JsonObject answer = JsonParser.parseString(call("POST", "user/login",
                "{\"email\":\"" + email + "\",\"password\":\"" + password + "\"}")).getAsJsonObject();
        answer.getAsJsonArray("data").get(0).getAsJsonObject().addProperty("available_points", storedPoints);
        LoginData login = new Gson().fromJson(answer, LoginData.class);
        UserLocalStore users = new UserLocalStore(RuntimeEnvironment.getApplication());
        users.saveUserData(login.getUserData().get(0));
        new SessionManager(RuntimeEnvironment.getApplication()).setTokenId(login.getTokenID());
        users.setUserLoggedIn();
    }

    /** Starts the main screen as the splash screen does and taps the Account tab. */
    protected MainActivity openAccountTab() {
        MainActivity main = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        tapTab(main, main.getString(R.string.nav_account));
        return main;
    }

    /** The body of the replacement's answer to a request (refusals too). */
    protected String call(String method, String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(backend.apiUrl() + path).openConnection();
            c.setRequestMethod(method);
            if (json != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the nearest clickable view around the text, as a finger on a list row does. */
    public static void tap(View root, String text) {
        View view = findText(root, text);
        if (view == null) throw new AssertionError("no view shows " + text + " in " + visibleTexts(root));
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        press(view);
    }

    /** From here on the app's calls are answered 204 No Content: a success with an empty body. */
    protected void answerWithNoContent() {
        try {
            noContent = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        noContent.createContext("/", exchange -> {
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        noContent.start();
        System.setProperty("redsavina.api.url", "http://127.0.0.1:" + noContent.getAddress().getPort() + "/");
    }

    @After
    public void stopNoContent() {
        if (noContent != null) noContent.stop(0);
    }
}
