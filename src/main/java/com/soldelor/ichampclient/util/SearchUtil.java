package com.soldelor.ichampclient.util;

import java.util.Locale;

/**
 * Name search of the idol lists.
 */
public class SearchUtil {

    /** True when text contains the search text, ignoring case and spaces. */
    public static boolean containsMatchString(String text, String search) {
        if (text == null || search == null) return false;
        // Only plain spaces are removed. Locale.ROOT keeps case folding the same in every device
        // language. An empty search matches any text.
        return text.replace(" ", "").toLowerCase(Locale.ROOT).contains(search.replace(" ", "").toLowerCase(Locale.ROOT));
    }
}
