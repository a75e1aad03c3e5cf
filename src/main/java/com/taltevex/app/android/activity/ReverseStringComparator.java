/*
 * Orders Strings in descending natural order by comparing the second to the first; for "a" and "b"
 * it returns a positive number, so "b" sorts first.
 */
package com.taltevex.app.android.activity;

import java.util.Comparator;

class ReverseStringComparator implements Comparator {
    private final CreatShareActivity activity;

    ReverseStringComparator(CreatShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Object a, Object b) {
        return compareStrings((String) a, (String) b);
    }

    public int compareStrings(String first, String second) {
        return second.compareTo(first);
    }
}
