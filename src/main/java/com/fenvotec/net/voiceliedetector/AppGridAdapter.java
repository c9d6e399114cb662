/*
 * Turns each AppGridItem into one grid cell. getView reuses a recycled TextView or makes a new
 * one, centres it, sets the item's name as its text and puts the item's icon above that text as
 * the top compound drawable.
 */
package com.fenvotec.net.voiceliedetector;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Adapter of the more-apps grid: each cell shows the app's icon above its name.
 */
public class AppGridAdapter extends ArrayAdapter<AppGridItem> {
    /**
     * The resource id is 0 because getView builds its own cells and never inflates a layout.
     */
    public AppGridAdapter(Context context, ArrayList<AppGridItem> items) {
        super(context, 0, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = convertView != null ? (TextView) convertView : new TextView(getContext());
        AppGridItem item = getItem(position);
        cell.setGravity(Gravity.CENTER);
        cell.setText(item.name);
        cell.setCompoundDrawablesWithIntrinsicBounds(0, item.icon, 0, 0);
        return cell;
    }
}
