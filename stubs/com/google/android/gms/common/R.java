package com.google.android.gms.common;

/**
 * Stand-in for the R class that an Android build generates from the Play services AAR's
 * resources; firebase-analytics needs it. Its ids point at framework resources.
 */
public final class R {
    public static final class string {
        public static int common_google_play_services_unknown_issue = android.R.string.unknownName;
    }

    public static final class integer {
        public static int google_play_services_version = android.R.integer.config_shortAnimTime;
    }
}
