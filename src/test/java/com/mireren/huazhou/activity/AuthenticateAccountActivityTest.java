/*
 * Starts the test backend on folder "a", opens the auth type list with a plain intent and waits
 * until three rows arrive, then checks the request fields, each row's fee texts and which form a
 * tap starts with which extras. Every tap finishes the list, so the test reopens it through open
 * for each further row, and each reopen waits on a fresh reply. The backend is stopped after every
 * test so the next one starts its own.
 */
package com.mireren.huazhou.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mireren.huazhou.R;
import com.mireren.huazhou.TestBackend;
import com.mireren.huazhou.activity.enterpriseactivity.EnterpriseCertificationActivity;
import com.mireren.huazhou.activity.loginactivity.UploadPersonAuthActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubBackend;

/** The auth types list, opened the way the drawer's auth entry opens it (no extras). */
@RunWith(RobolectricTestRunner.class)
public class AuthenticateAccountActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by the test from TestBackend.start; tearDown stops it through TestBackend.stop.
     */
    private StubBackend backend;

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    private AuthenticateAccountActivity open() throws Exception {
        AuthenticateAccountActivity screen = Robolectric.buildActivity(AuthenticateAccountActivity.class,
                new Intent(app, AuthenticateAccountActivity.class)).setup().get();
        // waitFor runs the main looper until the reply fills the list, failing after 10 s with the
        // requests the backend got.
        TestBackend.waitFor(() -> ((RecyclerView) screen.findViewById(R.id.rv_authentication_list)).getAdapter().getItemCount() == 3);
        return screen;
    }

    private static View row(AuthenticateAccountActivity screen, int position) {
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_authentication_list);
        // measure(0, 0) passes an unspecified zero spec; the 1080x3000 layout then binds the rows
        // so their view holders exist.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 3000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void typesShowFeesAndOpenTheirFormWithTheAmounts() throws Exception {
        backend = TestBackend.start("a");
        AuthenticateAccountActivity screen = open();
        // The first GetAuthType_v2 request must carry the app and platform fields shown.
        StubBackend.Call call = backend.calls("GetAuthType_v2").get(0);
        assertEquals("android", call.fields.get("APPType"));
        assertEquals("0", call.fields.get("PlantType"));

        View free = row(screen, 0);
        assertEquals("个人认证", text(free, R.id.tv_auth_title));
        // The free type shows 无 for the deposit and 免费 for the fee, while the paid row shows
        // ￥500.0 and ￥99.5.
        assertEquals("无", text(free, R.id.tv_cash_money));
        assertEquals("免费", text(free, R.id.tv_dues_money));
        View paid = row(screen, 1);
        assertEquals("￥500.0", text(paid, R.id.tv_cash_money));
        assertEquals("年费", text(paid, R.id.tv_dues));
        assertEquals("￥99.5", text(paid, R.id.tv_dues_money));

        paid.performClick();
        Intent form = shadowOf(app).getNextStartedActivity();
        assertEquals(EnterpriseCertificationActivity.class.getName(), form.getComponent().getClassName());
        // The paid row's fee 99.5 and deposit 500.0 are passed on as doubles, and the tap also
        // finishes the list.
        assertEquals(99.5, form.getDoubleExtra("Amount", 0), 0);
        assertEquals(500.0, form.getDoubleExtra("Amount_deposit", 0), 0);
        assertEquals("6", form.getStringExtra("authid"));
        assertEquals("1", form.getStringExtra("int_type"));
        assertEquals("auth/company.html", form.getStringExtra("Authurl"));
        assertEquals("0", form.getStringExtra("state"));
        assertTrue(screen.isFinishing());

        // Reopened because the previous tap finished the screen; the personal type opens the
        // upload form instead.
        AuthenticateAccountActivity again = open();
        row(again, 0).performClick();
        assertEquals(UploadPersonAuthActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // A type other than "1" and "2" opens nothing, but the list still closes.
        AuthenticateAccountActivity third = open();
        // This type shows no fee text at all, an empty string rather than 免费.
        assertEquals("", text(row(third, 2), R.id.tv_dues_money));
        row(third, 2).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(third.isFinishing());
    }
}
