/*
 * Drives the login screen the way a user reaches it: the main screen is built, the drawer's login
 * entry is tapped, and the login activity is built from the intent that tap started. setUp starts
 * a backend named "screens" before the main screen exists, and tearDown stops it. The tests read
 * the requests it recorded by endpoint name. They check what the login sends, which preferences it
 * writes, and how the "mainactivity" preference decides between replacing the main screen and
 * simply finishing.
 */
package com.mireren.huazhou.activity.loginactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import com.mireren.huazhou.Constants;
import com.mireren.huazhou.R;
import com.mireren.huazhou.TestBackend;
import com.mireren.huazhou.activity.NewMainActivity;
import com.mireren.huazhou.fragment.MeFragment;
import com.mireren.huazhou.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StubBackend;

/** The login reached from the drawer of NewMainActivity, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class NewLoginActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private StubBackend backend;
    private NewMainActivity main;

    @Before
    public void setUp() throws Exception {
        // The backend is started before the main screen is built, so any request the screen makes
        // during setup has something to answer it.
        backend = TestBackend.start("screens");
        main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        TestBackend.settle();
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    /** Taps the drawer's login entry and opens the screen it starts. */
    private NewLoginActivity openLogin() {
        // The tap can start more than one activity, so the loop drains started intents until it
        // finds the login one. If the login is never started, getNextStartedActivity returns null
        // and the loop fails with a NullPointerException.
        main.findViewById(R.id.right_menu).findViewById(R.id.tv_login).performClick();
        Intent next;
        do {
            next = shadowOf(main).getNextStartedActivity();
        } while (!next.getComponent().getClassName().equals(NewLoginActivity.class.getName()));
        // Building from the captured intent gives the login screen exactly the extras the drawer
        // passed.
        return Robolectric.buildActivity(NewLoginActivity.class, next).setup().get();
    }

    /**
     * Blank strings are allowed, so the validation test reuses this helper to submit empty fields.
     */
    private void login(NewLoginActivity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }

    private String pref(String key) {
        // An unset key reads as "", which is how the refused-login test checks that no member id
        // was stored.
        return SPUtils.getPrefString(app, key, "");
    }

    @Test
    public void acceptedLoginStoresTheMemberReloadsTheTabsAndReturnsToANewMainScreen() {
        NewLoginActivity login = openLogin();
        // The drawer path has already set the flag to "1" before any login, and that flag picks
        // the branch checked further down.
        assertEquals("1", pref("mainactivity"));
        login(login, "13800000000", "secret");
        // The login reply is handled asynchronously, so the test polls until the screen finishes
        // rather than asserting at once.
        TestBackend.waitFor(login::isFinishing);

        StubBackend.Call call = backend.calls("Login").get(0);
        assertEquals("13800000000", call.fields.get("Mobile"));
        assertEquals("secret", call.fields.get("PassWord"));
        assertEquals("42", pref("USER_ID"));
        // The member id is stored a second time, under "USER_ID" suffixed with Constants.GROUPID.
        assertEquals("42", pref("USER_ID" + Constants.GROUPID));
        assertEquals("7", pref("PARENT_ID"));
        assertEquals("sig42", pref("IMPasswordTX"));
        assertEquals("小明", pref("username"));
        assertEquals("wx42", pref("UUID"));
        // "mainactivity" is "1": the old main screen closes and a new one opens
        assertTrue(main.isFinishing());
        // The new main screen is started by the login activity, not by the old main screen, so its
        // intent is read from the login's shadow.
        assertEquals(NewMainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        // the ("6", 6, 6) event reloads the me tab for the new member
        TestBackend.waitFor(() -> !backend.calls("Get_Member_Info").isEmpty());
        assertEquals("42", backend.calls("Get_Member_Info").get(0).fields.get("Member_ID"));
        TestBackend.waitFor(() -> "小明".equals(((TextView) me().getView().findViewById(R.id.tv_name)).getText().toString()));
    }

    @Test
    public void emptyFieldsSendNothingAndARefusedLoginKeepsTheUserLoggedOut() throws Exception {
        NewLoginActivity login = openLogin();
        // Each empty field produces its own hint toast. An empty phone gives the phone hint, and
        // an empty password with a phone gives the password hint.
        login(login, "", "secret");
        assertEquals(login.getString(R.string.screens_phone_hint), ShadowToast.getTextOfLatestToast());
        login(login, "13800000000", "");
        assertEquals(login.getString(R.string.screens_password_hint), ShadowToast.getTextOfLatestToast());
        // Settling first ensures a request sent late would already be recorded, so the empty list
        // proves nothing was sent.
        TestBackend.settle();
        assertTrue(backend.calls("Login").isEmpty());

        // Overrides the Login reply with errorCode "400" and null data for the next attempt.
        TestBackend.answer("Login", "{\"errorCode\":\"400\",\"data\":null}");
        login(login, "13800000000", "wrong");
        // The test waits for the request to arrive, then settles so the reply is fully handled
        // before the state is checked.
        TestBackend.waitFor(() -> !backend.calls("Login").isEmpty());
        TestBackend.settle();
        assertEquals("", pref("USER_ID"));
        assertFalse(login.isFinishing());
        assertEquals(login.getString(R.string.screens_login_failed), ShadowToast.getTextOfLatestToast());
        // The button is enabled again after the refusal, so the user can retry.
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
    }

    @Test
    public void loginOpenedWithoutTheFlagGoesBackToItsCaller() {
        NewLoginActivity login = openLogin();
        // as the top line's live button opens it: "mainactivity" left empty
        SPUtils.setPrefString(app, "mainactivity", "");
        login(login, "13800000000", "secret");
        TestBackend.waitFor(login::isFinishing);

        assertEquals("42", pref("USER_ID"));
        assertFalse(main.isFinishing());
        // Drains every intent the login started. Implicit intents can have no component, hence the
        // null guard before reading the class name.
        for (Intent started = shadowOf(login).getNextStartedActivity(); started != null;
                started = shadowOf(login).getNextStartedActivity()) {
            assertNotEquals(NewMainActivity.class.getName(), started.getComponent() == null ? null : started.getComponent().getClassName());
        }
    }

    /**
     * Searches main's fragments for the me tab. It throws AssertionError, not a
     * NullPointerException, so a missing tab fails with a clear message.
     */
    private MeFragment me() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) {
                return (MeFragment) f;
            }
        }
        throw new AssertionError("no me tab");
    }
}
