/*
 * Shows side menu entries, each with a name and an icon, and acts on a tap according to the
 * entry's type string. Type "0" looks up the entry's channel name in a channel list cached on disk
 * and posts an AnyEventType on EventBus carrying the matching index. Type "1" opens the shop web
 * page with the entry's URL. Type "3" sends a user with no stored USER_ID to the login screen, and
 * the other types do nothing. The menu list given to the constructor is read on every bind, on
 * every tap and for the item count.
 */
package com.mireren.huazhou.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mireren.huazhou.AnyEventType;
import com.mireren.huazhou.R;
import com.mireren.huazhou.activity.ShopGoodsWebActivity;
import com.mireren.huazhou.activity.loginactivity.NewLoginActivity;
import com.mireren.huazhou.moudel.Menu;
import com.mireren.huazhou.moudel.RightMenuBean;
import com.mireren.huazhou.moudel.TestBean;
import com.mireren.huazhou.utils.InputUtil;
import com.mireren.huazhou.utils.SPUtils;
import com.umeng.facebook.FacebookSdk;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

public class RightMenuRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for inflating, for Glide and for every startActivity. The intents started from it set
     * FLAG_ACTIVITY_NEW_TASK, so a start also works when this context is not an Activity.
     */
    private Context applicationContext;

    /**
     * Held by reference, so when the caller changes the list it must call a notify method before
     * the rows will match.
     */
    private List<RightMenuBean.DataBean.MenusBean> menus;


    public RightMenuRvAdapter(Context cons, List<RightMenuBean.DataBean.MenusBean> menus) {
        this.applicationContext = cons;
        this.menus = menus;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(applicationContext).inflate(R.layout.right_rv_item, parent, false);
        ViewHolder holder = new ViewHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder holders = (ViewHolder) holder;
        holders.tvName.setText(menus.get(position).getChannel_Name());
        Glide.with(applicationContext).load(menus.get(position).getChannel_icon()).into(holders.ivIcon);
        holders.linearTrends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A type outside "0" to "4" matches no case, and the tap is ignored. A null type
                // would throw, because a string switch cannot take null.
                switch (menus.get(position).getType()) {
                    case "0":// 跳转其他列表页
                        String channelName = menus.get(position).getChannel_Name();
                        // The "newshow.out" cache takes priority. "one.out" is read only when the
                        // first cache is missing or has no entries, not when it merely lacks this
                        // channel.
                        TestBean testBean1=readFormLoacl("newshow.out");
                        if (testBean1!=null&&testBean1.getData().size()>0){
                            // An event is posted for every index whose channel name equals the
                            // tapped one, so names [A, B, A] and a tap on A post indexes 0 and 2.
                            for (int i = 0; i < testBean1.getData().size(); i++) {
                                if (testBean1.getData().get(i).getChannel_Name().equals(channelName)){
                                    EventBus.getDefault().post(new AnyEventType("", i, 0));
                                }
                            }
                        }else {
                            TestBean testBean=readFormLoacl("one.out");
                            if (testBean!=null&&testBean.getData().size()>0){
                                for (int i = 0; i < testBean.getData().size(); i++) {
                                    if (testBean.getData().get(i).getChannel_Name().equals(channelName)){
                                        EventBus.getDefault().post(new AnyEventType("", i, 0));
                                    }
                                }
                            }
                        }

                        break;


                    case "1":// 商城页面
                        String urlGoTo = menus.get(position).getURL_GoTo();

                        // Title and article id are passed empty, so only the URL differs between
                        // entries.
                        Intent intent = new Intent(applicationContext, ShopGoodsWebActivity.class);
                        intent.putExtra("GOODS_SHOP_URL", urlGoTo);
                        intent.putExtra("WEB_TITLE", "");
                        intent.putExtra("AD_ARTICLE_ID", "");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        applicationContext.startActivity(intent);
                        break;

                    case "2":// 打开网页 （暂不做）
                        break;

                    case "3":

                        // An empty USER_ID means not logged in. A logged-in user gets no action
                        // from this entry.
                        if (SPUtils.getPrefString(FacebookSdk.getApplicationContext(), "USER_ID", "").equals("")) {
                            applicationContext.startActivity(new Intent(applicationContext, NewLoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }
                        break;

                    case "4"://其他

                        break;

                }
            }
        });
    }

    /**
     * Reads a Menu object stored under filename through InputUtil and returns whatever was read,
     * including null.
     */
    private Menu readFormLoacl1(String filename) {
        Menu tempList = null;
        tempList = (Menu) new InputUtil<Menu>().readObjectFromLocal(applicationContext, filename);
        if (tempList == null) {
            tempList = null;
        }
        return tempList;
    }
    /**
     * Reads the cached TestBean channel list used by type "0". A null result goes back to the
     * caller, which treats it the same as an empty list.
     */
    private TestBean readFormLoacl(String filename) {
        TestBean tempList = null;
        tempList = (TestBean) new InputUtil<TestBean>().readObjectFromLocal(applicationContext, filename);
        if (tempList == null) {
            tempList = null;
        }
        return tempList;
    }

    @Override
    public int getItemCount() {
        return menus.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private AutoLinearLayout linearTrends;
        private ImageView ivIcon;
        private TextView tvName;
        public ViewHolder(View itemView) {
            super(itemView);
            // AutoUtils.auto scales the item's dimensions to the screen before the child views are
            // looked up.
            AutoUtils.auto(itemView);
            linearTrends = (AutoLinearLayout) itemView.findViewById(R.id.linear_trends);
            ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
