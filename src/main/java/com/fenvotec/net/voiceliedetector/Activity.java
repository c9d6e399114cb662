/*
 * Sets up a full-screen portrait screen with two detector graphs and a PCM view, asks for the
 * record-audio permission, and loads one of two banner ads depending on the device locale's
 * country. Setup runs in onCreate in a fixed order: the static Director.context first, then
 * GDPRCheck, window flags, the image resource, the layout and its views, the permission request
 * and finally the ad choice. The permission answer comes back later in onRequestPermissionsResult,
 * which stores it in a static flag and calls pcmView.Init only when it was granted. onResume and
 * onPause forward to pcmView.
 */
package com.fenvotec.net.voiceliedetector;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.yandex.mobile.ads.banner.AdSize;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.InitializationListener;
import com.yandex.mobile.ads.common.MobileAds;

import java.util.Locale;

public class Activity extends AppCompatActivity {
    /**
     * Static, so its value outlives this activity instance; in this class it is written in
     * onRequestPermissionsResult and stays false until the user grants the permission.
     */
    public static boolean permissionToRecordAccepted = false;
    /**
     * Any int works here as long as it matches the case in onRequestPermissionsResult.
     */
    private static final int REQUEST_RECORD_AUDIO_PERMISSION = 200;
    public static AudioManager amS;
    AdView adView;
    private BannerAdView mBannerAdView;
    private LinearLayout adViewNative;
    DetectorView2 detectorView2;
    DetectorView2 detectorView22;
    PCMView pcmView;
    GDPRCheck gdprCheck;
    String text;
    /**
     * Lower-case ISO country codes, compared ignoring case with Locale.getDefault().getCountry().
     */
    private String[] ruCountries = {"ru", "by"};
    private static final String YANDEX_MOBILE_ADS_TAG = "YandexMobileAds";

    int counter = 0;

    //for new permission asq
    private String[] permissions = {Manifest.permission.RECORD_AUDIO};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stores the application context, not this activity, in a static field before any other
        // setup runs.
        Director.context = getApplicationContext();
        gdprCheck = new GDPRCheck(this);
        gdprCheck.initialise();
        // Orientation and full-screen flags are set before setContentView inflates the layout.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        loadResources();
        setContentView(R.layout.activity_);
        detectorView2 = findViewById(R.id.detectorView2);
        detectorView22 = findViewById(R.id.detectorView22);
        InitDetectorViews();
        Log.e("MainMMGActivity", "Main activity is opened Finish");
        pcmView = findViewById(R.id.PCMView);
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // The request is asynchronous; its answer arrives in onRequestPermissionsResult, which
        // uses pcmView, so pcmView must be looked up first.
        ActivityCompat.requestPermissions(this, permissions, REQUEST_RECORD_AUDIO_PERMISSION);
        // Runs after setContentView because both ad paths look up views with findViewById.
        choseAdCountryType();
    }

    /**
     * A country of "RU" matches "ru", so the Yandex banner loads and the AdMob view's height is
     * set to 0; "US", or an empty country from a locale with no region, matches nothing and takes
     * the AdMob path, which collapses the Yandex view. Either way one banner is loaded and the
     * other takes no space.
     */
    private void choseAdCountryType() {
        String countryCode = Locale.getDefault().getCountry();
        Log.e("MMg", "CountryCode " + countryCode);
        boolean equal = false;
        for (int i=0; i< ruCountries.length; i++) {
            if (ruCountries[i].equalsIgnoreCase(countryCode)) {
                equal = true;
                break;
            }
        }
        if (equal) {
            yandexAdInit();
            adView = findViewById(R.id.adView);
            adView.getLayoutParams().height = 0;
        }
        else {
            adAdmobBannerView();
            findViewById(R.id.ya_banner_view).getLayoutParams().height = 0;
        }
    }

    /**
     * SDK initialisation is asynchronous, and loadAd is called at the end without waiting for
     * onInitializationCompleted.
     */
    private void yandexAdInit() {
        MobileAds.initialize(this, new InitializationListener() {
            @Override
            public void onInitializationCompleted() {
                Log.e(YANDEX_MOBILE_ADS_TAG, "SDK initialized");
            }
        });
        mBannerAdView = findViewById(R.id.ya_banner_view);
        mBannerAdView.setAdUnitId(getString(R.string.ya_banner_id));
        // The sticky banner size is computed from the full screen width.
        mBannerAdView.setAdSize(AdSize.stickySize(AdSize.FULL_SCREEN.getWidth()));
        AdRequest adRequest = new AdRequest.Builder().build();
        mBannerAdView.setBannerAdEventListener(new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {
                // If this callback occurred, the ad loaded successfully and is ready for displaying
            }

            @Override
            public void onAdFailedToLoad(final AdRequestError error) {
            }

            @Override
            public void onAdClicked() {
                // Called when a user taps the ad
            }

            @Override
            public void onLeftApplication() {
                // This method will be invoked if the ad caused transition to another application, for
                // example, the Google Play Store. It will be followed by a call to onReturnedToApplication()
                // after the user navigates back to this application
            }

            @Override
            public void onReturnedToApplication() {
                // This method is invoked when the user returns to the application after tapping on an ad
            }

            @Override
            public void onImpression(@Nullable final ImpressionData impressionData) {
                // Called when an impression is recorded for an ad

            }
        });
        // Calling loadAd() initiates an asynchronous ad request
        mBannerAdView.loadAd(adRequest);
    }

    /**
     * The banner height comes from a dp resource converted to pixels and rounded: 50 dp at density
     * 2.75 gives 50 * 2.75 + 0.5 = 138 px after the int cast.
     */
    private void adAdmobBannerView() {
        adView = findViewById(R.id.adView);
        adView.setEnabled(false);
        ViewGroup.LayoutParams lp = adView.getLayoutParams();
        final float scale = getResources().getDisplayMetrics().density;
        int pixels = (int) (getResources().getInteger(R.integer.banner_height_dp) * scale + 0.5f);
        lp.height = pixels;

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);

            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }
        });
        //Request for new ads
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private void showAdWithDelay() {
        Handler mainHandler = new Handler();

        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {
            }
        };
        mainHandler.postDelayed(myRunnable, 60000 );
    }

    private void InitDetectorViews() {
        // Opaque ARGB colours: crimson for the first graph and forest green for the second.
        detectorView2.setGraphColor(0xFFDC143C);
        detectorView22.setGraphColor(0xFF228B22);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the code matching our own request updates the flag; other codes skip straight to
        // the check below with the flag as it was.
        switch (requestCode){
            case REQUEST_RECORD_AUDIO_PERMISSION:
                // An empty result array, which Android delivers when the request is cancelled,
                // leaves the flag unchanged. Only index 0 is read because a single permission was
                // requested.
                if (grantResults.length > 0) {
                    permissionToRecordAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                }
                break;
        }
        if (!permissionToRecordAccepted ) {
            Toast.makeText(this, "Voice Record Is Not Granted", Toast.LENGTH_LONG).show();
        }else{
            Log.e("MMGF", "Permission is granted");
            // The PCM view is initialised only after the permission is granted.
            pcmView.Init();
        }
    }

    //region Resources
    private void loadResources() {
        Ress.addImage(this, "frame1", 0);
    }
    //endregion

    @Override
    protected void onResume() {
        // onResume also follows onCreate, possibly before the permission answer, so resume can be
        // called before pcmView.Init has run.
        pcmView.resume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        pcmView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
