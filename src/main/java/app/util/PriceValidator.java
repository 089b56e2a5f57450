/*
 * Accepts an amount only if its trimmed text is a plain non-negative decimal with at most two
 * fraction digits and its value in cents is above zero.
 */
package app.util;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PriceValidator {
	// non-negative number with at most two decimals
	private static Pattern amountPattern = Pattern.compile("^((\\+)?(([1-9]{1}\\d*)|0))(\\.(\\d){0,2})?$");

	public static boolean isValidAmount(String amountText) {
		if (TextUtils.isEmpty(amountText)) {
			return false;
		}

		String trimmed = amountText.trim();
		Matcher matcher = amountPattern.matcher(trimmed);
		boolean valid = false;
		int money = 0;

		if (matcher.matches()) {
			try {
				double rawVal = Double.parseDouble(amountText);
				// Examples: "0.5" gives 50 and is valid; "0.00" passes the pattern but gives 0 and
				// is rejected; "007" fails the pattern.
				money = (int) (rawVal * 100);
			} catch (Exception e) {

			}
			if (money > 0) {
				valid = true;
			}
		}
		return valid;
	}
}
