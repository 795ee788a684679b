/*
 * Declares storage for the signed-in user's data, a logged-in flag that two methods set and clear,
 * and app settings kept as a JSON string.
 */
package com.calmevex.common.resource.data.sharePreference;

import com.calmevex.common.model.response.UserData;
import com.calmevex.common.resource.data.base.BasePreferenceHelper;

public interface UserLocalHelper extends BasePreferenceHelper {
    void saveUserData(UserData userData);

    UserData getUserData();

    boolean isUserLoggedIn();

    void setUserLoggedIn();

    void setUserLoggedOut();

    void clearUserData();

    void saveAppSettings(String json);

    String getAppSettings ();

}
