/*
 * Captures the current activity window as a PNG in the app's cache and offers it to other apps.
 * share draws the decor view into a bitmap of the same size and writes it to share/result.png. It
 * then turns that file into a content URI through a FileProvider whose authority is the package
 * name plus ".fileprovider", and starts a chooser for an ACTION_SEND intent. INSTANCE is a single
 * shared object that keeps no state between calls.
 */
package com.fenvotec.net.voiceliedetector.Dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shares a picture of the screen: share draws the activity's window into a PNG at once and hands it
 * on through a chooser.
 */
public class ScreenShare {
    public static final ScreenShare INSTANCE = new ScreenShare();

    public void share(Context context, Activity activity) {
        View root = activity.getWindow().getDecorView();
        // The decor view must already be laid out, because createBitmap throws on a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(context.getCacheDir(), "share/result.png");
        // mkdirs creates the share folder on first use; every later call overwrites the same file.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Log.e("MMG", "error " + e);
            // If the write fails, the error is logged and no share is offered.
            return;
        }
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The read grant on the intent lets whichever app is chosen open the content URI.
        activity.startActivity(Intent.createChooser(send, null));
    }
}
