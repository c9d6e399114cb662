/*
 * Reads ad request settings from two maps: local extras holding arbitrary objects and server
 * extras holding strings. A local value is returned only when it has the expected type, and null
 * otherwise. Server strings are either looked up in fixed tables with a default for missing or
 * unknown keys, or parsed as integers, giving null on failure. Both maps are read under the same
 * "width" and "height" keys, which yields the server and local sizes that AdMobAdSizeConfigurator
 * compares.
 */
package com.yandex.mobile.ads.mediation.base;

import android.location.Location;

import androidx.annotation.NonNull;

import g8.q_2;

import h8.f0_2;

import java.util.List;
import java.util.Map;

import u8.h_2;
import u8.n_2;

public final class AdMobMediationDataParser {

    private final Map<String, Object> localExtras;

    private final Map<String, String> serverExtras;

    public AdMobMediationDataParser(
            @NonNull Map<String, ?> localExtras,
            @NonNull Map<String, String> serverExtras
    ) {
        n_2.h(localExtras, "localExtras");
        n_2.h(serverExtras, "serverExtras");
        // The wildcard map is viewed as Map<String, Object>. Values are only ever read through get
        // and type checks below, never written.
        this.localExtras = (Map<String, Object>) localExtras;
        this.serverExtras = serverExtras;
    }

    public final int parseAdChoicesGravity() {
        String adChoices = serverExtras.get(AD_CHOICES);
        Integer gravity = AD_CHOICES_GRAVITIES.get(adChoices);
        // For example, "bottom_left" gives 83. A missing or unrecognised value gives 53, the same
        // number as "top_right".
        return gravity != null ? gravity : DEFAULT_AD_CHOICES_GRAVITY;
    }

    public final int parseAdChoicesPlacement() {
        String adChoices = serverExtras.get(AD_CHOICES);
        Integer placement = AD_CHOICES_POSITIONS.get(adChoices);
        // The table gives top_left 0, top_right 1, bottom_right 2 and bottom_left 3. The default 1
        // equals the top_right value.
        return placement != null ? placement : DEFAULT_AD_CHOICES_POSITION;
    }

    public final String parseAdUnitId() {
        // Returns null when the server extras have no ad unit id entry.
        return serverExtras.get(AD_UNIT_ID);
    }

    public final String parseAge() {
        Object age = localExtras.get(AGE);
        // Any type is accepted and turned into text. For example, the Integer 25 gives "25".
        return (age != null) ? age.toString() : null;
    }

    public final Boolean parseAgeRestrictedUser() {
        // Only a real Boolean counts, so the string "true" gives null.
        return localExtras.get(AGE_RESTRICTED_USER) instanceof Boolean
                ? (Boolean) localExtras.get(AGE_RESTRICTED_USER)
                : null;
    }

    public final String parseContentUrl() {
        Object contentUrl = localExtras.get(CONTENT_URL);
        // The key read here is "admob_content_url", not a plain content key.
        return contentUrl instanceof String ? (String) contentUrl : null;
    }

    @SuppressWarnings("unchecked")
    public final List<String> parseKeywords() {
        // Only the List type is checked, not the element types.
        return (localExtras.get(CONTEXT_TAGS) instanceof List)
                ? (List<String>) localExtras.get(CONTEXT_TAGS)
                : null;
    }

    public final Integer parseLocalAdHeight() {
        // Only an Integer counts. A Long or a String such as "250" under "height" gives null.
        return localExtras.get(AD_HEIGHT) instanceof Integer
                ? (Integer) localExtras.get(AD_HEIGHT)
                : null;
    }

    public final Integer parseLocalAdWidth() {
        return localExtras.get(AD_WIDTH) instanceof Integer
                ? (Integer) localExtras.get(AD_WIDTH)
                : null;
    }

    public final Location parseLocation() {
        return localExtras.get(LOCATION) instanceof Location
                ? (Location) localExtras.get(LOCATION)
                : null;
    }

