package com.fenvotec.net.voiceliedetector;

import java.util.ArrayList;

/**
 * The list of apps that the more-apps screen shows, a name and an icon each.
 */
public class AppList {
    /**
     * A single static list shared by all callers; it is filled before the more-apps screen opens.
     */
    public static ArrayList<App> apps = new ArrayList<>();

    public static class App {
        public String name;
        public int icon;

        public App(String name, int icon) {
            this.name = name;
            this.icon = icon;
        }
    }
}
