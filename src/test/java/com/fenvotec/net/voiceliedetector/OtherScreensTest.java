/*
 * Robolectric tests of the result dialog and the more-apps grid. The dialog test sets the static
 * ResultData before building each DialogActivity. It then checks the verdict text, its colour and
 * image, the share chooser with its PNG, and the close button. The grid test fills AppList.apps
 * and checks that there is one named TextView cell per app.
 */
package com.fenvotec.net.voiceliedetector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvotec.net.voiceliedetector.Dialog.DialogActivity;
import com.fenvotec.net.voiceliedetector.Dialog.ResultData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {
    /**
     * Returns the colour of the middle pixel of an ImageView's bitmap; the drawable must be a
     * BitmapDrawable or the cast throws.
     */
    private static int centre(ImageView image) {
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void resultDialogShowsVerdictSharesAPictureAndCloses() throws Exception {
        ResultData.verdict = false;
        DialogActivity lie = Robolectric.buildActivity(DialogActivity.class).setup().get();
        assertEquals("FALSE", ((TextView) lie.findViewById(R.id.resText)).getText().toString());
        assertEquals(0xFFFF0000, ((TextView) lie.findViewById(R.id.resText)).getCurrentTextColor());
        // The verdict picks the image as well as the text colour, and the centre pixel tells the
        // two images apart.
        assertEquals(0xFFE74C3C, centre(lie.findViewById(R.id.resImage)));

        ResultData.verdict = true;
        ResultData.text = "Were you at home?";
        ResultData.inputText = "Yes";
        DialogActivity dialog = Robolectric.buildActivity(DialogActivity.class).setup().get();
        // Idling the main looper runs posted work before the views are read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView resText = dialog.findViewById(R.id.resText);
        assertEquals("TRUE", resText.getText().toString());
        assertEquals(0xFF00FF00, resText.getCurrentTextColor());
        assertEquals(0xFF28B463, centre(dialog.findViewById(R.id.resImage)));
        assertEquals("Were you at home?", ((TextView) dialog.findViewById(R.id.textView)).getText().toString());
        assertEquals("Yes", ((TextView) dialog.findViewById(R.id.textInput)).getText().toString());
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.resultLayout).getVisibility());

        dialog.findViewById(R.id.shareButton).performClick();
        // The share button starts a chooser that carries the send intent in EXTRA_INTENT.
        Intent chooser = shadowOf(dialog).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        Bitmap picture;
        // The PNG is read back through the content resolver, the same way a receiving app would
        // open the stream URI.
        try (InputStream in = dialog.getContentResolver().openInputStream(stream)) {
            picture = BitmapFactory.decodeStream(in);
        }
        View screen = dialog.getWindow().getDecorView();
        // The picture must match the window's width, and the image's centre, located by its
        // position in the window, must show the true colour, which ties the shot to this screen.
        assertEquals(screen.getWidth(), picture.getWidth());
        View image = dialog.findViewById(R.id.resImage);
        int[] at = new int[2];
        image.getLocationInWindow(at);
        assertEquals(0xFF28B463, picture.getPixel(at[0] + image.getWidth() / 2, at[1] + image.getHeight() / 2));
        // Sharing must leave resultLayout invisible.
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.resultLayout).getVisibility());

        dialog.findViewById(R.id.button).performClick();
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void moreAppsGridShowsOneNamedCellPerApp() {
        // AppList.apps is static, so it is cleared before the two apps for this test are added.
        AppList.apps.clear();
        AppList.apps.add(new AppList.App("Compass", R.drawable.trueb));
        AppList.apps.add(new AppList.App("Level", R.drawable.falseb));
        MAppsActivity apps = Robolectric.buildActivity(MAppsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = apps.findViewById(R.id.grid_apps);
        // After idling, the grid must have laid out exactly one child per app.
        assertEquals(2, grid.getChildCount());
        TextView second = (TextView) grid.getChildAt(1);
        assertEquals("Level", second.getText().toString());
        // Index 1 of getCompoundDrawables is the top drawable, where AppGridAdapter puts the icon.
        assertTrue(second.getCompoundDrawables()[1] != null);
    }
}
