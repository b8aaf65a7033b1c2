// Stand-in for card.io's CardIOActivity (served, but it can't run here: its class file has no stack map frames, so
// the JVM refuses to load it, and its scanner is native code built for phone processors only). It carries the
// scan-intent extras the code uses and answers that this device can't scan, so the code takes its not-supported
// branch.
package io.card.payment;

import android.app.Activity;

/**
 * Started by an intent, this activity shows an empty window and sets no result, while card.io's
 * opens the camera scanner.
 */
public class CardIOActivity extends Activity {
    public static final String EXTRA_SUPPRESS_MANUAL_ENTRY = "io.card.payment.suppressManual";
    public static final String EXTRA_USE_CARDIO_LOGO = "io.card.payment.useCardIOLogo";
    public static final String EXTRA_SUPPRESS_CONFIRMATION = "io.card.payment.suppressConfirmation";
    public static final String EXTRA_USE_PAYPAL_ACTIONBAR_ICON = "io.card.payment.intentSenderIsPayPal";
    public static final String EXTRA_SCAN_EXPIRY = "io.card.payment.scanExpiry";
    public static final String EXTRA_SCAN_RESULT = "io.card.payment.scanResult";

    /** No scanner here: the served one is native code for phone processors. */
    public static boolean canReadCardWithCamera() {
        return false;
    }
}
