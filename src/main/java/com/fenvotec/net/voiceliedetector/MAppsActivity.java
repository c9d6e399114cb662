/*
 * Fills a grid view with one AppGridItem per AppList.apps entry, each carrying the app's name, its
 * icon and the app object itself, shown through an AppGridAdapter.
 */
package com.fenvotec.net.voiceliedetector;

import android.os.Bundle;
import android.widget.GridView;

import com.fenvotec.net.voiceliedetector.databinding.ActivityMappsBinding;

import java.util.ArrayList;

public class MAppsActivity extends androidx.appcompat.app.AppCompatActivity {

    private ActivityMappsBinding binding;
    private GridView gridApps;

    public void initGrid() {
        gridApps = findViewById(R.id.grid_apps);
        ArrayList<AppGridItem> items = new ArrayList<>();
        // Builds one grid item per entry of AppList.apps, in list order; an empty list gives an empty
        // grid.
        for (int i = 0; i < AppList.apps.size(); i++) {
            AppList.App app = AppList.apps.get(i);
            items.add(new AppGridItem(app.name, app.icon, app));
        }
        AppGridAdapter ga = new AppGridAdapter(this, items);
        gridApps.setAdapter(ga);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content comes from view binding, and initGrid looks up grid_apps in it with
        // findViewById, so initGrid has to follow setContentView.
        binding = ActivityMappsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initGrid();
    }
}
