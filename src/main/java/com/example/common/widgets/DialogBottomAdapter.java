/*
 * Adapter that shows a list of strings as rows of the bottom dialog, with one row inflated from
 * item_dialog_bottom per string.
 */
package com.example.common.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.common.R;

import java.util.List;

/**
 * BottomDialog 的选项
 */
public class DialogBottomAdapter extends BaseAdapter {
    private List<String> list;
    private Context context;

    public DialogBottomAdapter(List<String> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list shows as empty.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when no recycled row is offered; a recycled row is rebound by setting
            // tv_item's text, so the row layout must keep that id.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_dialog_bottom, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_item)).setText(list.get(position));
        return convertView;
    }
}
