package com.mireren.huazhou.utils;

import android.content.Context;

import java.io.ObjectInputStream;

/**
 * Reads back an object that OutputUtil stored in the app's private files.
 */
public class InputUtil<T> {

    /**
     * The object stored under fileName, or null when there is none or it cannot be read.
     */
    @SuppressWarnings("unchecked")
    public T readObjectFromLocal(Context context, String fileName) {
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(context.openFileInput(fileName));
            return (T) in.readObject();
        } catch (Exception e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
