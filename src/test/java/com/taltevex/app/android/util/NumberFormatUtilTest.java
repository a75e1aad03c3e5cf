/*
 * Checks that formatDecimal rounds to two decimals and trims trailing zeros: 12.345f gives 12.35,
 * 3.10f gives 3.1, and 5f loses its point.
 */
package com.taltevex.app.android.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NumberFormatUtilTest {

    @Test
    public void formatDecimalKeepsAtMostTwoDecimalsAndDropsTrailingZeros() {
        assertEquals("3.1", NumberFormatUtil.formatDecimal(3.10f));
        assertEquals("5", NumberFormatUtil.formatDecimal(5f));
        assertEquals("12.35", NumberFormatUtil.formatDecimal(12.345f));
    }
}
