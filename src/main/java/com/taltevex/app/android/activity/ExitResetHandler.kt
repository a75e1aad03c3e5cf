/*
 * Resets MainActivity's exit flag to false whenever a message sent to this handler is handled. The
 * handler is bound to the Looper of the thread that creates it.
 */
package com.taltevex.app.android.activity

import android.os.Handler
import android.os.Message

class ExitResetHandler(private val mainActivity: MainActivity) : Handler() {

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        // Any message clears the exit flag; the message's contents are never read.
        MainActivity.setExit(mainActivity, false)
    }
}
