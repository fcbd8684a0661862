package com.example.administrator.picturetransliteration2.Util;

import java.util.regex.Pattern;

/**
 * 正则校验
 */
public class RegularUtil {

    private static final Pattern ENG_NUM = Pattern.compile("^[A-Za-z0-9]+$");

    /**
     * True when the text is made of English letters and digits only (at least one character).
     * Callers check the length themselves.
     */
    public static boolean isENG_NUM(String str) {
        return str != null && ENG_NUM.matcher(str).matches();
    }
}
