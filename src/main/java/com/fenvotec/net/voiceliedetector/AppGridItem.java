package com.fenvotec.net.voiceliedetector;

/**
 * One cell of the more-apps grid: the app's name, its icon and the app itself.
 */
public class AppGridItem {
    final String name;
    final int icon;
    /**
     * Kept alongside name and icon; the grid adapter reads only those two.
     */
    final AppList.App app;

    public AppGridItem(String name, int icon, AppList.App app) {
        this.name = name;
        this.icon = icon;
        this.app = app;
    }
}
