/*
 * Orders Integers ascending by subtracting the second from the first; for 3 and 7 it returns -4,
 * so 3 sorts first.
 */
package com.taltevex.app.android.activity;

import java.util.Comparator;

class IntegerComparator implements Comparator {
    private final CreatShareActivity activity;

    IntegerComparator(CreatShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Object a, Object b) {
        return compareIntegers((Integer) a, (Integer) b);
    }

    public int compareIntegers(Integer first, Integer second) {
        return first - second;
    }
}
