package com.obmerel.redpoint.util;

import java.util.Comparator;

/**
 * Compares version strings assuming format is parts separated by anything not alphanumeric.
 */
public class VersionStringComparator implements Comparator<String> {

    /**
     * Compulsory update.
     */
    public static final int COMPULSORY = 1;

    /**
     * Compares version strings assuming format is parts separated by anything not alphanumeric.
     *
     * @param s1 String to be compared
     * @param s2 String to be compared
     * @return > 0 if s1 > s2, 0 if s1 == s2, < 0 if s1 < s2
     *
     * @see Comparator#compare(Object, Object)
     */
    @Override
    public int compare(String s1, String s2) {
        // null sorts before any version string.
        if (s1 == null && s2 == null) {
            return 0;
        } else if (s1 == null) {
            return -1;
        } else if (s2 == null) {
            return 1;
        }
        String[] parts1 = s1.split("[^a-zA-Z0-9]+");
        String[] parts2 = s2.split("[^a-zA-Z0-9]+");
        // The loop runs while i <= l so it reaches the length check. A version that is a prefix of
        // another is smaller, so "1.2" < "1.2.1".
        for (int i = 0, l = Math.min(parts1.length, parts2.length); i <= l; i++) {
            if (i == parts1.length) {
                return i == parts2.length ? 0 : -1;
            } else if (i == parts2.length) {
                return 1;
            } else {
                // A part that does not parse as an int stays at MAX_VALUE. Numeric parts therefore
                // sort before text parts, and two text parts fall through to string order.
                int int1 = Integer.MAX_VALUE;
                int int2 = Integer.MAX_VALUE;
                // try first as an int, string if that doesn't work
                try {
                    int1 = Integer.parseInt(parts1[i]);
                } catch (Exception e) {
                }
                try {
                    int2 = Integer.parseInt(parts2[i]);
                } catch (Exception e) {
                }
                if (int1 != int2) {
                    // Numbers compare by value, so "1.10" > "1.9".
                    return int1 - int2;
                } else {
                    int comp = parts1[i].compareTo(parts2[i]);
                    if (comp != 0) {
                        return comp;
                    }
                }
            }
        }
        return 0;
    }
}
