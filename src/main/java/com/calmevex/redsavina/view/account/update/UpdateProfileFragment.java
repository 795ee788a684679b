/*
 * Shows a dialog for editing the stored user's first name, last name and phone number, with the
 * email filled in for display. init creates the presenter, reads the stored user data, fills the
 * fields and installs watchers. Every edit runs onDataChanged, which turns the update button green
 * when the name or phone differs from the stored values and grey otherwise. update hides the
 * button and sends the name first. onUserNameChanged then chains the phone update if one is
 * needed, while error callbacks show the button again. Success dismisses the dialog and notifies
 * the optional listener.
 */
package com.calmevex.redsavina.view.account.update;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.calmevex.common.model.error.MessageError;
import com.calmevex.common.model.response.UserData;
import com.calmevex.common.presenter.account.update.UpdateProfilePresenter;
import com.calmevex.common.presenter.account.update.UpdateProfilePresenterImpl;
import com.calmevex.common.resource.common.Constant;
import com.calmevex.common.util.Utils;
import com.calmevex.common.view.account.update.UpdateProfileView;
import com.calmevex.redsavina.R;
import com.calmevex.redsavina.custom.KeyboardSensitiveRelativeLayout;
import com.calmevex.redsavina.custom.MyTextWatcher;
import com.calmevex.redsavina.listener.MyTextWatcherListener;
import com.calmevex.redsavina.listener.UpdateProfileListener;
import com.calmevex.redsavina.view.base.BaseDialogFragment;

import java.util.Objects;

public class UpdateProfileFragment extends BaseDialogFragment<UpdateProfilePresenter> implements UpdateProfileView, MyTextWatcherListener {

    @BindView(R.id.account_first_name)
    AppCompatEditText firstNameEdt;
    @BindView(R.id.account_first_name_error)
    AppCompatTextView firstNameErrorTxt;
    @BindView(R.id.account_last_name)
    AppCompatEditText lastNameEdt;
    @BindView(R.id.account_last_name_error)
    AppCompatTextView lastNameErrorTxt;
    @BindView(R.id.account_email)
    AppCompatEditText emailEdt;
    @BindView(R.id.account_phone)
    AppCompatEditText phoneEdt;
    @BindView(R.id.account_update_button)
    AppCompatButton updateBtn;
    @BindView(R.id.root_layout)
    KeyboardSensitiveRelativeLayout rootView;

    /**
     * May stay null. Both success paths check it before calling.
     */
    private UpdateProfileListener listener;

    /**
     * Read once in init, and every change check compares against this snapshot.
     */
    private UserData mUserData;

    @Override
    public int onGetLayout() {
        return R.layout.fragment_update_profile;
    }

