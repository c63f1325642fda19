package com.mireren.huazhou.utils;

import android.content.Context;

import java.io.ObjectOutputStream;

/**
 * Stores a Serializable object in the app's private files; InputUtil reads it back.
 */
public class OutputUtil<T> {

    /**
     * True when the object was written under fileName.
     */
    public boolean writeObjectIntoLocal(Context context, String fileName, T object) {
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(context.openFileOutput(fileName, Context.MODE_PRIVATE));
            out.writeObject(object);
            out.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
