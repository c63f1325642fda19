/*
 * Drives a group purchase's detail page: start fixes the stub backend, the location permissions
 * and a known position, and sets a member id; an empty id means logged out. open passes the
 * product and shop ids and waits until the comment list has been requested. Then the tests read
 * the head row and the comment rows through row, which scrolls to a position before reading it.
 * The tests cover login gating, posting a reply, calling the shop, handing product, price and shop
 * to the order screen, and refusing an ended service.
 */
package com.mireren.huazhou.activity.newratail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mireren.huazhou.R;
import com.mireren.huazhou.TestBackend;
import com.mireren.huazhou.activity.loginactivity.NewLoginActivity;
import com.mireren.huazhou.utils.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import server.StubBackend;

/** A group purchase's page, opened the way a group-purchase row of a shop opens it. */
@RunWith(RobolectricTestRunner.class)
public class GroupPurchaseDetailActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private StubBackend backend;

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    private void start(String userId) throws Exception {
        backend = TestBackend.start("c");
        // Location is granted and fixed so the reply request carries the latitude and longitude
        // asserted later.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        TestBackend.locateAt(34.75, 113.62);
        // An empty id makes buying and replying redirect to login.
        SPUtils.setPrefString(app, "USER_ID", userId);
    }

    private GroupPurchaseDetailActivity open() {
        GroupPurchaseDetailActivity screen = Robolectric.buildActivity(GroupPurchaseDetailActivity.class,
                new Intent(app, GroupPurchaseDetailActivity.class).putExtra("ID", "601").putExtra("Account_ID_Current", "88")).setup().get();
        // Each test's assertions read the GetTuanGouInfo call, the head row and the comment rows,
        // so they run only after the comment request has been recorded.
        TestBackend.waitFor(() -> backend.calls("GetProductCommentList").size() == 1);
        TestBackend.settle();
        return screen;
    }

    private static View row(GroupPurchaseDetailActivity screen, int position) {
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_content);
        // Scrolls first so a row that is off screen gets a view holder.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void detailCommentsReplyWithPositionCallAndBuyAfterLogin() throws Exception {
        start("");
        GroupPurchaseDetailActivity screen = open();
        Map<String, String> info = backend.calls("GetTuanGouInfo").get(0).fields;
        assertEquals("601", info.get("ID"));
        assertEquals("88", info.get("Account_ID_Current"));
        View head = row(screen, 0);
        assertEquals("双人下午茶套餐", text(head, R.id.tv_group_purchase_name));
        assertEquals("已售126", text(head, R.id.tv_int_sell));
        assertEquals("评价(2)", text(head, R.id.tv_group_purchase_comment));
        // "免预约,,随时退,": the empty label is skipped.
        assertEquals(2, ((RecyclerView) head.findViewById(R.id.rv_lable)).getAdapter().getItemCount());

        // Comments: pictures and the first replies.
        assertEquals(3, ((RecyclerView) screen.findViewById(R.id.rv_content)).getAdapter().getItemCount());
        View comment = row(screen, 1);
        assertEquals("小李", text(comment, R.id.tv_name));
        assertEquals("1", text(comment, R.id.tv_comment));
        assertEquals("店家: 谢谢光临", text(comment, R.id.tv_child_0));
        assertEquals(2, ((RecyclerView) comment.findViewById(R.id.recycler_pics)).getAdapter().getItemCount());

        // Logged out: buying and replying ask for the login.
        screen.findViewById(R.id.tv_apply).performClick();
        assertEquals(NewLoginActivity.class.getName(), next().getComponent().getClassName());
        comment.findViewById(R.id.img_pl).performClick();
        assertEquals(NewLoginActivity.class.getName(), next().getComponent().getClassName());

        // Logged in: the reply carries the position and joins the comment's replies.
        SPUtils.setPrefString(app, "USER_ID", "7");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        comment.findViewById(R.id.img_pl).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_nr)).setText("下次再来");
        dialog.findViewById(R.id.btn_fb).performClick();
        TestBackend.waitFor(() -> backend.calls("ProductCommentAdd").size() == 1);
        TestBackend.settle();
        Map<String, String> reply = backend.calls("ProductCommentAdd").get(0).fields;
        // The reply targets the tapped comment (c1) and its author (9), while Member_ID is the
        // replier.
        assertEquals("c1", reply.get("Comments_ID"));
        assertEquals("9", reply.get("Comments_Member_ID"));
        assertEquals("下次再来", reply.get("CommentsContent"));
        assertEquals("7", reply.get("Member_ID"));
        assertEquals("34.75", reply.get("Latitude"));
        assertEquals("113.62", reply.get("Longitude"));
        // The new reply appears first among the comment's replies, prefixed by the replier's name,
        // and its reply count rises from 1 to 2.
        assertEquals("小王: 下次再来", text(row(screen, 1), R.id.tv_child_0));
        assertEquals("2", text(row(screen, 1), R.id.tv_comment));

        // Calling the shop dials its number.
        row(screen, 0).findViewById(R.id.iv_account_phone).performClick();
        Intent call = next();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The shop phone is dialed directly with ACTION_CALL, which is why tests grant no call
        // permission beyond what the app declares.
        assertEquals("tel:0377-6688001", call.getDataString());

        // Still on sale: the order screen gets the product, its price and shop.
        screen.findViewById(R.id.tv_apply).performClick();
        Intent buy = next();
        assertEquals(GroupPurchaseApplyActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("601", buy.getStringExtra("ID"));
        assertEquals("49.00", buy.getStringExtra("price"));
        assertEquals("双人下午茶套餐", buy.getStringExtra("name"));
        assertEquals("88", buy.getStringExtra("Account_ID"));
        // The shop's group id is forwarded with the product so the order screen can send it on.
        assertEquals("3", buy.getStringExtra("user_Group_ID"));
    }

    @Test
    public void anEndedServiceIsNotSold() throws Exception {
        start("7");
        // The end date 2020/01/01 lies in the past, so the buy button refuses with a toast.
        TestBackend.answer("GetTuanGouInfo", "{\"errorCode\":\"200\",\"data\":[{\"团购标题\":\"旧套餐\",\"团购价\":\"9.90\",\"门店价\":\"20.00\",\"商品描述\":\"\",\"商品参数\":\"\",\"O2o_Lable\":\"\",\"O2o_pubDate_End\":\"2020/01/01 10:00:00\",\"Int_Comment\":\"0\",\"Product_score\":\"\"}]}");
        GroupPurchaseDetailActivity screen = open();
        screen.findViewById(R.id.tv_apply).performClick();
        assertEquals("当前服务已结束", ShadowToast.getTextOfLatestToast());
        // No order screen is started for an ended service.
        assertEquals(null, next());
    }
}
