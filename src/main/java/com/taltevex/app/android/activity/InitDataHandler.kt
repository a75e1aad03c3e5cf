package com.taltevex.app.android.activity

import android.os.Handler
import android.os.Message

class InitDataHandler(private val mainActivity: com.taltevex.app.android.activity.MainActivity) : Handler() {

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        // Any message clears the exit flag; the message's contents are never read.
        com.taltevex.app.android.activity.MainActivity.setExit(mainActivity, false)
    }
}
