/*
 * Drives TailDetailsActivity, the shop page for shop id 88, under Robolectric against a stub
 * backend with data set "r". It checks the header, carousel dots, tab pages, paged article lists,
 * product sections, owner and visitor actions, and the sign-up results screen reached from an
 * article. open() starts the backend at most once per test, stores the user id and launches the
 * page. It then waits for two new article requests, one per channel page in the fixture, and lets
 * a frame pass. Tests that need a changed answer or a deleted fixture file set that up and launch
 * the page themselves.
 */
package com.mireren.huazhou.activity.newratail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mireren.huazhou.R;
import com.mireren.huazhou.TestBackend;
import com.mireren.huazhou.activity.ContentActivity;
import com.mireren.huazhou.activity.GDNavigationActivity;
import com.mireren.huazhou.activity.ShopGoodsWebActivity;
import com.mireren.huazhou.activity.brvah.MyFansActivity;
import com.mireren.huazhou.activity.brvah.SignUPResultActivity;
import com.mireren.huazhou.activity.loginactivity.NewLoginActivity;
import com.mireren.huazhou.activity.shop.HisShopActivity;
import com.mireren.huazhou.activity.shop.ShopDetailActivity;
import com.mireren.huazhou.fragment.CenterFragmentForTailDetails;
import com.mireren.huazhou.fragment.TailShopCommentsFragment;
import com.mireren.huazhou.tecent_chat.ChatActivity;
import com.mireren.huazhou.utils.SPUtils;
import com.mireren.huazhou.v2.activity.PersonalDetailsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import server.StubBackend;

/** The shop page, opened the way a shop row of the retail tab opens it. */
@RunWith(RobolectricTestRunner.class)
public class TailDetailsActivityTest {

