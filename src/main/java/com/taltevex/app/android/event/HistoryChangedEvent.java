/*
 * Carries one boolean saying whether the history changed; immutable once posted.
 */
package com.taltevex.app.android.event;

/**
 * Posted on AppSingleton when the search history was changed.
 */
public class HistoryChangedEvent {

    public final boolean changed;

    public HistoryChangedEvent(boolean changed) {
        this.changed = changed;
    }
}
