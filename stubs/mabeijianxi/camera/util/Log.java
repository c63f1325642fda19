// Stands in for small-video-record's (mabeijianxi.camera.util) Log: writes to the platform log.
package mabeijianxi.camera.util;

public class Log {

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
