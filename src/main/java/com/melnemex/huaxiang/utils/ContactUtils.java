package com.melnemex.huaxiang.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.ArrayList;

/**
 * Reads the phone numbers of the device's contacts (needs READ_CONTACTS).
 */
public class ContactUtils {

    public static ArrayList<Contact> getAllContacts(Context context) {
        ArrayList<Contact> contacts = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
        if (cursor == null) {
            return contacts;
        }
        try {
            while (cursor.moveToNext()) {
                String number = cursor.getString(0);
                if (number != null) {
                    contacts.add(new Contact(number));
                }
            }
        } finally {
            cursor.close();
        }
        return contacts;
    }

    /**
     * One phone number of a contact, as stored on the device.
     */
    public static class Contact {
        private String phone;

        public Contact() {
        }

        public Contact(String phone) {
            this.phone = phone;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
