/*
 * Stand-in for ReadMoreTextView of com.borjabravo:readmoretextview: no registry reachable here
 * serves that artifact. Only what the app uses (inflation from XML, setText) is kept.
 */
package com.borjabravo.readmoretextview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A plain text view: the app only inflates it from XML (bottom_add_to_cart) and sets its text, so
 * the full text shows, without the "read more" trimming.
 */
public class ReadMoreTextView extends AppCompatTextView {

    public ReadMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
