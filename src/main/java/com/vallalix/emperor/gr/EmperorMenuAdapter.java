/*
 * Fills one menu row per MenuItem, reusing the row the list recycles when there is one and
 * inflating the caller's layout otherwise.
 */
package com.vallalix.emperor.gr;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Shows menu entries in the given row layout: the icon, the id as the title and the content below.
 */
public class EmperorMenuAdapter extends ArrayAdapter<MenuItem> {
    /**
     * The row layout that getView inflates; it must hold row_icon, row_title and row_content, or
     * the finds below return null.
     */
    private final int layout;

    public EmperorMenuAdapter(Context context, int layout, List<MenuItem> items) {
        super(context, layout, items);
        this.layout = layout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already holds the three child views, so only a null convertView is
        // inflated; attachToRoot false leaves adding the row to the list.
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(layout, parent, false);
        }
        // The icon is a drawable resource id, and the id string becomes the row title.
        MenuItem item = getItem(position);
        ((ImageView) row.findViewById(R.id.row_icon)).setImageResource(item.icon);
        ((TextView) row.findViewById(R.id.row_title)).setText(item.id);
        ((TextView) row.findViewById(R.id.row_content)).setText(item.content);
        return row;
    }
}
