/*
 * Acts as the UpdateProfileView of an UpdateProfilePresenterImpl made in init. The button passes a
 * normalized number to the presenter, whose results come back through the view methods.
 * onPhoneNumberChanged goes on to the listener. handleErrorMessage and the three helper getters
 * are handed to the host activity. The two name callbacks and the name-error callbacks do nothing
 * here, since this dialog only changes the phone.
 */
package com.calmevex.redsavina.view.dialog;

import android.content.Context;
import android.widget.EditText;

import com.calmevex.common.model.error.MessageError;
import com.calmevex.common.presenter.account.update.UpdateProfilePresenter;
import com.calmevex.common.presenter.account.update.UpdateProfilePresenterImpl;
import com.calmevex.common.resource.data.ResourceProviderHelper;
import com.calmevex.common.resource.data.sharePreference.SessionManagerHelper;
import com.calmevex.common.resource.data.sharePreference.UserLocalHelper;
import com.calmevex.common.view.account.update.UpdateProfileView;
import com.calmevex.redsavina.R;
import com.calmevex.redsavina.view.base.BaseActivity;
import com.calmevex.redsavina.view.base.BaseDialog;

/**
 * Asks for the user's phone number and sends it. Once the server accepts it and the stored user
 * holds it, the listener is told; the caller closes the dialog. The host must be a BaseActivity,
 * whose helpers and error handling the dialog uses.
 */
public class UpdatePhoneNumberDialog extends BaseDialog implements UpdateProfileView {
    private BaseActivity mActivity;
    private UpdateProfilePresenter mPresenter;
    /**
     * Must be set before the presenter reports success; onPhoneNumberChanged calls it without a
     * null check.
     */
    private OnPhoneNumberUpdatedListener listener;

    public UpdatePhoneNumberDialog(Context context, int themeResId) {
        super(context, themeResId);
        // The cast fails at construction for any context that is not itself a BaseActivity,
        // including a ContextWrapper around one.
        mActivity = (BaseActivity) context;
    }

    @Override
    public int onGetLayout() {
        return R.layout.dialog_update_phone_number;
    }

    @Override
    public void init() {
        // Created in init, so clicks, presenter calls and callbacks can only happen after init has
        // run.
        mPresenter = new UpdateProfilePresenterImpl(this);
        EditText phoneEdt = findViewById(R.id.update_phone_number);
        findViewById(R.id.update_phone_button).setOnClickListener(v -> {
            // Sent as UpdateProfileFragment sends it: "0912345678" -> "84912345678".
            String phone = phoneEdt.getText().toString().trim().replaceFirst("^0+", "");
            // Input made only of zeros or spaces leaves an empty string, and then nothing is sent.
            // Because the leading zeros are stripped before "84" is added, "0912345678" and
            // "912345678" send the same number.
            if (!phone.isEmpty()) mPresenter.updatePhoneNumber("84" + phone);
        });
    }

    public void setDialogListener(OnPhoneNumberUpdatedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPhoneNumberChanged() {
        // Throws NullPointerException if setDialogListener was never called.
        listener.onUpdated();
    }

    @Override
    public void onUserNameChanged() {
    }

    @Override
    public void onFirstNameError(String text) {
    }

    @Override
    public void onLastNameError(String text) {
    }

    @Override
    public void handleErrorMessage(MessageError error) {
        mActivity.handleErrorMessage(error);
    }

    @Override
    public ResourceProviderHelper getResourceProvider() {
        return mActivity.getResourceProvider();
    }

    @Override
    public SessionManagerHelper getSessionManager() {
        return mActivity.getSessionManager();
    }

    @Override
    public UserLocalHelper getUserLocalStore() {
        return mActivity.getUserLocalStore();
    }

    public interface OnPhoneNumberUpdatedListener {
        void onUpdated();
    }
}
