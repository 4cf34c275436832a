/*
 * Stand-in for the flow layout library's FlowAdapter (com.library.flowlayout), which is not served:
 * gives LineFlowLayout one inflated child per item.
 */
package com.library.flowlayout;

import android.content.Context;
import android.view.View;

import java.util.List;

public abstract class FlowAdapter<T> {
    private final Context context;
    private final List<T> list;

    public FlowAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    protected abstract int generateLayout(int position);

    protected abstract void getView(T o, View parent);

    View createView(int position) {
        View view = View.inflate(context, generateLayout(position), null);
        getView(list.get(position), view);
        return view;
    }

    int getCount() {
        return list.size();
    }
}
