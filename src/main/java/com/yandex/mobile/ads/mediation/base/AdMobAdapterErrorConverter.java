/*
 * Turns AdMob error codes into AdRequestError values through a fixed table: 0 to internal error
 * (1), 1 to invalid request (2), 2 to network error (3) and 3 to no fill (4). A null or unknown
 * code gets a new code-1 error with the internal error message. Two helpers build code-1 and
 * code-2 errors with a message chosen by the caller.
 */
package com.yandex.mobile.ads.mediation.base;

import com.yandex.mobile.ads.common.AdRequestError;

import g8.q_2;

import h8.f0_2;

import java.util.Map;

import u8.h_2;

public final class AdMobAdapterErrorConverter {

    public static final String MESSAGE_INVALID_AD_REQUEST_PARAMETERS =
            "Invalid ad request parameters";

    public static final String MESSAGE_FAILED_TO_LOAD_AD = "Failed to load ad";

    private static final String MESSAGE_INVALID_REQUEST = "Invalid request";
    private static final String MESSAGE_NETWORK_ERROR = "Network error";
    private static final String MESSAGE_NO_FILL = "No fill";
    private static final String MESSAGE_INTERNAL_ERROR = "Internal error";

    public static final Companion Companion = new Companion(null);

    /**
     * The table holds single shared instances, so repeated lookups of one code return the same
     * AdRequestError object.
     */
    private static final Map<Integer, AdRequestError> ERRORS = f0_2.f(
            q_2.a(0, new AdRequestError(1, MESSAGE_INTERNAL_ERROR)),
            q_2.a(1, new AdRequestError(2, MESSAGE_INVALID_REQUEST)),
            q_2.a(2, new AdRequestError(3, MESSAGE_NETWORK_ERROR)),
            q_2.a(3, new AdRequestError(4, MESSAGE_NO_FILL))

    );

    public final AdRequestError convertAdMobErrorCode(Integer adMobErrorCode) {
        if (adMobErrorCode != null) {
            AdRequestError adRequestError = ERRORS.get(adMobErrorCode);
            if (adRequestError != null) return adRequestError;
        }
        // For example, code 9 is not in the table, so this returns a new AdRequestError(1,
        // "Internal error").
        return convertToInternalError(MESSAGE_INTERNAL_ERROR);
    }

    public final AdRequestError convertToInternalError(String message) {
        // Code 1 is the same code the table uses for the internal error entry.
        return new AdRequestError(1, message);
    }

    public final AdRequestError convertToRequestError(String message) {
        // Code 2 matches the table's invalid request entry.
        return new AdRequestError(2, message);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(h_2 marker) {
            this();
        }
    }
}