    /**
     * For example, "portrait" gives 3. A missing value gives 0, which lies outside the table's
     * values 1 to 4.
     */
    public final int parseMediaAspectRatio() {
        String mediaAspectRatio = serverExtras.get(MEDIA_ASPECT_RATIO);
        Integer aspectRatio = MEDIA_ASPECT_RATIO_VALUES.get(mediaAspectRatio);
        return aspectRatio != null ? aspectRatio : DEFAULT_MEDIA_ASPECT_RATIO;
    }

    public final Integer parseServerAdHeight() {
        try {
            // Integer.parseInt throws NumberFormatException for a null or non-numeric string, and
            // that is turned into null. "250" gives 250, while "250px" or a missing key gives
            // null.
            return Integer.parseInt(serverExtras.get(AD_HEIGHT));
        } catch (Exception exception) {
            return null;
        }
    }

    public final Integer parseServerAdWidth() {
        try {
            // Parsed the same way as the height, so "320" gives 320 and a missing entry gives
            // null.
            return Integer.parseInt(serverExtras.get(AD_WIDTH));
        } catch (Exception exception) {
            return null;
        }
    }

    public final Boolean parseUserConsent() {
        return localExtras.get(USER_CONSENT) instanceof Boolean
                ? (Boolean) localExtras.get(USER_CONSENT)
                : null;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(h_2 marker) {
            this();
        }
    }

    public static final Companion Companion = new Companion(null);

    private static final int DEFAULT_MEDIA_ASPECT_RATIO = 0;

    private static final int DEFAULT_AD_CHOICES_POSITION = 1;

    private static final int DEFAULT_AD_CHOICES_GRAVITY = 53;

    private static final String LOCATION = "location";

    private static final String AD_UNIT_ID = "ad_unit_id";

    private static final String CONTEXT_TAGS = "context_tags";

    private static final String USER_CONSENT = "user_consent";

    private static final String MEDIA_ASPECT_RATIO = "media_aspect_ratio";

    private static final String AGE_RESTRICTED_USER = "age_restricted_user";

    private static final String AD_CHOICES = "ad_choices";

    private static final String ANY = "any";

    private static final String TOP_LEFT = "top_left";

    private static final String TOP_RIGHT = "top_right";

    private static final String BOTTOM_LEFT = "bottom_left";

    private static final String BOTTOM_RIGHT = "bottom_right";

    private static final String SQUARE = "square";

    private static final String PORTRAIT = "portrait";

    private static final String LANDSCAPE = "landscape";

    /**
     * Shared by the local and server lookups, so both maps must use "width" for their width.
     */
    private static final String AD_WIDTH = "width";

    private static final String AD_HEIGHT = "height";

    private static final String AGE = "age";

    private static final String CONTENT_URL = "admob_content_url";

    /**
     * Position numbers are not in corner order: bottom_right is 2 and bottom_left is 3.
     */
    private static final Map<String, Integer> AD_CHOICES_POSITIONS = f0_2.f(
            q_2.a(TOP_LEFT, 0),
            q_2.a(TOP_RIGHT, 1),
            q_2.a(BOTTOM_LEFT, 3),
            q_2.a(BOTTOM_RIGHT, 2)
    );

    private static final Map<String, Integer> AD_CHOICES_GRAVITIES = f0_2.f(
            q_2.a(TOP_LEFT, 51),
            q_2.a(TOP_RIGHT, 53),
            q_2.a(BOTTOM_LEFT, 83),
            q_2.a(BOTTOM_RIGHT, 85)
    );

    private static final Map<String, Integer> MEDIA_ASPECT_RATIO_VALUES = f0_2.f(
            q_2.a(ANY, 1),
            q_2.a(LANDSCAPE, 2),
            q_2.a(PORTRAIT, 3),
            q_2.a(SQUARE, 4)
    );
}
