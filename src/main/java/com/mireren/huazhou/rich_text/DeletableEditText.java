/*
 * EditText that changes two behaviours. Its input connection is wrapped so that a one-character
 * delete request from the keyboard arrives as DEL key events. Its paste replaces the current
 * selection with the first clipboard item's text. When the view has no focus, paste replaces the
 * whole text. The cursor is then placed after the pasted text, moved back by any part cut off by a
 * length filter whose limit getMaxLength reads by reflection.
 */
package com.mireren.huazhou.rich_text;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import java.lang.reflect.Field;

@SuppressLint("AppCompatCustomView")
public class DeletableEditText extends EditText {

    public DeletableEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DeletableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DeletableEditText(Context context) {
        super(context);
    }

    /**
     * Every input connection handed to the keyboard is the deleting wrapper around the one
     * EditText builds.
     */
    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        //getSuperInputConnection
        InputConnection superInputConection = super.onCreateInputConnection(outAttrs);
        DeleteInputConnection deleteInputConnection = new DeleteInputConnection(superInputConection, true);
        return deleteInputConnection;
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // Only paste is handled here; every other menu action goes to the default handling.
        if (id == android.R.id.paste) {
            Editable text = getText();
            int resultStartSelection = 0;
            // Without focus the range defaults to the whole text, so a paste replaces everything.
            int resultEndSelection = text.length();
            int beforeEtLength = text.length();
            int maxLength = getMaxLength();
            if(isFocused()){
                int start = getSelectionStart();
                int end = getSelectionEnd();
                // min and max order the ends because a selection can run backwards. Clamping at 0
                // turns a -1 (no selection) into position 0.
                resultStartSelection = Math.max(0, Math.min(start, end));
                resultEndSelection = Math.max(0, Math.max(start, end));
            }
            ClipboardManager clipMan = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = clipMan.getPrimaryClip();
            if (clipData != null && clipData.getItemCount() > 0) {
                // The replaced range starts here, so this is where the pasted text begins.
                int oldCursorPos = resultStartSelection;
                // Gets the first pasted item
                ClipData.Item item = clipData.getItemAt(0);
                // Gets the item's text
                CharSequence pasteText = item.getText();
                // If the string contains data, then the paste operation is
                // done
                if (pasteText != null) {
                    Selection.setSelection((Spannable) text, resultEndSelection);
                    ((Editable) text).replace(resultStartSelection, resultEndSelection, pasteText);
                }
                // This runs even when the clip has no text.
                this.setText(text);
                if (pasteText != null) {
                    // Example: 8 existing chars with none selected, 5 pasted, max 10 gives len 13. Then delta is 3
                    // and the cursor ends 2 past oldCursorPos.
                    int len = pasteText.length() + beforeEtLength - (resultEndSelection - resultStartSelection);
                    // A max length of 0 means no length filter is set
                    if (maxLength <= 0 || len <= maxLength) {
                        this.setSelection(oldCursorPos + pasteText.length());
                    } else {
                        // Part of the pasted text was cut off by the length filter
                        int delta = len - maxLength;
                        this.setSelection(oldCursorPos + pasteText.length() - delta);
                    }
                }
            }
            // Returns true even when the clipboard is empty, so the default paste never runs.
            return true;
        } else {
            return super.onTextContextMenuItem(id);
        }

    }

    // Reads the limit of an InputFilter.LengthFilter via reflection, 0 if none is set
    public int getMaxLength() {
        int maxLength = 0;
        try {
            InputFilter[] filters = getFilters();
            for (InputFilter filter : filters) {
                Class<?> c = filter.getClass();
                // The class name is compared exactly, so a subclass of LengthFilter is not
                // recognised. With several LengthFilters, the last one's limit wins.
                if (c.getName().equals("android.text.InputFilter$LengthFilter")) {
                    Field[] f = c.getDeclaredFields();
                    for (Field field : f) {
                        if (field.getName().equals("mMax")) {
                            field.setAccessible(true);
                            maxLength = (Integer) field.get(filter);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A reflection failure keeps the value read so far, which is 0 if none was read.
            e.printStackTrace();
        }
        return maxLength;

    }

    /**
     * Input connection wrapper that rewrites single backspace deletes. All other calls pass
     * straight to the wrapped connection.
     */
    private class DeleteInputConnection extends InputConnectionWrapper {
        public DeleteInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }
        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            return super.sendKeyEvent(event);
        }
        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // Treat deleteSurroundingText(1, 0) as a backspace and send it as DEL key events
            if (beforeLength == 1 && afterLength == 0) {
                // The UP event is sent only if the DOWN event returned true, and the result is
                // true only if both were accepted.
                boolean ret = sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
                return ret;
            }

            // Deletes of other lengths, or ones that include text after the cursor, go through
            // unchanged.
            return super.deleteSurroundingText(beforeLength, afterLength);
        }
    }

}
