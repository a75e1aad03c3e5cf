/*
 * Carries the new login state, true when logged in; immutable once posted.
 */
package com.taltevex.app.android.event;

/**
 * Posted on AppSingleton when the login state changes.
 */
public class LoginStateEvent {

    public final boolean loggedIn;

    public LoginStateEvent(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }
}
