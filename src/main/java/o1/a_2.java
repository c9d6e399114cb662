package o1;

import android.view.LayoutInflater;
import android.view.View;

import com.fenvotec.net.voiceliedetector.R;

/**
 * View binding of the more-apps layout.
 */
public class a_2 {
    private final View root;

    private a_2(View root) {
        this.root = root;
    }

    public static a_2 c(LayoutInflater inflater) {
        return new a_2(inflater.inflate(R.layout.activity_mapps, null, false));
    }

    public View b() {
        return root;
    }
}
