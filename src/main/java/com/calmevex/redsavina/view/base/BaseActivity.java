/*
 * Shared base for the app's MVP activities, handling screen setup, lazily created local stores and
 * common user feedback. onCreate inflates the layout from onGetLayout, binds views, runs the
 * subclass init and only then creates the navigation manager. On every resume the locale is reset
 * and the cart counter is refreshed from the session and login state. onStop releases the session
 * and user stores and drops the resource provider, so the getters build fresh instances on the
 * next call. The class also supplies the loading dialog, error dialogs mapped from MessageError
 * kinds, toasts, snackbars, fragment replacement into R.id.frame and the add-to-cart bottom sheet.
 */
package com.calmevex.redsavina.view.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.calmevex.common.model.CartData;
import com.calmevex.common.model.FoodData;
import com.calmevex.common.model.error.MessageError;
import com.calmevex.common.presenter.base.MVPPresenter;
import com.calmevex.common.resource.data.ResourceProviderHelper;
import com.calmevex.common.resource.data.sharePreference.SessionManagerHelper;
import com.calmevex.common.resource.data.sharePreference.UserLocalHelper;
import com.calmevex.common.util.StringUtil;
import com.calmevex.common.view.base.MVPView;
import com.calmevex.redsavina.R;
import com.calmevex.redsavina.custom.counter.CartCounterView;
import com.calmevex.redsavina.navigation.AndroidNavigationManager;
import com.calmevex.redsavina.resource.ResourceProvider;
import com.calmevex.redsavina.resource.data.SessionManager;
import com.calmevex.redsavina.resource.data.UserLocalStore;
import com.calmevex.redsavina.view.dialog.DialogListener;
import com.calmevex.redsavina.view.dialog.ErrorDialog;
import com.calmevex.redsavina.view.dialog.LoadingDialog;
import com.calmevex.redsavina.view.home.BottomSheetAddToCartFragment;

import java.text.NumberFormat;
import java.util.Locale;

