/*
 * Base64-encodes a string's bytes in the platform default charset as one line without breaks; null
 * input returns null.
 */
package com.melnemex.huaxiang.utils;

import android.os.Build;
import android.util.Base64;

import androidx.annotation.RequiresApi;

public class Base64Utils {

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static String strConvertBase(String info){
        if(info!=null){
            return Base64.encodeToString(info.getBytes(), Base64.NO_WRAP);
        }else {
            return null;
        }
    }


}
