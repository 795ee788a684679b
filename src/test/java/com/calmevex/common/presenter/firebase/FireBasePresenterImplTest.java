/*
 * Logs in at the test backend to get a token, then calls settingsApi with a device id. It polls
 * the backend until that id is recorded for the logged-in account; waitFor fails after 15 seconds.
 */
package com.calmevex.common.presenter.firebase;

import com.calmevex.common.model.request.LoginUser;
import com.calmevex.common.service.api.RestApiHelper;
import com.calmevex.redsavina.AppTest;

import org.junit.Test;

public class FireBasePresenterImplTest extends AppTest {

    @Test
    public void settingsApiSavesTheDeviceIdForTheSessionsUser() {
        String token = RestApiHelper.create().login(new LoginUser("demo@calmevex.example", "demo1234", "")).blockingFirst().body().getTokenID();
        new FireBasePresenterImpl().settingsApi("device-42", token);
        waitFor(() -> "device-42".equals(backend.pushIdOf("demo@calmevex.example")));
    }
}
