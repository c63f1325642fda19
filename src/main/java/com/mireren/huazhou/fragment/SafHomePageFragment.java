package com.mireren.huazhou.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mireren.huazhou.AnyEventType;
import com.mireren.huazhou.R;
import com.mireren.huazhou.activity.CitySwitchSAFActivity;
import com.mireren.huazhou.activity.CitySwitchingActivity;
import com.mireren.huazhou.activity.NewTabAddActivity;
import com.mireren.huazhou.activity.loginactivity.NewLoginActivity;
import com.mireren.huazhou.adapter.FragmentPagerItemAdapter;
import com.mireren.huazhou.moudel.Menu;
import com.mireren.huazhou.moudel.TestBean;
import com.mireren.huazhou.tecent_chat.ConversationListActivity;
import com.mireren.huazhou.utils.GlideUtils;
import com.mireren.huazhou.utils.InputUtil;
import com.mireren.huazhou.utils.SPUtils;
import com.mireren.huazhou.v2.activity.MySearchActivity;
import com.mireren.huazhou.widget.FragmentPagerItem;
import com.mireren.huazhou.widget.FragmentPagerItems;
import com.mireren.huazhou.widget.SmartTabLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述：主页面
 */
public class SafHomePageFragment extends Fragment implements View.OnClickListener {

