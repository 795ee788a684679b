package com.calmevex.redsavina;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import butterknife.internal.DebouncingOnClickListener;

import com.calmevex.common.model.request.LoginUser;
import com.calmevex.common.model.response.LoginData;
import com.calmevex.common.model.response.UserData;
import com.calmevex.common.service.api.RestApiHelper;
import com.calmevex.redsavina.resource.data.SessionManager;
import com.calmevex.redsavina.resource.data.UserLocalStore;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests: each test gets a fresh backend replacement on 127.0.0.1, and the app is
 * pointed at it through the settings RestApiHelper reads. Activities are started as Android would:
 * the one that starts another is paused and stopped before the next is created and resumed.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected BackendServer backend;
    private final Map<Activity, ActivityController<?>> controllers = new HashMap<>();
    private Intent pending;

    @Before
    public void startBackend() {
        backend = BackendServer.start(0);
        System.setProperty("redsavina.api.url", backend.apiUrl());
        System.setProperty("redsavina.google.url", backend.googleUrl());
    }

    /**
     * Android creates the manifest's content providers (e.g. the Facebook SDK's start-up provider)
     * when the app's process starts; Robolectric only when one is first asked for. A new process
     * also has no FileProvider paths cached from an earlier test's storage folders.
     */
    @Before
    public void startProviders() throws Exception {
        Field pathCache = FileProvider.class.getDeclaredField("sCache");
        pathCache.setAccessible(true);
        ((Map<?, ?>) pathCache.get(null)).clear();
        // ButterKnife ignores clicks until a runnable it posts runs; one left queued when an
        // earlier test's looper was reset would swallow this test's clicks.
        Field clicksEnabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicksEnabled.setAccessible(true);
        clicksEnabled.setBoolean(null, true);
        Application app = RuntimeEnvironment.getApplication();
        for (ProviderInfo p : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider(Class.forName(p.name).asSubclass(ContentProvider.class)).create(p);
        }
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Creates, starts and resumes the activity of the intent's component. */
    protected <T extends Activity> T launch(Class<T> activity, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activity, intent).setup();
        controllers.put(controller.get(), controller);
        return controller.get();
    }

    /**
     * Logs in at the backend and stores the user (with the password), the token and the login as
     * the login presenter does, in an app whose last screen paused just now (else FoodexApp
     * restarts it at the splash). Returns the token.
     */
    public static String logIn(String email, String password) {
        LoginData login = RestApiHelper.create().login(new LoginUser(email, password, "")).blockingFirst().body();
        UserData user = login.getUserData().get(0);
        user.setPassword(password);
        UserLocalStore users = new UserLocalStore(RuntimeEnvironment.getApplication());
        users.saveUserData(user);
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        session.setTokenId(login.getTokenID());
        users.setUserLoggedIn();
        session.setActiveTime(System.currentTimeMillis());
        return login.getTokenID();
    }

    /** Whether {@code from} has started an activity (permission requests, recorded too, are no screens). */
    protected boolean started(Activity from) {
        Intent intent;
        while (pending == null && (intent = shadowOf(from).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null) pending = intent;
        }
        return pending != null;
    }

    /** Waits until {@code from} starts an activity, then pauses and stops it and launches that one. */
    protected Activity next(Activity from) {
        waitFor(() -> started(from));
        Intent intent = pending;
        pending = null;
        ActivityController<?> controller = controllers.get(from);
        if (controller != null) controller.pause().stop();
        try {
            return launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the main looper until the condition holds: answers arrive on io threads. The app's clock
     * moves on with it, so its delayed work runs as it would.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts a person sees on the activity's screen, in order, joined by " | ". */
    public static String visibleTexts(Activity activity) {
        return visibleTexts(activity.getWindow().getDecorView());
    }

    /** The texts a person sees in the view tree, in order, joined by " | ". */
    public static String visibleTexts(View view) {
        StringBuilder texts = new StringBuilder();
        collectTexts(view, texts);
        return texts.toString();
    }

    private static void collectTexts(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Clicks the view and lets the main looper run what the click posts. */
    public static void press(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the main screen's bottom bar item of that name, as a user does. */
    public static void tapTab(Activity main, String name) {
        View cell = findText(main.findViewById(R.id.bottom_navigation), name);
        while (!(cell.getParent() instanceof RecyclerView)) cell = (View) cell.getParent();
        press(cell);
    }

    /** Clicks the first visible view showing exactly this text. */
    public static void clickText(View root, String text) {
        View view = findText(root, text);
        assertNotNull("no view shows " + text, view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the nearest clickable view holding the first visible view showing this text (a row, a tab). */
    public static void clickItem(View root, String text) {
        View view = findText(root, text);
        assertNotNull("no view shows " + text, view);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The added fragment of this class, looked for through the fragments' own child fragments (tabs host theirs). */
    public static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = f.isAdded() ? fragment(f.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /**
     * Taps the view and waits until the answer to the request the tap sends is queued for the main
     * thread (through RxAndroid's scheduler), leaving it and what the tap posted unrun.
     */
    public static void tapAwaitingAnswer(View view) {
        view.performClick();
        long end = System.currentTimeMillis() + 15000;
        while (!answerQueued()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static boolean answerQueued() {
        MessageQueue queue = Looper.getMainLooper().getQueue();
        synchronized (queue) {
            for (Message m = ReflectionHelpers.getField(queue, "mMessages"); m != null; m = ReflectionHelpers.getField(m, "next")) {
                if (m.getCallback() != null && m.getCallback().getClass().getName().startsWith("io.reactivex.android")) return true;
            }
        }
        return false;
    }
}
