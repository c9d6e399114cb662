package n1;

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
public class b_2 extends ArrayAdapter<c_2> {
    public b_2(Context context, ArrayList<c_2> items) {
        super(context, 0, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = convertView != null ? (TextView) convertView : new TextView(getContext());
        c_2 item = getItem(position);
        cell.setGravity(Gravity.CENTER);
        cell.setText(item.name);
        cell.setCompoundDrawablesWithIntrinsicBounds(0, item.icon, 0, 0);
        return cell;
    }
}
