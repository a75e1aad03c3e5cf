package com.taltevex.app.android.activity

import com.taltevex.app.android.common.RequestCallBack

/**
 * Only a "login" reply opens the login screen; every other reply, an error, or a failure goes on
 * to the clipboard check.
 */
class CheckTokenCallback(private val mainActivity: MainActivity) : RequestCallBack {

    override fun onSuccess(data: String) {
        if ("login" == data) {
            MainActivity.startLoginAccess(mainActivity)
        } else {
            mainActivity.checkClipboard()
        }
    }

    override fun onError() {
        mainActivity.checkClipboard()
    }

    override fun onFail(data: String) {
        mainActivity.checkClipboard()
    }
}
