/*
 * Shows the text as a long Toast using the given context.
 */
package com.fenvotec.net.voiceliedetector;

import android.content.Context;
import android.widget.Toast;

public class Debug {
    public static void Log(Context context, String text){
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
