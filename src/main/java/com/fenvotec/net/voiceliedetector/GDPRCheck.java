/*
 * Asks the Google consent SDK for the user's status under the publisher id read from string
 * resources, and shows the consent form only when the status is UNKNOWN. The form offers
 * personalized and non-personalized ads, and closing it with an ad-free preference opens the app's
 * market page. initialise starts the whole chain; the form is built, loaded and shown from the SDK
 * callbacks.
 */
package com.fenvotec.net.voiceliedetector;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import java.net.MalformedURLException;
import java.net.URL;

public class GDPRCheck {
    private final Context context;
    private static String PUBLISHER_ID = "YOUR-PUBLISHER-ID";
    private static final String PRIVACY_URL = "http://studio.example/android/privacy_policy/";
    private static final String MARKET_URL_PAID_VERSION = "market://details?id=com.fenvotec.net.voiceliedetector";

    private ConsentForm consentForm;

    public GDPRCheck(Context context) {
        // Writes the static field, so the value applies to every instance.
        this.PUBLISHER_ID=context.getString(R.string.pubId);
        this.context = context;
    }

    public void initialise() {
        ConsentInformation consentInformation = ConsentInformation.getInstance(context);
        String[] publisherId = {PUBLISHER_ID};
        // The update runs asynchronously, and the form is decided later in this listener.
        consentInformation.requestConsentInfoUpdate(publisherId, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // User's consent status successfully updated.
                if(consentStatus == ConsentStatus.UNKNOWN) {
                    try {
                        // An exception while building or loading the form is logged, and the app
                        // carries on without the form.
                        displayConsentForm();
                    } catch(Exception ex) {
                        Log.e("MMG", "Consent form error " + ex);
                    }

                }
            }

            // On failure no form is shown and nothing is logged.
            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
            }
        });
    }

    public void resetConsent() {
        ConsentInformation.getInstance(context).reset();
    }

    /**
     * The form is kept in a field because the loaded callback needs it to call show; load works
     * asynchronously and show waits for it.
     */
    private void displayConsentForm() {
        consentForm = new ConsentForm.Builder(context, getPrivacyUrl())
                .withListener(new ConsentFormListener() {
                    @Override
                    public void onConsentFormLoaded() {
                        consentForm.show();
                    }

                    @Override
                    public void onConsentFormOpened() {
                        // Consent form was displayed.
                    }

                    @Override
                    public void onConsentFormClosed(
                            ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                        if(userPrefersAdFree) {
                            redirectToPaidVersion();
                        }
                    }

                    @Override
                    public void onConsentFormError(String errorDescription) {
                    }
                })
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .build();

        consentForm.load();
    }

    /**
     * Returns null if the address cannot be parsed as a URL.
     */
    private URL getPrivacyUrl() {
        URL url = null;
        try {
            url = new URL(PRIVACY_URL);

        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return url;
    }

    private void redirectToPaidVersion() {
        // Opens the market: address with whatever app handles it.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(MARKET_URL_PAID_VERSION));
        context.startActivity(browserIntent);
    }
}
