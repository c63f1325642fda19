/*
 * Receives the chosen channel's name, its parent ID and its child ID from the two-level picker.
 */
package com.mireren.huazhou.presenter;

public interface GetChannelListJsonPresenter {
    void chooseClassification(String Channel_Name,String Channel_Parent_ID,String Channel_ID);
}