    /**
     * Home page. Builds a ViewPager of SafMediaFragment pages from the menu cached under
     * "newshow.out". If nothing is cached, it shows a single default home page. It also reacts to
     * AnyEventType events to update badges and pages.
     */
    private FragmentPagerItemAdapter mAdapterPager;
    private String TAG = "TopLineFragment.class";
    private FragmentActivity mActivity;
    private View rootView;
    private ViewPager mViewPager;
    private FragmentPagerItems mPagesFragment;
    private SmartTabLayout mViewPagerTab;
    private ImageView ivLiveBtn;
    private ImageView iv_addtab, iv_citydown;
    private ImageView iv_logo;
    private ImageView iv_search, iv_chengxin;
    private EditText mImgPlus;
    private AutoRelativeLayout rl_logo;
    private View mIvMessage;
    private TextView iv_red_huanxin;
    private int msgNum;
    private TextView tv_fullname;
    public static View ivred;
    private View mIvRed;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mActivity = getActivity();
        rootView = inflater.inflate(R.layout.fragment_saf_home_page, null);
        initViews(rootView);
        // A null result means no readable menu is cached, so the single default page is shown
        // instead.
        TestBean testBeanReader = (TestBean) new InputUtil<TestBean>().readObjectFromLocal(mActivity, "newshow.out");
        if (testBeanReader != null) {
            showMenu(testBeanReader);
        } else {
            initDatas();
        }
        // Registered only after the views exist, because the handlers write to them. Balanced by
        // the unregister in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Needs iv_red_huanxin, so it must run after initViews.
        updateUnreadLabel();
        initListeners();
        return rootView;
    }

    /**
     * Needs every view from initViews, so it must run after it.
     */
    private void initListeners() {
        mImgPlus.setOnClickListener(this);
        ivLiveBtn.setOnClickListener(this);
        iv_addtab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, NewTabAddActivity.class);
                startActivityForResult(intent, 0);
            }
        });
        mIvMessage.setOnClickListener(this);
        if ("0".equals("1")) {
            rl_logo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SPUtils.setPrefString(mActivity, "rgcheck", "1");
                    if ("1".equals("0")) {
                        startActivity(new Intent(mActivity, CitySwitchSAFActivity.class));
                    } else {
                        startActivity(new Intent(mActivity, CitySwitchingActivity.class));
                    }
                }
            });
            iv_citydown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SPUtils.setPrefString(mActivity, "rgcheck", "1");
                    if ("1".equals("0")) {
                        startActivity(new Intent(mActivity, CitySwitchSAFActivity.class));
                    } else {
                        startActivity(new Intent(mActivity, CitySwitchingActivity.class));
                    }
                }
            });
        }

        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, MySearchActivity.class));
            }
        });
        iv_chengxin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening conversations hides the count badge and resets msgNum, so later
                // "huanxin" events count from 1 again.
                iv_red_huanxin.setVisibility(View.GONE);
                msgNum = 0;
                startActivity(new Intent(mActivity, ConversationListActivity.class));
            }
        });
    }


    /**
     * 刷新未读消息数
     */
    public void updateUnreadLabel() {
        // INVISIBLE keeps the badge's space in the layout, while the conversation click uses GONE.
        iv_red_huanxin.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode, not requestCode. Result 1 carries the tab position in the
        // "position" extra, 0 if absent. Position 1 selects page index 3.
        switch (resultCode) {
            case 0:
                break;
            case 1:
                int mposition = data.getIntExtra("position", 0);
                if ("0".equals("1")) {
                    mViewPager.setCurrentItem(mposition + 3);
                } else {
                    mViewPager.setCurrentItem(mposition + 2);
                }
                break;
        }
    }

    // 读取缓存里面的数据
    private void readFormLoacl(String filename) {
        InputUtil<TestBean> inputUtil = new InputUtil<TestBean>();
        TestBean testBeanReader = (TestBean) inputUtil.readObjectFromLocal(mActivity,
                filename);
        if (testBeanReader == null) {
            initDatas();
        } else {
            showMenu(testBeanReader);
        }
    }

    /**
     * Rebuilds the pager from a cached menu. Each call sets a new adapter, replacing the pages of
     * the previous call.
     */
    private void showMenu(TestBean testBeanReader) {
        Menu js = new Menu();
        List<Menu.DataBean> dataBeanList = new ArrayList<Menu.DataBean>();
        for (int i = 0; i < testBeanReader.getData().size(); i++) {
            Menu.DataBean data = new Menu.DataBean();
            data.setBit_Master_Show(testBeanReader.getData().get(i)
                    .getBit_Master_Show());
            data.setBit_pub_user(testBeanReader.getData().get(i)
                    .getBit_pub_user());
            data.setChannel_Name(testBeanReader.getData().get(i)
                    .getChannel_Name());
            data.setID(testBeanReader.getData().get(i).getID());
            data.setBit_show_Index(testBeanReader.getData().get(i)
                    .getBit_show_Index());
            data.setType(testBeanReader.getData().get(i).getType());
            data.setInt_list_style(testBeanReader.getData().get(i)
                    .getInt_list_style());
            List<TestBean.DataBean.ChannelTwoBean> channeltwo = testBeanReader.getData().get(i)
                    .getChannelTwo();
            List<Menu.DataBean.ChannelTwoBean> channeltwo1 = new ArrayList<Menu.DataBean.ChannelTwoBean>();
            // Sub-channels are copied only when there are two or more, so a channel with exactly
            // one gets an empty list.
            if (channeltwo.size() > 1) {
                for (int k = 0; k < channeltwo.size(); k++) {
                    Menu.DataBean.ChannelTwoBean channel = new Menu.DataBean.ChannelTwoBean();
                    channel.setChannel_Name(channeltwo.get(k)
                            .getChannel_Name());
                    channel.setID(channeltwo.get(k).getID());
                    channeltwo1.add(channel);
                }
            }
            data.setChannelTwo(channeltwo1);
            dataBeanList.add(data);
        }

        js.setData(dataBeanList);
        Menu.DataBean data = new Menu.DataBean();
        data.setID(0 + "");
        data.setType(100 + "");
        data.setInt_list_style(0 + "");
        data.setBit_show_Index(1 + "");
        data.setChannel_Name(getString(R.string.shouye));
        // The home entry goes in at index 0 with show index "1". It survives the filter below as
        // long as R.string.shouye is not empty, so it is the entry read at index 0 afterwards.
        js.getData().add(0, data);
        // 删除不显示的item
        try {
            // After a removal, stepping i back re-checks the entry that slid into slot i. Example:
            // [home, X with empty name, Y with show index "0", Z]. X goes at i=1, Y slides to slot
            // 1 and goes on the next pass, leaving [home, Z].
            for (int i = 0; i < js.getData().size(); i++) {
                if (js.getData().get(i).getChannel_Name().equals("") || js.getData().get(i).getBit_show_Index().equals("0")) {
                    js.getData().remove(i);
                    i--;
                }
            }
        } catch (Exception e) {
            // A null Channel_Name or Bit_show_Index throws inside the loop. Filtering stops there,
            // and the pager is still built from whatever list remains.
            e.printStackTrace();
        }

        // Only the first remaining entry becomes a page. The other entries in js are built but
        // never added to the pager.
        mPagesFragment = new FragmentPagerItems(mActivity);
        Bundle bundle = new Bundle();
        bundle.putString("id", js.getData().get(0).getID());
        if (js.getData().get(0).getType() != null) {
            // An empty type is sent as "0". A null type leaves the "type" key out of the bundle.
            bundle.putString("type", js.getData().get(0).getType().equals("") ? "0" : js
                            .getData().get(0).getType()
            );
        }
        bundle.putString("intListStyle", js.getData().get(0).getInt_list_style());
        bundle.putParcelableArrayList("two", (ArrayList<Menu.DataBean.ChannelTwoBean>) js.getData().get(0).getChannelTwo());
        mPagesFragment.add(FragmentPagerItem.of(js.getData().get(0).getChannel_Name(), SafMediaFragment.class, bundle));
        mAdapterPager = new FragmentPagerItemAdapter(
                getChildFragmentManager(), mPagesFragment);
        mViewPager.setAdapter(mAdapterPager);
        mViewPagerTab.setViewPager(mViewPager);
    }

    /**
     * Fallback when no menu is cached: one home page with the same values showMenu inserts at
     * index 0. Keep the two in step.
     */
    private void initDatas() {
        Menu.DataBean dataBase = new Menu.DataBean();
        dataBase.setID(0 + "");
        dataBase.setType(100 + "");
        dataBase.setInt_list_style(0 + "");
        dataBase.setBit_show_Index(1 + "");
        dataBase.setChannel_Name(getString(R.string.shouye));
        Bundle bundle = new Bundle();
        bundle.putString("id", dataBase.getID());
        if (dataBase.getType() != null) {
            bundle.putString("type", dataBase.getType().equals("") ? "0" :
                    dataBase.getType()
            );
        }
        bundle.putString("intListStyle", dataBase.getInt_list_style());
        bundle.putParcelableArrayList("two", (ArrayList<Menu.DataBean.ChannelTwoBean>) dataBase.getChannelTwo());
        mPagesFragment = new FragmentPagerItems(mActivity);
        mPagesFragment.add(FragmentPagerItem.of(dataBase.getChannel_Name(), SafMediaFragment.class, bundle));
        mAdapterPager = new FragmentPagerItemAdapter(
                getChildFragmentManager(), mPagesFragment);
        mViewPager.setAdapter(mAdapterPager);
        mViewPagerTab.setViewPager(mViewPager);
    }

    private void initViews(View rootView) {
        ViewGroup tab = (ViewGroup) rootView.findViewById(R.id.tab);
        // Inflated with tab as parent but not attached, so tab's layout params apply before
        // addView attaches it.
        tab.addView(LayoutInflater.from(mActivity).inflate(R.layout.tab_for_index, tab, false));
        mViewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        mViewPagerTab = (SmartTabLayout) rootView.findViewById(R.id.viewpagertab);
        mViewPagerTab.setDividerColors(getResources().getColor(R.color.transparent));
        mImgPlus = (EditText) rootView.findViewById(R.id.iv_plus);
        ivLiveBtn = (ImageView) rootView.findViewById(R.id.iv_live_btn_top);
        iv_addtab = (ImageView) rootView.findViewById(R.id.iv_addtab);
        // The field is static, so it holds the red dot of whichever instance created its views
        // last, until that view is destroyed.
        ivred = rootView.findViewById(R.id.iv_red);//小红点
        mIvRed = ivred;
        mIvMessage = rootView.findViewById(R.id.iv_sys_message);//系统小图标
        rl_logo = (AutoRelativeLayout) rootView.findViewById(R.id.rl_logo);
        iv_logo = (ImageView) rootView.findViewById(R.id.iv_logo);
        iv_search = (ImageView) rootView.findViewById(R.id.iv_search);
        iv_chengxin = (ImageView) rootView.findViewById(R.id.iv_chengxin);
        iv_red_huanxin = (TextView) rootView.findViewById(R.id.iv_red_huanxin);
        iv_citydown = (ImageView) rootView.findViewById(R.id.iv_citydown);
        tv_fullname = (TextView) rootView.findViewById(R.id.tv_fullname);

        String hot = SPUtils.getPrefString(mActivity, "hot", "");
        // Keeps the layout's own hint when no "hot" text is stored.
        if (!hot.equals("")) {
            mImgPlus.setHint(hot);
        }
        if ("0".equals("1")) {
            if ("1".equals("1")) {
                String logoUrl = SPUtils.getPrefString(mActivity.getApplicationContext(), "logoimg", "");
                String fullname = SPUtils.getPrefString(mActivity.getApplicationContext(), "fullname", "");
                if (logoUrl.equals("")) {
                    tv_fullname.setVisibility(View.VISIBLE);
                    iv_logo.setVisibility(View.GONE);
                    tv_fullname.setText(fullname);
                } else {
                    GlideUtils.loadPic(mActivity, logoUrl, iv_logo, true);
                    tv_fullname.setVisibility(View.GONE);
                    iv_logo.setVisibility(View.VISIBLE);
                }
            } else {
                String logoUrl = SPUtils.getPrefString(mActivity.getApplicationContext(), "logoimg", "");
                String fullname = SPUtils.getPrefString(mActivity.getApplicationContext(), "fullname", "");
                if (logoUrl.equals("")) {
                    tv_fullname.setVisibility(View.VISIBLE);
                    iv_logo.setImageResource(R.drawable.top_logo);
                    tv_fullname.setText(fullname);
                } else {
                    GlideUtils.loadPic(mActivity, logoUrl, iv_logo, true);
                    tv_fullname.setVisibility(View.GONE);
                    iv_logo.setVisibility(View.VISIBLE);
                }
            }
        } else {
            tv_fullname.setVisibility(View.GONE);
            iv_citydown.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_plus:
                startActivity(new Intent(mActivity, MySearchActivity.class));
                break;
            case R.id.iv_live_btn_top:
                Log.d("直播跳转", "");
                // Only a non-empty USER_ID counts as logged in. Otherwise the login screen opens.
                String userId = SPUtils.getPrefString(mActivity, "USER_ID", "");
                if (!userId.equals("")) {
                    Log.d("跳转", "--->直播");
                } else {
                    startActivity(new Intent(mActivity, NewLoginActivity.class));
                }
                break;
            case R.id.iv_sys_message:
                // This fragment is itself subscribed, so the posted event also reaches
                // onEventMainThread here.
                mIvRed.setVisibility(View.GONE);
                EventBus.getDefault().post(new AnyEventType(1, ""));
                break;
        }

    }

    /**
     * The badge checks and the routing chain below are independent. One event can update a badge
     * and also switch or rebuild pages.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AnyEventType event) {
        String msg = event.getmMsg();
        Log.e("TAGresponse", "" + event.isRed());
        if (event.isRed() && event.getmMsg().equals("jiguang")) {
            mIvRed.setVisibility(View.VISIBLE);
        } else if (event.getmMsg().equals("huanxin")) {
            if (event.isRed()) {
                // Counts red "huanxin" events since the last conversation click. Three such events
                // show "3".
                msgNum++;
                iv_red_huanxin.setVisibility(View.VISIBLE);
                iv_red_huanxin.setText(msgNum + "");
            }


        }

        // An empty message with open 0 selects a page by position, with the same offset as
        // onActivityResult.
        if (msg.equals("") && event.getOpen() == 0) {
            int mposition = event.getMposition();
            if ("0".equals("1")) {
                mViewPager.setCurrentItem(mposition + 3);
            } else {
                mViewPager.setCurrentItem(mposition + 2);
            }
        }

        // 修改菜单
        else if (event.getmMsg().equals("6")
                && event.getMposition() == 6 && event.getOpen() == 6) {
            // Rereads the cache and rebuilds the adapter. If the cache is unreadable, the single
            // default page replaces the menu.
            readFormLoacl("newshow.out");
            if ("0".equals("1")) {
                String logoUrl = SPUtils.getPrefString(mActivity.getApplicationContext(), "logoimg", "");
                String fullname = SPUtils.getPrefString(mActivity.getApplicationContext(), "fullname", "");
                if (logoUrl.equals("")) {
                    tv_fullname.setVisibility(View.VISIBLE);
                    iv_logo.setVisibility(View.GONE);
                    tv_fullname.setText(fullname);
                } else {
                    GlideUtils.loadPic(mActivity, logoUrl, iv_logo, true);
                    tv_fullname.setVisibility(View.GONE);
                    iv_logo.setVisibility(View.VISIBLE);
                }
            } else {
                tv_fullname.setVisibility(View.GONE);
                iv_citydown.setVisibility(View.GONE);
            }
        }
        else if (msg.equals("1")) {

        } else if (msg.equals("hot")) {
            String hot = SPUtils.getPrefString(mActivity, "hot", "");
            if (!hot.equals("")) {
                mImgPlus.setHint(hot);
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (ivred == mIvRed) {
            ivred = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
