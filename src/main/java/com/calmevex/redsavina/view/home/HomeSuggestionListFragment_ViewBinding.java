/*
 * Connects HomeSuggestionListFragment's suggestionList field to the RecyclerView with the
 * suggestion_list id, throwing if that view is missing, and clears the field again in unbind.
 */
package com.calmevex.redsavina.view.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmevex.redsavina.R;

public class HomeSuggestionListFragment_ViewBinding implements Unbinder {
    private HomeSuggestionListFragment target;

    public HomeSuggestionListFragment_ViewBinding(HomeSuggestionListFragment target, View source) {
        this.target = target;

        target.suggestionList = Utils.findRequiredViewAsType(source, R.id.suggestion_list, "field 'suggestionList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HomeSuggestionListFragment target = this.target;
        // Clearing target first makes a second unbind throw rather than touch the fragment again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.suggestionList = null;
    }
}
