// Stands in for TakePhoto's (com.jph.takephoto) TakePhotoActivity: an Activity that hears the outcome of a picture pick or capture.
package com.jph.takephoto.app;

import android.app.Activity;

import com.jph.takephoto.model.TResult;

/**
 * This app starts its camera and album itself (see its onActivityResult); takeSuccess is the hook
 * a subclass overrides to hear picked pictures.
 */
public class TakePhotoActivity extends Activity {

    public void takeSuccess(TResult result) {
    }
}
