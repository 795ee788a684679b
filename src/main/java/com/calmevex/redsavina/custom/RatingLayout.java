/*
 * Star-rating panel: a touch listener on the rating bar turns each finger lift into a whole-star
 * rating, and the rate-now button hands the current rating to the listener registered through
 * setListener.
 */
package com.calmevex.redsavina.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RatingBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.calmevex.redsavina.R;
import com.calmevex.redsavina.custom.base.BaseCustomLayout;

public class RatingLayout extends BaseCustomLayout {

    @BindView(R.id.rating_bar)
    RatingBar ratingBar;

    private RatingLayoutListener listener;

    public RatingLayout(Context context) {
        super(context);
    }

    public RatingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init() {
        // init() reads ratingBar, so the bar must already be bound when it runs. Returning true
        // consumes every touch event, so the bar's own drag handling never sees them.
        ratingBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        v.setPressed(true);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        v.setPressed(false);
                        break;
                    case MotionEvent.ACTION_UP:
                        // Maps the lift position to stars 1 to 5 across the width: on a 500 px
                        // bar, x = 230 gives 230/500*5 = 2.3, which is truncated to 2, plus 1 = 3
                        // stars.
                        int result = (int) ((event.getX() / ratingBar.getWidth()) * 5) + 1;
                        ratingBar.setRating(result);

                        v.setPressed(false);
                        break;
                }

                return true;
            }
        });
    }

    public void setListener(RatingLayoutListener listener) {
        this.listener = listener;
    }

    @OnClick(R.id.rate_now_button)
    public void rateNow(View view) {
        if (listener != null) {
            listener.rateNow(getRating());
        }
    }

    public float getRating() {
        return ratingBar.getRating();
    }

    @Override
    public void applyTypedArray(TypedArray typedArray) {

    }

    @Override
    public int getLayout() {
        return R.layout.custom_rating_layout;
    }

    @Override
    public int[] getStyleable() {
        // No styleable attributes are read, and applyTypedArray is empty to match.
        return new int[0];
    }

    interface RatingLayoutListener {
        void rateNow(float rate);
    }
}
