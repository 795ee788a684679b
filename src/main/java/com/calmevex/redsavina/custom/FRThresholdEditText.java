package com.calmevex.redsavina.custom;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Reports its text to the listener once no change has come for the threshold in milliseconds;
 * each change restarts the wait. While the threshold is disabled, changes are not reported.
 */
public class FRThresholdEditText extends AppCompatEditText {
    private FRThresholdTextChanged listener;
    private final Handler handler = new Handler();
    private final Runnable invoker = () -> listener.onThresholdTextChanged(getText());
    private int threshold;
    private boolean thresholdEnable = true;
    private boolean thresholdDisabledOnEmptyInput;

    public FRThresholdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                handler.removeCallbacks(invoker);
                if (!thresholdEnable) return;
                // An emptied box is reported at once when so set; anything else waits.
                if (s.length() == 0 && thresholdDisabledOnEmptyInput) {
                    invoker.run();
                } else {
                    handler.postDelayed(invoker, threshold);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public void setOnThresholdTextChanged(FRThresholdTextChanged listener) {
        this.listener = listener;
    }

    public void setThresholdEnable(boolean thresholdEnable) {
        this.thresholdEnable = thresholdEnable;
    }

    public void setThresholdDisabledOnEmptyInput(boolean thresholdDisabledOnEmptyInput) {
        this.thresholdDisabledOnEmptyInput = thresholdDisabledOnEmptyInput;
    }
}
