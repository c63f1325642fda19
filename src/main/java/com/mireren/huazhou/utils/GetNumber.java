package com.mireren.huazhou.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.mireren.huazhou.moudel.PhoneInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Contacts read by getNumber are stored in the shared static list lists, replaced on each call.
 */
public class GetNumber {
    public static List<PhoneInfo> lists = new ArrayList<>();


    /**
     * 获取本地通讯录信息
     */
    public static String getNumber(Context activity) {
        // Clearing first keeps numbers from an earlier call out of the new result.
        if (lists != null) {
            lists.clear();
        }
        Cursor phoneCursor = null;
        try {
            ContentResolver resolver = activity.getContentResolver();
            phoneCursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null, null, null, null);
            while (phoneCursor.moveToNext()) {
                //得到手机号码
                String phoneNumber = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                //得到联系人名称
                String contactName = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                // Trims end whitespace and drops every '+', so " +86 138 " becomes "86 138"; inner
                // spaces stay.
                PhoneInfo phoneInfo = new PhoneInfo(contactName, phoneNumber.trim().replace("+", ""));
                lists.add(phoneInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (phoneCursor != null) {
                phoneCursor.close();
            }
        }
        // Always null; callers read lists.
        return null;
    }
}
