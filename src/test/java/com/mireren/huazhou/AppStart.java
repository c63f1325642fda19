package com.mireren.huazhou;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.mireren.huazhou.app.MyApplication;
import com.mireren.huazhou.utils.SPUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.StubBackend;

/**
 * The start (README): runs the stand-in backend on stubs/server/data, points the app at it before
 * the application starts, launches the manifest's launcher activity as the host would, lets the
 * first replies arrive, saves target/start.png and prints what the backend received.
 * Run: mvn -q -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.StartApplication.class, qualifiers = "w360dp-h720dp-hdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    private static StubBackend backend;

    /** The app's application, pointed at the stand-in backend before its own start runs. */
    public static class StartApplication extends MyApplication {
        @Override
        public void onCreate() {
            backend = new StubBackend(new File("stubs/server/data"));
            try {
                SPUtils.setPrefString(this, "baseurl", backend.start());
            } catch (IOException e) {
                throw new IllegalStateException("stand-in backend did not start", e);
            }
            super.onCreate();
        }
    }

    @Test
    public void start() throws Exception {
        try {
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                    .asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            settle();

            View screen = activity.getWindow().getDecorView();
            Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(picture));
            File png = new File("target/start.png");
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }

            System.out.println("Started " + launcher.getName() + " against " + backend.getBase());
            System.out.println("Picture: " + png.getAbsolutePath());
            System.out.println("The backend received " + backend.calls().size() + " requests:");
            for (StubBackend.Call call : backend.calls()) {
                System.out.println("  " + call);
            }
        } finally {
            backend.stop();
        }
    }

    /** Runs the main thread until no new request has come for a second (at most 20 s). */
    private static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        long quietSince = System.currentTimeMillis();
        int seen = -1;
        while (System.currentTimeMillis() - quietSince < 1000 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            if (backend.calls().size() != seen) {
                seen = backend.calls().size();
                quietSince = System.currentTimeMillis();
            }
        }
    }
}