    /**
     * Stays null until open() or the test itself starts a backend. open() reuses it, so a second
     * page opened in the same test shares one call log.
     */
    private StubBackend backend;
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    /**
     * In these tests "" stands for logged out. "700" matches the fixture shop's Member_ID, so that
     * user is the owner; "701" is another member.
     */
    private TailDetailsActivity open(String userId) throws Exception {
        if (backend == null) {
            backend = TestBackend.start("r");
        }
        SPUtils.setPrefString(app, "USER_ID", userId);
        // Counting first lets a test open the page twice. Each open adds two calls, one for
        // channel "0" and one for "31", so the waits expect 2 and then 4.
        int before = backend.calls("GetAccountArticleList").size();
        TailDetailsActivity shop = Robolectric.buildActivity(TailDetailsActivity.class,
                new Intent(app, TailDetailsActivity.class).putExtra("id", "88")).setup().get();
        TestBackend.waitFor(() -> backend.calls("GetAccountArticleList").size() == before + 2);
        TestBackend.settle();
        // Rows must be laid out before findViewHolderForAdapterPosition returns their holders; the
        // extra frame does that after the answers are bound.
        frame();
        return shop;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Map<String, String> last(List<StubBackend.Call> calls) {
        // Fields of the most recent request; the list must not be empty, or the index is -1 and
        // get throws.
        return calls.get(calls.size() - 1).fields;
    }

    /** Lets the next frame lay out what changed. */
    private static void frame() {
        // Runs the work posted to the paused main looper within the next 100 ms of virtual time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    private static RecyclerView articles(TailDetailsActivity shop) {
        for (Fragment f : shop.getSupportFragmentManager().getFragments()) {
            // Picks the channel page whose Channel_one argument is "0", the "全部" tab. Each
            // CenterFragmentForTailDetails found must have arguments, or this throws a
            // NullPointerException.
            if (f instanceof CenterFragmentForTailDetails && f.getArguments().getString("Channel_one").equals("0")) {
                return (RecyclerView) f.getView().findViewById(R.id.recycler_view);
            }
        }
        // Reached when the manager holds no such page, for example when the channel list failed to
        // load.
        throw new AssertionError("no first channel page");
    }

    private static void longPress(RecyclerView list, int position) {
        // The row must already be bound; a row that is off screen or not yet laid out has no
        // holder here, and the call throws.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        long t = SystemClock.uptimeMillis();
        // Touches down 5 px inside the row's top-left corner, so the event lands on that row and
        // not on a neighbour.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, row.getLeft() + 5, row.getTop() + 5, 0));
        // Holding for a full second of looper time lets the long-press timeout pass while the
        // finger is still down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Ending with ACTION_CANCEL instead of ACTION_UP ends the gesture without an up, so no
        // click follows the long press.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_CANCEL, row.getLeft() + 5, row.getTop() + 5, 0));
    }

    @Test
    public void shopPageShowsHeaderCarouselTabsAndChannelArticlesWithPaging() throws Exception {
        TailDetailsActivity shop = open("");
        // The header request uses the "id" extra 88 as its ID field.
        assertEquals("88", last(backend.calls("GetAccountInfo")).get("ID"));
        assertEquals("花洲小馆", text(shop, R.id.tv_shop_name));
        assertEquals("25.00￥/人", text(shop, R.id.tv_average_price));
        assertEquals("营业时间：9:00-21:00", text(shop, R.id.tv_shop_sale_time));
        assertEquals("主营业务：家常菜", text(shop, R.id.tv_main_business));
        // "a||b": the empty part is skipped, one dot per picture.
        assertEquals(2, ((LinearLayout) shop.findViewById(R.id.ll_tag)).getChildCount());

        ViewPager pager = (ViewPager) shop.findViewById(R.id.vp_tail);
        // Three tabs means two channel pages plus reviews; in the bare shop test a failed channel
        // list leaves only "评价".
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("全部", pager.getAdapter().getPageTitle(0));
        assertEquals("动态", pager.getAdapter().getPageTitle(1));
        assertEquals("评价", pager.getAdapter().getPageTitle(2));
        // Each channel page asks for its own articles, "全部" with Channel_one "0".
        Set<String> channels = new HashSet<>();
        for (StubBackend.Call call : backend.calls("GetAccountArticleList")) {
            channels.add(call.fields.get("Channel_one"));
            // Every first load asks for page 1.
            assertEquals("1", call.fields.get("CurrentIndex"));
        }
        // The set shows that both fixture channels were requested and that no other channel was.
        assertEquals(new HashSet<>(Arrays.asList("0", "31")), channels);

        RecyclerView list = articles(shop);
        assertEquals(3, list.getAdapter().getItemCount());
        // An advert (type 3) opens its app URL, other types the article.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Row 1 is the advert. Its extra is the backend base address followed by ad902.html, and
        // it is read from the next started intent.
        assertEquals(backend.getBase() + "ad902.html", next().getStringExtra("GOODS_SHOP_URL"));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent article = next();
        assertEquals(ContentActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("901", article.getStringExtra("id"));

        // Reaching the bottom of the page asks the selected channel for its next page.
        shop.findViewById(R.id.scroll_tail).scrollTo(0, 100000);
        // The third call overall, after the two from open().
        TestBackend.waitFor(() -> backend.calls("GetAccountArticleList").size() == 3);
        Map<String, String> more = last(backend.calls("GetAccountArticleList"));
        assertEquals("0", more.get("Channel_one"));
        // The page index moves from 1 to 2 for channel "0", the channel shown.
        assertEquals("2", more.get("CurrentIndex"));
        // The next page is appended, not swapped in: the first page's 3 rows become 6.
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 6);
    }

    @Test
    public void recreatedShopPageLoadsItsPagesAndPagesTheShownChannel() throws Exception {
        backend = TestBackend.start("r");
        SPUtils.setPrefString(app, "USER_ID", "");
        // Built here without open() so the controller is kept for recreate().
        ActivityController<TailDetailsActivity> controller = Robolectric.buildActivity(TailDetailsActivity.class,
                new Intent(app, TailDetailsActivity.class).putExtra("id", "88")).setup();
        TestBackend.waitFor(() -> backend.calls("GetAccountArticleList").size() == 2);
        TestBackend.settle();
        // As after a rotation: the system brings the tab pages back itself.
        TailDetailsActivity shop = controller.recreate().get();
        // 4 = 2 before recreation + 2 after it: the restored channel pages request their articles
        // again.
        TestBackend.waitFor(() -> backend.calls("GetAccountArticleList").size() == 4);
        TestBackend.settle();
        frame();
        // articles() now searches the restored fragments, so this is the list of the page on
        // screen after recreation.
        RecyclerView list = articles(shop);
        assertEquals(3, list.getAdapter().getItemCount());
        shop.findViewById(R.id.scroll_tail).scrollTo(0, 100000);
        TestBackend.waitFor(() -> backend.calls("GetAccountArticleList").size() == 5);
        // The restored channel pages again on page 2, not page 1 or a higher page.
        assertEquals("2", last(backend.calls("GetAccountArticleList")).get("CurrentIndex"));
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 6);
    }

