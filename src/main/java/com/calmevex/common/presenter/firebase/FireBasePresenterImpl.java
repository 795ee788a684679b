/*
 * Sends this device's id, the session token, a country code constant and an app version string to
 * the server's settings endpoint as a fire-and-forget request. Both listener callbacks are empty,
 * so nothing reaches the caller whatever the outcome.
 */
package com.calmevex.common.presenter.firebase;

import com.calmevex.common.model.response.XMPPVerifyData;
import com.calmevex.common.resource.common.Constant;
import com.calmevex.common.service.api.RestApiHelper;
import com.calmevex.common.service.rx.DisposingListener;
import com.calmevex.common.service.rx.DisposingObserver;
import com.calmevex.common.util.StringUtil;
import com.calmevex.redsavina.BuildConfig;

import retrofit2.Response;

public class FireBasePresenterImpl implements FireBasePresenter {

    @Override
    public void settingsApi(String deviceId, String tokenId) {
        // The version string is the platform constant and the build's version name, joined by an
        // underscore in that order.
        String appVersion = StringUtil.format("{0}_{1}", Constant.ANDROID, BuildConfig.VERSION_NAME);

        new DisposingObserver<>(
                RestApiHelper.create().fireBaseSettingsApi(tokenId, Constant.COUNTRY_CODE_KEY, appVersion, deviceId),
                new DisposingListener<XMPPVerifyData>() {
                    @Override
                    public void onSuccess(Response<XMPPVerifyData> response) {
                    }

                    @Override
                    public void onApiFailure(Throwable t) {

                    }
                }).call();
    }

}
