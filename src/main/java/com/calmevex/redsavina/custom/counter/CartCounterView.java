/*
 * Shows a draggable cart badge with the cart item count. A single tap starts ShoppingCartActivity.
 * Dragging moves the view by changing its left and top margins, kept inside the root view, and the
 * final position is saved in the session store. resetPosition restores that saved position.
 * translateX and translateY animate the badge to an edge and then set the matching margin. The
 * view starts GONE, and updateCartQuantity only sets the count text.
 */
package com.calmevex.redsavina.custom.counter;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmevex.common.model.ui.CartCounterPosition;
import com.calmevex.common.resource.data.sharePreference.SessionManagerHelper;
import com.calmevex.redsavina.R;
import com.calmevex.redsavina.resource.data.SessionManager;
import com.calmevex.redsavina.view.order.cart.ShoppingCartActivity;

/**
 * Its parent must be a RelativeLayout, because the layout params are cast to
 * RelativeLayout.LayoutParams.
 */
public class CartCounterView extends RelativeLayout implements View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener {
    @BindView(R.id.count)
    TextView countText;

    private GestureDetector gestureDetector;

    private SessionManagerHelper mSessionManager;

    /**
     * xDelta and yDelta hold the gap between the finger and the view's margins from ACTION_DOWN.
     * maxWidth and maxHeight are recalculated on each move and stay 0 until the first drag.
     */
    private int maxHeight = 0, maxWidth = 0, xDelta = 0, yDelta = 0, topMargin = 0, leftMargin = 0;

    /**
     * True from the first ACTION_MOVE until ACTION_UP. It stops requestLayoutParams from saving
     * every intermediate position, so the position is saved once on release.
     */
    private boolean isMoved = false;

    public CartCounterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is attached to this view, so countText is looked up under it.
        ButterKnife.bind(this, layoutInflater.inflate(R.layout.cart_count_view, this, true));
        // The listener only removes itself on the first layout pass.
        getViewTreeObserver().addOnGlobalLayoutListener(this);
        mSessionManager = new SessionManager(getContext());

        gestureDetector = new GestureDetector(getContext(), new SingleTapConfirms());
        this.setOnTouchListener(this);
        setVisibility(GONE);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // A single tap opens the cart; otherwise the view is dragged within the root bounds
        if (gestureDetector.onTouchEvent(event)) {
            // SingleTapConfirms makes the detector return true on a tap's ACTION_UP, so that event
            // goes here and never reaches the drag switch.
            getContext().startActivity(new Intent(getContext(), ShoppingCartActivity.class));
        } else {
            final int rawX = (int) event.getRawX(), rawY = (int) event.getRawY();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
            // Masking drops the pointer index, so multi-touch variants match the plain action
            // codes.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    // For example, a touch at rawX 300 with leftMargin 250 gives xDelta 50, so the
                    // view keeps its offset under the finger.
                    xDelta = rawX - layoutParams.leftMargin;
                    yDelta = rawY - layoutParams.topMargin;
                    break;
                case MotionEvent.ACTION_UP:
                    if (isMoved) {
                        isMoved = false;
                        // Saves the margins only if a move happened since ACTION_DOWN.
                        mSessionManager.setCartCounterPosition(layoutParams.leftMargin, layoutParams.topMargin);

                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    isMoved = true;
                    maxWidth = getRootView().getWidth() - getWidth();
                    // Subtracting twice the view height keeps one extra view height free at the
                    // bottom of the root.
                    maxHeight = getRootView().getHeight() - getHeight() * 2;
                    // Clamps to 0..maxWidth. With root width 1080, view width 100 and xDelta 50, a
                    // touch at rawX 1100 gives 1050, which is capped to maxWidth 980; a negative
                    // result becomes 0.
                    leftMargin = rawX - xDelta < maxWidth ? rawX - xDelta >= 0 ? rawX - xDelta : 0 : maxWidth;
                    topMargin = rawY - yDelta < maxHeight ? rawY - yDelta >= 0 ? rawY - yDelta : 0 : maxHeight;
                    // isMoved is already true here, so this call does not save the position.
                    requestLayoutParams(leftMargin, topMargin);
                    break;
            }
            getRootView().invalidate();
        }
        // Consumes every touch, so both taps and drags stay with this view.
        return true;
    }

    @Override
    public void onGlobalLayout() {
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    public void updateCartQuantity(int totalCartQuantity) {
        countText.setText(String.valueOf(totalCartQuantity));
    }

    /**
     * Applies the saved coordinates as left and top margins. Right and bottom margins are cleared
     * so only the left and top values place the view.
     */
    public void resetPosition() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        CartCounterPosition counterPosition = mSessionManager.getCartCounterPosition();

        leftMargin = counterPosition.getX();
        topMargin = counterPosition.getY();
        layoutParams.leftMargin = leftMargin;
        layoutParams.topMargin = topMargin;
        layoutParams.rightMargin = 0;
        layoutParams.bottomMargin = 0;
        setLayoutParams(layoutParams);
    }

    /**
     * Slides the view by distance and then fixes the left margin at maxWidth or 0. maxWidth comes
     * from the last drag.
     */
    private void translateX(int distance, boolean isMoveToRight) {
        TranslateAnimation animation = new TranslateAnimation(0, isMoveToRight ? distance : -distance, 0, 0);
        animation.setDuration(100);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // -1 leaves the top margin as it is.
                requestLayoutParams(isMoveToRight ? maxWidth : 0, -1);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        startAnimation(animation);
    }

    /**
     * Same as translateX but vertical, ending at maxHeight or 0.
     */
    private void translateY(int distance, boolean isMoveToBottom) {
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, isMoveToBottom ? distance : -distance);
        animation.setDuration(100);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // -1 leaves the left margin as it is.
                requestLayoutParams(-1, isMoveToBottom ? maxHeight : 0);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        startAnimation(animation);
    }

    // -1 keeps the current margin
    private void requestLayoutParams(int leftMargin, int topMargin) {
        LayoutParams layoutParams = (LayoutParams) getLayoutParams();
        layoutParams.leftMargin = leftMargin == -1 ? layoutParams.leftMargin : leftMargin;
        layoutParams.topMargin = topMargin == -1 ? layoutParams.topMargin : topMargin;
        requestLayout();
        // Outside a drag, each margin change is saved at once, so animated snaps are stored as
        // well.
        if (!isMoved)
            mSessionManager.setCartCounterPosition(layoutParams.leftMargin, layoutParams.topMargin);

    }
}