public abstract class BaseActivity<T extends MVPPresenter> extends AppCompatActivity implements MVPView {
    /**
     * The single loading dialog. It is reused while shown and set to null on dismiss, so the next
     * show builds a new one.
     */
    private LoadingDialog dialog;
    private UserLocalHelper mUserLocalStore;
    private SessionManager mSessionManager;
    private ResourceProviderHelper mResourceProvider;
    protected T mPresenter;
    protected AndroidNavigationManager mNavigation;
    /**
     * Cached currency formatter; the locale passed on the first call fixes it for the life of the
     * activity.
     */
    private NumberFormat mNumberFormat;
    /**
     * Set by subclasses or fragments through setCartCounterView; while it is null, checkCartData
     * does nothing.
     */
    protected CartCounterView mCartCounterView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A layout id of 0 skips setContentView, which lets a subclass set its content some other
        // way.
        if (onGetLayout() != 0) setContentView(onGetLayout());
        ButterKnife.bind(this);
        // init runs before mNavigation is assigned, so getNavigation still returns null inside a
        // subclass's init.
        init();
        mNavigation = new AndroidNavigationManager(getSupportFragmentManager());
    }

    private void setAppLanguage() {
        String systemLanguage = Resources.getSystem().getConfiguration().locale.getLanguage();
        // Any system language other than "vi" or "en" falls back to "en". For example, "fr" loads
        // "en" and "vi" stays "vi".
        String languageToLoad = (!systemLanguage.equals("vi") && !systemLanguage.equals("en")) ? "en" : systemLanguage;
        Locale locale = new Locale(languageToLoad);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    public void setCartCounterView(CartCounterView cartCounterView) {
        this.mCartCounterView = cartCounterView;
    }

    protected abstract void init();

    protected abstract int onGetLayout();

    public AndroidNavigationManager getNavigation() {
        return mNavigation;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applied on every resume so a change to the system language made while the app was in the
        // background takes effect when the user returns.
        setAppLanguage();
        checkCartData();
    }

    public void showBottomSheetAddToCart(FoodData data,
                                         boolean fromCart,
                                         BottomSheetAddToCartFragment.BottomCartListener listener) {
        BottomSheetAddToCartFragment bottomSheet = new BottomSheetAddToCartFragment(listener);
        Bundle bundle = new Bundle();
        bundle.putSerializable("FoodData", data);
        bundle.putBoolean("is_from_shopping_cart", fromCart);
        bottomSheet.setArguments(bundle);
        bottomSheet.setCancelable(true);
        // The sheet calls dismiss() of the interface passed here when it closes. It notifies the
        // listener when opened from the cart and refreshes the counter otherwise.
        bottomSheet.setOnDismiss(new DialogInterface() {
            @Override
            public void dismiss() {
                if (fromCart) {
                    if (listener != null)
                        listener.onFoodUpdateSuccess();
                } else checkCartData();
            }

            @Override
            public void cancel() {
            }
        });

        bottomSheet.show(getSupportFragmentManager(), "show add to cart bottom sheet");
    }

    public void checkCartData() {
        if (mCartCounterView != null) {
            CartData cartData = getSessionManager().getCartData();
            // The counter is shown only for a logged-in user with at least one ordered food. An
            // empty or missing cart, or a logged-out user, hides it with GONE.
            if (getUserLocalStore().isUserLoggedIn() && cartData != null && cartData.getOrderFood().size() > 0) {
                mCartCounterView.setVisibility(View.VISIBLE);
                mCartCounterView.updateCartQuantity(cartData.getOrderFoodQuantity());
                mCartCounterView.resetPosition();
            } else mCartCounterView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Each store is released and set to null here. Its lazy getter then builds a new instance,
        // for example when onResume calls checkCartData.
        if (mSessionManager != null) {
            mSessionManager.release();
            mSessionManager = null;
        }
        if (mUserLocalStore != null) {
            mUserLocalStore.release();
            mUserLocalStore = null;
        }
        if (mResourceProvider != null) mResourceProvider = null;
    }

    public NumberFormat getNumberFormat(String locale) {
        // Later calls ignore their locale argument. If the first call passes "vi", a later call
        // with "en" still gets the formatter built for "vi".
        if (mNumberFormat == null) mNumberFormat = NumberFormat.getCurrencyInstance(StringUtil.getLocale(locale));
        return mNumberFormat;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) mPresenter.onDestroy();
        dismissLoadingProgress();
    }

    @Override
    public ResourceProviderHelper getResourceProvider() {
        if (mResourceProvider == null) mResourceProvider = new ResourceProvider(BaseActivity.this);
        return mResourceProvider;
    }

    @Override
    public UserLocalHelper getUserLocalStore() {
        if (mUserLocalStore == null) mUserLocalStore = new UserLocalStore(BaseActivity.this);
        return mUserLocalStore;
    }

    @Override
    public SessionManagerHelper getSessionManager() {
        if (mSessionManager == null) mSessionManager = new SessionManager(BaseActivity.this);
        return mSessionManager;
    }

    public void showLoadingProgress() {
        try {
            // If the dialog is already shown, it is shown again rather than stacked. Any exception
            // raised while creating or showing it is printed and ignored.
            if (dialog == null) {
                dialog = new LoadingDialog(BaseActivity.this);
            }
            dialog.show();
            dialog.setCancelable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissLoadingProgress() {
        try {
            if (dialog != null) {
                dialog.dismiss();
                // Setting the field to null after dismiss means a second dismiss call, such as
                // from onPause and then onDestroy, does nothing.
                dialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleErrorMessage(MessageError err) {
        // The loading dialog is closed first for every call, including a null error or one with no
        // error kind.
        dismissLoadingProgress();
        if (err != null && err.getError() != null) {
            switch (err.getError()) {
                case NETWORK_ERROR:
                    showErrorMessage(getString(R.string.msg_no_internet_connection));
                    break;
                case BAD_REQUEST:
                    showErrorMessage(getString(R.string.msg_unexpected_sending_request));
                    break;
                case SERVER_ERROR:
                    showErrorMessage(getString(R.string.msg_unexpected_error));
                    break;
                case RESULT_ERROR:
                    // A RESULT_ERROR with a null or empty message shows no dialog at all. Other
                    // kinds show a fixed localized string.
                    if (err.getMessage() != null && !err.getMessage().isEmpty())
                        showErrorMessage(err.getMessage());
                    break;
                case UNKNOWN:
                    showErrorMessage(getString(R.string.generic_msg));
                    break;
                default:
                    break;
            }
        }
    }

    public void showErrorMessage(String message) {
        try {
            // Each call builds a new dialog, so two errors in a row stack two dialogs. The
            // listener's empty handlers mean the close button only dismisses.
            ErrorDialog dialog = new ErrorDialog(BaseActivity.this);
            dialog.setTitle(getString(R.string.shopping_cart_exception_title));
            dialog.setMessage(message);
            dialog.setButton1(getString(R.string.close_button));
            dialog.setCancelable(false);
            dialog.setDialogListener(new DialogListener() {
                @Override
                public void onButtonLeftClicked() {
                }

                @Override
                public void onButtonRightClicked() {
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showToast(String message) {
        Toast.makeText(BaseActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    public void showSnack(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
    }

    public void replaceFragment(Fragment fragment, boolean addToBackStack) {
        // Both branches use the same enter, exit, pop-enter and pop-exit animations. Only the
        // back-stack entry differs, which decides whether back restores the previous fragment.
        if (addToBackStack)
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_right,
                            R.anim.slide_out_left,
                            R.anim.slide_in_left,
                            R.anim.slide_out_right)
                    .replace(R.id.frame, fragment)
                    .addToBackStack(null)
                    .commit();
        else
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_right,
                            R.anim.slide_out_left,
                            R.anim.slide_in_left,
                            R.anim.slide_out_right)
                    .replace(R.id.frame, fragment)
                    .commit();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closing the loading dialog on pause keeps a dialog from outliving the visible activity.
        dismissLoadingProgress();
    }

    @Override
    public Context getContext() {
        return BaseActivity.this;
    }
}
