// Stands in for Tencent iLive SDK ILiveLoginManager: login to the chat and call service, which here always succeeds (no service is reached).
package com.tencent.ilivesdk.core;

import android.os.Handler;
import android.os.Looper;

import com.tencent.ilivesdk.ILiveCallBack;

public class ILiveLoginManager {

    public interface TILVBStatusListener {
        void onForceOffline(int error, String message);
    }

    private static final ILiveLoginManager INSTANCE = new ILiveLoginManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String myUserId = "";
    private TILVBStatusListener statusListener;

    public static ILiveLoginManager getInstance() {
        return INSTANCE;
    }

    /**
     * The user is logged in; the callback hears success on the main thread.
     */
    public void iLiveLogin(String id, String sig, final ILiveCallBack callback) {
        myUserId = id == null ? "" : id;
        handler.post(new Runnable() {
            @SuppressWarnings("unchecked")
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(0);
                }
            }
        });
    }

    public void iLiveLogout(final ILiveCallBack callback) {
        myUserId = "";
        handler.post(new Runnable() {
            @SuppressWarnings("unchecked")
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(0);
                }
            }
        });
    }

    public String getMyUserId() {
        return myUserId;
    }

    /**
     * Kept; with no service behind it, no forced logout ever comes.
     */
    public void setUserStatusListener(TILVBStatusListener listener) {
        statusListener = listener;
    }
}
