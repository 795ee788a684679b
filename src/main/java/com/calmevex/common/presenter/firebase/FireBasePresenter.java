/*
 * Contract for registering a device id and session token with the server's settings API.
 */
package com.calmevex.common.presenter.firebase;

public interface FireBasePresenter {
    void settingsApi(String deviceId, String tokenId);

}
