/*
 * Receives the name and ID of the channel picked in the single-level picker.
 */
package com.mireren.huazhou.presenter;

public interface GetChannelListPresenter {
    void chooseClassification(String Channel_Name,String Channel_Parent_ID);
}
