package com.taltevex.app.android.activity

import com.taltevex.app.android.common.RequestCallBack

/**
 * Only a "login" reply opens the login screen; every other reply, an error, or a failure goes on
 * to the welfare page.
 */
class CheckTokenCallback(private val mainActivity: MainActivity) : RequestCallBack {

    override fun onSuccess(data: String) {
        if ("login" == data) {
            MainActivity.startLoginAccess(mainActivity)
        } else {
            mainActivity.openWelfarePage()
        }
    }

    override fun onError() {
        mainActivity.openWelfarePage()
    }

    override fun onFail(data: String) {
        mainActivity.openWelfarePage()
    }
}
