package com.mireren.huazhou;

import android.support.v7.app.AppCompatActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test public void starts() {
        assertNotNull(R.string.app_name);
        assertNotNull(Robolectric.buildActivity(AppCompatActivity.class).setup().get());
    }
}
