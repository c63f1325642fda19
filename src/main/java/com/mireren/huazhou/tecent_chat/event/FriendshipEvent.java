/*
 * Forwards every friendship callback of the IM SDK to Java Observable observers as one change
 * event whose argument is the callback's own payload. The eager singleton must be registered
 * through init before the IM login. Observers can tell the events apart only by the payload's
 * type.
 */
package com.mireren.huazhou.tecent_chat.event;

import com.tencent.TIMFriendGroup;
import com.tencent.TIMFriendshipProxyListener;
import com.tencent.TIMFriendshipProxyStatus;
import com.tencent.TIMManager;
import com.tencent.TIMSNSChangeInfo;
import com.tencent.TIMUserProfile;

import java.util.List;
import java.util.Observable;

/**
 * Friendship changes from the IM SDK, handed on to this Observable's observers.
 */
public class FriendshipEvent extends Observable implements TIMFriendshipProxyListener {

    private static FriendshipEvent instance = new FriendshipEvent();

    private FriendshipEvent() {
    }

    public static FriendshipEvent getInstance() {
        return instance;
    }

    /**
     * Registers this event as the SDK's friendship listener; called before the IM login.
     */
    public void init() {
        TIMManager.getInstance().setFriendshipProxyListener(this);
    }

    private void onChange(Object data) {
        // setChanged is required because notifyObservers skips observers unless the changed flag
        // is set; the flag is cleared again after notifying.
        setChanged();
        notifyObservers(data);
    }

    @Override
    public void OnProxyStatusChange(TIMFriendshipProxyStatus status) {
        onChange(status);
    }

    @Override
    public void OnAddFriends(List<TIMUserProfile> friends) {
        onChange(friends);
    }

    @Override
    public void OnDelFriends(List<String> identifiers) {
        // Identifiers arrive as a List of String, the same payload shape as OnDelFriendGroups, so
        // observers cannot tell these two apart by type alone.
        onChange(identifiers);
    }

    @Override
    public void OnFriendProfileUpdate(List<TIMUserProfile> profiles) {
        onChange(profiles);
    }

    @Override
    public void OnAddFriendReqs(List<TIMSNSChangeInfo> reqs) {
        onChange(reqs);
    }

    @Override
    public void OnAddFriendGroups(List<TIMFriendGroup> friendgroups) {
        onChange(friendgroups);
    }

    @Override
    public void OnDelFriendGroups(List<String> names) {
        onChange(names);
    }

    @Override
    public void OnFriendGroupUpdate(List<TIMFriendGroup> friendgroups) {
        onChange(friendgroups);
    }
}
