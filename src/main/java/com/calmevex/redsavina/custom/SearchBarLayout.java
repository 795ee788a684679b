/*
 * Search bar with a text field, a clear icon, a search icon and an optional back icon. Typing
 * toggles the clear icon, while both the search icon and the keyboard's search key hand the
 * trimmed query to the OnSearchClickListener; the back icon forwards to the same listener. The
 * hint and the back icon's visibility come from the SearchBarLayout styleable.
 */
package com.calmevex.redsavina.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.calmevex.common.util.Utils;
import com.calmevex.redsavina.R;
import com.calmevex.redsavina.custom.base.BaseCustomLayout;

import java.util.Objects;

public class SearchBarLayout extends BaseCustomLayout {

    @BindView(R.id.home_search_icon_search)
    View iconSearch;

    @BindView(R.id.search_bar_icon_back)
    View iconBack;

    @BindView(R.id.home_search_icon_search_clear)
    View iconSearchClear;

    @BindView(R.id.home_search_edt)
    AppCompatEditText searchEdt;

    private OnSearchClickListener onSearchClickListener;

    public SearchBarLayout(Context context) {
        super(context);
    }

    public SearchBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int[] getStyleable() {
        return R.styleable.SearchBarLayout;
    }

    @Override
    public void init() {
        searchEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the field holds at least one character, spaces
                // included; clear() empties the field, which brings this back to hiding it.
                if (s.toString().length() > 0) {
                    iconSearchClear.setVisibility(View.VISIBLE);
                } else {
                    iconSearchClear.setVisibility(View.GONE);
                }
            }
        });

        // Only IME_ACTION_SEARCH is handled; returning false for other actions leaves them to the
        // default editor behaviour. Unlike search(), this path passes the query on even when it is
        // empty after trimming.
        searchEdt.setOnEditorActionListener(((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                Utils.hideKeyboard(v, getContext());

                onSearchClickListener.onSearch(Objects.requireNonNull(searchEdt.getText()).toString().trim());
                return true;
            }

            return false;
        }));
    }

    @Override
    public void applyTypedArray(TypedArray typedArray) {
        // Index 1 of the styleable decides whether the back icon shows and is hidden by default;
        // index 0 supplies the hint, which is null when unset.
        iconBack.setVisibility(typedArray.getBoolean(1, false) ? View.VISIBLE : View.GONE);
        searchEdt.setHint(typedArray.getString(0));
    }

    @Override
    public int getLayout() {
        return R.layout.custom_search_bar;
    }

    @OnClick(R.id.home_search_icon_search)
    public void search() {
        // The keyboard is hidden first, even when the query turns out empty or no listener is set;
        // a query of only spaces is ignored.
        Utils.hideKeyboard(iconSearch, getContext());

        String keySearch = Objects.requireNonNull(searchEdt.getText()).toString().trim();
        if (onSearchClickListener != null && !keySearch.isEmpty()) {
            onSearchClickListener.onSearch(keySearch);
        }
    }

    @OnClick(R.id.search_bar_icon_back)
    public void back() {
        if (onSearchClickListener != null) {
            onSearchClickListener.onBackPressed();
        }
    }

    @OnClick(R.id.home_search_icon_search_clear)
    public void clear() {
        searchEdt.setText("");
    }

    /**
     * search must not be null; surrounding spaces are removed before it is shown.
     */
    public void setText(String search) {
        searchEdt.setText(search.trim());
    }

    public void setOnSearchClickListener(OnSearchClickListener onSearchClickListener) {
        this.onSearchClickListener = onSearchClickListener;
    }

    public interface OnSearchClickListener {
        void onSearch(String key);

        void onBackPressed();
    }
}
