/*
 * Backs a sign-up form with four text fields, each paired with an error label, plus an icon that
 * shows or masks the password. init attaches a MyTextWatcher to each field together with that
 * field's own label. The getters read the current field text, and the on…Error methods reveal a
 * label with a message. RegisterFragment_ViewBinding fills every view field and routes icon taps
 * to showHidePassword, so the fields are usable only between binding and unbind.
 */
package com.calmevex.redsavina.view.account.log.register;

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

public class RegisterFragment extends BaseFragment {

    @BindView(R.id.register_email)
    AppCompatEditText emailEdt;
    @BindView(R.id.register_password)
    AppCompatEditText passwordEdt;
    @BindView(R.id.register_first_name)
    AppCompatEditText firstNameEdt;
    @BindView(R.id.register_last_name)
    AppCompatEditText lastNameEdt;

    @BindView(R.id.register_email_error)
    AppCompatTextView emailErrorTxt;
    @BindView(R.id.register_password_error)
    AppCompatTextView passwordErrorTxt;
    @BindView(R.id.register_first_name_error)
    AppCompatTextView firstNameErrorTxt;
    @BindView(R.id.register_last_name_error)
    AppCompatTextView lastNameErrorTxt;

    @BindView(R.id.show_hide_password_ic)
    AppCompatImageView showHidePasswordIc;

    /**
     * Starts false, so the first tap on the icon always takes the unmasking branch, whatever the
     * layout set initially.
     */
    private boolean isShowingPassword = false;

    @Override
    public int onGetLayout() {
        return R.layout.fragment_register;
    }

    @Override
    public void init() {
        this.emailEdt.addTextChangedListener(new MyTextWatcher(emailErrorTxt));
        this.passwordEdt.addTextChangedListener(new MyTextWatcher(passwordErrorTxt));
        this.firstNameEdt.addTextChangedListener(new MyTextWatcher(firstNameErrorTxt));
        this.lastNameEdt.addTextChangedListener(new MyTextWatcher(lastNameErrorTxt));
    }

    @OnClick(R.id.show_hide_password_ic)
    public void showHidePassword() {
        if (!isShowingPassword) {
            // Both the display transformation and the input type are swapped, so the characters
            // show and the plain-text type drops the password variation.
            passwordEdt.setTransformationMethod(null);
            passwordEdt.setInputType(InputType.TYPE_CLASS_TEXT);
            showHidePasswordIc.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_show_password));
        } else {
            passwordEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            passwordEdt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            showHidePasswordIc.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_hide_password));
        }
        // Flipped only after the view has changed, so the flag records the state just applied and
        // the next tap reverses it.
        this.isShowingPassword = !this.isShowingPassword;
        // Puts the cursor back at the end of the text after the type change: with 8 characters the
        // selection is set to index 8.
        passwordEdt.setSelection(getPassword().length());
    }

    /**
     * The getters throw NullPointerException if the field holds no Editable, rather than returning
     * null. Otherwise they return the text untrimmed.
     */
    public String getEmail() {
        return Objects.requireNonNull(emailEdt.getText()).toString();
    }

    public String getPassword() {
        return Objects.requireNonNull(passwordEdt.getText()).toString();
    }

    public String getFirstName() {
        return Objects.requireNonNull(firstNameEdt.getText()).toString();
    }

    public String getLastName() {
        return Objects.requireNonNull(lastNameEdt.getText()).toString();
    }

    /**
     * The error setters make a label visible and then set its message. Nothing in this class hides
     * a label again.
     */
    public void onFirstNameError(String error) {
        firstNameErrorTxt.setVisibility(View.VISIBLE);
        firstNameErrorTxt.setText(error);
    }

    public void onLastNameError(String error) {
        lastNameErrorTxt.setVisibility(View.VISIBLE);
        lastNameErrorTxt.setText(error);
    }

    public void onEmailError(String error) {
        emailErrorTxt.setVisibility(View.VISIBLE);
        emailErrorTxt.setText(error);
    }

    public void onPasswordError(String error) {
        passwordErrorTxt.setVisibility(View.VISIBLE);
        passwordErrorTxt.setText(error);
    }

}
