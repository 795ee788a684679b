/*
 * RelativeLayout that guesses whether the soft keyboard is open by comparing its current height
 * with the height offered at each measure pass, then reports the result to a listener and
 * remembers it. Detection stays off until setEnableDetectKeyboard(true) is called.
 */
package com.calmevex.redsavina.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class KeyboardSensitiveRelativeLayout extends RelativeLayout
{

    public interface OnKeyboardShowHideListener
    {
        void onKeyboardShowHide(boolean isShowing);
    }

    private OnKeyboardShowHideListener listener;

    /**
     * Off by default, so onMeasure skips all comparison work.
     */
    private boolean isEnableDetectKeyboard = false;

    private boolean isKeyboardShowing = false;

    public KeyboardSensitiveRelativeLayout(Context context)
    {
        super(context);
    }

    public KeyboardSensitiveRelativeLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public KeyboardSensitiveRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    public KeyboardSensitiveRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setKeyboardListener(final OnKeyboardShowHideListener listener)
    {
        this.listener = listener;
    }

    public void setEnableDetectKeyboard( boolean isEnable )
    {
        this.isEnableDetectKeyboard = isEnable;
    }

    public boolean isEnableDetectKeyboard()
    {
        return isEnableDetectKeyboard;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (isEnableDetectKeyboard)
        {
            // Example: a current height of 1800 with an offered height of 1100 means the view is
            // being squeezed, so the keyboard is reported as showing; going from 1100 to 1800
            // reports it hidden.
            int proposedHeight = View.MeasureSpec.getSize(heightMeasureSpec);
            int actualHeight = getHeight();

            // With no listener set, isKeyboardShowing is not updated either. On the first pass
            // getHeight() is 0, so any positive offered height reports hidden.
            if (actualHeight != proposedHeight && listener != null)
            {
                //Keyboard is opened
                if (actualHeight > proposedHeight)
                {
                    isKeyboardShowing = true;
                    listener.onKeyboardShowHide(true);
                }
                else //keyboard is closed
                {
                    isKeyboardShowing = false;
                    listener.onKeyboardShowHide(false);
                }
            }
        }

        // Measuring still runs on every pass, whatever detection decided.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public boolean isKeyboardShowing()
    {
        return isKeyboardShowing;
    }
}