    @Override
    public void init() {
        this.mPresenter = new UpdateProfilePresenterImpl(this);
        // Every comparison below dereferences mUserData, so init must run before any watcher or
        // tap.
        this.mUserData = getUserLocalStore().getUserData();

        this.firstNameEdt.setText(mUserData.getFirstName());
        this.lastNameEdt.setText(mUserData.getLastName());
        this.emailEdt.setText(mUserData.getEmail());
        this.phoneEdt.setText(this.mUserData.getPhoneNumberDisplay());

        // Passing this as the listener routes name edits to onTextChanged(String) below, which
        // recolours the button.
        this.firstNameEdt.addTextChangedListener(new MyTextWatcher(firstNameErrorTxt, this));
        this.lastNameEdt.addTextChangedListener(new MyTextWatcher(lastNameErrorTxt, this));

        this.phoneEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = s.toString();
                // With no dial code present, a single non-zero character gains the prefix: typing
                // "9" into an empty field gives DEFAULT_DIAL_CODE + "9". Any other text, such as
                // an edit that cuts into the prefix, resets the field to the prefix alone.
                if (!phone.contains(Constant.DEFAULT_DIAL_CODE)) {
                    if (phone.length() == 1 && !phone.equals("0")) {
                        phone = Constant.DEFAULT_DIAL_CODE + phone;
                    } else {
                        phone = Constant.DEFAULT_DIAL_CODE;
                    }
                    // setText re-enters this watcher. The new text contains the prefix, so the
                    // nested pass takes the else branch instead of rewriting again.
                    phoneEdt.setText(phone);
                    phoneEdt.setSelection(phone.length());
                } else {
                    // data[1] is the text after the first space. A leading "0" there is dropped
                    // and the field is rewritten as the prefix plus the rest.
                    String[] data = phone.split(" ");
                    if (data.length > 1) {
                        if (data[1].length() > 0 && data[1].substring(0, 1).equals("0")) {
                            phone = Constant.DEFAULT_DIAL_CODE + data[1].substring(1);
                            phoneEdt.setText(phone);
                            phoneEdt.setSelection(phone.length());
                        }
                    }
                }

                // Runs on every pass, including the nested ones set off by setText above.
                onDataChanged();
            }
        });

        this.rootView.setEnableDetectKeyboard(true);
    }

    @Override
    public void onTextChanged(String text) {
        onDataChanged();
    }

    /**
     * Changes only the background. The button stays clickable, and update re-checks for changes
     * itself.
     */
    private void onDataChanged() {
        if (!isUserNameChanged() && !isPhoneNumberChanged())
            updateBtn.setBackgroundDrawable(ContextCompat.getDrawable(Objects.requireNonNull(getContext()), R.drawable.grey_button));
        else
            updateBtn.setBackgroundDrawable(ContextCompat.getDrawable(Objects.requireNonNull(getContext()), R.drawable.green_button));
    }

    /**
     * A name that is empty after trimming never counts as a change. A stored "An" typed as "  An "
     * trims to "An" and counts as unchanged.
     */
    private boolean isUserNameChanged() {
        String firstName = Objects.requireNonNull(firstNameEdt.getText()).toString().trim();
        String lastName = Objects.requireNonNull(lastNameEdt.getText()).toString().trim();

        if (!firstName.isEmpty() && !firstName.equals(mUserData.getFirstName())) {
            return true;
        }
        return !lastName.isEmpty() && !lastName.equals(mUserData.getLastName());
    }

    private boolean isPhoneNumberChanged() {
        String phone = Objects.requireNonNull(phoneEdt.getText()).toString().trim();

        // A trimmed number shorter than 15 characters counts as unchanged, so a partly typed
        // number leaves the button grey.
        return !phone.isEmpty() && phone.length() >= 15 && !phone.equals(mUserData.getPhoneNumberDisplay());
    }

    @Override
    public void handleErrorMessage(MessageError error) {
        super.handleErrorMessage(error);
        // Shows the button again after the base handling, so the user can retry.
        this.updateBtn.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.space)
    public void hideKeyboard() {

        // A tap on the space first hides an open keyboard. A later tap with the keyboard hidden
        // dismisses the dialog, but only while no request is in flight.
        if (rootView.isKeyboardShowing()) {
            Utils.hideKeyboard(rootView, Objects.requireNonNull(getContext()));
        } else {
            if (updateBtn.getVisibility() == View.VISIBLE) {
                dismiss();
            }
        }
    }

    @OnClick(R.id.account_update_button)
    public void update() {
        // A hidden button marks a request in flight. The error callbacks show it again, and so does
        // a tap with nothing changed, which sends nothing.
        updateBtn.setVisibility(View.GONE);
        String firstName = Objects.requireNonNull(firstNameEdt.getText()).toString().trim();
        String lastName = Objects.requireNonNull(lastNameEdt.getText()).toString().trim();

        // The name goes first, and a changed phone is sent later from onUserNameChanged, so both
        // updates reach the presenter in that order.
        if (isUserNameChanged())
            this.mPresenter.validateUserName(firstName, lastName);
        else if (isPhoneNumberChanged()) {
            // replace swaps every occurrence of the display prefix for "84" before sending. The
            // field keeps its display form.
            String phoneNumber = Objects.requireNonNull(phoneEdt.getText()).toString().trim().replace(Constant.DEFAULT_DIAL_CODE, "84");
            this.mPresenter.updatePhoneNumber(phoneNumber);
        } else
            updateBtn.setVisibility(View.VISIBLE);

    }

    @Override
    public void onFirstNameError(String error) {
        // Both name error callbacks show the button again, ending the in-flight state that update
        // started.
        updateBtn.setVisibility(View.VISIBLE);
        firstNameErrorTxt.setVisibility(View.VISIBLE);
        firstNameErrorTxt.setText(error);
    }

    @Override
    public void onLastNameError(String error) {
        updateBtn.setVisibility(View.VISIBLE);
        lastNameErrorTxt.setVisibility(View.VISIBLE);
        lastNameErrorTxt.setText(error);
    }

    @Override
    public void onUserNameChanged() {
        String phone = Objects.requireNonNull(phoneEdt.getText()).toString().trim();
        // Once the name is accepted, a still-changed phone is sent next. Otherwise the flow ends
        // here with dismissal and notification.
        if (!phone.isEmpty() && isPhoneNumberChanged()) {
            String phoneNumber = phone.replace(Constant.DEFAULT_DIAL_CODE, "84");
            this.mPresenter.updatePhoneNumber(phoneNumber);
        } else {
            dismiss();
            if (listener != null) listener.onSuccess();
        }
    }

    @Override
    public void onPhoneNumberChanged() {
        // Dismisses before notifying, so the listener runs with the dialog already closing.
        dismiss();
        if (listener != null) listener.onSuccess();
    }

    /**
     * Must be called before the update finishes, or success goes unreported.
     */
    public void setListener(UpdateProfileListener listener) {
        this.listener = listener;
    }
}
