package com.mireren.huazhou.activity.saf_auth;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import com.mireren.huazhou.R;
import com.mireren.huazhou.widget.BiaoDanItemView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * What the auth form tests share: laying a form out, its rows, submitting it, the latest popup, a
 * picture file.
 */
final class Forms {

    private Forms() {
    }

    /** Lays the whole screen out, so every row of the scrolling form is bound. */
    static void layout(Activity screen) {
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    static BiaoDanItemView bd(Activity screen, int id) {
        return (BiaoDanItemView) screen.findViewById(id);
    }

    /** Taps the form's submit button; answers the toast it leaves. */
    static String submit(Activity screen) {
        screen.findViewById(R.id.btn_submit).performClick();
        return toast();
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static View inPopup(int id) {
        return popup().getContentView().findViewById(id);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A small JPEG, as a camera or the picture chooser leaves it. */
    static File picture(File file) throws IOException {
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }
}
