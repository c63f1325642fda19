/*
 * Drives the address picker the way a shop form does. The presenter starts GDLocationActivity for
 * a result from a plain host activity, and the test builds that screen from the captured intent.
 * It then fills in the details field, confirms, and hands the screen's result intent back to the
 * presenter, whose callback records x, y and details in chosen. One test has a known position and
 * tries blank and real details; the other never gets a position.
 */
package com.mireren.huazhou.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.mireren.huazhou.R;
import com.mireren.huazhou.TestBackend;
import com.mireren.huazhou.presenter.ChooseAddressPresenterImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The address pick of the shop forms, read back by ChooseAddressPresenterImpl. */
@RunWith(RobolectricTestRunner.class)
public class GDLocationActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The presenter starts the picker from this activity, so its shadow records both the intent
     * and the request code.
     */
    private final Activity form = Robolectric.buildActivity(Activity.class).setup().get();
    private String[] chosen;
    /**
     * The callback stores x, y and details in that order. chosen stays null until the callback
     * runs, which the second test relies on.
     */
    private final ChooseAddressPresenterImpl presenter = new ChooseAddressPresenterImpl(form,
            (x, y, details) -> chosen = new String[]{x, y, details});
    private ShadowActivity.IntentForResult started;

    /**
     * Order matters here. The start is captured from the form before the picker is built from that
     * same intent. The main looper is idled afterwards so that work the screen posted while
     * starting has run before the caller asserts.
     */
    private GDLocationActivity open() {
        presenter.chooseAddress();
        // Kept in a field because its requestCode must be handed back to onActivityResult later.
        started = shadowOf(form).getNextStartedActivityForResult();
        GDLocationActivity screen = Robolectric.buildActivity(GDLocationActivity.class, started.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /**
     * Only types and taps; the screen decides whether to finish, so callers check isFinishing
     * afterwards.
     */
    private static void confirm(GDLocationActivity screen, String details) {
        ((EditText) screen.findViewById(R.id.et_address_details)).setText(details);
        screen.findViewById(R.id.btn_address_confirm).performClick();
    }

    @Test
    public void theEnteredAddressAtTheUsersPositionReachesTheForm() {
        // Both location permissions are granted before the screen opens, and the position is given
        // as 34.75, 113.62. The label then shows the pair the other way round, "113.62, 34.75".
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        TestBackend.locateAt(34.75, 113.62);

        GDLocationActivity screen = open();
        assertTrue(((TextView) screen.findViewById(R.id.tv_location)).getText().toString().contains("113.62, 34.75"));
        // A single space counts as no details: the hint toast appears and the screen stays open.
        confirm(screen, " ");
        assertEquals(screen.getString(R.string.screens_address_hint), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        confirm(screen, "花洲路1号");
        assertTrue(screen.isFinishing());
        // what the form's onActivityResult does with an OK result
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The captured request code goes back with the result intent. The presenter unpacks it
        // into the callback, giving 113.62, 34.75 and the typed text.
        presenter.onActivityResult(started.requestCode, shadowOf(screen).getResultIntent());
        assertEquals("113.62", chosen[0]);
        assertEquals("34.75", chosen[1]);
        assertEquals("花洲路1号", chosen[2]);
    }

    @Test
    public void beforeAFixNothingIsChosen() {
        // No permission is granted and no position is set, so the label keeps the locating text.
        GDLocationActivity screen = open();
        assertEquals(screen.getString(R.string.screens_locating),
                ((TextView) screen.findViewById(R.id.tv_location)).getText().toString());
        confirm(screen, "花洲路1号");
        // Valid details without a position only repeat the locating text as a toast. Nothing
        // finishes and the callback never runs, so chosen stays null.
        assertEquals(screen.getString(R.string.screens_locating), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertNull(chosen);
    }
}
