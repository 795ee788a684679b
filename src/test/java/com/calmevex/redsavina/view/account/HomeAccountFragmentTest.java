/*
 * Exercises the account tab of the main screen against the backend replacement from the base
 * class. It covers showing the user and backend points, the auto-detect switch, and logout
 * clearing the stored user, the cart and the server token. It also covers how the next start
 * behaves after logout. Photos from the camera and the gallery are uploaded and their address
 * stored as the user's photo. An empty 204 success on logout is treated as an error. Each test
 * logs in first; the fields share one Application and the stores built on it.
 */
package com.calmevex.redsavina.view.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.calmevex.common.model.FoodData;
import com.calmevex.common.model.RestaurantSettings;
import com.calmevex.common.model.store.UserCurrentLocation;
import com.calmevex.redsavina.R;
import com.calmevex.redsavina.resource.data.SessionManager;
import com.calmevex.redsavina.resource.data.UserLocalStore;
import com.calmevex.redsavina.view.main.MainActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

public class HomeAccountFragmentTest extends AccountAppTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SessionManager session = new SessionManager(app);
    private final UserLocalStore users = new UserLocalStore(app);

    @Test
    public void accountShowsUserAndBackendPointsStoresSwitchAndLogsOut() {
        // Stores 0 points, so the 120 shown later can only come from the backend's answer.
        logIn("demo@calmevex.example", "demo1234", 0);
        String token = session.getTokenId();
        // A cart line with quantity 2 makes the cart counter visible, so the logout below must
        // hide it.
        FoodData food = new Gson().fromJson("{\"id\":7,\"name\":\"Phở bò\"}", FoodData.class);
        food.setQuantity(2);
        session.addFoodToCart(food, new RestaurantSettings());

        MainActivity main = launch(MainActivity.class, new Intent(app, MainActivity.class));
        View points = main.findViewById(R.id.layoutPoint);
        waitFor(points::isShown);
        tapTab(main, main.getString(R.string.nav_account));
        View page = main.getViewPager();
        waitFor(points::isShown);
        assertTrue(visibleTexts(page).contains("120 points"));
        assertTrue(visibleTexts(page).contains("Lan Nguyen | demo@calmevex.example"));
        // The logged-in user has no photo (see the gallery test's final assert), so the avatar
        // falls back to the default drawable.
        assertEquals(R.drawable.default_avatar, shadowOf(((ImageView) main.findViewById(R.id.home_account_user_avatar)).getDrawable()).getCreatedFromResId());
        // After one press the stored auto-detect flag reads false.
        press(main.findViewById(R.id.spDetectLocation));
        assertFalse(session.getAutoDetectLocation());
        assertEquals(View.VISIBLE, main.findViewById(R.id.cart_counter).getVisibility());

        tap(page, main.getString(R.string.logout_title));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(R.string.yes_button));
        // Logout ends with the pager back on its first page.
        waitFor(() -> main.getViewPager().getCurrentItem() == 0);
        // The stored user is reset, down to id 0.
        assertEquals(0, users.getUserData().getId());
        assertNull(session.getCartData());
        assertEquals(View.GONE, main.findViewById(R.id.cart_counter).getVisibility());
        // The token was read before logout; the backend now refuses it, so logout ended the
        // session on the server too.
        assertTrue(call("GET", "user/points/vnd/" + token, null).contains("Please log in again"));
    }

    @Test
    public void afterLogoutNextStartStillShowsHomeFeed() {
        // Location and a current address let the home feed load on the second start.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        session.setCurrentAddress(new UserCurrentLocation(16.0611, 108.2272, "Cầu Rồng", "Đà Nẵng"));
        logIn("demo@calmevex.example", "demo1234", 120);
        MainActivity main = openAccountTab();
        tap(main.getViewPager(), main.getString(R.string.logout_title));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(R.string.yes_button));
        waitFor(() -> main.getViewPager().getCurrentItem() == 0);

        MainActivity next = launch(MainActivity.class, new Intent(app, MainActivity.class));
        // The fresh main screen still lists a restaurant from the backend after logout.
        waitFor(() -> visibleTexts(next.getViewPager()).contains("Pizza Sông Hàn"));
    }

    @Test
    public void cameraPhotoIsScaledUploadedAndStoredAsUserPhoto() throws Exception {
        logIn("demo@calmevex.example", "demo1234", 120);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capturing = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capturing.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, capturing);
        MainActivity main = openAccountTab();

        press(main.findViewById(R.id.home_account_user_avatar));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // Item 0 of the avatar's dialog (the call above) starts the capture; item 1 is the
        // gallery, as in `pickFromGallery`.
        ShadowActivity.IntentForResult capture = shadowOf(main).getNextStartedActivityForResult();
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.foodexplorer.fileprovider", output.getAuthority());
        // The provider URI's last segment is the file name under `MyPhoto` in external storage.
        // The test writes the picture there as a camera would.
        File photo = new File(Environment.getExternalStorageDirectory(), "MyPhoto/" + output.getLastPathSegment());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // 800×600 in, 200×150 uploaded: each side is cut to a quarter, keeping the 4:3 shape.
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Result OK with an empty intent, as a camera that wrote to `EXTRA_OUTPUT` returns.
        shadowOf(main).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());

        waitFor(() -> users.getUserData().getPhoto() != null && !users.getUserData().getPhoto().isEmpty());
        // The stored photo is the backend's address for the upload, under `user_profile` with the
        // `u1_` prefix.
        assertTrue(users.getUserData().getPhoto().startsWith(backend.apiUrl() + "user_profile/u1_"));
        try (InputStream in = new URL(users.getUserData().getPhoto()).openStream()) {
            Bitmap uploaded = BitmapFactory.decodeStream(in);
            assertEquals(200, uploaded.getWidth());
            assertEquals(150, uploaded.getHeight());
        }
        // The upload leaves the user's full name as stored at login.
        assertEquals("Lan Nguyen", users.getUserData().getFullName());
    }

    @Test
    public void logoutAnsweredWithAnEmptySuccessShowsAnError() {
        logIn("demo@calmevex.example", "demo1234", 120);
        MainActivity main = openAccountTab();
        tap(main.getViewPager(), main.getString(R.string.logout_title));
        // Switched only after the tab has loaded, so only the logout call gets the empty 204
        // answer.
        answerWithNoContent();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(R.string.yes_button));
        waitFor(() -> visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(main.getString(R.string.generic_msg)));
        // The failed logout leaves the user logged in.
        assertTrue(users.isUserLoggedIn());
    }

    @Test
    public void galleryPhotoIsUploadedAndStoredAsUserPhoto() throws Exception {
        logIn("demo@calmevex.example", "demo1234", 120);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File photo = new File(app.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Uri picked = Uri.parse("content://com.example.gallery/images/7");
        // The gallery URI resolves to a cursor whose `DATA` column (index 0; any other name gives
        // -1) holds the written file's path.
        shadowOf(app.getContentResolver()).setCursor(picked, new BaseCursor() {
            @Override public boolean moveToFirst() { return true; }
            @Override public int getColumnIndex(String column) { return MediaStore.Images.Media.DATA.equals(column) ? 0 : -1; }
            @Override public String getString(int column) { return photo.getPath(); }
            @Override public void close() { }
        });

        // The 120×90 picture is small, and only its stored address is checked here.
        pickFromGallery(openAccountTab(), picked);

        waitFor(() -> users.getUserData().getPhoto() != null && !users.getUserData().getPhoto().isEmpty());
        assertTrue(users.getUserData().getPhoto().startsWith(backend.apiUrl() + "user_profile/u1_"));
    }

    @Test
    public void galleryPickWithoutAFilePathLeavesTheAccountAsItWas() {
        logIn("demo@calmevex.example", "demo1234", 120);
        File photo = new File(Environment.getExternalStorageDirectory(), "MyPhoto/picked.jpg");
        MainActivity main = openAccountTab();

        // No cursor is registered for this URI, so the app gets no file path for the pick.
        pickFromGallery(main, FileProvider.getUriForFile(app, "com.foodexplorer.fileprovider", photo));

        assertTrue(visibleTexts(main.getViewPager()).contains("Lan Nguyen | demo@calmevex.example"));
        // Nothing was uploaded, so the photo stays unset.
        assertNull(users.getUserData().getPhoto());
    }

    /** Taps the avatar, then Gallery, and hands the picked image back as the gallery would. */
    private static void pickFromGallery(MainActivity main, Uri picked) {
        // Item 1 of the avatar's dialog (the next call) starts the gallery pick.
        press(main.findViewById(R.id.home_account_user_avatar));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        // The picked URI goes back as the result's data, as a gallery returns it.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
    }
}