    @Test
    public void ownerKeepsHisMenuAfterOpeningAShopOfSomeoneElse() throws Exception {
        TailDetailsActivity mine = open("700");
        File info = new File(backend.getData(), "GetAccountInfo.json");
        // The next answer makes the shop's owner "0", so the second page opened for user 700 does
        // not belong to that user.
        TestBackend.answer("GetAccountInfo", new String(Files.readAllBytes(info.toPath()), "UTF-8").replace("\"Member_ID\":\"700\"", "\"Member_ID\":\"0\""));
        open("700");
        // The long press goes to the first page. Its menu still appears, so opening the second
        // page did not change who owns the first.
        longPress(articles(mine), 0);
        assertTrue(ShadowDialog.getLatestDialog() != null);
    }

    @Test
    public void reachingTheBottomBeforeAnyChannelPageExistsLoadsNothing() throws Exception {
        backend = TestBackend.start("r");
        // With the channel list fixture removed before launch, no channel page gets created.
        new File(backend.getData(), "GetAccountChannelList.json").delete();
        TailDetailsActivity shop = Robolectric.buildActivity(TailDetailsActivity.class,
                new Intent(app, TailDetailsActivity.class).putExtra("id", "88")).setup().get();
        // The wait is on the channel list request, because no article request ever comes.
        TestBackend.waitFor(() -> backend.calls("GetAccountChannelList").size() == 1);
        TestBackend.settle();
        // Called directly instead of scrolling, since the page has no article list to scroll.
        shop.onScrolledToBottom();
        TestBackend.settle();
        assertEquals(0, backend.calls("GetAccountArticleList").size());
    }

