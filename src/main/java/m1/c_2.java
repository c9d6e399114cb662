package m1;

/**
 * State shown by the result dialog: the verdict v, the texts w and p, and in b the green (H) and
 * red (I) traces, four floats a segment as PCMView lays them out. Empty until something sets them.
 */
public class c_2 {
    public static boolean v;
    public static String w = "";
    public static String p = "";
    public static final c_2 b = new c_2();

    public float[] H = new float[0];
    public float[] I = new float[0];
}
