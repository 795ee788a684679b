/*
 * Presenter contract for phone verification: asking the server to send an SMS code, then
 * submitting the received code for a phone number.
 */
package com.calmevex.common.presenter.verification;

import android.content.Context;

import com.calmevex.common.model.response.VerificationCode;
import com.calmevex.common.model.response.VerificationPhone;
import com.calmevex.common.presenter.base.MVPPresenter;

public interface VerificationPresenter extends MVPPresenter {

    void requestGetSMSVerificationCode(Context context, VerificationPhone request);

    void requestVerificationCode(Context context, String phoneNumber, VerificationCode request);
}
