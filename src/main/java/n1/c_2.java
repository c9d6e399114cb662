package n1;

/**
 * One cell of the more-apps grid: the app's name, its icon and the app itself.
 */
public class c_2 {
    final String name;
    final int icon;
    final a_2.a_3 app;

    public c_2(String name, int icon, a_2.a_3 app) {
        this.name = name;
        this.icon = icon;
        this.app = app;
    }
}
