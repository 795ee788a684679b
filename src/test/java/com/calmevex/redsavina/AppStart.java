/*
 * Drives the app from SplashActivity through AppTest's launch, next and waitFor, so each step runs
 * the main looper until the app reacts. The path branches three times: on whether a permission was
 * requested, on whether a dialog showed instead of a new screen, and on whether the next screen is
 * EnterLocationActivity with a place given. Writing target/screen.png needs the target folder to
 * exist, or FileOutputStream throws.
 */
package com.calmevex.redsavina;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calmevex.redsavina.custom.FRThresholdEditText;
import com.calmevex.redsavina.view.location.EnterLocationActivity;
import com.calmevex.redsavina.view.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * The README's start command, `mvn -q test -Dtest=AppStart [-Dplace=...]`: the host's part of a
 * first start. It launches the launcher activity with the backend replacement, answers the
 * location permission request with "allow", and follows the app; where the app asks for a place and
 * -Dplace is given, it types it and picks the first suggestion. It prints the texts of each screen
 * and saves the last one as target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart extends AppTest {

    @Test
    public void start() throws IOException {
        Activity activity = launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        // The shadow application is granted both permissions first, then the result is reported to
        // the activity as the system would after "allow". There is one GRANTED entry for each
        // permission granted.
        if (shadowOf(activity).getLastRequestedPermission() != null) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            activity.onRequestPermissionsResult(SplashActivity.LOCATION_PERMISSION_REQUEST,
                    shadowOf(activity).getLastRequestedPermission().requestedPermissions,
                    new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        }
        // A final copy for the lambda below, since activity is reassigned later.
        Activity splash = activity;
        // Ends on whichever comes first: a started screen, or a showing dialog whose
        // select-location button is then clicked.
        waitFor(() -> started(splash) || (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            show("dialog", dialog.getWindow().getDecorView());
            clickText(dialog.getWindow().getDecorView(), activity.getString(R.string.select_location_button));
        }
        // Waits for the screen started by the splash or by the dialog click, stops the splash and
        // launches that screen.
        activity = next(activity);
        String place = System.getProperty("place", "");
        if (activity instanceof EnterLocationActivity && !place.isEmpty()) {
            show(activity);
            FRThresholdEditText search = activity.findViewById(R.id.edtLocation);
            search.setText(place);
            // Moves the main looper's clock 600 ms, so work the text change posted with a delay up
            // to that long gets to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            RecyclerView list = activity.findViewById(R.id.lvLocation);
            // Both counts are needed: the adapter can hold items before the RecyclerView has laid
            // out any child to click.
            waitFor(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
            show(activity);
            list.getChildAt(0).performClick();
            activity = next(activity);
        }
        // Keeps running the looper for three more seconds of wall time, so late answers settle
        // before the final texts and picture.
        long settle = System.currentTimeMillis() + 3000;
        waitFor(() -> System.currentTimeMillis() > settle);
        show(activity);
        View root = activity.getWindow().getDecorView();
        // Sized from the decor view's laid-out width and height, which the w360dp-h640dp qualifier
        // sets.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality value of 100 has no effect.
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screen.png");
    }

    /**
     * Prints the activity's simple class name with its visible texts.
     */
    private static void show(Activity activity) {
        show(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
    }

    /**
     * One line: "== name: " followed by the texts, each ending in " | ".
     */
    private static void show(String name, View root) {
        System.out.println("== " + name + ": " + visibleTexts(root));
    }
}
