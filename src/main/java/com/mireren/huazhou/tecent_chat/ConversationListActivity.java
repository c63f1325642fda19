/*
 * Lists the user's one-to-one and group conversations with their unread counts, and opens
 * ChatActivity for the tapped one. onResume fills mConversations and mRows together, so a row's
 * position is also the index of its conversation. onCreate only wires the adapter and the click
 * listener.
 */
package com.mireren.huazhou.tecent_chat;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.mireren.huazhou.R;
import com.mireren.huazhou.activity.ScreenActivity;
import com.tencent.TIMConversation;
import com.tencent.TIMManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The chats: every one-to-one and group conversation of the signed-in user, with its unread count.
 * Tapping one opens it.
 */
public class ConversationListActivity extends ScreenActivity {

    /**
     * Kept in the same order and size as mRows; the click handler relies on that.
     */
    private final List<TIMConversation> mConversations = new ArrayList<>();
    private final List<String> mRows = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = (ListView) findViewById(R.id.lv_screen);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mRows);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mConversations directly, which holds because both lists get one
                // entry per kept conversation in the same loop.
                TIMConversation conversation = mConversations.get(position);
                ChatActivity.navToChat(ConversationListActivity.this, conversation.getPeer(), conversation.getType());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every return, so counts read in a chat are current.
        mConversations.clear();
        mRows.clear();
        for (TIMConversation item : TIMManager.getInstance().getConversionList()) {
            // Only C2C and Group conversations are kept; any other type is left out of both lists.
            switch (item.getType()) {
                case C2C:
                case Group:
                    mConversations.add(item);
                    // screens_unread is formatted with two arguments: the peer and its unread
                    // count.
                    mRows.add(getString(R.string.screens_unread, item.getPeer(), item.getUnreadMessageNum()));
                    break;
                default:
                    break;
            }
        }
        mAdapter.notifyDataSetChanged();
        // The empty view shows when no conversation of the kept types exists.
        findViewById(R.id.tv_screen_empty).setVisibility(mRows.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int getScreenLayout() {
        return R.layout.screen_list;
    }

    @Override
    protected int getScreenTitle() {
        return R.string.screens_title_messages;
    }
}
