/*
 * Base for full-screen MVP dialogs. It builds a transparent, full-screen dialog that touches
 * outside cannot close, inflates and binds the subclass layout, and runs init once the view
 * exists. The local stores and error handling come from the host BaseActivity, so the host must be
 * a BaseActivity for the casts to succeed.
 */
package com.calmevex.redsavina.view.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import com.calmevex.common.model.error.MessageError;
import com.calmevex.common.presenter.base.MVPPresenter;
import com.calmevex.common.resource.data.ResourceProviderHelper;
import com.calmevex.common.resource.data.sharePreference.SessionManagerHelper;
import com.calmevex.common.resource.data.sharePreference.UserLocalHelper;
import com.calmevex.common.view.base.MVPView;
import com.calmevex.redsavina.R;
import com.calmevex.redsavina.resource.ResourceProvider;
import com.calmevex.redsavina.resource.data.SessionManager;
import com.calmevex.redsavina.resource.data.UserLocalStore;

import java.util.Objects;

public abstract class BaseDialogFragment<T extends MVPPresenter> extends DialogFragment implements MVPView {

    protected T mPresenter;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        try {
            // Throws a NullPointerException when the fragment has no context or the dialog has no
            // window. The catch then falls back to the default DialogFragment dialog.
            Dialog dialog = new Dialog(Objects.requireNonNull(getContext()), R.style.FullScreenDialogStyle);
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.color.transparent));
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // ButterKnife binds against this fragment's own inflated view, so bound fields are ready
        // before onViewCreated calls init.
        View view = inflater.inflate(onGetLayout(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    public abstract void init();

    public abstract int onGetLayout();

    @Override
    public Context getContext() {
        // Overridden to return the host activity, which is null before attach and after detach.
        return getActivity();
    }

    @Override
    public UserLocalHelper getUserLocalStore() {
        // With a host, its cached store is shared. Without one, a new store is built from the null
        // activity.
        if (getActivity() != null)
            return ((BaseActivity) getActivity()).getUserLocalStore();
        else return new UserLocalStore(getActivity());
    }

    @Override
    public ResourceProviderHelper getResourceProvider() {
        if (getActivity() != null)
            return ((BaseActivity) getActivity()).getResourceProvider();
        else return new ResourceProvider(getActivity());
    }

    @Override
    public SessionManagerHelper getSessionManager() {
        if (getActivity() != null)
            return ((BaseActivity) getActivity()).getSessionManager();
        else return new SessionManager(getActivity());
    }

    @Override
    public void handleErrorMessage(MessageError err) {
        // With no host activity the error is dropped silently.
        if (getActivity() != null) ((BaseActivity) getActivity()).handleErrorMessage(err);
    }
}
