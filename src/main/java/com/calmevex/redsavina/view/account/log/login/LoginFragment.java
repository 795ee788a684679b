/*
 * Login page that collects an email and a password, shows the per-field error messages sent from
 * the enclosing dialog, and lets the user toggle password visibility with an icon. The dialog
 * reads the two fields through getEmail and getPassword.
 */
package com.calmevex.redsavina.view.account.log.login;

import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.calmevex.redsavina.R;
import com.calmevex.redsavina.custom.MyTextWatcher;
import com.calmevex.redsavina.view.base.BaseFragment;

import java.util.Objects;

public class LoginFragment extends BaseFragment {
    @BindView(R.id.login_email)
    AppCompatEditText emailEdt;
    @BindView(R.id.login_password)
    AppCompatEditText passwordEdt;
    @BindView(R.id.show_hide_password_ic)
    AppCompatImageView showHidePasswordIc;
    @BindView(R.id.login_email_error)
    AppCompatTextView emailErrorTxt;
    @BindView(R.id.login_password_error)
    AppCompatTextView passwordErrorTxt;

    /**
     * Starts false, so the first tap unmasks the password, and showHidePassword flips it after
     * each tap.
     */
    private boolean isShowingPassword = false;

    @Override
    public void init() {
        // Each watcher receives the error label of its own field.
        emailEdt.addTextChangedListener(new MyTextWatcher(emailErrorTxt));
        passwordEdt.addTextChangedListener(new MyTextWatcher(passwordErrorTxt));
    }

    @OnClick(R.id.show_hide_password_ic)
    public void showHidePassword() {
        // Unmasking clears the transformation and switches to plain text input. Masking restores
        // both the password transformation and the password input variation, and the icon changes
        // with the state.
        if (!isShowingPassword) {
            passwordEdt.setTransformationMethod(null);
            passwordEdt.setInputType(InputType.TYPE_CLASS_TEXT);
            showHidePasswordIc.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_show_password));
        } else {
            passwordEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            passwordEdt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            showHidePasswordIc.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_hide_password));
        }
        isShowingPassword = !isShowingPassword;
        // Changing the input type can move the cursor, so it is put back after the last character.
        passwordEdt.setSelection(getPassword().length());
    }

    @Override
    public int onGetLayout() {
        return R.layout.fragment_login;
    }


    public String getEmail() {
        // Returns the raw text without trimming; requireNonNull throws if the field has no
        // Editable.
        return Objects.requireNonNull(emailEdt.getText()).toString();
    }

    public String getPassword() {
        return Objects.requireNonNull(passwordEdt.getText()).toString();
    }

    /**
     * Called by the dialog to show the presenter's email error under the field.
     */
    public void onEmailError(String message) {
        emailErrorTxt.setVisibility(View.VISIBLE);
        emailErrorTxt.setText(message);
    }

    public void onPasswordError(String message) {
        passwordErrorTxt.setVisibility(View.VISIBLE);
        passwordErrorTxt.setText(message);
    }
}
