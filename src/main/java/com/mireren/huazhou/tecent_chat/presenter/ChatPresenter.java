package com.mireren.huazhou.tecent_chat.presenter;

/**
 * Chat presenter: CreatorListActivity only declares a field of this type.
 */
public class ChatPresenter {
}
