/*
 * Shows the signed-in member's followed list from the Attentions endpoint in a paged, searchable
 * RecyclerView, and doubles as a share picker when started with an id extra. initData loads or
 * reloads page one into beanList, the list the adapter holds. onLoadMoreRequested and addData
 * append later pages, and page, isErr and mCurrentCounter carry the paging state between them. Row
 * taps go through chooseToShare, which by the type extra either toggles rows for a multi-send
 * through sendCustomMessage, opens a chat carrying a ShareBean, returns a card to the caller, or
 * opens the member's details.
 */
package com.mireren.huazhou.activity.brvah;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.mireren.huazhou.Constants;
import com.mireren.huazhou.R;
import com.mireren.huazhou.activity.ConcernSearchActivity;
import com.mireren.huazhou.activity.MyCitiesActivity;
import com.mireren.huazhou.activity.brvah.adapter.MyFansAdapter;
import com.mireren.huazhou.moudel.PersonalInfoBean;
import com.mireren.huazhou.tecent_chat.ChatActivity;
import com.mireren.huazhou.tecent_chat.ConversationListActivity;
import com.mireren.huazhou.tecent_chat.model.ShareBean;
import com.mireren.huazhou.utils.KeyBoardUtils;
import com.mireren.huazhou.utils.SPUtils;
import com.mireren.huazhou.utils.StatusBarCompat;
import com.mireren.huazhou.utils.ToastUtils;
import com.mireren.huazhou.utils.netutil.NetConnectionBack;
import com.mireren.huazhou.utils.netutil.NetModelImpl;
import com.mireren.huazhou.v2.activity.PersonalDetailsActivity;
import com.mireren.huazhou.v2.callback.MyListCallBack;
import com.mireren.huazhou.v2.moudel.MyListInfo;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own pull-to-refresh, load-more and click listener; the click handler serves only the
 * search clear button and the add button.
 */
