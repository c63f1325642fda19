/*
 * Forwards group callbacks of the IM SDK to Java Observable observers, each as one change event
 * carrying the callback's payload. The eager singleton is registered through init before the IM
 * login.
 */
package com.mireren.huazhou.tecent_chat.event;

import com.tencent.TIMGroupAssistantListener;
import com.tencent.TIMGroupCacheInfo;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMManager;

import java.util.List;
import java.util.Observable;

/**
 * Group changes from the IM SDK, handed on to this Observable's observers.
 */
public class GroupEvent extends Observable implements TIMGroupAssistantListener {

    private static GroupEvent instance = new GroupEvent();

    private GroupEvent() {
    }

    public static GroupEvent getInstance() {
        return instance;
    }

    /**
     * Registers this event as the SDK's group listener; called before the IM login.
     */
    public void init() {
        TIMManager.getInstance().setGroupAssistantListener(this);
    }

    private void onChange(Object data) {
        // setChanged is needed on each call, otherwise notifyObservers sends nothing.
        setChanged();
        notifyObservers(data);
    }

    @Override
    public void onMemberJoin(String groupId, List<TIMGroupMemberInfo> memberInfos) {
        // The groupId is not passed on; observers get only the member list.
        onChange(memberInfos);
    }

    @Override
    public void onMemberQuit(String groupId, List<String> memberIds) {
        // Member quits pass a List of String, while onGroupDelete passes a single String id.
        onChange(memberIds);
    }

    @Override
    public void onMemberUpdate(String groupId, List<TIMGroupMemberInfo> memberInfos) {
        onChange(memberInfos);
    }

    @Override
    public void onGroupAdd(TIMGroupCacheInfo groupCacheInfo) {
        onChange(groupCacheInfo);
    }

    @Override
    public void onGroupDelete(String groupId) {
        onChange(groupId);
    }

    @Override
    public void onGroupUpdate(TIMGroupCacheInfo groupCacheInfo) {
        onChange(groupCacheInfo);
    }
}
