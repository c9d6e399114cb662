/*
 * Robolectric tests that the other screens start and show their content. The splash shows a
 * FrameLayout, starts the main Activity and finishes. LieDetector shows a laid-out DetectorView2
 * once time passes. Settings shows a FrameLayout.
 */
package com.fenvotec.net.voiceliedetector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fenvotec.net.voiceliedetector.Splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * The first child of android.R.id.content is the root of whatever the activity set as its
     * content view.
     */
    private static Object content(android.app.Activity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void splashShowsSettingsLayoutStartsMainScreenAndFinishes() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(content(splash) instanceof FrameLayout);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Activity here is the app's own class in this package, not android.app.Activity.
        assertEquals(Activity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void lieDetectorShowsOneGraphMadeInCodeAsTimePasses() {
        LieDetector screen = Robolectric.buildActivity(LieDetector.class).setup().get();
        // Two hundred 10 ms steps, 2 s of Robolectric time, give the graph time to be measured and
        // laid out before its size is checked.
        Host.idle(200);
        DetectorView2 graph = (DetectorView2) content(screen);
        assertTrue(graph.getWidth() > 0 && graph.getHeight() > 0);
    }

    @Test
    public void settingsShowsItsLayout() {
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        assertTrue(content(settings) instanceof FrameLayout);
    }
}
