/*
 * Keeps the signed-in user's data, a logged-in flag and the app settings JSON in one
 * preference-backed store. User data is serialized with Utils and parsed back on read. A login
 * counts only when the flag is set and the stored user has a non-zero id.
 */
package com.calmevex.redsavina.resource.data;

import android.content.Context;

import com.calmevex.common.model.response.UserData;
import com.calmevex.common.resource.common.AppConstant;
import com.calmevex.common.resource.data.base.BaseSharePreference;
import com.calmevex.common.resource.data.sharePreference.UserLocalHelper;
import com.calmevex.common.util.Utils;

public class UserLocalStore extends BaseSharePreference implements UserLocalHelper {
    /**
     * A plain string key, unlike the constant-based keys used for user data and settings.
     */
    private static final String LOGGED_IN_KEY = "loggedIn";

    public UserLocalStore(Context context) {
        super(context);
    }

    @Override
    public String getPreferenceName() {
        return getClass().getName();
    }

    @Override
    public void saveUserData(UserData userData) {
        editor.putString(AppConstant.Common.USER_DATA.toString(), Utils.toString(userData));
        editor.commit();
    }

    @Override
    public UserData getUserData() {
        String userData = pref.getString(AppConstant.Common.USER_DATA.toString(), "");
        if (!userData.isEmpty()) {
            return Utils.getUserData(userData);
        }
        // Never returns null: when nothing is stored, a new empty UserData is returned.
        return new UserData();
    }

    /**
     * Stores the given photo name in the stored user.
     */
    public void updatePhotoName(String name) {
        // Read, modify, write: if no user was stored, this saves a new UserData with only the
        // photo set by this call.
        UserData userData = getUserData();
        userData.setPhoto(name);
        saveUserData(userData);
    }

    @Override
    public void setUserLoggedIn() {
        editor.putBoolean(LOGGED_IN_KEY, true);
        editor.commit();
    }

    @Override
    public void setUserLoggedOut() {
        editor.putBoolean(LOGGED_IN_KEY, false);
        editor.commit();
    }

    @Override
    public boolean isUserLoggedIn() {
        // A true flag is not enough, because a stored user id of 0 also counts as logged out. In
        // that case the flag is rewritten to false, so this check can write to storage.
        if (!pref.getBoolean(LOGGED_IN_KEY, false) || getUserData().getId() == 0) {
            setUserLoggedOut();
            return false;
        }
        return true;
    }

    @Override
    public void clearUserData() {
        // Clears every key in this store, so the logged-in flag, the user data and any saved app
        // settings are all removed, and getAppSettings falls back to its built-in default.
        editor.clear();
        editor.commit();
    }

    @Override
    public void saveAppSettings(String settingsStr) {
        editor.remove(AppConstant.AppConfig.APP_SETTINGS_KEY.toString());
        editor.putString(AppConstant.AppConfig.APP_SETTINGS_KEY.toString(), settingsStr);
        editor.commit();
    }

    @Override
    public String getAppSettings() {
        // The inline JSON default is returned until settings are saved, and again after
        // clearUserData.
        return pref.getString(AppConstant.AppConfig.APP_SETTINGS_KEY.toString(), "{\n" +
                "  \"service_end_point\": \"http://apis.meal-app.example/\",\n" +
                "  \"service_secured_end_point\": \"https://apis.meal-app.example/\",\n" +
                "  \"photo_urls\": {\n" +
                "    \"0\": \"http://meal-app.example/upload/\",\n" +
                "    \"1\": \"http://meal-app.example/upload/\",\n" +
                "    \"2\": \"http://meal-app.example/upload/\",\n" +
                "    \"4\": \"http://meal-app.example/upload/\"\n" +
                "  },\n" +
                "  \"app_versions\": {\n" +
                "    \"android_version\": \"1.1.1\",\n" +
                "    \"android_version_desc\": \"Fix bugs\",\n" +
                "    \"ios_version_update_type\": 2,\n" +
                "    \"android_version_update_type\": 2\n" +
                "  },\n" +
                "  \"user_profile_url\": \"http://meal-app.example/user_profile/\",\n" +
                "  \"ads_banner_url\": \"http://meal-app.example/upload/notification_imgs/\",\n" +
                "  \"ads_suggestion_cuisines\": \"http://meal-app.example/upload/\",\n" +
                "  \"protocol\": \"FIREBASE\"\n" +
                "}");
    }


}
