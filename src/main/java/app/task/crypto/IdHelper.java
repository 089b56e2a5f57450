/*
 * Derives a bucket from 0 to 99 for this device by hashing its device id, then caches it for all
 * later calls.
 */
package app.task.crypto;

import app.task.DeviceInfo;
import app.core.AppContext;

import java.util.HashMap;
import java.util.Map;

public class IdHelper {

    private static Map<String, Integer> cache = new HashMap<String, Integer>();
    private static Integer cachedValue = null;

    /**
     * @return  0 - 99; 0, 99 inclusive
     */
    public static int getBucket() {
        if (cachedValue != null) {
            return cachedValue;
        }

        String deviceId = DeviceInfo.getDeviceId(AppContext.getContext());
        long idHash = hashString(deviceId);

        if (idHash >= 0 && idHash < 100) {
            cachedValue = (int) idHash;
        } else if (idHash <= -100 || idHash >= 100) {
            String dec = String.valueOf(idHash);
            int len = dec.length();
            cachedValue = Integer.parseInt(dec.substring(len-2, len));
        } else {
            cachedValue = Math.abs((int) idHash);
        }

        return cachedValue;
    }
	
    private static long hashString(String str) {
    	int len = str.length();
    	if (len == 0)
    		return 0;
    	
    	long hash = 0;
    	for (int k = 0; k < len; ++k) {
    		// The hash stays in [0, 2^32) because characters are non-negative and the product
    		// stays far below the long limit, so the result is never negative.
    		hash = (hash * 31 + str.charAt(k)) % 0x100000000L;
    	}
    	
    	return hash;
    }
}
