package com.fenvotec.net.voiceliedetector.Dialog;

/**
 * State shown by the result dialog: the verdict, the text and the input text, and in traces the
 * green and red traces, four floats a segment as PCMView lays them out. Empty until something sets
 * them.
 */
public class ResultData {
    public static boolean verdict;
    public static String text = "";
    public static String inputText = "";
    /**
     * The one shared holder of the traces; both arrays start empty and never null.
     */
    public static final ResultData traces = new ResultData();

    public float[] green = new float[0];
    public float[] red = new float[0];
}
