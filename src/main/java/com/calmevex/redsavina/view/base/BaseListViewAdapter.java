package com.calmevex.redsavina.view.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Base ListView adapter over a list; subclasses give the count and the row views.
 */
public abstract class BaseListViewAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> list;

    public BaseListViewAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Replaces the list with the given one and redraws.
     */
    public void setData(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list and redraws.
     */
    public void addData(List<T> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }
}
