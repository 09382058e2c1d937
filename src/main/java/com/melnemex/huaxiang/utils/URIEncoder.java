package com.melnemex.huaxiang.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Encodes a value for a URL's query as JavaScript's encodeURIComponent does: UTF-8, with letters,
 * digits and - _ . ! ~ * ' ( ) left as they are.
 */
public class URIEncoder {

    public static String encodeURIComponent(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20").replace("%21", "!")
                    .replace("%27", "'").replace("%28", "(").replace("%29", ")").replace("%7E", "~");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
