/*
 * Gives the current time as whole seconds since the Unix epoch by dividing the millisecond clock
 * by 1000, dropping the remainder.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	public static long currentUnixTime() {
		return new Date().getTime() / 1000;
	}
}
