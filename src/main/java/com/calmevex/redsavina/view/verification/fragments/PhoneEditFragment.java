/*
 * Lets the user enter or correct a phone number and request an SMS verification code for it. init
 * fills the field with the stored number minus a leading "84" or "+84". send normalizes the field
 * through getPhoneNum, which adds "84" back, and passes it with the session token to the
 * presenter. The presenter answers through onSuccessGetSMS, which opens VerifyCodeFragment with
 * the number and code as arguments, or through handleErrorMessage; both hide the loading overlay
 * that send showed.
 */
package com.calmevex.redsavina.view.verification.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.calmevex.common.model.error.MessageError;
import com.calmevex.common.model.response.VerificationPhone;
import com.calmevex.common.presenter.verification.VerificationPresenter;
import com.calmevex.common.presenter.verification.VerificationPresenterImpl;
import com.calmevex.common.view.verification.VerificationView;
import com.calmevex.redsavina.R;
import com.calmevex.redsavina.view.base.BaseActivity;
import com.calmevex.redsavina.view.base.BaseFragment;

public class PhoneEditFragment extends BaseFragment<VerificationPresenter> implements VerificationView {

    @BindView(R.id.etPhoneNumber)
    AppCompatEditText etPhoneNumber;

    @BindView(R.id.tvDialCode)
    AppCompatTextView tvDialCode;

    @BindView(R.id.food_details_add_to_cart_loading)
    RelativeLayout loading;

    @Override
    protected int onGetLayout() {
        return R.layout.fragment_phone_edit;
    }

    @Override
    protected void init() {
        // The presenter holds this fragment as its view, so its replies arrive in onSuccessGetSMS
        // and handleErrorMessage below.
        mPresenter = new VerificationPresenterImpl(this);
        String phoneNum = getUserLocalStore().getUserData().getPhoneNumber();
        // Strips the dial code for display: "84912345678" and "+84912345678" both show as
        // "912345678".
        if(phoneNum.startsWith("84")) {
            phoneNum = phoneNum.substring(2);
        } else if(phoneNum.startsWith("+84")) {
            phoneNum = phoneNum.substring(3);
        }
        etPhoneNumber.setText(phoneNum);
    }

    @OnClick(R.id.btnSend)
    public void send(View view) {
        // The overlay is shown before the check and hidden again on the empty branch, so for a
        // non-empty field it stays up until a presenter callback clears it.
        loading.setVisibility(View.VISIBLE);
        if (!etPhoneNumber.getText().toString().isEmpty()) {
            VerificationPhone verificationPhone = new VerificationPhone();
            verificationPhone.setTokenID(getSessionManager().getTokenId());
            verificationPhone.setPhoneNumber(getPhoneNum());
            mPresenter.requestGetSMSVerificationCode(mActivity, verificationPhone);
        } else {
            loading.setVisibility(View.GONE);
            ((BaseActivity) mActivity).showSnack(view, "Please enter your phone number");
        }
    }

    @Override
    public void onSuccessGetSMS(String verificationCode) {
        loading.setVisibility(View.GONE);
        Fragment verifyCodeFragment = new VerifyCodeFragment();
        Bundle bundle = new Bundle();
        // Passes the normalized number, e.g. "84912345678", which VerifyCodeFragment reads in its
        // init and reuses for resend and verification.
        bundle.putString(VerifyCodeFragment.PHONE_NUMBER_KEY, getPhoneNum());
        bundle.putString(VerifyCodeFragment.VERIFICATION_CODE_KEY, verificationCode);
        verifyCodeFragment.setArguments(bundle);
        ((BaseActivity) mActivity).replaceFragment(verifyCodeFragment, true);
    }

    /**
     * Left empty because code verification is handled by VerifyCodeFragment.
     */
    @Override
    public void onSuccessVerifyCode() {

    }

    private String getPhoneNum() {
        // Trimming keeps surrounding spaces from hiding a leading "84": " 912345678 " becomes
        // "84912345678", while "+84912345678" is returned with its plus kept.
        String phoneNum = etPhoneNumber.getText().toString().trim();
        // Prefix the dial code only when the number doesn't already carry it
        if(!phoneNum.startsWith("84") && !phoneNum.startsWith("+84")) {
            phoneNum = "84" + phoneNum;
        }
        return phoneNum;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void handleErrorMessage(MessageError error) {
        // Hides the overlay shown by send, then leaves the error display to BaseFragment.
        loading.setVisibility(View.GONE);
        super.handleErrorMessage(error);
    }
}