public class MyFollowActivity extends Activity implements BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * Page length, used both for the PageSize request value and to decide that a short reply is
     * the last page.
     */
    private static final int PAGE_SIZE = 20;
    private TextView tvTitle;
    private PersonalInfoBean mPersonalBean;
    private ImageView ivBackMyFans;
    private RecyclerView recyclerView;
    private EditText mEtQuery;
    private View mImgClear;
    private SwipeRefreshLayout swipeRefreshLayout;
    private MyFansAdapter myFansAdapter;
    /**
     * Index of the last page requested; paging advances it before the request, and addData steps
     * it back if that request fails.
     */
    private int page = 1;
    private boolean isErr = true;
    private boolean mLoadMoreEndGone = false;
    /**
     * Cap on loaded rows: once mCurrentCounter reaches 100, which is five full pages of 20, no
     * further page is requested.
     */
    private static final int TOTAL_COUNTER = 100;
    private int mCurrentCounter = 0;
    /**
     * Backing list the adapter was built with; initData clears and refills it in place, except
     * after a null reply, which swaps in a new list and a new adapter.
     */
    private List<MyListInfo.DataBean> beanList = new ArrayList<MyListInfo.DataBean>();
    /**
     * Share target from the intent; when it is null or empty, the screen acts as a plain follow
     * list rather than a share picker.
     */
    private String id = "";
    private String contentTitle = "";
    private String imgUrl = "";
    /**
     * Share mode from the intent: 3 to 6 select several members, while 0 shares an article and 1 a
     * member card, each to one member.
     */
    private String type = "";
    private TextView tv_nomodata;
    /**
     * Card owner's nickname, filled asynchronously by getUserName only for type 1, and empty until
     * that reply arrives.
     */
    private String shareName = "";
    private View mTvSure;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.transparencyBar(MyFollowActivity.this);
        setContentView(R.layout.activity_my_fans_brvah);
        ivBackMyFans = (ImageView) findViewById(R.id.iv_back_myfans);
        ivBackMyFans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtils.hideSoftInput(MyFollowActivity.this,ivBackMyFans);
                finish();
            }
        });
        tvTitle = (TextView) findViewById(R.id.tv_my_list_title);
        tv_nomodata = (TextView) findViewById(R.id.tv_nomodata);
        tvTitle.setText(getResources().getString(R.string.guanzhu));
        findViewById(R.id.include_search).setVisibility(View.VISIBLE);
        recyclerView = (RecyclerView) findViewById(R.id.rv_my_fans_list);
        mTvSure = findViewById(R.id.tv_sure);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.sr_my_fans);
        swipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        myFansAdapter = new MyFansAdapter(beanList,this);
        // Load-more is bound to this RecyclerView so that onLoadMoreRequested fires as the end of
        // the list is reached.
        myFansAdapter.setLoadMoreView(new CustomLoadMoreView());
        myFansAdapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(myFansAdapter);
        myFansAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                chooseToShare(adapter,position);
            }
        });
        mEtQuery = (EditText) findViewById(R.id.query);
        mImgClear = findViewById(R.id.search_clear);
        // Loads the current page without clearing, since the list is still empty at this point.
        initAdapter();
        mEtQuery.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // The search key on the soft keyboard, or Enter from a hardware key, reruns the
                // query from page one with the current text; typing alone does not search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    initData(true);
                    handled = true;
                }
                return handled;
            }
        });
        mEtQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String strChar = mEtQuery.getText().toString();
                // Typing only toggles the clear button. Emptying the field, by hand or through the
                // clear button, reloads the list from page one with an empty keyword.
                if (strChar.length() > 0) {
                    mImgClear.setVisibility(View.VISIBLE);
                } else {
                    mImgClear.setVisibility(View.GONE);
                    initData(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mImgClear.setOnClickListener(this);
        mTvAdd = findViewById(R.id.tv_add);
        mTvAdd.setVisibility(View.VISIBLE);
        mTvAdd.setOnClickListener(this);
        //从聊天跳转过来的时需要做变为分享功能
        try{
            id = getIntent().getStringExtra("id");
            contentTitle = getIntent().getStringExtra("content_title");
            // Prefixing with an empty string turns a missing extra into the text null, which
            // matches no branch below, so the add button stays visible and the sure button keeps
            // its layout visibility.
            type = "" + getIntent().getStringExtra("type");
            // Multi-select types swap the add button for the sure button; single-share types hide
            // both, since a tap sends at once.
            if(type.equals("3")||type.equals("4")||type.equals("5")||type.equals("6")){
                mTvAdd.setVisibility(View.GONE);
                mTvSure.setVisibility(View.VISIBLE);
            }else if(type.equals("0")||type.equals("1")){
                mTvAdd.setVisibility(View.GONE);
                mTvSure.setVisibility(View.GONE);
            }
            // Starts the nickname lookup now so that shareName is ready when a row is tapped; a
            // tap before the reply sends the card with no name after the label.
            if(type.equals("1")){
                //分享名片，取出名字
                getUserName(id);
            }
            Log.d("分享mArticel_ID",id);

        }catch (Exception e){

        }

        // Created after the intent is read; row taps and initData's reply both read it.
        mListChecked = new ArrayList<>();

        // Sends one custom message per checked row, to the IM identity formed by prefixing m_ to
        // the member ID, then opens the conversation list without waiting for the sends to finish.
        mTvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareBean tempBean = new ShareBean();
                // Here the intent type itself, 3 to 6, is carried as the message type, unlike the
                // single share, which maps 0 and 1 onto 1 and 2.
                tempBean.setShareMsgType(""+type);
                tempBean.setShareMsgContent(getResources().getString(R.string.from_sharing)+"\n"+contentTitle);
                tempBean.setShareMsgID(""+id);

                // Reads each row's isChecked flag in the current beanList rather than
                // mListChecked.
                for (int i = 0; i< beanList.size(); i++){
                    if(beanList.get(i).isChecked()){
                        sendCustomMessage(tempBean,"m_"+beanList.get(i).getMember_ID());
                    }
                }

                startActivity(new Intent(MyFollowActivity.this, ConversationListActivity.class));
                finish();
            }
        });
    }

    /**
     * Routes a row tap by mode: share picker when id is set, card return when opened from
     * ChatActivity, otherwise the member's details.
     */
    private void chooseToShare(BaseQuickAdapter adapter, int position) {
        if(id!=null&&!id.equals("")){
            // Multi-select only toggles the mark and redraws; the actual sending waits for the
            // sure button.
            if(type.equals("3")||type.equals("4")||type.equals("5")||type.equals("6")){
                //多选
                if(beanList.get(position).isChecked()){
                    beanList.get(position).setChecked(false);
                    // Member IDs are stored, so a reloaded list can mark the same members again.
                    mListChecked.remove(beanList.get(position).getMember_ID());
                }else {
                    beanList.get(position).setChecked(true);
                    mListChecked.add(beanList.get(position).getMember_ID());
                }
                myFansAdapter.notifyDataSetChanged();
            }else{
                //单选
                ShareBean tempBean = new ShareBean();
                // Intent type 0 becomes message type 1 with the article title. Any other type that
                // reaches here, such as 1, becomes message type 2 with the card label and
                // shareName.
                if(type.equals("0")){
                    //文章
                    tempBean.setShareMsgType("1");
                    tempBean.setShareMsgContent(getResources().getString(R.string.from_sharing)+"\n"+ contentTitle);
                    tempBean.setShareMsgID(""+ id);
                }else {
                    //名片
                    tempBean.setShareMsgType("2");
                    tempBean.setShareMsgContent(getResources().getString(R.string.from_sharing)+"\n"+getResources().getString(R.string.character_card)+ shareName);
                    tempBean.setShareMsgID(""+ id);
                }
                // Opens a one-to-one chat with the tapped member, passing along the prepared
                // ShareBean, and closes this picker.
                ChatActivity.navToChat(MyFollowActivity.this,"m_"+beanList.get(position).getMember_ID(), TIMConversationType.C2C,tempBean);
                finish();
            }
        }else {
            //从聊天界面跳转过来时
            if(getIntent().getStringExtra("from")!=null&&getIntent().getStringExtra("from").equals("ChatActivity")){
                ShareBean tempBean = new ShareBean();
                //名片
                tempBean.setShareMsgType("2");
                tempBean.setShareMsgContent(getResources().getString(R.string.from_sharing)+"\n"+getResources().getString(R.string.character_card)+ beanList.get(position).getRealName());
                tempBean.setShareMsgID(""+ beanList.get(position).getMember_ID());
                Intent intent = new Intent();
                intent.putExtra("tempBean", tempBean);
                // -1 is Activity.RESULT_OK; the caller finds the ShareBean under the tempBean key.
                setResult(-1,intent);
                finish();
            }else {
                //其他的点击事件
                View liear = adapter.getViewByPosition(recyclerView, position, R.id.linear_list);
                TextView tv_liear = (TextView) liear.getTag();
                tv_liear.setVisibility(View.INVISIBLE);

                Log.d("点击事件",Integer.toString(position));
                String userId = beanList.get(position).getMember_ID();
                String nickname = beanList.get(position).getRealName();
                String headImg = beanList.get(position).getHeadimgurl();
                if("0".equals("1")){
                    //按企业来
                    Intent intent = new Intent(MyFollowActivity.this, MyCitiesActivity.class);
                    intent.putExtra("userId", ""+userId);
                    intent.putExtra("nickname",""+nickname);
                    intent.putExtra("head_img",""+headImg);
                    startActivity(intent);
                }else{
                    //按个人来：
                    Intent intent = new Intent(MyFollowActivity.this, PersonalDetailsActivity.class);
                    intent.putExtra("memberid", ""+userId);
                    startActivity(intent);
                }
            }
        }
    }

    private View mTvAdd;

    private void initAdapter() {
        initData(false);
    }

    @Override
    public void onRefresh() {
        // Load-more is switched off so that a page append cannot run while page one reloads.
        myFansAdapter.setEnableLoadMore(false);
        initData(true);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is disabled while a page loads, so a refresh cannot reset page in the
        // middle of an append.
        swipeRefreshLayout.setEnabled(false);

        // Fewer than 20 rows means the first page was already short, so there is nothing more to
        // load and the end view is hidden.
        if (myFansAdapter.getData().size() < PAGE_SIZE) {
            myFansAdapter.loadMoreEnd(true);
        } else {
            if (mCurrentCounter >= TOTAL_COUNTER) {
                //数据全部加载完毕
                myFansAdapter.loadMoreEnd(mLoadMoreEndGone);
            } else {
                // isErr is set to false by a failed initData request and back to true by its next
                // 200 reply. Until then, paging reports a load failure instead of requesting the
                // next page.
                if (isErr) {
                    // page is bumped before the request and addData's error handler steps it back,
                    // so a failed page 2 leaves page at 1 and the next attempt asks for 2 again.
                    page = page + 1;
                    addData(page);
                } else {
                    //失败
                    myFansAdapter.loadMoreFail();
                }
            }
            swipeRefreshLayout.setEnabled(true);
        }
    }


    /**
     * Requests the page held in page, resetting it to 1 when isRrefresh is true. On a 200 reply it
     * replaces or extends beanList, and it is the only path that restores checked marks.
     */
    private void initData(final boolean isRrefresh) {
        if(isRrefresh){
            page = 1;
        }
        Map<String, String> params = new HashMap<>();
        if("0".equals("1")){
            params.put("Member_ID_Parent", ""+ SPUtils.getPrefString(getApplicationContext(),"PARENT_ID",""));
        }
        params.put("OP", "Attentions");
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("user_Group_ID",Constants.GROUPID);
        // The search box text is sent as the keyword on every load, refreshes included.
        params.put("KeyWord",mEtQuery.getText().toString());
        params.put("CurrentIndex", ""+page);
        params.put("Member_ID",SPUtils.getPrefString(this, "USER_ID",""));
        // Must stay in step with PAGE_SIZE, which decides when a reply counts as the last page.
        params.put("PageSize","20");
        // The language follows the locale's country rather than its language: CN gives zh, and
        // every other country, TW included, gives en.
        params.put("lang",""+(getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        params.put("APPType","android");
        params.put("PlantType", "0");
        OkHttpUtils.post().params(params).url(Constants.URL).build().execute(new MyListCallBack() {
            @Override
            public void onError(Request request, Exception e) {
                // Clearing isErr makes later load-more requests fail at once until a reload
                // succeeds.
                isErr = false;
                swipeRefreshLayout.setRefreshing(false);
                tv_nomodata.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(MyListInfo response) {
                super.onResponse(response);
                Log.d("结果", "" + response);
                // The no-data text is hidden on any reply, and shown again only by the null branch
                // or by an error.
                tv_nomodata.setVisibility(View.GONE);
                if (response != null) {
                    Log.d("结果", "" + response);
                    swipeRefreshLayout.setRefreshing(false);
                    // A non-200 code only stops the spinner; the list, page and isErr stay as they
                    // were.
                    if (response.getErrorCode().equals("200")) {
                        isErr = true;
                        if (isRrefresh) {
                            // Only a refresh clears the list; the first load appends to the empty
                            // list.
                            beanList.clear();
                        }
                        beanList.addAll(response.getData());
                        // Checked rows are restored by member ID, wherever that member now sits in
                        // the reloaded list.
                        for (int i = 0; i< beanList.size(); i++){
                            beanList.get(i).setChecked(mListChecked.contains(beanList.get(i).getMember_ID()));
                        }
                        // Passing the same list the adapter already holds makes it redraw with the
                        // merged rows.
                        myFansAdapter.setNewData(beanList);
                        mCurrentCounter = myFansAdapter.getData().size();
                        // A page under 20 rows ends load-more with the end view still shown.
                        if (beanList.size() < PAGE_SIZE) {
                            myFansAdapter.loadMoreEnd(false);
                        }
                    }
                } else {
                    try {
                        // A null response swaps in an empty list and a new adapter, with the same
                        // listeners and load-more row as the first, then shows the no-data view.
                        BaseQuickAdapter.OnItemClickListener itemClick = myFansAdapter.getOnItemClickListener();
                        // beanList is reassigned, so from here on chooseToShare and the sure
                        // button read the new empty list.
                        beanList = new ArrayList<MyListInfo.DataBean>();
                        myFansAdapter = new MyFansAdapter(beanList,MyFollowActivity.this);
                        myFansAdapter.setLoadMoreView(new CustomLoadMoreView());
                        myFansAdapter.setOnLoadMoreListener(MyFollowActivity.this, recyclerView);
                        myFansAdapter.setOnItemClickListener(itemClick);
                        recyclerView.setAdapter(myFansAdapter);
                        swipeRefreshLayout.setRefreshing(false);
                        myFansAdapter.loadMoreEnd(false);
                        tv_nomodata.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Appends page index to the adapter. A failed request steps page back and shows the load-more
     * failure, and a non-200 code leaves the load-more state unchanged.
     */
    private void addData(int index) {
        Map<String, String> params = new HashMap<>();
        if("0".equals("1")){
            params.put("Member_ID_Parent", ""+ SPUtils.getPrefString(getApplicationContext(),"PARENT_ID",""));
        }
        params.put("OP", "Attentions");
        params.put("Member_ID", SPUtils.getPrefString(this, "USER_ID",""));
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("KeyWord",mEtQuery.getText().toString());
        // The index comes from onLoadMoreRequested, which has already advanced page.
        params.put("CurrentIndex", ""+index);
        params.put("PageSize","20");
        params.put("lang",""+(getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        params.put("APPType","android");
        params.put("PlantType", "0");
        OkHttpUtils.post().params(params).url(Constants.URL).build().execute(new MyListCallBack() {
            @Override
            public void onError(Request request, Exception e) {
                // Steps page back so that the retry asks for the same index.
                page = page - 1;
                myFansAdapter.loadMoreFail();
            }

            @Override
            public void onResponse(MyListInfo response) {
                super.onResponse(response);
                Log.d("粉丝", "" + response);
                if (null != response) {
                    if (response.getErrorCode().equals("200")) {
                        myFansAdapter.addData(response.getData());
                        // Tracks the total row count so that onLoadMoreRequested can stop at
                        // TOTAL_COUNTER.
                        mCurrentCounter = myFansAdapter.getData().size();
                        myFansAdapter.loadMoreComplete();
                    }
                } else {
                    // mLoadMoreEndGone is false here, so a null reply ends paging with the end
                    // view still shown.
                    myFansAdapter.loadMoreEnd(mLoadMoreEndGone);
                }
            }
        });
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_clear:
                // Emptying the field fires onTextChanged, which hides this button and reloads page
                // one.
                mEtQuery.setText("");
                break;
            case R.id.tv_add:
                // Opens ConcernSearchActivity. onResume does not reload, so on return this list
                // changes only when the user pulls to refresh or searches.
                Intent intent = new Intent(this, ConcernSearchActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    //    发送自定义消息
    private void sendCustomMessage(ShareBean shareBean, String identify) {
        // Wraps the share fields in a JSON object and nests it as the actionParam string of an
        // outer object with userAction 8. The result is sent as a custom element in a one-to-one
        // conversation with identify.
        try {
//创建消息
            TIMMessage msg = new TIMMessage();
//自定义消息体
            JSONObject json = new JSONObject();
            json.put("shareMsgType", "" + shareBean.getShareMsgType());
            json.put("shareMsgContent", ""+ shareBean.getShareMsgContent());
            json.put("shareMsgID", ""+ shareBean.getShareMsgID());
            TIMCustomElem elem = new TIMCustomElem();

//                userAction 用来区分不同的业务
            JSONObject dataJson = new JSONObject();
            dataJson.put("userAction", 8);
            dataJson.put("actionParam", ""+json.toString());
            // The element's data is the outer JSON in the platform default charset, while its
            // description holds only the inner share JSON.
            elem.setData(dataJson.toString().getBytes());
            elem.setDesc(""+json.toString());

            // The message is sent only when adding the element returns 0; otherwise nothing is
            // sent and nothing is reported.
            if (msg.addElement(elem) == 0) {
                TIMConversation myConversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, identify);
                myConversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
                            @Override
                            public void onSuccess(TIMMessage timMessage) {

                            }

                            @Override
                            public void onError(int i, String s) {
                                // Registers and resends once per identity, so a send that keeps
                                // failing for another reason does not loop.
                                if (!mReRegistered.add(identify)) {
                                    return;
                                }
                                NetModelImpl netModel = new NetModelImpl();
                                Map<String,String> params = new HashMap<>();
                                params.put("OP","Tx_Register");
                                // Strips the m_ prefix to get back the member ID, so that m_42
                                // registers member 42.
                                params.put("Member_ID",""+identify.replace("m_",""));
                                params.put("user_Group_ID", Constants.GROUPID);
                                params.put("Account_ID",Constants.ACCOUNT_ID);
                                params.put("lang",""+(getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
                                params.put("APPType","android");
                                params.put("PlantType", "0");
                                netModel.postNetValue(Constants.AccountURL, params, new NetConnectionBack() {
                                    @Override
                                    public void onSuccess(String response) {
                                        try {
                                            JSONObject pJson = new JSONObject(response);
                                            String errorCode = pJson.getString("errorCode");
                                            if (errorCode.equals("200")){
                                                // A 200 reply resends the same message. The identity
                                                // is already in mReRegistered, so a second failure
                                                // stops at the check above.
                                                sendCustomMessage(shareBean, identify);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onError(String err) {
                                        String errorInfo = "未找到该联系人，请重试！";
                                        ToastUtils.showToast(MyFollowActivity.this,errorInfo);
                                    }
                                },MyFollowActivity.this);
                            }
                        }

                );

            }
        } catch (
                JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Member IDs checked in multi-select mode, held apart from the row objects so that initData
     * can reapply the marks.
     */
    private ArrayList<String> mListChecked;
    /**
     * Identities already re-registered after a send error; the set lives as long as the activity.
     */
    private Set<String> mReRegistered = new HashSet<>();

    /**
     * 分享名片，取出名字
     * @param userId
     */
    private void getUserName(String userId) throws Exception {
        // Fetches the member's profile and keeps the first data entry's nickname as shareName, for
        // use in card shares.
        Log.d("结果", "" + userId);
        Map<String, String> params = new HashMap<>();
        params.put("op", "Get_Member_Info");
        params.put("Account_ID", Constants.ACCOUNT_ID);
        params.put("user_Group_ID", Constants.GROUPID);
        params.put("Member_ID", userId);
        params.put("lang",""+(getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        params.put("APPType","android");
        params.put("PlantType", "0");
        OkHttpUtils.post().url(Constants.USER).params(params).build().execute(new com.zhy.http.okhttp.callback.Callback() {
            @Override
            public Object parseNetworkResponse(Response response) throws IOException {
               // The raw body string is passed through unchanged and parsed with Gson in
               // onResponse.
               String   string = response.body().string();
                return string;
            }

            // Errors are ignored, which leaves shareName empty.
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(Object o) {
                try {
                    String string = (String) o;
                    Gson gson = new Gson();
                    mPersonalBean = gson.fromJson(string, PersonalInfoBean.class);

                    // Any parse failure or empty data list is caught, which leaves shareName as it
                    // was.
                    shareName = mPersonalBean.getData().get(0).getNickName();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