    @Test
    public void ownerLongPressOffersResultsAndDeleteButVisitorGetsNothing() throws Exception {
        TailDetailsActivity visitor = open("701");
        longPress(articles(visitor), 0);
        // A visitor's long press opens no dialog; this test has shown none before, so null is the
        // expected value.
        assertNull(ShadowDialog.getLatestDialog());

        // Same test, same backend, now as owner 700 on a fresh page.
        TailDetailsActivity owner = open("700");
        RecyclerView list = articles(owner);
        longPress(list, 0);
        Dialog menu = ShadowDialog.getLatestDialog();
        View result = menu.findViewById(R.id.tv_result);
        // Article 0 (901) offers its results; article 1 (902), long-pressed later, has the same
        // entry GONE.
        assertEquals(View.VISIBLE, result.getVisibility());
        result.performClick();
        Intent signUps = next();
        assertEquals(SignUPResultActivity.class.getName(), signUps.getComponent().getClassName());
        assertEquals("901", signUps.getStringExtra("ArticleId"));
        // The results screen shows that article's sign-ups; a row dials, texts and chats its own.
        SignUPResultActivity results = Robolectric.buildActivity(SignUPResultActivity.class, signUps).setup().get();
        RecyclerView rows = (RecyclerView) results.findViewById(R.id.rv_screen);
        // The results screen loads on its own; the wait is for its two sign-up rows.
        TestBackend.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        frame();
        // The sign-up request carries the article id from the intent's ArticleId extra.
        assertEquals("901", last(backend.calls("GetSignUpList")).get("Article_ID"));
        View row = rows.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("小明", ((TextView) row.findViewById(R.id.tv_sign_up_nikename)).getText().toString());
        // Only the end of the text is checked, because the real name is shown after a prefix.
        assertTrue(((TextView) row.findViewById(R.id.tv_sign_up_realname)).getText().toString().endsWith("李明"));
        assertEquals(2, ((RecyclerView) row.findViewById(R.id.rv_other_params)).getAdapter().getItemCount());
        row.findViewById(R.id.tv_call_him).performClick();
        Intent dial = next();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Dialing and texting both use row 1's number, in tel: and smsto: form.
        assertEquals("tel:13900000002", dial.getDataString());
        row.findViewById(R.id.tv_send_phone_msg).performClick();
        assertEquals("smsto:13900000002", next().getDataString());
        row.findViewById(R.id.tv_send_hx_msg).performClick();
        Intent chat = next();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat opens with that row's identify value "m_12".
        assertEquals("m_12", chat.getStringExtra("identify"));

        longPress(list, 1);
        menu = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, menu.findViewById(R.id.tv_result).getVisibility());
        // Delete takes two confirms: the one in the menu, then the one in the dialog that follows
        // it.
        menu.findViewById(R.id.tv_confirm).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        TestBackend.waitFor(() -> backend.calls("Article_Del").size() == 1);
        // The delete request names article 902, the row that was long-pressed.
        assertEquals("902", last(backend.calls("Article_Del")).get("Articel_ID"));
        // The row leaves the list at once: 3 rows become 2 without a reload.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signUpResultsShowTheEmptyTextOnAnErrorAnswer() throws Exception {
        backend = TestBackend.start("r");
        // An errorCode of "500" whose data is a string instead of a list of sign-ups.
        TestBackend.answer("GetSignUpList", "{\"errorCode\":\"500\",\"data\":\"暂无报名\"}");
        SignUPResultActivity results = Robolectric.buildActivity(SignUPResultActivity.class,
                new Intent(app, SignUPResultActivity.class).putExtra("ArticleId", "901")).setup().get();
        TestBackend.waitFor(() -> results.findViewById(R.id.tv_screen_empty).getVisibility() == View.VISIBLE);
        // The empty text appears and the list stays at zero rows.
        assertEquals(0, ((RecyclerView) results.findViewById(R.id.rv_screen)).getAdapter().getItemCount());
    }

    @Test
    public void productsShowSectionsFoldServicesAndClaimACoupon() throws Exception {
        TailDetailsActivity shop = open("700");
        RecyclerView goods = (RecyclerView) shop.findViewById(R.id.recycler_sp);
        // One product row, which opens ShopDetailActivity with its own id g1.
        assertEquals(1, goods.getAdapter().getItemCount());
        goods.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = next();
        assertEquals(ShopDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("g1", detail.getStringExtra("id"));

        // Three services: two shown, the rest behind "其他1个服务".
        RecyclerView tg = (RecyclerView) shop.findViewById(R.id.recycler_tg);
        assertEquals("服务（3个服务）", text(shop, R.id.tv_tg));
        assertEquals("其他1个服务", text(shop, R.id.tv_more_tg));
        assertEquals(2, tg.getAdapter().getItemCount());
        // Expanding shows all 3 services and turns the link into "收起".
        shop.findViewById(R.id.tv_more_tg).performClick();
        assertEquals(3, tg.getAdapter().getItemCount());
        assertEquals("收起", text(shop, R.id.tv_more_tg));
        shop.findViewById(R.id.tv_more_tg).performClick();
        // The collapse back to 2 rows is checked only after a frame has passed.
        frame();
        assertEquals(2, tg.getAdapter().getItemCount());
        assertEquals("预定（1个预定）", text(shop, R.id.tv_yd));
        // A section with a single item shows no "more" link.
        assertEquals(View.GONE, shop.findViewById(R.id.tv_more_yd).getVisibility());
        assertEquals("门票（1个门票）", text(shop, R.id.tv_mp));
        assertEquals("优惠券（1个优惠券）", text(shop, R.id.tv_yhq));

        tg.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_gou_mai).performClick();
        Intent gp = next();
        assertEquals(GroupPurchaseDetailActivity.class.getName(), gp.getComponent().getClassName());
        // Buying a service opens the group purchase screen with the service id t1 and the shop id
        // 88.
        assertEquals("t1", gp.getStringExtra("ID"));
        assertEquals("88", gp.getStringExtra("Account_ID_Current"));

        // A coupon is claimed with its own shop and group.
        RecyclerView coupons = (RecyclerView) shop.findViewById(R.id.recycler_yhq);
        coupons.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestBackend.waitFor(() -> backend.calls("GetAccountCoupon").size() == 1);
        Map<String, String> claim = last(backend.calls("GetAccountCoupon"));
        assertEquals("c1", claim.get("Coupon_ID"));
        assertEquals("88", claim.get("Account_ID"));
        // user_Group_ID "5" comes from the coupon's group; Member_ID "700" is the USER_ID stored
        // by open().
        assertEquals("5", claim.get("user_Group_ID"));
        assertEquals("700", claim.get("Member_ID"));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggedOutActionsGoToLoginWithoutRequests() throws Exception {
        // An empty USER_ID; every tap below is expected to lead to NewLoginActivity.
        TailDetailsActivity shop = open("");
        shop.findViewById(R.id.btn_gz).performClick();
        assertEquals(NewLoginActivity.class.getName(), next().getComponent().getClassName());
        shop.findViewById(R.id.btn_his_home).performClick();
        assertEquals(NewLoginActivity.class.getName(), next().getComponent().getClassName());
        // After these two taps the mainactivity preference reads "1".
        assertEquals("1", SPUtils.getPrefString(app, "mainactivity", ""));
        ((RecyclerView) shop.findViewById(R.id.recycler_yhq)).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(NewLoginActivity.class.getName(), next().getComponent().getClassName());
        ((RecyclerView) shop.findViewById(R.id.recycler_tg)).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.lin_item).performClick();
        assertEquals(NewLoginActivity.class.getName(), next().getComponent().getClassName());
        // settle() runs before the request logs are read, so a request still in flight would be
        // counted.
        TestBackend.settle();
        assertEquals(0, backend.calls("AddAttention").size());
        assertEquals(0, backend.calls("GetAccountCoupon").size());
    }

    @Test
    public void followOwnerPagesNavigationDialShareAndReview() throws Exception {
        // Stored before opening; the follow request sends it as Name.
        SPUtils.setPrefString(app, "username", "小李");
        TailDetailsActivity shop = open("701");
        assertEquals(View.VISIBLE, shop.findViewById(R.id.rl_his_home).getVisibility());
        assertEquals("小花", text(shop, R.id.tv_homeName));

        ImageView follow = (ImageView) shop.findViewById(R.id.btn_gz);
        // The follow button's state shows in which drawable the icon was created from.
        assertEquals(R.drawable.addfollow, shadowOf(follow.getDrawable()).getCreatedFromResId());
        follow.performClick();
        TestBackend.waitFor(() -> shadowOf(follow.getDrawable()).getCreatedFromResId() == R.drawable.followed);
        Map<String, String> add = last(backend.calls("AddAttention"));
        // Following goes to the owner, member 700, not to shop 88; the shop id travels separately
        // as Account_ID.
        assertEquals("700", add.get("Member_ID_Friend"));
        assertEquals("88", add.get("Account_ID"));
        assertEquals("小李", add.get("Name"));
        // A second tap on the followed icon unfollows and restores addfollow.
        follow.performClick();
        TestBackend.waitFor(() -> shadowOf(follow.getDrawable()).getCreatedFromResId() == R.drawable.addfollow);
        assertEquals("700", last(backend.calls("DelAttention")).get("Member_ID_Friend"));

        shop.findViewById(R.id.btn_his_home).performClick();
        Intent owner = next();
        assertEquals(PersonalDetailsActivity.class.getName(), owner.getComponent().getClassName());
        // The owner row opens the owner's profile by member id 700.
        assertEquals("700", owner.getStringExtra("memberid"));
        shop.findViewById(R.id.btn_tdsc).performClick();
        Intent his = next();
        assertEquals(HisShopActivity.class.getName(), his.getComponent().getClassName());
        assertEquals("88", his.getStringExtra("mAccountIdAdmin"));
        shop.findViewById(R.id.tv_shop_address).performClick();
        Intent nav = next();
        assertEquals(GDNavigationActivity.class.getName(), nav.getComponent().getClassName());
        // The coordinates go to GDNavigationActivity as the strings "113.6" and "34.7", in its
        // ADDRESS_X and ADDRESS_Y extras.
        assertEquals("113.6", nav.getStringExtra(GDNavigationActivity.ADDRESS_X));
        assertEquals("34.7", nav.getStringExtra(GDNavigationActivity.ADDRESS_Y));
        shop.findViewById(R.id.tv_shop_phone).performClick();
        Intent dial = next();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0371-1234567", dial.getDataString());

        shop.findViewById(R.id.img_share).performClick();
        // Tapping the fans row of the share dialog opens MyFansActivity with the shop id and type
        // "3".
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_fensi).performClick();
        Intent fans = next();
        assertEquals(MyFansActivity.class.getName(), fans.getComponent().getClassName());
        assertEquals("88", fans.getStringExtra("id"));
        assertEquals("3", fans.getStringExtra("type"));

        // A written review reloads the review tab.
        int reviews = backend.calls("GetAccountCommentList").size();
        shop.findViewById(R.id.tv_phone_consult).performClick();
        Intent write = next();
        assertEquals(AddTailCommentActivity.class.getName(), write.getComponent().getClassName());
        assertEquals("88", write.getStringExtra("ShopId"));
        // A RESULT_OK from the review screen is what triggers the reload; the result intent needs
        // no extras.
        shadowOf(shop).receiveResult(write, Activity.RESULT_OK, new Intent());
        TestBackend.waitFor(() -> backend.calls("GetAccountCommentList").size() == reviews + 1);
    }

    @Test
    public void bareShopHidesOwnerCarouselAndEmptyFieldsAndFailedChannelsLeaveOnlyReviews() throws Exception {
        backend = TestBackend.start("r");
        // An owner of "0", IsAttention "1", and empty logo, score, address, phone, hours and
        // introduction; the price is "0.00".
        TestBackend.answer("GetAccountInfo", "{\"errorCode\":\"200\",\"data\":[{\"ID\":\"88\",\"Member_ID\":\"0\",\"NickName\":\"\","
                + "\"IsAttention\":\"1\",\"Site_title\":\"无主小店\",\"Site_Logo_arr\":\"\",\"Int_score\":\"\",\"Int_Comments\":\"0\","
                + "\"CostPerPerson\":\"0.00\",\"Shop_address\":\"\",\"Shop_tel\":\"\",\"Shop_BusinessHours\":\"\",\"Shop_Introduction\":\"\"}]}");
        // A failed channel list; the page must still build its reviews tab.
        TestBackend.answer("GetAccountChannelList", "{\"errorCode\":\"500\",\"data\":[]}");
        SPUtils.setPrefString(app, "USER_ID", "701");
        TailDetailsActivity shop = Robolectric.buildActivity(TailDetailsActivity.class,
                new Intent(app, TailDetailsActivity.class).putExtra("id", "88")).setup().get();
        // The reviews request is the only list request made, so the wait is for it.
        TestBackend.waitFor(() -> backend.calls("GetAccountCommentList").size() == 1);
        TestBackend.settle();
        assertEquals(View.GONE, shop.findViewById(R.id.rl_his_home).getVisibility());
        // With no logo pictures, the carousel is hidden and the empty view is shown instead.
        assertEquals(View.GONE, shop.findViewById(R.id.view_lbt).getVisibility());
        assertEquals(View.VISIBLE, shop.findViewById(R.id.view_empty).getVisibility());
        // A price of "0.00" hides the price line; the empty fields hide their rows.
        assertEquals(View.GONE, shop.findViewById(R.id.tv_average_price).getVisibility());
        assertEquals(View.GONE, shop.findViewById(R.id.lin_address).getVisibility());
        assertEquals(View.GONE, shop.findViewById(R.id.lin_phone).getVisibility());
        assertEquals(View.GONE, shop.findViewById(R.id.lin_time).getVisibility());
        assertEquals(View.GONE, shop.findViewById(R.id.lin_buiness).getVisibility());
        // An empty score counts as 5.
        Fragment reviews = ((FragmentPagerAdapter) ((ViewPager) shop.findViewById(R.id.vp_tail)).getAdapter()).getItem(0);
        assertTrue(reviews instanceof TailShopCommentsFragment);
        // The empty Int_score reaches the reviews page as the float argument Score = 5.
        assertEquals(5f, reviews.getArguments().getFloat("Score"), 0f);
        ViewPager pager = (ViewPager) shop.findViewById(R.id.vp_tail);
        // With no channels, the only tab is the reviews tab at index 0.
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals("评价", pager.getAdapter().getPageTitle(0));

        // Already followed: the first tap unfollows.
        ImageView follow = (ImageView) shop.findViewById(R.id.btn_gz);
        assertEquals(R.drawable.followed, shadowOf(follow.getDrawable()).getCreatedFromResId());
        follow.performClick();
        // Because IsAttention is "1", the first tap sends DelAttention and not AddAttention.
        TestBackend.waitFor(() -> backend.calls("DelAttention").size() == 1);
        shop.findViewById(R.id.tv_shop_phone).performClick();
        // An empty Shop_tel gives this toast; the null from next() shows that no dial intent was
        // started.
        assertEquals("获取用户手机号失败", ShadowToast.getTextOfLatestToast());
        assertNull(next());
    }
}
