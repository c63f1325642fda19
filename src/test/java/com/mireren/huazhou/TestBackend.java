package com.mireren.huazhou;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.FileProvider;
import android.view.MotionEvent;
import android.view.View;

import com.mireren.huazhou.utils.SPUtils;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import server.StubBackend;

/**
 * Test support: runs the stand-in backend on a copy of a test data folder, points the app at it the
 * way a saved site does (SP "baseurl" and new Constants(url)), and lets replies reach the main thread;
 * sets up the device the way some screens need it (the upgrade's signature, a GPS position) and
 * pulls a list as a finger does.
 */
public final class TestBackend {

    private static StubBackend current;
    private static Object busesFor;

    private TestBackend() {
    }

    /**
     * Starts the stand-in on a copy of src/test/resources/{folder} (a test may change the copy).
     * Screens left alive by an earlier test stay subscribed to the default event buses, which live
     * as long as the test JVM; at the first start in a test (each test has its own Application)
     * both buses are replaced so those screens no longer hear this test. FileProvider's roots,
     * kept from the folders of an earlier test, are dropped too.
     */
    public static StubBackend start(String folder) throws IOException {
        if (busesFor != RuntimeEnvironment.getApplication()) {
            busesFor = RuntimeEnvironment.getApplication();
            newDefaultBus(de.greenrobot.event.EventBus.class);
            newDefaultBus(org.greenrobot.eventbus.EventBus.class);
            try {
                Field roots = FileProvider.class.getDeclaredField("sCache");
                roots.setAccessible(true);
                ((Map<?, ?>) roots.get(null)).clear();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        Path copy = Files.createTempDirectory("backend");
        Path from;
        try {
            from = Paths.get(TestBackend.class.getResource("/" + folder).toURI());
        } catch (URISyntaxException e) {
            throw new IOException(e);
        }
        try (Stream<Path> files = Files.walk(from)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Path to = copy.resolve(from.relativize(file).toString());
                if (Files.isDirectory(file)) {
                    Files.createDirectories(to);
                } else {
                    Files.copy(file, to, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        current = new StubBackend(copy.toFile());
        String url = current.start();
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "baseurl", url);
        Constants.BASE_URL = url;
        new Constants(url);
        return current;
    }

    private static void newDefaultBus(Class<?> bus) {
        try {
            Field field = bus.getDeclaredField("defaultInstance");
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void stop() {
        if (current != null) {
            current.stop();
            current = null;
        }
    }

    /** Writes (or replaces) the answer the stand-in gives to an OP. */
    public static void answer(String op, String json) throws IOException {
        Files.write(new File(current.getData(), op + ".json").toPath(), json.getBytes("UTF-8"));
    }

    /**
     * Makes the upgrade APK that the app downloads read as this app, signed like it, and gives
     * the platform an installer for package archives.
     */
    public static void signUpgradeLikeThisApp() throws IntentFilter.MalformedMimeTypeException {
        Application app = RuntimeEnvironment.getApplication();
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        PackageInfo archive = new PackageInfo();
        archive.packageName = app.getPackageName();
        archive.signatures = new Signature[]{new Signature("0102")};
        pm.getInternalMutablePackageInfo(app.getPackageName()).signatures = archive.signatures;
        pm.setPackageArchiveInfo(new File(app.getExternalFilesDir("upgrade_apk"), app.getString(R.string.app_name) + ".apk").getAbsolutePath(), archive);
        ComponentName installer = new ComponentName("installer", "installer.Install");
        pm.addActivityIfNotPresent(installer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW, "application/vnd.android.package-archive");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("content");
        pm.addIntentFilterForActivity(installer, filter);
    }

    /** Makes the platform's GPS report the given position as the last known one. */
    public static void locateAt(double latitude, double longitude) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    /** Lays the view out at 480x800 and drags a finger dy pixels down it (up when negative). */
    public static void pull(View view, float dy) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 400 + dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 400 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 400 + dy, 0));
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s; backend got " + (current == null ? "-" : current.calls()));
            }
            pump();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the backend has had no new request for 300 ms (at most 10 s). */
    public static void settle() {
        long end = System.currentTimeMillis() + 10000;
        long quietSince = System.currentTimeMillis();
        int seen = -1;
        while (System.currentTimeMillis() - quietSince < 300 && System.currentTimeMillis() < end) {
            pump();
            int count = current == null ? 0 : current.calls().size();
            if (count != seen) {
                seen = count;
                quietSince = System.currentTimeMillis();
            }
        }
    }

    private static void pump() {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
