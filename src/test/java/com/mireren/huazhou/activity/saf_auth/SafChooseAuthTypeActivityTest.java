/*
 * Covers the auth-type flow: the chooser lists types from the backend, a type icon opens a detail
 * page with a web view, and the page's button opens the upload form for a known type. Started
 * activities are read from the application's shadow. The detail page is then built from the
 * captured intent, so it receives exactly the extras the chooser wrote. The second test builds the
 * page from a hand-made intent to check a type that opens no form.
 */
package com.mireren.huazhou.activity.saf_auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.mireren.huazhou.Constants;
import com.mireren.huazhou.R;
import com.mireren.huazhou.TestBackend;
import com.mireren.huazhou.activity.loginactivity.UploadPersonAuthActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubBackend;

/** Choose an auth type (no starter), read its detail page, go on to the form. */
@RunWith(RobolectricTestRunner.class)
public class SafChooseAuthTypeActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    @Test
    public void typeIconOpensDetailPageWhoseButtonOpensTheForm() throws Exception {
        StubBackend backend = TestBackend.start("a");
        SafChooseAuthTypeActivity choose = Robolectric.buildActivity(SafChooseAuthTypeActivity.class).setup().get();
        RecyclerView list = (RecyclerView) choose.findViewById(R.id.recycler_auth_type);
        // The adapter is set after the reply arrives, so the wait checks both that it exists and
        // that it holds three types.
        TestBackend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // The first recorded call must be the type list, named by its op field.
        assertEquals("GetAuthType_v2", backend.calls().get(0).fields.get("op"));
        // A manual measure and layout create the view holders; without them
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 3000);

        // The item at position 1 leads to the enterprise page at the base URL plus
        // auth/company.html.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_type).performClick();
        Intent details = shadowOf(app).getNextStartedActivity();
        assertEquals(SafAuthTypeDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(Constants.BASE_URL + "auth/company.html", details.getStringExtra("details_url"));

        SafAuthTypeDetailsActivity page = Robolectric.buildActivity(SafAuthTypeDetailsActivity.class, details).setup().get();
        assertEquals("企业认证", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // The web view is the first child of the container, not the container itself.
        WebView web = (WebView) ((android.view.ViewGroup) page.findViewById(R.id.webview_auth_type)).getChildAt(0);
        assertEquals(Constants.BASE_URL + "auth/company.html", shadowOf(web).getLastLoadedUrl());

        page.findViewById(R.id.btn_to_auth).performClick();
        Intent form = shadowOf(app).getNextStartedActivity();
        assertEquals(UploadPersonAuthActivity.class.getName(), form.getComponent().getClassName());
        // The form gets type "1", the auth id "6" and state "0", and the detail page finishes
        // after starting it.
        assertEquals("1", form.getStringExtra("int_type"));
        assertEquals("6", form.getStringExtra("authid"));
        assertEquals("0", form.getStringExtra("state"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void unknownTypeDetailButtonOnlyCloses() {
        // Type "3" is one for which the detail button starts no form.
        Intent intent = new Intent(app, SafAuthTypeDetailsActivity.class).putExtra("int_type", "3")
                .putExtra("details_url", "about:blank").putExtra("title_name", "媒体认证").putExtra("auth_id", "7");
        SafAuthTypeDetailsActivity page = Robolectric.buildActivity(SafAuthTypeDetailsActivity.class, intent).setup().get();
        page.findViewById(R.id.btn_to_auth).performClick();
        // Nothing is started, yet the page still finishes.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(page.isFinishing());
    }
}
