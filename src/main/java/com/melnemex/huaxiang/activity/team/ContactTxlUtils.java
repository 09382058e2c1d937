/*
 * Reads every contact from the device's contacts provider and returns one JSON object with "name"
 * and "phone" for each phone number. For each contact row it queries the phone table by that
 * contact's id, so a contact with two numbers gives two entries and a contact with none gives
 * nothing. Dashes and spaces are removed from each number, and a leading "+86" is dropped.
 */
package com.melnemex.huaxiang.activity.team;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class ContactTxlUtils {
    /**
     * 获取所有联系人
     */
    public static JSONArray getAllContacts(Context mContext) {
        // The name and number variables are reused across all rows; the name is set once per
        // contact and shared by all of that contact's numbers.
        JSONArray mJsonArray = new JSONArray();
        String name, number;
        ContentResolver resolver = mContext.getContentResolver();
        Cursor mCursor = resolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
        //循环遍历
        while (mCursor.moveToNext()) {
            //获取联系人ID
            String contactId = mCursor.getString(mCursor.getColumnIndex(ContactsContract.Contacts._ID));
            //获取联系人的名字
            name = mCursor.getString(mCursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            // 使用ContentResolver查找联系人的电话号码
            Cursor phone = mContext.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI
                    , null
                    , ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactId
                    , null, null);
            //循环遍历 一个人可能有多个电话
            while (phone.moveToNext()) {
                //电话号码
                number = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                // Example: "+86 12-34" becomes "+861234" after these two steps, and then "1234".
                number = number.replace("-", "");
                number = number.replaceAll(" ", "");
                JSONObject mJsonTxl = new JSONObject();
                // Only this exact prefix is removed; any other leading characters are kept as they
                // are.
                if (number.startsWith("+86")) {
                    mJsonTxl.put("phone", number.substring(3));
                } else {
                    mJsonTxl.put("phone", number);
                }
                mJsonTxl.put("name", name);
                mJsonArray.add(mJsonTxl);
            }
            // Each per-contact cursor is closed before the next contact is read, so at most two
            // cursors are open at once.
            phone.close();
        }
        mCursor.close();
        return mJsonArray;
    }
}
