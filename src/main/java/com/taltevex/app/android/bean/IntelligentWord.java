/*
 * Gson target for suggestion strings in results, next to the fields inherited from Meta.
 */
package com.taltevex.app.android.bean;

import java.util.List;

/**
 * Search suggestions (other API version).
 */
public class IntelligentWord extends Meta {

    private List<String> results;

    public List<String> getResults() {
        return results;
    }
}
