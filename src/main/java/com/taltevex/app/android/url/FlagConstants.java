/*
 * Holds a single string constant, "1", under the name value.
 */
package com.taltevex.app.android.url;

public class FlagConstants {
    public static final String value = "1";
}
