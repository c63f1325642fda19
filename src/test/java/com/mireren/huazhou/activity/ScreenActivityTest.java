/*
 * Smoke-checks screens that are reached only from other code. Each screen is built from a
 * hand-made intent and must show its title, a content line, or load the handed URL into its
 * WebView. open() retargets an intent at the wanted class, text() reads a TextView by id, and
 * page() hosts a fragment with given arguments. ShopDetailActivity is opened from the intent built
 * by its own static start(), so the extras that start() writes and the screen reads are checked
 * together.
 */
package com.mireren.huazhou.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.mireren.huazhou.R;
import com.mireren.huazhou.activity.brvah.MyFansActivity;
import com.mireren.huazhou.activity.carpool.CarpoolFragment;
import com.mireren.huazhou.activity.enterpriseactivity.EnterpriseCertificationActivity;
import com.mireren.huazhou.activity.marker.fragment.MarkerOrderTKSHFragment;
import com.mireren.huazhou.activity.newratail.GpListActivity;
import com.mireren.huazhou.activity.newratail.PayDoneActivity;
import com.mireren.huazhou.activity.shop.BalanceActivity;
import com.mireren.huazhou.activity.shop.ShopDetailActivity;
import com.mireren.huazhou.fragment.WebFragment;
import com.mireren.huazhou.tecent_chat.TakeCallActivity;
import com.mireren.huazhou.v2.activity.MySearchActivity;
import com.mireren.huazhou.v2.activity.PersonalDetailsActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Screens the app only starts: each opens from its caller's intent with its title, or the page handed to it. */
@RunWith(RobolectricTestRunner.class)
public class ScreenActivityTest {

    /**
     * setClass overrides any component already in the intent, so an intent captured from start()
     * can be opened as is. setup() takes the activity through resume.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /**
     * A missing id or a view that is not a TextView fails with an exception rather than an
     * assertion.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void startedScreensShowTheirTitleAndWhatTheCallerHandsThem() {
        assertEquals("余额", text(open(BalanceActivity.class, new Intent()), R.id.tv_screen_title));
        assertEquals("我的粉丝", text(open(MyFansActivity.class, new Intent().putExtra("id", "88").putExtra("type", "3")), R.id.tv_screen_title));
        assertEquals("支付完成", text(open(PayDoneActivity.class, new Intent().putExtra("ID", "601")), R.id.tv_screen_title));
        assertEquals("企业认证", text(open(EnterpriseCertificationActivity.class, new Intent().putExtra("Amount", 2.5)), R.id.tv_screen_title));
        assertEquals("搜索", text(open(MySearchActivity.class, new Intent()), R.id.tv_screen_title));
        // The expected title is the same string as the "name" extra handed in.
        assertEquals("团购精选", text(open(GpListActivity.class, new Intent().putExtra("name", "团购精选")), R.id.tv_screen_title));

        // Coordinates go in as strings; the content line must show the ADDRESS_INFO text.
        Activity navigation = open(GDNavigationActivity.class, new Intent().putExtra(GDNavigationActivity.ADDRESS_X, "113.6")
                .putExtra(GDNavigationActivity.ADDRESS_Y, "34.7").putExtra(GDNavigationActivity.ADDRESS_INFO, "花洲路1号"));
        assertEquals("花洲路1号", text(navigation, R.id.tv_screen_content));
        // callId goes in as an int; the content line must show 来自： followed by the hostid extra.
        assertEquals("来自：m_7", text(open(TakeCallActivity.class, new Intent().putExtra("callId", 3).putExtra("hostid", "m_7")), R.id.tv_screen_content));

        // A plain Activity stands in as caller. Its shadow records the intent from start() instead
        // of launching anything.
        Activity creator = Robolectric.buildActivity(Activity.class).setup().get();
        ShopDetailActivity.start(creator, "12", "700");
        Intent detail = shadowOf(creator).getNextStartedActivity();
        assertEquals("12", detail.getStringExtra("id"));
        assertEquals("700", detail.getStringExtra("memberid"));
        assertEquals("商品详情", text(open(ShopDetailActivity.class, detail), R.id.tv_screen_title));

        // Worked example: image_index 1 over three URLs must read "2/3", a one-based position over
        // the list size.
        Activity pictures = open(ImagePagerActivity.class, new Intent().putExtra("image_index", 1)
                .putExtra("image_urls", new ArrayList<>(Arrays.asList("http://127.0.0.1/a.png", "http://127.0.0.1/b.png", "http://127.0.0.1/c.png"))));
        assertEquals("2/3", text(pictures, R.id.tv_screen_title));
    }

    @Test
    public void pageScreensLoadTheLinkTheyAreHanded() {
        // Robolectric's WebView shadow records the URL passed to loadUrl, so nothing has to answer
        // at this address.
        Activity web = open(ShopGoodsWebActivity.class, new Intent().putExtra("WEB_TITLE", "平台认证协议")
                .putExtra("GOODS_SHOP_URL", "http://127.0.0.1:1/agreement.html"));
        assertEquals("平台认证协议", text(web, R.id.tv_screen_title));
        assertEquals("http://127.0.0.1:1/agreement.html", shadowOf((WebView) web.findViewById(R.id.web_screen)).getLastLoadedUrl());
        // An empty WEB_TITLE must fall back to the title 详情.
        web = open(ShopGoodsWebActivity.class, new Intent().putExtra("WEB_TITLE", "").putExtra("GOODS_SHOP_URL", "http://127.0.0.1:1/ad"));
        assertEquals("详情", text(web, R.id.tv_screen_title));

        PersonalDetailsActivity member = open(PersonalDetailsActivity.class, new Intent().putExtra("Url_app", "http://127.0.0.1:1/p/5"));
        assertEquals("http://127.0.0.1:1/p/5", shadowOf((WebView) member.findViewById(R.id.web_screen)).getLastLoadedUrl());
        // showImageView and hideImageView must switch img_dialog between VISIBLE and GONE.
        member.showImageView();
        assertEquals(View.VISIBLE, member.findViewById(R.id.img_dialog).getVisibility());
        member.hideImageView();
        assertEquals(View.GONE, member.findViewById(R.id.img_dialog).getVisibility());
    }

    @Test
    public void pagesShowTheirTitleOrTheirChannelsLink() {
        // WebFragment must load GOODS_SHOP_URL from its arguments.
        Bundle channel = new Bundle();
        channel.putString("id", "9");
        channel.putString("GOODS_SHOP_URL", "http://127.0.0.1:1/shop.html");
        assertEquals("http://127.0.0.1:1/shop.html", shadowOf((WebView) page(new WebFragment(), channel)).getLastLoadedUrl());
        // CarpoolFragment gets an empty Bundle and MarkerOrderTKSHFragment gets null, so each must
        // build its view without any arguments.
        assertEquals("拼车", ((TextView) page(new CarpoolFragment(), new Bundle()).findViewById(R.id.tv_screen_page)).getText().toString());
        assertEquals("退款/售后订单", ((TextView) page(new MarkerOrderTKSHFragment(), null).findViewById(R.id.tv_screen_page)).getText().toString());
    }

    /**
     * commitNow attaches the fragment synchronously, so getView() already returns its view. A
     * plain commit() would leave it null until the looper ran.
     */
    private static View page(Fragment fragment, Bundle args) {
        fragment.setArguments(args);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }
}
