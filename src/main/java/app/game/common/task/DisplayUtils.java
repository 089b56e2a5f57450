/*
 * Reports a tablet when HexUtils rates the app context's screen layout as large or bigger.
 */
package app.game.common.task;

import app.context.AppContext;
import app.task.HexUtils;

public class DisplayUtils {

    public static class Device {

        public static boolean isTablet() {
            return HexUtils.getDeviceType(AppContext.getContext()) == HexUtils.DeviceType.DEVICE_PAD;
        }
    }
}
