// Stands in for small-video-record's (mabeijianxi.camera.util) DeviceUtils: describes the device the app runs on.
package mabeijianxi.camera.util;

import android.os.Build;

public class DeviceUtils {

    /**
     * Maker, model and Android version, e.g. "Xiaomi MI 8, Android 10 (API 29)".
     */
    public static String getAll() {
        return Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE
                + " (API " + Build.VERSION.SDK_INT + ")";
    }
}
