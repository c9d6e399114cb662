package com.fenvotec.net.voiceliedetector;

import android.os.Bundle;
import android.widget.GridView;

import java.util.ArrayList;

public class MAppsActivity extends androidx.appcompat.app.AppCompatActivity {

    private o1.a_2 binding;
    private GridView gridApps;

    public void initGrid() {
        gridApps = (GridView) findViewById(R.id.grid_apps);
        ArrayList<n1.c_2> items = new ArrayList<>();
        // Builds one grid item per entry of n1.a_2.a, in list order; an empty list gives an empty
        // grid.
        for (int i = 0; i < n1.a_2.a.size(); i++) {
            n1.a_2.a_3 app = n1.a_2.a.get(i);
            items.add(new n1.c_2(app.a, app.c, app));
        }
        n1.b_2 ga = new n1.b_2(this, items);
        gridApps.setAdapter(ga);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initGrid runs, because findViewById only finds views in the
        // attached layout.
        binding = o1.a_2.c(getLayoutInflater());
        setContentView(binding.b());

        initGrid();
    }
}
