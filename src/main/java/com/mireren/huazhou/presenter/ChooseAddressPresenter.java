/*
 * Declares the callback a view implements to receive a chosen address.
 */
package com.mireren.huazhou.presenter;

public interface ChooseAddressPresenter {
    void chooseAddressSuccess(String chooseAddressX, String chooseAddressY, String chooseAddressDetails);
}
