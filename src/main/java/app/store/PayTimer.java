/*
 * Stores wall-clock millisecond timestamps for points in the pay flow in PrefsStore and reports
 * the gap between two stored keys.
 */
package app.store;

/**
 * pay time recorder, it's for fetching pay elapsed time in client side.
 */

public class PayTimer extends PrefsStore {

    public static void markAppStart() {
        putLong("key_app_start_time", System.currentTimeMillis());
    }

    public static void markPayStart() {
        putLong("key_pay_time", System.currentTimeMillis());
    }

    public static void markCashierStart() {
        putLong("key_pay_cashier_time", System.currentTimeMillis());
    }

    public static void markPayResultStart() {
        putLong("key_pay_result_time", System.currentTimeMillis());
    }

    /**
     * The app start time is kept, while the merchant id key is removed together with the pay
     * timings.
     */
    public static void clearPayTimes() {
        remove("key_pay_time");
        remove("key_pay_cashier_time");
        remove("key_pay_result_time");
        remove("key_merchant_id");
    }

    /**
     * Returns right minus left, and a missing key reads as 0; e.g. left 1000 and right 4000 give
     * 3000, but an unset left returns right's raw timestamp.
     */
    public static long elapsedBetween(String left, String right) {
        long leftTime = PrefsStore.getLong(left);
        long rightTime = PrefsStore.getLong(right);
        return rightTime - leftTime;
    }
}
