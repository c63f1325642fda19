/*
 * Base class for presenters that holds the Activity and one lazily created ProgressDialog.
 * Subclasses call showProgressDialog before a request and dismissProgressDialog from its
 * callbacks.
 */
package com.mireren.huazhou.presenter;

import android.app.Activity;
import android.app.ProgressDialog;

public class PresenterImpl {

    private final Activity mActivity;

    private ProgressDialog mProgressDialog;

    public PresenterImpl(Activity mActivity) {
        this.mActivity = mActivity;
    }

    void showProgressDialog() {
        // The dialog is created on first show and reused on later calls.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(mActivity);
        }
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // The dialog can be closed with the back key but not by touching outside it.
        mProgressDialog.setCancelable(true);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();
    }

    void showProgressDialog(String string) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(mActivity);
        }
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(true);
        // The title persists on the reused dialog, so later calls to the no-argument overload
        // still show it.
        mProgressDialog.setTitle(string);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();
    }

    void dismissProgressDialog() {
        // Does nothing if no dialog has been shown yet.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }
}
