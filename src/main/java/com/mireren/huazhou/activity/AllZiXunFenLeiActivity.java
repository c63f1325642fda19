/*
 * Lets the user arrange channel categories in two four-column grids: a shown list on top that can
 * be reordered by dragging, and an add list below. On creation it either splits a freshly stored
 * full list at 30 entries or reloads two previously saved lists, depending on the "state"
 * preference. Tapping an add-grid item moves it into the shown list, and in edit mode tapping a
 * shown item moves it back. The finish button saves both lists and restarts the main screen, while
 * tapping a shown item outside edit mode saves both lists and opens that channel's screen with its
 * ID.
 */
package com.mireren.huazhou.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.mireren.huazhou.R;
import com.mireren.huazhou.moudel.TestBean;
import com.mireren.huazhou.utils.InputUtil;
import com.mireren.huazhou.utils.OutputUtil;
import com.mireren.huazhou.utils.SPUtils;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class AllZiXunFenLeiActivity extends Activity {


    private AutoRelativeLayout tab;
    private ImageView dragCloseImg;
    private TextView dragFinishTv;
    private RecyclerView tagdragView;
    private TextView tv;
    private TextView moreTv;
    private RecyclerView addGridview;
    /**
     * Edit-mode flag, set by tapping an add item or long-pressing a shown item and never cleared
     * here; it decides whether tapping a shown item moves it down or opens its channel.
     */
    private boolean isBianh;
    private ShowRvAdapter showRvAdapter;
    /**
     * Data of the upper grid; ShowRvAdapter reads it and drag reorders its list in place, so the
     * saved order is the on-screen order.
     */
    private TestBean showBean;
    /**
     * Data of the lower grid and source for AddRvAdapter; items move between this list and
     * showBean's by object reference.
     */
    private TestBean testBean;
    private AddRvAdapter addRvAdapter;
    private ItemTouchHelper mItemTouchHelper;
    /**
     * Every delete icon seen during binding is appended here so a long press can reveal them all
     * at once.
     */
    private List<ImageView> imageViews = new ArrayList<>();
    private String TAG = "NewTabAddActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_all_zi_xun_fen_lei);

        initView();

        // "1", also the default when nothing is stored, means no split has been saved yet; any
        // other value means an earlier finish wrote newshow.out and test.out.
        String str = SPUtils.getPrefString(getApplicationContext(), "state", "1");
        if (str.equals("1")){
            TestBean bean = readFormLoacl("one.out");
            if (bean!=null){
                // Example: 45 entries give 30 shown and 15 to add; 12 entries give all 12 shown
                // and an empty add list, because getAddBean2's loop runs from 12 to 12 zero times.
                if (bean.getData().size()>30){
                    showBean = getAddBean(bean, 30);
                    testBean = getAddBean2(bean, 30);
                }else {
                    showBean = getAddBean(bean, bean.getData().size());
                    testBean = getAddBean2(bean, bean.getData().size());
                }
            }


        }else {

            testBean = readFormLoacl("test.out");

            showBean = readFormLoacl("newshow.out");
        }
        // The add adapter is only created for a non-empty list; the shown one whenever its list
        // was read. mItemTouchHelper is built here too, so drag exists with the shown adapter.
        if (showBean != null) {
            showRvAdapter = new ShowRvAdapter();
            tagdragView.setAdapter(showRvAdapter);
            // Four columns; the grid layout manager also makes getMovementFlags allow sideways
            // drag.
            tagdragView.setLayoutManager(new GridLayoutManager(this, 4));
//      拖动
            mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
                @Override
                public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

                    // A grid gets all four drag directions since neighbours sit side by side;
                    // swipe flags are 0, so onSwiped is never triggered.
                    if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                        final int swipeFlags = 0;
                        return makeMovementFlags(dragFlags, swipeFlags);
                    } else {
                        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;

                        final int swipeFlags = 0;
                        return makeMovementFlags(dragFlags, swipeFlags);
                    }

                }

                @Override
                public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {

                    // The dragged item is walked one step at a time with adjacent swaps so all
                    // others keep their relative order; from 1 to 4 swaps (1,2), (2,3), (3,4),
                    // leaving it at 4 and the former 2 to 4 at 1 to 3. notifyItemMoved then
                    // animates just this move without rebinding the grid.
                    int fromPosition = source.getAdapterPosition();
                    int toPosition = target.getAdapterPosition();

                    if (fromPosition < toPosition) {

                        for (int i = fromPosition; i < toPosition; i++) {

                            Collections.swap(showBean.getData(), i, i + 1);
                        }

                    } else {

                        for (int i = fromPosition; i > toPosition; i--) {
                            Collections.swap(showBean.getData(), i, i - 1);
                        }

                    }

                    showRvAdapter.notifyItemMoved(fromPosition, toPosition);

                    return true;
                }

                @Override
                public void onSwiped(final RecyclerView.ViewHolder viewHolder, final int direction) {


                }

                @Override
                public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {

                    // Any non-idle state (drag here) greys the picked-up item; clearView resets
                    // the background to 0, which is transparent, when it is released.
                    if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {

                        viewHolder.itemView.setBackgroundColor(Color.LTGRAY);
                    }

                    super.onSelectedChanged(viewHolder, actionState);
                }

                @Override
                public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                    super.clearView(recyclerView, viewHolder);

                    viewHolder.itemView.setBackgroundColor(0);

                }

                // Built-in long-press drag is off because ShowRvAdapter's long-click listener
                // enters edit mode first and then calls startDrag itself.
                @Override
                public boolean isLongPressDragEnabled() {
                    //长按拖动

                    return false;
                }
            });
            mItemTouchHelper.attachToRecyclerView(tagdragView);
        }
        // The add grid gets an adapter only when its list has entries; if it starts empty, a
        // shown-item tap in edit mode creates the adapter later.
        if (testBean != null&&testBean.getData().size()>0){
            addRvAdapter = new AddRvAdapter();
            addGridview.setAdapter(addRvAdapter);
            addGridview.setLayoutManager(new GridLayoutManager(this, 4));
        }

        dragCloseImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //完成按钮
        dragFinishTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Setting "2" makes the next opening read the saved files instead of splitting
               // one.out again; both lists are written before the main screen is restarted.
               SPUtils.setPrefString(getApplicationContext(), "state", "2");
                writeIntoLocal(showBean, "newshow.out");
                writeIntoLocal(testBean, "test.out");
                // Any running main screen is finished through its static reference before a new
                // one starts, so only the new instance remains on the back stack.
                if (NewMainActivity.mainActivity != null){
                    NewMainActivity.mainActivity.finish();
                }
                startActivity(new Intent(AllZiXunFenLeiActivity.this,NewMainActivity.class));
                finish();
            }
        });

    }

    /**
     * Builds new entries for the first n items, so n must not exceed the list size. Scalar fields
     * are copied one by one; sub-channels keep only name and ID and are copied only when there are
     * two or more, otherwise the entry gets an empty list.
     */
    private TestBean getAddBean(TestBean bean, int n) {
        TestBean addBean = new TestBean();
        List<TestBean.DataBean> list = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            TestBean.DataBean show = new TestBean.DataBean();
            List<TestBean.DataBean.ChannelTwoBean> bt = bean.getData().get(i).getChannelTwo();
            List<TestBean.DataBean.ChannelTwoBean> second = new ArrayList<>();
            if (bt.size()>1){
                for (int j = 0; j < bt.size(); j++) {
                    TestBean.DataBean.ChannelTwoBean two = new TestBean.DataBean.ChannelTwoBean();
                    two.setChannel_Name(bt.get(j).getChannel_Name());
                    two.setID(bt.get(j).getID());
                    second.add(two);
                }

            }
            show.setChannelTwo(second);
            show.setID(bean.getData().get(i).getID());
            show.setType(bean.getData().get(i).getType());
            show.setChannel_Name(bean.getData().get(i).getChannel_Name());
            show.setBit_show_Index(bean.getData().get(i).getBit_show_Index());
            show.setInt_list_style(bean.getData().get(i).getInt_list_style());
            show.setBit_pub_user(bean.getData().get(i).getBit_pub_user());
            show.setBit_Master_Show(bean.getData().get(i).getBit_Master_Show());
            list.add(show);
        }
        addBean.setData(list);
        return addBean;
    }

    /**
     * Same copying rule as getAddBean but for indexes n to the end, so the two results together
     * partition the source list at n.
     */
    private TestBean getAddBean2(TestBean bean, int n) {
        TestBean addBean2 = new TestBean();
        List<TestBean.DataBean> list2 = new ArrayList<>();
        for (int i = n; i < bean.getData().size(); i++) {
            TestBean.DataBean show = new TestBean.DataBean();
            List<TestBean.DataBean.ChannelTwoBean> bt = bean.getData().get(i).getChannelTwo();
            List<TestBean.DataBean.ChannelTwoBean> second = new ArrayList<>();
            if (bt.size()>1){
                for (int j = 0; j < bt.size(); j++) {
                    TestBean.DataBean.ChannelTwoBean two = new TestBean.DataBean.ChannelTwoBean();
                    two.setChannel_Name(bt.get(j).getChannel_Name());
                    two.setID(bt.get(j).getID());
                    second.add(two);
                }
            }
            show.setChannelTwo(second);
            show.setID(bean.getData().get(i).getID());
            show.setType(bean.getData().get(i).getType());
            show.setChannel_Name(bean.getData().get(i).getChannel_Name());
            show.setBit_show_Index(bean.getData().get(i).getBit_show_Index());
            show.setInt_list_style(bean.getData().get(i).getInt_list_style());
            show.setBit_Master_Show(bean.getData().get(i).getBit_Master_Show());
            show.setBit_pub_user(bean.getData().get(i).getBit_pub_user());
            list2.add(show);
        }

        addBean2.setData(list2);

        return addBean2;
    }
    /**
     * Serializes through OutputUtil; the boolean result is only logged, and a failed write does
     * not stop the caller from continuing.
     */
    private void writeIntoLocal(TestBean showBean, String s) {
            OutputUtil<TestBean> ou = new OutputUtil<>();
            if (ou.writeObjectIntoLocal(this, s, showBean)) {
                Log.e("TAG", "写入本地成功");
            } else {
                Log.e("TAG", "写入本地失败");
            }
    }

    class AddRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(AllZiXunFenLeiActivity.this).inflate(R.layout.view_add_item, parent, false);
            AddViewHolder addViewHolder = new AddViewHolder(view);
            return addViewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            final AddViewHolder addViewHolder = (AddViewHolder) holder;
            // Reads testBean directly, so any change to that list must be followed by a notify
            // call on this adapter.
            addViewHolder.tagviewTitle.setText(testBean.getData().get(position).getChannel_Name());
            addViewHolder.tagviewTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping an add item enters edit mode, swapping the close icon for the finish
                    // button.
                    dragFinishTv.setVisibility(View.VISIBLE);
                    dragCloseImg.setVisibility(View.GONE);
                    isBianh = true;
                    // The entry is read and appended to the end of the shown list before it is
                    // removed here, using the position captured at bind time; both grids are fully
                    // refreshed because both lists change size.
                    showBean.getData().add(testBean.getData().get(position));
                    testBean.getData().remove(position);
                    showRvAdapter.notifyDataSetChanged();
                    addRvAdapter.notifyDataSetChanged();

                }
            });


        }

        @Override
        public int getItemCount() {
            // Logs the current add-list size on every count query.
            Log.e(TAG, "getItemCount: "+testBean.getData().size() );
            return testBean.getData().size();
        }


        class AddViewHolder extends RecyclerView.ViewHolder {

            private TextView tagviewTitle;


            public AddViewHolder(View view) {
                super(view);
                AutoUtils.auto(view);
                tagviewTitle = (TextView) view.findViewById(R.id.tagview_title);

            }
        }
    }

    class ShowRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(AllZiXunFenLeiActivity.this).inflate(R.layout.view_show_item, parent, false);

            ShowViewHolder viewHolder = new ShowViewHolder(view);

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            final ShowViewHolder addViewHolder = (ShowViewHolder) holder;

            // Tags hold the bind-time position.
            addViewHolder.tagviewDelete.setTag(position);

            addViewHolder.tagviewTitle.setTag(position);

            // The icon list grows with every bind, including rebinds of recycled holders.
            imageViews.add(addViewHolder.tagviewDelete);

            // Icons are only turned visible here, never hidden, so a recycled holder keeps
            // whatever visibility it had.
            if (isBianh) {

                addViewHolder.tagviewDelete.setVisibility(View.VISIBLE);
            }

            addViewHolder.tagviewTitle.setText(showBean.getData().get(position).getChannel_Name());

            addViewHolder.tagviewTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (isBianh) {
                        // The position is taken at click time because drag moves may have shifted
                        // items since this holder was bound.
                        int j = addViewHolder.getAdapterPosition();
                        String str = showBean.getData().get(j).getChannel_Name();
                        testBean.getData().add(showBean.getData().get(j));
                        // Removal goes through the iterator, which allows deleting while walking
                        // the list, and drops every shown entry whose channel name equals the
                        // tapped one.
                        for (Iterator<TestBean.DataBean> iterator = showBean.getData().iterator();
                             iterator.hasNext(); ) {
                           TestBean.DataBean i = iterator.next();
                            if (i.getChannel_Name().equals(str)) {
                                iterator.remove();
                            }
                        }
                        showRvAdapter.notifyDataSetChanged();
                        // addRvAdapter is null when the add list was empty at start, so the first
                        // item moved down creates and attaches it with the same four-column grid.
                        if (addRvAdapter == null){
                            addRvAdapter = new AddRvAdapter();
                            addGridview.setAdapter(addRvAdapter);
                            addGridview.setLayoutManager(new GridLayoutManager(AllZiXunFenLeiActivity.this, 4));
                        }else {
                            addRvAdapter.notifyDataSetChanged();
                        }

                    } else if (!isBianh) {
                        // Outside edit mode both lists are saved first, then the bind-time
                        // position is returned with result code 1 and the entry's ID is passed as
                        // a string to ZiXunFenLeiActivity.
                        Intent intent = new Intent();
                        writeIntoLocal(showBean, "newshow.out");
                        writeIntoLocal(testBean, "test.out");
                        intent.putExtra("position", position);
                        setResult(1, intent);
                        startActivity(new Intent(AllZiXunFenLeiActivity.this, ZiXunFenLeiActivity.class)
                                .putExtra("ID", showBean.getData().get(position).getID() + ""));
                        finish();

                    }

                }
            });

            addViewHolder.tagviewTitle.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // A long press enters edit mode, reveals every collected delete icon and
                    // starts dragging this item; mItemTouchHelper is always set here because
                    // ShowRvAdapter is only created alongside it.
                    dragCloseImg.setVisibility(View.GONE);
                    dragFinishTv.setVisibility(View.VISIBLE);
                    isBianh = true;

                    for (int i = 0; i < imageViews.size(); i++) {
                        imageViews.get(i).setVisibility(View.VISIBLE);
                    }

                    mItemTouchHelper.startDrag(addViewHolder);

                    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

                    // Vibrates for 70 ms as feedback that dragging has started.
                    vibrator.vibrate(70);
                    return false;
                }
            });

        }

        @Override
        public int getItemCount() {
            // Counts showBean's list, which drag, add-item taps and edit-mode taps all change.
            return showBean.getData().size();
        }


        class ShowViewHolder extends RecyclerView.ViewHolder {
            private ImageView tagviewDelete;

            private TextView tagviewTitle;

            public ShowViewHolder(View view) {
                super(view);
                AutoUtils.auto(view);
                // The delete icon starts with the layout's own visibility and is revealed only by
                // edit mode.
                tagviewDelete = (ImageView) view.findViewById(R.id.tagview_delete);
                tagviewTitle = (TextView) view.findViewById(R.id.tagview_title);
            }
        }
    }

    /**
     * Casts whatever InputUtil returns for the file; callers test the result for null before using
     * it.
     */
    private TestBean readFormLoacl(String fileName) {
        InputUtil<TestBean> iu = new InputUtil<>();
        TestBean bean = (TestBean) iu.readObjectFromLocal(this, fileName);
        return bean;
    }

    /**
     * Must run after setContentView and before onCreate attaches adapters and listeners, since all
     * of them use these views.
     */
    private void initView() {
        tab = (AutoRelativeLayout) findViewById(R.id.tab);
        dragCloseImg = (ImageView) findViewById(R.id.drag_close_img);
        dragFinishTv = (TextView) findViewById(R.id.drag_finish_tv);
        tagdragView = (RecyclerView) findViewById(R.id.tagdrag_view);
        tv = (TextView) findViewById(R.id.tv);
        moreTv = (TextView) findViewById(R.id.more_tv);
        addGridview = (RecyclerView) findViewById(R.id.add_gridview);
    }
}
