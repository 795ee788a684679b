package com.calmevex.common.presenter.firebase;

import com.calmevex.common.model.response.XMPPVerifyData;
import com.calmevex.common.service.api.RestApiHelper;
import com.calmevex.common.service.rx.DisposingListener;
import com.calmevex.common.service.rx.DisposingObserver;
import com.calmevex.common.util.StringUtil;

import retrofit2.Response;

/**
 * Has no view and does not extend BasePresenter.
 */
public class FireBasePresenterImpl implements FireBasePresenter {

    @Override
    public void settingsApi(String deviceId, String tokenId) {
        String my_agent = StringUtil.format("{0}_{1}", "android", "1.4.9.47");

        new DisposingObserver<>(
                RestApiHelper.create().fireBaseSettingsApi(tokenId, "084", my_agent, deviceId),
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
