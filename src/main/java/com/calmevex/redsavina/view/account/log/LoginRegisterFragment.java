/*
 * Shows a dialog with two fixed pages, login at index 0 and register at index 1, and the user
 * switches between them only by tapping the tab labels because swiping is turned off. The single
 * action button reads the inputs of whichever page is current and passes them to the presenter
 * after a short delay. The presenter answers through the view callbacks here, which either send
 * field errors back to the matching page or, on success, close the dialog and notify the listener.
 * The button is hidden while a request is pending, and each error callback here shows it again.
 */
package com.calmevex.redsavina.view.account.log;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.calmevex.common.model.error.MessageError;
import com.calmevex.common.presenter.account.log.LoginRegisterRegisterPresenterImpl;
import com.calmevex.common.util.Utils;
import com.calmevex.common.view.account.log.LoginRegisterView;
import com.calmevex.redsavina.R;
import com.calmevex.redsavina.custom.toolbar.CustomDefaultToolbar;
import com.calmevex.redsavina.custom.viewpager.JsFragmentPagerAdapter;
import com.calmevex.redsavina.custom.viewpager.JsViewPager;
import com.calmevex.redsavina.view.account.log.login.LoginFragment;
import com.calmevex.redsavina.view.account.log.register.RegisterFragment;
import com.calmevex.redsavina.view.base.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * this is a dialog with login and register tabs
 * that lets the user log in or register
 *
 */
public class LoginRegisterFragment extends BaseDialogFragment<LoginRegisterRegisterPresenterImpl> implements LoginRegisterView {
    @BindView(R.id.login_button)
    AppCompatButton loginBtn;
    @BindView(R.id.view_pager)
    JsViewPager viewPager;

    @BindView(R.id.sign_in_tab)
    AppCompatTextView signInTab;
    @BindView(R.id.sign_up_tab)
    AppCompatTextView signUpTab;
    @BindView(R.id.toolbar)
    CustomDefaultToolbar toolbar;

    /**
     * Set by getFragment during init so the button handler and error callbacks can reach the pages
     * directly.
     */
    private LoginFragment loginFragment;
    private RegisterFragment registerFragment;
    /**
     * Optional; when it is null, success only closes the dialog.
     */
    private LoginRegisterSuccessListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds the dialog with its own theme and a transparent window background, and keeps it
        // open on touches outside it. If there is no context or no window, requireNonNull throws
        // and the base class dialog is returned instead.
        try {
            Dialog dialog = new Dialog(Objects.requireNonNull(getContext()), R.style.LoginRegisterTheme);
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.color.transparent));
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void init() {
        // Back on the toolbar closes the dialog without notifying the listener.
        toolbar.setOnBackListener(v->dismiss());
        // The presenter gets this fragment as its view, so its results arrive in the callbacks
        // below.
        mPresenter = new LoginRegisterRegisterPresenterImpl(this);
        // The list order fixes the page index, 0 for login and 1 for register, and every
        // current-item check in this class relies on it.
        JsFragmentPagerAdapter customPagerAdapter = new JsFragmentPagerAdapter(getChildFragmentManager(),
                getFragment(), null);
        viewPager.setAdapter(customPagerAdapter);
        // With paging off, the page changes only through signIn and signUp.
        viewPager.setPagingEnabled(false);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The selected tab turns green at the larger size and the other turns grey at the
                // smaller one, and the button text follows the page. Sizes come in pixels from
                // getDimensionPixelSize, so COMPLEX_UNIT_PX keeps them from being scaled a second
                // time.
                if (position == 0) {
                    signInTab.setTextColor(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.green));
                    signInTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.LoginTabTextSizeMax));
                    signUpTab.setTextColor(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.grey));
                    signUpTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.LoginTabTextSizeMin));
                    loginBtn.setText(getString(R.string.login_button));

                } else {
                    signUpTab.setTextColor(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.green));
                    signUpTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.LoginTabTextSizeMax));
                    signInTab.setTextColor(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.grey));
                    signInTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.LoginTabTextSizeMin));
                    loginBtn.setText(getString(R.string.register_button));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    @OnClick(R.id.sign_in_tab)
    public void signIn() {
        // Moves to the login page; onPageSelected then restyles the tabs and the button.
        if (viewPager.getCurrentItem() != 0) {
            viewPager.setCurrentItem(0);
        }
    }

    @OnClick(R.id.sign_up_tab)
    public void signUp() {
        // Moves to the register page, which is index 1 in the adapter list.
        if (viewPager.getCurrentItem() != 1) {
            viewPager.setCurrentItem(1);
        }
    }


    private List<Fragment> getFragment() {
        List<Fragment> fragmentList = new ArrayList<>();
        loginFragment = new LoginFragment();
        registerFragment = new RegisterFragment();
        fragmentList.add(loginFragment);
        fragmentList.add(registerFragment);
        return fragmentList;
    }

    @Override
    public int onGetLayout() {
        return R.layout.fragment_login_register;
    }

    public void setListener(LoginRegisterSuccessListener listener) {
        this.listener = listener;
    }

    @OnClick(R.id.login_button)
    public void login() {
        // Hiding the button first stops repeat presses while validation is pending; the error
        // callbacks show it again, and success closes the dialog. Without a context the button
        // stays hidden and nothing is sent.
        loginBtn.setVisibility(View.GONE);
        if (getContext() != null) {
            Utils.hideKeyboard(loginBtn, getContext());
            // Waits 500 ms after hiding the keyboard, then validates the current page: two values
            // for login, or email, password, first and last name for register.
            new Handler().postDelayed(() -> {
                if (viewPager.getCurrentItem() == 0) {
                    mPresenter.validate(loginFragment.getEmail(), loginFragment.getPassword());
                } else {
                    mPresenter.validate(registerFragment.getEmail()
                            , registerFragment.getPassword(), registerFragment.getFirstName(),
                            registerFragment.getLastName());
                }
            }, 500);
        }
    }

    @Override
    public void refreshData() {
        // On success the dialog closes first, and then the listener, if one was set, is told.
        dismiss();
        if (listener != null) {
            listener.onSuccess();
        }
    }

    @Override
    public void onEmailError(String message) {
        // Shows the button again so the user can retry, then sends the message to the page that is
        // open.
        loginBtn.setVisibility(View.VISIBLE);
        if (viewPager.getCurrentItem() == 0) {
            loginFragment.onEmailError(message);
        } else {
            registerFragment.onEmailError(message);
        }
    }

    @Override
    public void onPasswordError(String message) {
        loginBtn.setVisibility(View.VISIBLE);
        if (viewPager.getCurrentItem() == 0) {
            loginFragment.onPasswordError(message);
        } else {
            registerFragment.onPasswordError(message);
        }
    }

    @Override
    public void onFirstNameError(String message) {
        loginBtn.setVisibility(View.VISIBLE);
        // Only the register page has name fields, so the message goes there whatever page is
        // current.
        registerFragment.onFirstNameError(message);
    }

    @Override
    public void onLastNameError(String message) {
        loginBtn.setVisibility(View.VISIBLE);
        registerFragment.onLastNameError(message);

    }

    @Override
    public void handleErrorMessage(MessageError error) {
        // The base class handles the message itself, and the button is then restored for another
        // try.
        super.handleErrorMessage(error);
        loginBtn.setVisibility(View.VISIBLE);
    }
}
