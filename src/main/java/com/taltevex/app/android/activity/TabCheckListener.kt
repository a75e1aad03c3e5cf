/*
 * Reacts to bottom tab changes in MainActivity by logging a per-tab analytics event tagged with
 * the app channel, then either showing that tab's fragment or, for the tab at index 1, starting a
 * token check or the login screen. MainActivity holds the shared state: the just-selected index
 * and checkIndex, the last tab whose fragment was shown. Index 1 never becomes checkIndex, so the
 * group is set back to the earlier tab.
 */
package com.taltevex.app.android.activity

import android.text.TextUtils
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup

import com.taltevex.app.android.util.ChannelUtils
import com.taltevex.app.android.util.SpUtils
import com.umeng.analytics.MobclickAgent

internal class TabCheckListener(private val mainActivity: MainActivity): RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val view = group.findViewById<View>(checkedId)
        // The value stored as the previous index is the position of the button just checked, not
        // the one before it.
        MainActivity.setPreviousCheckIndex(mainActivity, group.indexOfChild(view))

        if (MainActivity.getPreviousCheckIndex(mainActivity) != null && MainActivity.getPreviousCheckIndex(mainActivity) == 0) {
            MobclickAgent.onEvent(mainActivity.context, "main_home", ChannelUtils.getChannel(mainActivity.context, "UMENG_CHANNEL"))
        } else if (MainActivity.getPreviousCheckIndex(mainActivity) != null && MainActivity.getPreviousCheckIndex(mainActivity) == 2) {
            MobclickAgent.onEvent(mainActivity.context, "main_brand", ChannelUtils.getChannel(mainActivity.context, "UMENG_CHANNEL"))
        } else if (MainActivity.getPreviousCheckIndex(mainActivity) != null && MainActivity.getPreviousCheckIndex(mainActivity) == 1) {
            MobclickAgent.onEvent(mainActivity.context, "main_welfare", ChannelUtils.getChannel(mainActivity.context, "UMENG_CHANNEL"))
        } else if (MainActivity.getPreviousCheckIndex(mainActivity) != null && MainActivity.getPreviousCheckIndex(mainActivity) == 3) {
            MobclickAgent.onEvent(mainActivity.context, "main_show", ChannelUtils.getChannel(mainActivity.context, "UMENG_CHANNEL"))
        } else if (MainActivity.getPreviousCheckIndex(mainActivity) != null && MainActivity.getPreviousCheckIndex(mainActivity) == 4) {
            MobclickAgent.onEvent(mainActivity.context, "main_mine", ChannelUtils.getChannel(mainActivity.context, "UMENG_CHANNEL"))
        }

        if (MainActivity.getPreviousCheckIndex(mainActivity) != null && MainActivity.getPreviousCheckIndex(mainActivity) == 1) {
            if (MainActivity.getCheckIndex(mainActivity) != null && MainActivity.getCheckIndex(mainActivity) == 4) {
                // Leaving tab 4 for tab 1 removes tab 4's fragment from the fragment manager.
                mainActivity.fragmentManager.beginTransaction().remove(MainActivity.getFragmentList(mainActivity)[4]).commit()
            }

            // The token check runs only with the login flag set, a non-null token and non-empty
            // stored user_info; any missing piece opens the login screen.
            if (mainActivity.isLoggedIn) {
                val storedUserInfo = SpUtils.get(mainActivity, "user_info", "") as String
                if (mainActivity.token != null && !TextUtils.isEmpty(storedUserInfo)) {
                    mainActivity.checkToken()
                } else {
                    MainActivity.startLoginAccess(mainActivity)
                }
            } else {
                MainActivity.startLoginAccess(mainActivity)
            }

            // For example, going from tab 2 to tab 1 re-checks button 2, which fires this listener
            // again with index 2 and shows its fragment again; when checkIndex is 4 the group
            // stays on button 1.
            if (MainActivity.getCheckIndex(mainActivity) == null || MainActivity.getCheckIndex(mainActivity) != 4) {
                val child = MainActivity.getRadioGroup(mainActivity)!!.getChildAt(MainActivity.getCheckIndex(mainActivity)!!)
                (child as RadioButton).isChecked = true
            }
        } else {
            // Every other tab shows its fragment and becomes the new checkIndex.
            MainActivity.replaceFragmentAccess(mainActivity, MainActivity.getPreviousCheckIndex(mainActivity)!!)
            MainActivity.setCheckIndex(mainActivity, MainActivity.getPreviousCheckIndex(mainActivity))
        }
    }
}
