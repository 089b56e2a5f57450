package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/**
	 * Seconds since the epoch, with the fraction truncated.
	 */
	public static long currentUnixTime() {
		Date date = new Date();
		long time = date.getTime();
		return (time / 1000);
	}
}
