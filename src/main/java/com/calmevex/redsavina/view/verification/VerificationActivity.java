package com.calmevex.redsavina.view.verification;

import butterknife.BindView;

import com.calmevex.redsavina.R;
import com.calmevex.redsavina.custom.toolbar.CustomDefaultToolbar;
import com.calmevex.redsavina.view.base.BaseActivity;
import com.calmevex.redsavina.view.verification.fragments.PhoneEditFragment;

/**
 * Hosts phone verification: PhoneEditFragment, then VerifyCodeFragment, which sets RESULT_OK and
 * finishes this activity once the code is accepted. Back returns to the phone step, then closes.
 */
public class VerificationActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    CustomDefaultToolbar toolbar;

    @Override
    protected int onGetLayout() {
        return R.layout.activity_verification;
    }

    @Override
    protected void init() {
        toolbar.setOnBackListener(v -> onBackPressed());
        replaceFragment(new PhoneEditFragment(), false);
    }
}
