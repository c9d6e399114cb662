package n1;

import java.util.ArrayList;

/**
 * The list of apps that the more-apps screen shows, a name (a) and an icon (c) each.
 */
public class a_2 {
    public static ArrayList<a_3> a = new ArrayList<>();

    public static class a_3 {
        public String a;
        public int c;

        public a_3(String a, int c) {
            this.a = a;
            this.c = c;
        }
    }
}
