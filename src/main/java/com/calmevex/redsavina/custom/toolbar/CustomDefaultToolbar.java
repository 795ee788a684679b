/*
 * A reusable toolbar layout with a back button, a right-hand action button and a title, set up
 * from XML attributes or from its setters. Taps on either button reach back() or right() through
 * CustomDefaultToolbar_ViewBinding, and these forward them to listeners given by the host, passing
 * the tapped button. The binding fills in the view fields, so the setters only work while the
 * toolbar is bound.
 */
package com.calmevex.redsavina.custom.toolbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.calmevex.common.resource.common.Constant;
import com.calmevex.redsavina.R;
import com.calmevex.redsavina.custom.base.BaseCustomLayout;

public class CustomDefaultToolbar extends BaseCustomLayout {

    /**
     * Fields stay package-private so CustomDefaultToolbar_ViewBinding, in the same package, can
     * assign them.
     */
    @BindView(R.id.default_toolbar_back_action)
    AppCompatImageButton defaultToolbarBackAction;
    @BindView(R.id.default_toolbar_right_action)
    AppCompatImageButton defaultToolbarRightAction;
    @BindView(R.id.default_toolbar_title)
    AppCompatTextView defaultToolbarTitle;

    /**
     * Null until set; while null, taps on the back button are ignored.
     */
    private View.OnClickListener onBackListener;
    private View.OnClickListener onRightListener;

    public CustomDefaultToolbar(Context context) {
        super(context);
    }

    public CustomDefaultToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int[] getStyleable() {
        return R.styleable.CustomDefaultToolbar;
    }

    @Override
    public void init() {
        // Marks this view with the shared Constant.TOOLBAR tag.
        setTag(Constant.TOOLBAR);
    }

    @OnClick(R.id.default_toolbar_back_action)
    public void back() {
        // Passes the back button itself as the clicked view, not the toolbar.
        if (null != onBackListener)
            onBackListener.onClick(defaultToolbarBackAction);
    }

    @OnClick(R.id.default_toolbar_right_action)
    public void right() {
        if (null != onRightListener)
            onRightListener.onClick(defaultToolbarRightAction);
    }

    @Override
    public void applyTypedArray(TypedArray typedArray) {
        // Indices into R.styleable.CustomDefaultToolbar
        setTitle(typedArray.getString(2));
        // A missing drawable attribute yields null, which clears the button image.
        setBackActionDrawable(typedArray.getDrawable(0));
        setRightActionDrawable(typedArray.getDrawable(1));

        // Falls back to R.color.black when index 3 is not set in the XML.
        setTitleColor(typedArray.getColor(3, ContextCompat.getColor(getContext(), R.color.black)));
    }

    @Override
    public int getLayout() {
        return R.layout.custom_default_toolbar;
    }

    /**
     * Replaces any earlier listener; passing null makes the back button do nothing.
     */
    public void setOnBackListener(OnClickListener onBackListener) {
        this.onBackListener = onBackListener;
    }

    public void setOnRightListener(OnClickListener onRightListener) {
        this.onRightListener = onRightListener;
    }

    public void setTitle(String title) {
        defaultToolbarTitle.setText(title);
    }

    public void setBackActionDrawable(Drawable drawable){
        defaultToolbarBackAction.setImageDrawable(drawable);
    }

    public void setRightActionDrawable(Drawable drawable){
        defaultToolbarRightAction.setImageDrawable(drawable);
    }

    public void setTitleColor(int color){
        defaultToolbarTitle.setTextColor(color);
    }
}
