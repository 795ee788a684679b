/*
 * Snaps a LinearLayoutManager list so that the child nearest a pivot point settles on that point
 * once scrolling stops. Each scroll state change first makes sure a pivot exists, taking half the
 * list's width or height when none was given. A drag or fling arms the snap, and the next idle
 * state finds the nearest child, scrolls it onto the pivot and disarms. While it searches, the
 * listener is told the position of each child it passes on the way to the nearest one.
 */
package com.calmevex.redsavina.custom.recycler;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CenterLockListener extends RecyclerView.OnScrollListener {
    private int mCenterPivot;
    private OnTimeCenterVisibleListener listener;
    /**
     * Starts true, so no snap happens until a drag or fling has been seen.
     */
    private boolean mAutoSet = true;

    public CenterLockListener(int centerPivot, OnTimeCenterVisibleListener listener) {
        mCenterPivot = centerPivot;
        this.listener = listener;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        // The pivot is computed only on the first state change and then kept. For a horizontal
        // list 1080 wide, the stored value is 540, its centre in the list's own coordinates.
        int center = 0;
        // derive the pivot from the list bounds when none was given
        if (mCenterPivot == 0 && layoutManager != null) {
            if (layoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL) {
                center = recyclerView.getWidth() / 2;
            } else {
                center = recyclerView.getHeight() / 2;
            }
            mCenterPivot = center;
        }

        // find out child to scroll center
        if (!mAutoSet && layoutManager != null && newState == RecyclerView.SCROLL_STATE_IDLE) {
            View centerView = findCenterView(layoutManager);
            int edgeSum = 0;
            if (layoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL) {
                edgeSum = centerView.getLeft() + centerView.getRight();
            } else {
                edgeSum = centerView.getTop() + centerView.getBottom();
            }
            // Integer halving: edges 300 and 500 give 400, and with pivot 540 the distance is
            // -140, which scrolls 140 toward the start so that child moves onto the pivot.
            int viewCenter = (edgeSum / 2);
            int distance = viewCenter - mCenterPivot;

            // smooth scroll
            if (layoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL) {
                recyclerView.smoothScrollBy(distance, 0);
            } else {
                recyclerView.smoothScrollBy(0, distance);
            }
            // Disarmed here; the next DRAGGING or SETTLING state arms it again.
            mAutoSet = true;
        }
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
            mAutoSet = false;
        }


    }

    /**
     * @param layoutManager layout manager
     * @return child view that is nearest to center pivot
     */
    private View findCenterView(LinearLayoutManager layoutManager) {
        // find center view
        View centerView = null;
        int standardDiff = 0;
        boolean run = true;
        for (int childIndex = layoutManager.findFirstVisibleItemPosition(); childIndex <= layoutManager.findLastVisibleItemPosition() && run; childIndex++) {
            View view = layoutManager.findViewByPosition(childIndex);
            int edgeSum = 0;
            if (layoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL) {
                edgeSum = view.getLeft() + view.getRight();
            } else {
                edgeSum = view.getTop() + view.getBottom();
            }
            int viewCenter = (edgeSum / 2);
            int diff = Math.abs(mCenterPivot - viewCenter);
            // In a linear list the distances fall and then rise, so the search stops at the first
            // increase. The first visible child is exempt because standardDiff starts at 0. With
            // pivot 540 and centres 100, 400 and 700, the distances are 440, 140 and 160, so the
            // second child is returned after onVisible has fired for the first two.
            if (diff > standardDiff && childIndex != layoutManager.findFirstVisibleItemPosition()) {
                run = false;
                break;
            }
            standardDiff = diff;
            listener.onVisible(childIndex);
            centerView = view;
        }
        return centerView;
    }

    public interface OnTimeCenterVisibleListener {
        void onVisible(int index);
    }
}
