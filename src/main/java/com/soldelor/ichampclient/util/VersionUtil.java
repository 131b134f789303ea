package com.soldelor.ichampclient.util;

/**
 * Compares dotted version names ("1.10.2") part by part as numbers.
 */
public class VersionUtil {

    /** Negative when a is older than b, zero when equal, positive when newer; a missing part counts as 0. */
    public static int compareVersions(String a, String b) {
        String[] pa = a.split("\\."), pb = b.split("\\.");
        // Example: "1.10" against "1.9.3" compares 10 with 9 at the second part and returns
        // positive. "1.0" equals "1".
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int x = i < pa.length ? parse(pa[i]) : 0, y = i < pb.length ? parse(pb[i]) : 0;
            if (x != y) return Integer.compare(x, y);
        }
        return 0;
    }

    private static int parse(String part) {
        // Only the leading digits count, so a suffix never throws: "2-beta" gives 2 and "rc1"
        // gives 0.
        String digits = part.replaceAll("\\D.*", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
