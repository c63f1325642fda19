/*
 * Builds a home screen with a search box, header buttons and a tab strip of channel pages, using a
 * channel list fetched from Constants.LIVEZX. onCreateView first reads the menu saved in
 * "newshow.out". If one exists, showMenu draws it at once and getTab asks the server, rebuilding
 * only when the reply differs from the "check.out" snapshot. Otherwise initDatas fetches the list
 * and draws it from the reply. Menus are saved as TestBean (via getTestBean2) and drawn as Menu,
 * and each rebuild replaces the page list and adapter. EventBus events update the badges and hint,
 * or reload the saved menu.
 */
package com.mireren.huazhou.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mireren.huazhou.AnyEventType;
import com.mireren.huazhou.Constants;
import com.mireren.huazhou.R;
import com.mireren.huazhou.activity.CitySwitchSAFActivity;
import com.mireren.huazhou.activity.CitySwitchingActivity;
import com.mireren.huazhou.activity.NewTabAddActivity;
import com.mireren.huazhou.activity.carpool.CarpoolFragment;
import com.mireren.huazhou.activity.loginactivity.NewLoginActivity;
import com.mireren.huazhou.adapter.FragmentPagerItemAdapter;
import com.mireren.huazhou.callback.MenuCallBack;
import com.mireren.huazhou.moudel.Menu;
import com.mireren.huazhou.moudel.RequestParams;
import com.mireren.huazhou.moudel.TestBean;
import com.mireren.huazhou.tecent_chat.ConversationListActivity;
import com.mireren.huazhou.utils.GlideUtils;
import com.mireren.huazhou.utils.InputUtil;
import com.mireren.huazhou.utils.OutputUtil;
import com.mireren.huazhou.utils.SPUtils;
import com.mireren.huazhou.v2.activity.MySearchActivity;
import com.mireren.huazhou.widget.FragmentPagerItem;
import com.mireren.huazhou.widget.FragmentPagerItems;
import com.mireren.huazhou.widget.SmartTabLayout;
import com.mireren.huazhou.widget.jcplayer.JCVideoPlayer;
import com.squareup.okhttp.Request;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewTopLineFragment extends Fragment implements View.OnClickListener {

    /**
     * Captured in onCreateView and used as the Context for every file read and write, preference
     * access and Intent, so it must be set before initViews or any menu loading runs.
     */
    private FragmentActivity mActivity;
    /**
     * Declared as an EditText but used as a tappable search entry: a tap opens MySearchActivity
     * through onClick, and its hint shows the words saved under the "hot" preference.
     */
    private EditText mImgPlus;

    private ViewPager mViewPager;
    private SmartTabLayout mViewPagerTab;
    /**
     * Rebuilt from scratch by showMenu and initDatas; each entry pairs a tab title with the
     * fragment class and argument Bundle for one channel, in the same order as menu.
     */
    private FragmentPagerItems mPagesFragment;
    /**
     * Channel list the current pager was built from. The page-change listener and the "ID" lookup
     * index into it by page position, so it is replaced before the matching pages are built.
     */
    private Menu menu = new Menu();
    private FragmentPagerItemAdapter mAdapterPager;
    /**
     * Static, so it holds the red-dot view of the most recently created instance of this fragment.
     * It is set in initViews, shown on a "jiguang" event and hidden when the system-message icon
     * is tapped.
     */
    public static View ivred;
    private View mIvMessage;
    private ImageView ivLiveBtn,iv_addtab;
    private View rootView;
    /**
     * Empty-state view that stays visible until a menu is drawn; showMenu and initDatas hide it,
     * and a tap on it reruns initDatas.
     */
    private RelativeLayout rlEmpty;
    private String TAG="TopLineFragment.class";

    private AutoRelativeLayout rl_logo;
    private ImageView iv_logo;
    private ImageView iv_search;
    private ImageView iv_chengxin;
    private TextView iv_red_huanxin;
    private ImageView iv_citydown;
    private TextView tv_fullname;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mActivity = getActivity();
        // Inflated without a parent, so the fragment's container supplies the layout params when
        // the view is added.
        rootView = inflater.inflate(R.layout.fragment_new_top_line,null);
        initViews(rootView);
        // Menu saved on an earlier run; null on first launch or whenever the file cannot be read
        // back, which sends control to initDatas below.
        TestBean model= (TestBean) new InputUtil<TestBean>().readObjectFromLocal(mActivity,"newshow.out");

        // A saved menu is drawn immediately and getTab then checks the server in the background;
        // without one, nothing is drawn until the initDatas request returns, and the empty view
        // stays up meanwhile.
        if (model!=null){
            showMenu(model);
            getTab();
        }else {
            //数据请求
            initDatas();
        }
        // Pairs with the unregister in onDestroy; from here on, bus events can change the badges,
        // the search hint and the tabs.
        EventBus.getDefault().register(this);
        // The chat badge starts hidden and appears only when a "huanxin" event arrives.
        updateUnreadLabel();
        initListeners();
        return rootView;
    }

    /**
     * Runs after initViews has found every view. The search box, live button, empty view and
     * message icon share the fragment's onClick switch, while the add-tab, logo, city, search and
     * chat icons get their own listeners.
     */
    private void initListeners() {
        mImgPlus.setOnClickListener(this);
        ivLiveBtn.setOnClickListener(this);
        rlEmpty.setOnClickListener(this);
        iv_addtab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(mActivity, NewTabAddActivity.class);
                // Request code 0; onActivityResult reads the result code and, for result code 1,
                // the "position" extra.
                startActivityForResult(intent,0);
            }
        });
        mIvMessage.setOnClickListener(this);


        if ("0".equals("1")){
            rl_logo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both city-switch handlers first store "rgcheck" as "1" in preferences, then
                    // open the city-switching screen.
                    SPUtils.setPrefString(mActivity, "rgcheck", "1");
                    if ("1".equals("0")){
                        startActivity(new Intent(mActivity, CitySwitchSAFActivity.class));
                    }else {
                        startActivity(new Intent(mActivity, CitySwitchingActivity.class));//城市切换
                    }
                }
            });
            iv_citydown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SPUtils.setPrefString(mActivity, "rgcheck", "1");
                    if ("1".equals("0")){
                        startActivity(new Intent(mActivity, CitySwitchSAFActivity.class));
                    }else {
                        startActivity(new Intent(mActivity, CitySwitchingActivity.class));//城市切换
                    }
                }
            });
        }
        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mActivity,MySearchActivity.class));
            }
        });
        iv_chengxin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the badge and clears the count, so the next "huanxin" event shows 1 again.
                iv_red_huanxin.setVisibility(View.GONE);
                msgNum=0;
                startActivity(new Intent(mActivity, ConversationListActivity.class));
            }
        });
    }
    /**
     * Count of "huanxin" events since the chat icon was last tapped; it is shown in
     * iv_red_huanxin.
     */
    private int msgNum;
    /**
     * Hides the chat badge but leaves msgNum as it is; the badge comes back with the running count
     * on the next "huanxin" event.
     */
    public void updateUnreadLabel() {
        iv_red_huanxin.setVisibility(View.INVISIBLE);
    }
    /**
     * Receives the result of NewTabAddActivity, started with request code 0; for result code 1 the
     * "position" extra is read with a default of 0.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 0) {
        }
        else if (resultCode == 1) {
            int position = data.getIntExtra("position", 0);
        }
    }


    /**
     * Converts the server's channel list into the TestBean form that is written to local files and
     * compared by getTab. Each scalar field is appended to "", so every value is stored as text
     * and a null becomes the string "null". The list passed in never contains the fixed home and
     * latest tabs, because both callers add those only after converting.
     */
    @NonNull
    private TestBean getTestBean2( List<Menu.DataBean> result) {

        TestBean model=new TestBean();
        List<TestBean.DataBean> newdata=new ArrayList<>();

        for (int i=0;i<result.size();i++){
            TestBean.DataBean dataBean=new TestBean.DataBean();
            List<Menu.DataBean.ChannelTwoBean> channelTwo = result.get(i).getChannelTwo();

            List<TestBean.DataBean.ChannelTwoBean> channelTwolist=new ArrayList<>();;
            // Child channels are copied only when a channel has two or more: children [A, B] are
            // stored as [A, B], while a lone child [A] is stored as an empty list.
            if (channelTwo.size()>1){
                for (int j=0;j<channelTwo.size();j++){
                    TestBean.DataBean.ChannelTwoBean bean=new TestBean.DataBean.ChannelTwoBean();
                    bean.setChannel_Name(channelTwo.get(j).getChannel_Name());
                    bean.setID(channelTwo.get(j).getID());

                    channelTwolist.add(bean);
                }
            }
            dataBean.setChannelTwo(channelTwolist);


            dataBean.setID(result.get(i).getID()+"");
            dataBean.setType(result.get(i).getType()+"");
            dataBean.setChannel_Name(result.get(i).getChannel_Name()+"");
            dataBean.setBit_show_Index(result.get(i).getBit_show_Index()+"");
            dataBean.setInt_list_style(result.get(i).getInt_list_style()+"");
            dataBean.setBit_pub_user(result.get(i).getBit_pub_user()+"");
            dataBean.setBit_Master_Show(result.get(i).getBit_Master_Show()+"");
            newdata.add(dataBean);
        }
        model.setData(newdata);
        return model;
    }
    /**
     * Serializes model into the named local file through OutputUtil and ignores whether the write
     * worked; writeIntoLocal2 is the variant that records success in preferences.
     */
    private void writeIntoLocal(TestBean model,String file) {


        //必须保证model对象以及其内部的所有对象都是可序列化的才能实现对象的本地化存储
        OutputUtil<TestBean> people_output=new OutputUtil<TestBean>();
        people_output.writeObjectIntoLocal(mActivity,file,model);

    }
    /**
     * Loads a saved menu. On success it draws it and calls getTab to check the server; on failure
     * it falls back to initDatas. initDatas' onError calls it only after checking that the file
     * reads back.
     */
    private void readFormLoacl(String file) {
        TestBean model=(TestBean) new InputUtil<TestBean>().readObjectFromLocal(mActivity,file);
        if (model==null){
            initDatas();
        }else {
            showMenu(model);
            getTab();
        }

    }
    //根据本地化菜单数据显示菜单
    private void showMenu(TestBean newmenu){
        // Draws a saved menu: converts the TestBean back to Menu, puts the fixed tabs in front,
        // drops hidden or unnamed channels, builds one page per channel and then selects the tab
        // given by the "ID" argument.
        rlEmpty.setVisibility(View.GONE);

        //菜单
        Menu model = new Menu();
        List<Menu.DataBean> datalist=new ArrayList<>();

        for (int i=0;i<newmenu.getData().size();i++){
            Menu.DataBean d=new Menu.DataBean();
            List<TestBean.DataBean.ChannelTwoBean> data = newmenu.getData().get(i).getChannelTwo();
            List<Menu.DataBean.ChannelTwoBean> list=new ArrayList<>();
            // Same two-or-more rule as getTestBean2, so a channel saved with an empty child list
            // is drawn with none.
            if (data.size()>1){
                for (int j=0;j<data.size();j++){
                    Menu.DataBean.ChannelTwoBean b=new Menu.DataBean.ChannelTwoBean();
                    b.setChannel_Name(data.get(j).getChannel_Name());
                    b.setID(data.get(j).getID());
                    list.add(b);
                }
            }
            d.setChannelTwo(list);
            // Values are copied as stored, so a field that getTestBean2 saved as "null" stays the
            // text "null" here.
            d.setID(newmenu.getData().get(i).getID());
            d.setType(newmenu.getData().get(i).getType());
            d.setChannel_Name(newmenu.getData().get(i).getChannel_Name());
            d.setBit_show_Index(newmenu.getData().get(i).getBit_show_Index());
            d.setInt_list_style(newmenu.getData().get(i).getInt_list_style());
            d.setBit_Master_Show(newmenu.getData().get(i).getBit_Master_Show());
            d.setBit_pub_user(newmenu.getData().get(i).getBit_pub_user());
            datalist.add(d);
        }

        model.setData(datalist);
        if ("0".equals("1")){
            Menu.DataBean dataBean = new Menu.DataBean();
            dataBean.setID("0");
            dataBean.setType("-1");
            dataBean.setInt_list_style("0");
            dataBean.setBit_show_Index("1");
            dataBean.setChannel_Name(getString(R.string.tuijian));
            model.getData().add(0,dataBean);
            Menu.DataBean dataBean2 = new Menu.DataBean();
            dataBean2.setID("0");
            dataBean2.setType("100");
            dataBean2.setInt_list_style("0");
            dataBean2.setBit_show_Index("1");
            dataBean2.setChannel_Name(getString(R.string.shouye));
            model.getData().add(1,dataBean2);
            Menu.DataBean newDatabean2 = new Menu.DataBean();
            newDatabean2.setID("");
            newDatabean2.setType("200");
            newDatabean2.setInt_list_style("0");
            newDatabean2.setBit_show_Index("1");
            newDatabean2.setChannel_Name(getString(R.string.zuixin));
            model.getData().add(2,newDatabean2);
        }else {
            // The home tab (type "100", ID "0") goes in at index 0 and the latest tab (type "200",
            // ID "") at index 1, ahead of every server channel; their titles come from string
            // resources.
            Menu.DataBean dataBean2 = new Menu.DataBean();
            dataBean2.setID("0");
            dataBean2.setType("100");
            dataBean2.setInt_list_style("0");
            dataBean2.setBit_show_Index("1");
            dataBean2.setChannel_Name(getString(R.string.shouye));
            model.getData().add(0,dataBean2);
            Menu.DataBean newDatabean2 = new Menu.DataBean();
            newDatabean2.setID("");
            newDatabean2.setType("200");
            newDatabean2.setInt_list_style("0");
            newDatabean2.setBit_show_Index("1");
            newDatabean2.setChannel_Name(getString(R.string.zuixin));
            model.getData().add(1,newDatabean2);
        }

        try {
            // Removes channels with an empty name or a show index of "0". The index steps back
            // after each removal so the element that slid into place is checked: for [A, "", B],
            // index 1 is removed, B moves to index 1, and i-- followed by i++ lands on it again.
            // The fixed tabs survive because their show index is "1". An exception, such as a null
            // name, is printed and stops the loop, leaving the rest of the list unfiltered.
            for (int i = 0; i < model.getData().size(); i++) {
                if (model.getData().get(i).getChannel_Name().equals("")||model.getData().get(i).getBit_show_Index().equals("0")) {
                    model.getData().remove(i);
                    i--;
                }
            }
        }catch (Exception e){e.printStackTrace();}



        // menu is replaced before the pages are built because the page-change listener and the
        // "ID" lookup both read it by position.
        menu=model;
        mPagesFragment=new FragmentPagerItems(mActivity);
        for (int i=0;i<menu.getData().size();i++){
            // Each page gets "id", "type" (an empty type becomes "0", and a null type leaves the
            // key out), "intListStyle", and its child channels under "two".
            Bundle bundle = new Bundle();
            bundle.putString("id", menu.getData().get(i).getID());
            if (menu.getData().get(i).getType()!=null){
                bundle.putString("type", menu.getData().get(i).getType().equals("")?"0":menu.getData().get(i).getType());
            }
            bundle.putString("intListStyle", menu.getData().get(i).getInt_list_style());
            bundle.putParcelableArrayList("two", (ArrayList) menu.getData().get(i).getChannelTwo());
            // List style picks the page class: "11" gives a CarpoolFragment, "13" a WebFragment
            // with the channel's URL_GoTo passed as GOODS_SHOP_URL, and any other value an
            // XFragment.
            if (menu.getData().get(i).getInt_list_style().equals("11")){
                mPagesFragment.add(FragmentPagerItem.of(menu.getData().get(i).getChannel_Name(),CarpoolFragment.class,bundle));
            }else if (menu.getData().get(i).getInt_list_style().equals("13")){
                bundle.putString("GOODS_SHOP_URL",""+menu.getData().get(i).getURL_GoTo());
                mPagesFragment.add(FragmentPagerItem.of(menu.getData().get(i).getChannel_Name(),WebFragment.class,bundle));
            }else {
                mPagesFragment.add(FragmentPagerItem.of(menu.getData().get(i).getChannel_Name(),XFragment.class,bundle));
            }
        }
        // The child fragment manager ties the channel pages to this fragment's lifecycle rather
        // than to the activity's.
        mAdapterPager=new FragmentPagerItemAdapter(getChildFragmentManager(),mPagesFragment);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                try {
                    // Moving to any page whose list style is not "2" stops all playing videos.
                    // Exceptions, such as a position past the end of menu, are ignored.
                    if (!menu.getData().get(position).getInt_list_style().equals("2")) {
                        JCVideoPlayer.releaseAllVideos();
                    }
                }catch (Exception e){

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPager.setAdapter(mAdapterPager);
        mViewPagerTab.setViewPager(mViewPager);

        // Selects the first channel whose ID equals the "ID" argument; with no match the pager
        // stays on page 0. For example, "0" selects the home tab, and a null argument matches
        // nothing.
        String id = getArguments().getString("ID");
        for (int i = 0; i <menu.getData().size(); i++) {
            if (menu.getData().get(i).getID().equals(id)) {
                mViewPager.setCurrentItem(i);
                break;
            }
        }
    }
    private void getTab() {

        // Refetches the channel list after a saved menu has been drawn. "lang" is "zh" when the
        // locale's country is "CN" and "en" otherwise.
        RequestParams Params = new RequestParams(mActivity);
        Params.put("OP", "GetChannelListJson");
        Params.put("lang", ""+(getResources().getConfiguration().locale.getCountry().equals("CN")?"zh":"en"));
        Params.put("ClearCache", "1");

        OkHttpUtils.post().params(Params).url(Constants.LIVEZX).build().execute(new MenuCallBack() {
            @Override
            public void onError(Request request, Exception e) {
                Log.i(TAG, "onError: 错误菜单"+e);
            }

            @Override
            public void onResponse(Menu result) {
                //是否根据标记删除无用频道------------------------------------
                try {
                    // The same in-place filter as in showMenu, run on the response before it is
                    // compared or saved.
                    if (result.getData().size() > 0) {
                        for (int i = 0; i < result.getData().size(); i++) {
                            if (result.getData().get(i).getChannel_Name().equals("")||result.getData().get(i).getBit_show_Index().equals("0")) {
                                result.getData().remove(i);
                                i--;
                            }
                        }
                    }
                } catch (Exception e) {e.printStackTrace();}

                //操作转化菜单数据类型，继续使用旧的菜单类型------------------------------------
                if (result!=null){//判空
                    try {
                        // With no snapshot yet, the filtered response becomes the snapshot, so the
                        // comparison below finds no difference and the tabs already on screen stay
                        // as drawn.
                        TestBean check =  (TestBean) new InputUtil<TestBean>().readObjectFromLocal(mActivity,"check.out");
                        if (check == null) {
                            TestBean testBean2 = getTestBean2(result.getData());//转化菜单类型
                            writeIntoLocal(testBean2,"check.out");//保存
                        }

                        //进行比较----------------------------------------------------------
                        TestBean model=  (TestBean) new InputUtil<TestBean>().readObjectFromLocal(mActivity,"check.out");

                        // Every mismatch branch does the same thing: it rewrites one.out,
                        // newshow.out and check.out, sets the "state" preference to "1", redraws
                        // through showMenu and returns. A list that matches leaves the files and
                        // the screen untouched.
                        if (model != null) {//接口返回的菜单和本地菜单进行比较
                            if (result.getData().size() > 0) {
                                if (model.getData().size() > 0) {
                                    // Channels are compared position by position, so the same
                                    // channels in a new order count as a change; a different count
                                    // is a change straight away.
                                    if (result.getData().size() == model.getData().size()) {

                                        for (int i = 0; i < result.getData().size(); i++) {
                                            //查看一级菜单
                                            String name1 = result.getData().get(i).getChannel_Name();
                                            String name2 = model.getData().get(i).getChannel_Name();

                                            String show1 = result.getData().get(i).getBit_show_Index();
                                            String show2 = model.getData().get(i).getBit_show_Index();

                                            String master1 = result.getData().get(i).getBit_Master_Show();
                                            String master2 = model.getData().get(i).getBit_Master_Show();

                                            String bit1 = result.getData().get(i).getBit_pub_user();
                                            String bit2 = model.getData().get(i).getBit_pub_user();

                                            String id1 = result.getData().get(i).getID();
                                            String id2 = model.getData().get(i).getID();

                                            String list1 = result.getData().get(i).getInt_list_style();
                                            String list2 = model.getData().get(i).getInt_list_style();
                                            // Six fields are compared as strings. A null field in
                                            // the response makes equals throw, and the catch below
                                            // then keeps the current tabs.
                                            if (!name1.equals(name2) || !show1.equals(show2) || !master1.equals(master2) || !bit1.equals(bit2) || !id1.equals(id2) || !list1.equals(list2)) {
                                                //更新本地
                                                TestBean testBean2 = getTestBean2(result.getData());
                                                writeIntoLocal(testBean2,"one.out");
                                                writeIntoLocal(testBean2,"newshow.out");
                                                writeIntoLocal(testBean2,"check.out");
                                                SPUtils.setPrefString(getContext().getApplicationContext(),"state","1");

                                                //更新菜单
                                                showMenu(testBean2);
                                                return;
                                            }

                                            //查看二级菜单
                                            List<Menu.DataBean.ChannelTwoBean> channelTwo1 = result.getData().get(i).getChannelTwo();
                                            List<TestBean.DataBean.ChannelTwoBean> channelTwo2 = model.getData().get(i).getChannelTwo();

                                            // Child lists are compared only when both sides have
                                            // children. Because the snapshot drops lone children,
                                            // a channel whose server list is [A] meets a stored []
                                            // and counts as unchanged.
                                            if (channelTwo1.size() > 0 && channelTwo2.size() > 0) {
                                                // A different first child name is itself a change;
                                                // otherwise the list sizes and then every name are
                                                // compared.
                                                if (channelTwo1.get(0).getChannel_Name().equals(channelTwo2.get(0).getChannel_Name())) {

                                                    if (channelTwo1.size() != channelTwo2.size()) {
                                                        //更新本地
                                                        TestBean testBean2 = getTestBean2(result.getData());
                                                        writeIntoLocal(testBean2,"one.out");
                                                        writeIntoLocal(testBean2,"newshow.out");
                                                        writeIntoLocal(testBean2,"check.out");
                                                        SPUtils.setPrefString(getContext().getApplicationContext(), "state", "1");
                                                        //更新菜单
                                                        showMenu(testBean2);
                                                        return;
                                                    }
                                                    // Sizes are equal here, so each server child name is
                                                    // checked against the stored one at the same index;
                                                    // child IDs are not compared.
                                                    for (int j = 0; j < channelTwo1.size(); j++) {
                                                        if (!channelTwo1.get(j).getChannel_Name().equals(channelTwo2.get(j).getChannel_Name())) {
                                                            //更新本地
                                                            TestBean testBean2 = getTestBean2(result.getData());
                                                            writeIntoLocal(testBean2,"one.out");
                                                            writeIntoLocal(testBean2,"newshow.out");
                                                            writeIntoLocal(testBean2,"check.out");
                                                            SPUtils.setPrefString(getContext().getApplicationContext(), "state", "1");
                                                            //更新菜单
                                                            showMenu(testBean2);
                                                            return;
                                                        }
                                                    }
                                                } else {
                                                    //更新本地
                                                    TestBean testBean2 = getTestBean2(result.getData());
                                                    writeIntoLocal(testBean2,"one.out");
                                                    writeIntoLocal(testBean2,"newshow.out");
                                                    writeIntoLocal(testBean2,"check.out");
                                                    SPUtils.setPrefString(getContext().getApplicationContext(), "state", "1");
                                                    //更新菜单
                                                    showMenu(testBean2);
                                                    return;
                                                }
                                            }

                                        }
                                    } else {
                                        //更新本地
                                        TestBean testBean2 = getTestBean2(result.getData());
                                        writeIntoLocal(testBean2,"one.out");
                                        writeIntoLocal(testBean2,"newshow.out");
                                        writeIntoLocal(testBean2,"check.out");
                                        SPUtils.setPrefString(getContext().getApplicationContext(), "state", "1");
                                        //更新菜单
                                        showMenu(testBean2);
                                        return;
                                    }
                                } else {
                                    //更新本地
                                    TestBean testBean2 = getTestBean2(result.getData());
                                    writeIntoLocal(testBean2,"one.out");
                                    writeIntoLocal(testBean2,"newshow.out");
                                    writeIntoLocal(testBean2,"check.out");
                                    SPUtils.setPrefString(getContext().getApplicationContext(), "state", "1");
                                    //更新菜单
                                    showMenu(testBean2);
                                    return;
                                }
                            } else {
                                //更新本地
                                TestBean testBean2 = getTestBean2(result.getData());
                                writeIntoLocal(testBean2,"one.out");
                                writeIntoLocal(testBean2,"newshow.out");
                                writeIntoLocal(testBean2,"check.out");
                                SPUtils.setPrefString(getContext().getApplicationContext(), "state", "1");
                                //更新菜单
                                showMenu(testBean2);
                                return;
                            }
                        } else {
                            //更新本地
                            TestBean testBean2 = getTestBean2(result.getData());
                            writeIntoLocal(testBean2,"one.out");
                            writeIntoLocal(testBean2,"newshow.out");
                            writeIntoLocal(testBean2,"check.out");
                            SPUtils.setPrefString(getContext().getApplicationContext(), "state", "1");
                            //更新菜单
                            showMenu(testBean2);
                            return;
                        }
                    }catch (Exception e){
                        // Exceptions from reading, comparing or writing are printed and logged,
                        // and the tabs already drawn stay in place.
                        e.printStackTrace();
                        Log.e("TAGresponse11",e.getMessage());
                    }
                }
            }
        });
    }
    private void initDatas() {
        // Full fetch used when no saved menu exists and when the empty view is tapped; unlike
        // getTab, it sends no "lang" parameter.
        RequestParams Params = new RequestParams(mActivity);
        Params.put("OP", "GetChannelListJson");
        Params.put("ClearCache", "1");

        OkHttpUtils.post().params(Params).url(Constants.LIVEZX).build().execute(new MenuCallBack() {
            @Override
            public void onError(Request request, Exception e) {
                Log.i(TAG, "onError: 错误菜单"+e);
                // Without a saved menu the empty view stays up, and a tap on it asks again.
                if (isAdded() && new InputUtil<TestBean>().readObjectFromLocal(mActivity,"newshow.out")!=null) {
                    readFormLoacl("newshow.out");
                }
            }
            @Override
            public void onResponse(Menu result) {
                // isAdded stops the work below when the reply arrives after the fragment has left
                // its activity, because it uses mActivity, string resources and the child fragment
                // manager.
                if (result!=null&&isAdded()){
                    Log.e("TAG", "response" + result.getData());

                    try {
                        // The same in-place filter as in showMenu; a failure is printed and leaves
                        // the list partly filtered.
                        for (int i = 0; i < result.getData().size(); i++) {
                            if (result.getData().get(i).getChannel_Name().equals("")||result.getData().get(i).getBit_show_Index().equals("0")) {
                                result.getData().remove(i);
                                i--;
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // Converted before the fixed tabs are added to result, so the saved files hold
                    // only server channels.
                    TestBean testBean2 = getTestBean2(result.getData());

                    // one.out and check.out are written on every successful fetch; check.out
                    // becomes the snapshot that getTab later compares against.
                    writeIntoLocal(testBean2,"one.out");

                    writeIntoLocal(testBean2,"check.out");
                    // newshow.out is written here only while "menulocal" is not "1".
                    // writeIntoLocal2 sets that flag after its first successful write, so later
                    // menu changes reach newshow.out only through getTab.
                    if (!SPUtils.getPrefString(mActivity,"menulocal","").equals("1")){
                        writeIntoLocal2(testBean2,"newshow.out");
                    }

                    // The same "state" flag that getTab sets whenever it rewrites the menu files.
                    SPUtils.setPrefString(mActivity.getApplicationContext(),"state","1");

                    rlEmpty.setVisibility(View.GONE);
                    if ("0".equals("1")){
                        Menu.DataBean dataBean = new Menu.DataBean();
                        dataBean.setID("0");
                        dataBean.setType("-1");
                        dataBean.setInt_list_style("0");
                        dataBean.setBit_show_Index("1");
                        dataBean.setChannel_Name(getString(R.string.tuijian));
                        result.getData().add(0,dataBean);
                        Menu.DataBean dataBean2 = new Menu.DataBean();
                        dataBean2.setID("0");
                        dataBean2.setType("100");
                        dataBean2.setInt_list_style("0");
                        dataBean2.setBit_show_Index("1");
                        dataBean2.setChannel_Name(getString(R.string.shouye));
                        result.getData().add(1,dataBean2);
                        Menu.DataBean newDatabean2 = new Menu.DataBean();
                        newDatabean2.setID("");
                        newDatabean2.setType("200");
                        newDatabean2.setInt_list_style("0");
                        newDatabean2.setBit_show_Index("1");
                        newDatabean2.setChannel_Name(getString(R.string.zuixin));
                        result.getData().add(2,newDatabean2);
                    }else {
                        // The fixed home and latest tabs are added to the response list itself,
                        // after filtering, so they show on screen but never reach the files
                        // written above.
                        Menu.DataBean dataBean2 = new Menu.DataBean();
                        dataBean2.setID("0");
                        dataBean2.setType("100");
                        dataBean2.setInt_list_style("0");
                        dataBean2.setBit_show_Index("1");
                        dataBean2.setChannel_Name(getString(R.string.shouye));
                        result.getData().add(0,dataBean2);
                        Menu.DataBean newDatabean2 = new Menu.DataBean();
                        newDatabean2.setID("");
                        newDatabean2.setType("200");
                        newDatabean2.setInt_list_style("0");
                        newDatabean2.setBit_show_Index("1");
                        newDatabean2.setChannel_Name(getString(R.string.zuixin));
                        result.getData().add(1,newDatabean2);
                    }

                    // From here the pages, adapter and tab strip are built exactly as in showMenu,
                    // using the response with its fixed tabs.
                    menu=result;
                    mPagesFragment=new FragmentPagerItems(mActivity);
                    for (int i=0;i<menu.getData().size();i++){
                        Bundle bundle = new Bundle();
                        bundle.putString("id", menu.getData().get(i).getID());
                        if (menu.getData().get(i).getType()!=null){
                            bundle.putString("type", menu.getData().get(i).getType().equals("")?"0":menu.getData().get(i).getType());
                        }
                        bundle.putString("intListStyle", menu.getData().get(i).getInt_list_style());
                        bundle.putParcelableArrayList("two", (ArrayList) menu.getData().get(i).getChannelTwo());
                        if (menu.getData().get(i).getInt_list_style().equals("11")){
                            mPagesFragment.add(FragmentPagerItem.of(menu.getData().get(i).getChannel_Name(),CarpoolFragment.class,bundle));
                        }else if (menu.getData().get(i).getInt_list_style().equals("13")){
                            bundle.putString("GOODS_SHOP_URL",""+menu.getData().get(i).getURL_GoTo());
                            mPagesFragment.add(FragmentPagerItem.of(menu.getData().get(i).getChannel_Name(),WebFragment.class,bundle));
                        }else {
                            mPagesFragment.add(FragmentPagerItem.of(menu.getData().get(i).getChannel_Name(),XFragment.class,bundle));
                        }
                    }
                    mAdapterPager=new FragmentPagerItemAdapter(getChildFragmentManager(),mPagesFragment);
                    mViewPager.setAdapter(mAdapterPager);
                    mViewPagerTab.setViewPager(mViewPager);

                    // Same lookup as in showMenu: the first channel whose ID equals the "ID"
                    // argument is selected, and otherwise page 0 stays.
                    String id = getArguments().getString("ID");
                    for (int i = 0; i <menu.getData().size(); i++) {
                        if (menu.getData().get(i).getID().equals(id)) {
                            mViewPager.setCurrentItem(i);
                            break;
                        }
                    }
                }

            }
        });
    }

    /**
     * Writes like writeIntoLocal but records success: when writeObjectIntoLocal returns true, the
     * "menulocal" preference becomes "1", which keeps initDatas from writing newshow.out again. A
     * failed write leaves the flag unset, so the next successful fetch tries again.
     */
    private void writeIntoLocal2(TestBean model,String file) {
        //必须保证model对象以及其内部的所有对象都是可序列化的才能实现对象的本地化存储
        OutputUtil<TestBean> people_output=new OutputUtil<TestBean>();
        if (people_output.writeObjectIntoLocal(mActivity,file,model)){//存储标志
            SPUtils.setPrefString(mActivity,"menulocal","1");

        }
    }


    private void initViews(View rootView) {
        // tab_for_index is inflated with the tab container as parent so its layout params apply,
        // and because attachToRoot is false it is attached with addView.
        ViewGroup tab = (ViewGroup) rootView.findViewById(R.id.tab);
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        View tabView = inflater.inflate(R.layout.tab_for_index, tab, false);
        tab.addView(tabView);

        mViewPager= (ViewPager) rootView.findViewById(R.id.viewpager);
        mViewPagerTab= (SmartTabLayout) rootView.findViewById(R.id.viewpagertab);
        // Transparent divider colour, so no lines show between tab titles.
        mViewPagerTab.setDividerColors(getResources().getColor(R.color.transparent));
        mImgPlus= (EditText) rootView.findViewById(R.id.iv_plus);
        ivLiveBtn = (ImageView) rootView.findViewById(R.id.iv_live_btn_top);
        iv_addtab= (ImageView) rootView.findViewById(R.id.iv_addtab);
        // The add-tab button starts hidden, even though initListeners gives it a listener that
        // opens NewTabAddActivity.
        iv_addtab.setVisibility(View.GONE);
        rlEmpty= (RelativeLayout) rootView.findViewById(R.id.rl_empty);
        // Assigns the static ivred, so any earlier instance's reference is replaced by this view.
        ivred= rootView.findViewById(R.id.iv_red);
        mIvMessage= rootView.findViewById(R.id.iv_sys_message);



        rl_logo= (AutoRelativeLayout) rootView.findViewById(R.id.rl_logo);
        iv_logo= (ImageView) rootView.findViewById(R.id.iv_logo);
        iv_search= (ImageView) rootView.findViewById(R.id.iv_search);
        iv_chengxin= (ImageView) rootView.findViewById(R.id.iv_chengxin);
        iv_red_huanxin= (TextView) rootView.findViewById(R.id.iv_red_huanxin);
        iv_citydown= (ImageView) rootView.findViewById(R.id.iv_citydown);
        tv_fullname= (TextView) rootView.findViewById(R.id.tv_fullname);



        // An empty saved value keeps the hint set in the layout; onEventMainThread repeats this
        // step on a "hot" event.
        String hot_words=SPUtils.getPrefString(mActivity,"hot","");
        if (!hot_words.equals("")) {
            mImgPlus.setHint(hot_words);
        }

        if ("0".equals("1")){
            if ("1".equals("1")){
                String logoimg = SPUtils.getPrefString(mActivity.getApplicationContext(), "logoimg", "");
                String fullname = SPUtils.getPrefString(mActivity.getApplicationContext(), "fullname", "");
                if (logoimg.equals("")) {
                    tv_fullname.setVisibility(View.VISIBLE);
                    iv_logo.setVisibility(View.GONE);
                    tv_fullname.setText(fullname);
                } else {
                    GlideUtils.loadPic(mActivity, logoimg, iv_logo, true);
                    tv_fullname.setVisibility(View.GONE);
                    iv_logo.setVisibility(View.VISIBLE);
                }
            }else {
                String logoimg = SPUtils.getPrefString(mActivity.getApplicationContext(), "logoimg", "");
                String fullname = SPUtils.getPrefString(mActivity.getApplicationContext(), "fullname", "");
                if (logoimg.equals("")) {
                    tv_fullname.setVisibility(View.VISIBLE);
                    iv_logo.setImageResource(R.drawable.top_logo);
                    tv_fullname.setText(fullname);
                } else {
                    GlideUtils.loadPic(mActivity, logoimg, iv_logo, true);
                    tv_fullname.setVisibility(View.GONE);
                    iv_logo.setVisibility(View.VISIBLE);
                }
            }

        }else {
            // The full-name label and the city dropdown arrow are hidden.
            tv_fullname.setVisibility(View.GONE);
            iv_citydown.setVisibility(View.GONE);
        }


    }

    @Override
    public void onClick(View view) {
        // Only the views that initListeners passes this listener to arrive here; any other id
        // falls through without action.
        switch (view.getId()) {
            case R.id.iv_plus:
                    startActivity(new Intent(mActivity,MySearchActivity.class));//最初搜索
                break;
            case R.id.iv_live_btn_top:
                Log.d("直播跳转","");
                    // With a non-empty USER_ID preference the tap only logs; without one, it opens
                    // NewLoginActivity.
                    if (!SPUtils.getPrefString(mActivity,"USER_ID","").equals("")) {
                        Log.d("跳转","--->直播");
                    }else {
                        startActivity(new Intent(mActivity, NewLoginActivity.class));
                    }
                break;
            case R.id.rl_empty:
                Log.d("重新请求","");
                // Retry from the empty view; on failure, initDatas falls back to newshow.out when
                // that file can be read.
                initDatas();//重新请求菜单
                break;
            case R.id.iv_sys_message:
                ivred.setVisibility(View.GONE);
                // Posts AnyEventType(1, "") to the bus; this fragment is registered too, so its
                // own onEventMainThread also runs for this event.
                EventBus.getDefault().post(new AnyEventType(1,""));
                break;



        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AnyEventType event) {
        // Read once for the empty and "1" checks; the other branches call getmMsg again.
        String msg = event.getmMsg();
        Log.e("TAGresponse",""+event.isRed());
        // "jiguang" with isRed shows the red dot. "huanxin" with isRed adds one to msgNum and
        // shows the count, so three such events show "3" until the chat icon is tapped.
        if (event.isRed()&&event.getmMsg().equals("jiguang")){//极光推送有消息
            ivred.setVisibility(View.VISIBLE);
        }else if (event.getmMsg().equals("huanxin")&&event.isRed()){
            msgNum++;
            iv_red_huanxin.setVisibility(View.VISIBLE);
            iv_red_huanxin.setText(""+msgNum);
        }
        if (!msg.equals("")||event.getOpen()!=0) {
            // Message "6" with both position and open equal to 6 reloads the saved menu through
            // readFormLoacl, which redraws and rechecks the server, or fetches afresh if the file
            // cannot be read.
            if (event.getmMsg().equals("6")) {
                //切换tab菜单
                if (event.getMposition()==6&&event.getOpen()==6){
                    readFormLoacl("newshow.out");

                    if ("0".equals("1")){
                        String logoimg = SPUtils.getPrefString(mActivity.getApplicationContext(), "logoimg", "");
                        String fullname = SPUtils.getPrefString(mActivity.getApplicationContext(), "fullname", "");
                        if (logoimg.equals("")) {
                            tv_fullname.setVisibility(View.VISIBLE);
                            iv_logo.setVisibility(View.GONE);

                            tv_fullname.setText(fullname);
                        } else {
                            GlideUtils.loadPic(mActivity, logoimg, iv_logo, true);
                            tv_fullname.setVisibility(View.GONE);
                            iv_logo.setVisibility(View.VISIBLE);
                        }
                    }else {
                        // The same header state as in initViews: the full-name label and the city
                        // dropdown stay hidden after a reload.
                        tv_fullname.setVisibility(View.GONE);
                        iv_citydown.setVisibility(View.GONE);
                    }
                    }


            }
        }
        if (!msg.equals("1")) {
            // "hot" refreshes the search hint from preferences; an empty saved value keeps the
            // current hint.
            if (msg.equals("hot")){
                String hot_words=SPUtils.getPrefString(mActivity,"hot","");
                if (!hot_words.equals("")) {
                    mImgPlus.setHint(hot_words);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register in onCreateView; after this, no further events reach this
        // instance.
        EventBus.getDefault().unregister(this);
    }
}
