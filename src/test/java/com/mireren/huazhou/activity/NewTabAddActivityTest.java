/*
 * Checks the home page's add-tab button end to end under Robolectric. A three-channel menu is
 * written to the local cache file "newshow.out", and the home fragment is hosted in a bare
 * FragmentActivity. The intent that fragment starts for a result is reused to build the channel
 * screen. A row tap must leave result code 1 with the row index as the "position" extra, which is
 * fed back to the host. A back press must leave a cancelled result with no intent.
 */
package com.mireren.huazhou.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.mireren.huazhou.R;
import com.mireren.huazhou.TestBackend;
import com.mireren.huazhou.fragment.SafHomePageFragment;
import com.mireren.huazhou.moudel.TestBean;
import com.mireren.huazhou.utils.OutputUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The channel pick of the home page's add-tab button, handed back to SafHomePageFragment. */
@RunWith(RobolectricTestRunner.class)
public class NewTabAddActivityTest {

    /**
     * Application context, needed to write the cached menu file.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // JUnit runs this even when the test fails, so a started backend is not left running into
        // the next test.
        TestBackend.stop();
    }

    /**
     * Only ID and name vary. The other fields get fixed values and an empty ChannelTwo list, so
     * the three entries differ only in ID and name.
     */
    private static TestBean.DataBean channel(String id, String name) {
        TestBean.DataBean channel = new TestBean.DataBean();
        channel.setID(id);
        channel.setChannel_Name(name);
        channel.setBit_show_Index("1");
        channel.setType("0");
        channel.setInt_list_style("0");
        channel.setChannelTwo(new ArrayList<>());
        return channel;
    }

    @Test
    public void aTappedChannelReturnsItsPositionInTheCachedMenu() throws Exception {
        TestBackend.start("screens");
        TestBean menu = new TestBean();
        List<TestBean.DataBean> channels = new ArrayList<>();
        channels.add(channel("5", "本地"));
        channels.add(channel("6", "视频"));
        channels.add(channel("8", "拼车"));
        menu.setData(channels);
        // Written before the home fragment is added, so the channel list sees these three entries:
        // 3 rows, with 视频 at index 1.
        new OutputUtil<TestBean>().writeObjectIntoLocal(app, "newshow.out", menu);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new SafHomePageFragment()).commitNow();
        TestBackend.settle();

        host.findViewById(R.id.iv_addtab).performClick();
        // The captured intent is used both to build the channel screen and as the request key for
        // receiveResult.
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        NewTabAddActivity tabs = Robolectric.buildActivity(NewTabAddActivity.class, started.intent).setup().get();
        ListView list = (ListView) tabs.findViewById(R.id.lv_screen);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("视频", list.getAdapter().getItem(1));

        // Index 1 is tapped rather than 0 because getIntExtra falls back to 0 when the extra is
        // missing, which would hide an absent extra for index 0.
        list.performItemClick(null, 1, 1);
        assertEquals(1, shadowOf(tabs).getResultCode());
        assertEquals(1, shadowOf(tabs).getResultIntent().getIntExtra("position", 0));
        // the home page selects the page of that channel (its pager holds only the first one)
        shadowOf(host).receiveResult(started.intent, shadowOf(tabs).getResultCode(), shadowOf(tabs).getResultIntent());
        assertEquals(0, ((ViewPager) host.findViewById(R.id.viewpager)).getCurrentItem());

        // back picks nothing: result 0 without data, which the home page ignores
        host.findViewById(R.id.iv_addtab).performClick();
        started = shadowOf(host).getNextStartedActivityForResult();
        tabs = Robolectric.buildActivity(NewTabAddActivity.class, started.intent).setup().get();
        tabs.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(tabs).getResultCode());
        assertNull(shadowOf(tabs).getResultIntent());
        // No assertion follows, so this step passes only if the home page handles a cancelled
        // result with null data without throwing.
        shadowOf(host).receiveResult(started.intent, shadowOf(tabs).getResultCode(), null);
    }
}
