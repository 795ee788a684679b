/*
 * Second step of phone verification: shows the number received from PhoneEditFragment, takes the
 * SMS code and asks the presenter to verify it. A 60-second countdown starts in init and restarts
 * after each successful resend. When it ends, the countdown text is hidden and the resend control
 * appears. On success the host activity finishes with RESULT_OK. On error the loading overlay is
 * hidden and the base class shows the error. Choosing to change the number swaps back to
 * PhoneEditFragment.
 */
package com.calmevex.redsavina.view.verification.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.telephony.PhoneNumberUtils;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calmevex.common.model.error.MessageError;
import com.calmevex.common.model.response.VerificationCode;
import com.calmevex.common.model.response.VerificationPhone;
import com.calmevex.common.presenter.verification.VerificationPresenter;
import com.calmevex.common.presenter.verification.VerificationPresenterImpl;
import com.calmevex.common.util.StringUtil;
import com.calmevex.common.util.Utils;
import com.calmevex.common.view.verification.VerificationView;
import com.calmevex.redsavina.R;
import com.calmevex.redsavina.view.base.BaseActivity;
import com.calmevex.redsavina.view.base.BaseFragment;
import com.calmevex.redsavina.view.order.cart.ShoppingCartActivity;

public class VerifyCodeFragment extends BaseFragment<VerificationPresenter> implements VerificationView {

    /**
     * Argument keys that PhoneEditFragment fills when it opens this screen.
     */
    public static final String PHONE_NUMBER_KEY = "PHONE_NUMBER_KEY";
    public static final String VERIFICATION_CODE_KEY = "VERIFICATION_CODE_KEY";

    @BindView(R.id.etVerifyCode)
    AppCompatEditText etVerifyCode;

    @BindView(R.id.tvHelpTitle)
    AppCompatTextView tvHelpTitle;

    @BindView(R.id.tvExpirationTime)
    AppCompatTextView tvExpirationTime;

    @BindView(R.id.layoutResendCode)
    LinearLayout layoutResendCode;

    @BindView(R.id.food_details_add_to_cart_loading)
    RelativeLayout loading;

    /**
     * Set in init from the arguments and reused by resend and onComplete.
     */
    private String phoneNumber = "";
    /**
     * The one active countdown, held so it can be cancelled before a restart and when the view is
     * destroyed.
     */
    private CountDownTimer cTimer = null;

    @Override
    protected int onGetLayout() {
        return R.layout.fragment_verify_code;
    }

    private void expirationTimeCounter() {
        try {
            tvExpirationTime.setVisibility(View.VISIBLE);
            layoutResendCode.setVisibility(View.GONE);

            // Cancels any running countdown first, so a resend does not leave two timers writing
            // to the same text view.
            if (cTimer != null) {
                cTimer.cancel();
            }
            // Runs for 60000 ms and ticks every 1000 ms.
            cTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Converts the remaining time to mm:ss. For example, 59500 ms gives 59
                    // seconds, shown as 00:59, and 60000 ms shows as 01:00.
                    long seconds = millisUntilFinished / 1000L;
                    int minutes = (int) seconds / 60;
                    int remainSeconds = (int) seconds % 60;
                    tvExpirationTime.setText(String.format("%02d", minutes) + ":" + String.format("%02d", remainSeconds));
                }

                @Override
                public void onFinish() {
                    // Swaps the countdown for the resend control; expirationTimeCounter reverses
                    // this when it restarts.
                    tvExpirationTime.setVisibility(View.GONE);
                    layoutResendCode.setVisibility(View.VISIBLE);
                }
            };
            cTimer.start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void init() {
        mPresenter = new VerificationPresenterImpl(this);
        // The number arrives already normalized by PhoneEditFragment, e.g. "84912345678". It is
        // formatted for display inside the help text, which is parsed as HTML.
        phoneNumber = getArguments().getString(PHONE_NUMBER_KEY);
        tvHelpTitle.setText(Html.fromHtml(StringUtil.format(mActivity.getString(R.string.verify_code_help),
                PhoneNumberUtils.formatNumber(phoneNumber))));
        expirationTimeCounter();
    }

    @OnClick(R.id.btnVerifyAndCheckout)
    public void onComplete() {
        // The overlay is shown up front and hidden on the empty branch; otherwise it stays until
        // onSuccessVerifyCode or handleErrorMessage.
        loading.setVisibility(View.VISIBLE);
        if (etVerifyCode.getText().toString().length() > 0) {
            VerificationCode verificationCode = new VerificationCode();
            verificationCode.setTokenID(getSessionManager().getTokenId());
            verificationCode.setCode(etVerifyCode.getText().toString());
            // Sends the typed code with the session token, and passes the number as a separate
            // argument.
            mPresenter.requestVerificationCode(mActivity, phoneNumber, verificationCode);
        } else {
            loading.setVisibility(View.GONE);
            Utils.showWarningDialog(mActivity, mActivity.getString(R.string.warning_text),
                    getString(R.string.msg_invalid_verification_code));
        }
    }

    @OnClick(R.id.layoutResendCode)
    public void resend() {
        // Requests a new SMS for the same number, and on success onSuccessGetSMS restarts the
        // countdown; no overlay is shown for this request.
        if (!phoneNumber.isEmpty()) {
            VerificationPhone verificationPhone = new VerificationPhone();
            verificationPhone.setTokenID(getSessionManager().getTokenId());
            verificationPhone.setPhoneNumber(phoneNumber);
            mPresenter.requestGetSMSVerificationCode(mActivity, verificationPhone);
        }
    }

    @OnClick(R.id.tvChangePhone)
    public void onChangePhone() {
        // The new PhoneEditFragment reloads the stored number in its init rather than the number
        // used on this screen.
        PhoneEditFragment phoneFragment = new PhoneEditFragment();
        ((BaseActivity) mActivity).replaceFragment(phoneFragment, false);
    }

    @Override
    public void onSuccessGetSMS(String verificationCode) {
        // The returned code is not used; only the countdown restarts.
        expirationTimeCounter();
    }

    @Override
    public void onSuccessVerifyCode() {
        loading.setVisibility(View.GONE);
        // Returns RESULT_OK to the caller of the host activity and closes it, ending the flow.
        Intent returnIntent = new Intent(mActivity, ShoppingCartActivity.class);
        mActivity.setResult(Activity.RESULT_OK, returnIntent);
        mActivity.finish();
    }

    @Override
    public void handleErrorMessage(MessageError error) {
        loading.setVisibility(View.GONE);
        super.handleErrorMessage(error);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the countdown so onTick and onFinish no longer update views once the view is gone.
        if (cTimer != null) {
            cTimer.cancel();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
