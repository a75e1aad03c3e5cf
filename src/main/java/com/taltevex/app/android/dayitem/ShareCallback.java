/*
 * Handles the share and preview events raised by ShowAdapter for a ShowActivityPager. A loading
 * dialog is kept in host.shareDialog from onShareStart until onShareImages or onShareEnd dismisses
 * it. A share goes ahead only for a logged-in user, who also gets the item text copied. Otherwise
 * the login screen is opened with the value 3, which is also what onLoginRequired does.
 */
package com.taltevex.app.android.dayitem;

import android.widget.Toast;

import com.taltevex.app.android.R;
import com.taltevex.app.android.adapter.ShowAdapter;
import com.taltevex.app.android.bean.DayItemBean;
import com.taltevex.app.android.tools.AppUtils;
import com.taltevex.app.android.util.ChannelUtils;
import com.taltevex.app.android.util.ClipboardUtil;
import com.taltevex.app.android.util.LogUtil;
import com.taltevex.app.android.view.ImagePreviewDialog;
import com.taltevex.app.android.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 分享回调
 */
class ShareCallback implements ShowAdapter.ShowListener {
    final ShowActivityPager host;
    /**
     * These are the adapter items, cast to DayItemBean.DataBean when a picture is previewed.
     */
    final List items;

    ShareCallback(ShowActivityPager host, List items) {
        this.host = host;
        this.items = items;
    }

    @Override
    public void onShareImages(List<String> paths, int position, String filePath) {
        // Any loading dialog shown by onShareStart is closed before the share proceeds.
        if (host.shareDialog != null) {
            host.shareDialog.dismiss();
        }
        LogUtil.log("分享");
        if (AppUtils.isLoggedIn(host.context)) {
            MobclickAgent.onEvent(host.context, "show_share", ChannelUtils.getMetaData(host.context, "UMENG_CHANNEL"));
            if (paths.size() > 1) {
                host.shareContent(paths, position, filePath);
            } else {
                host.shareContent(paths, position, filePath);
            }
            // The text comes from host.showList, not from items, so position must be valid in that
            // list.
            ClipboardUtil.copyText(host.showList.get(position).getContent(), host.context, "文案复制成功");
        } else {
            host.openLogin(host.context, 3);
        }
    }

    @Override
    public void onPicClick(int position, int grid) {
        // grid picks which picture of the item is previewed. Both indexes must be in range, or
        // get() throws.
        new ImagePreviewDialog(host.context, R.style.dialog).setImagePath(((DayItemBean.DataBean) items.get(position)).getPic().get(grid)).show();
    }

    @Override
    public void onShareStart() {
        // A new dialog is created for each share and replaces any earlier reference.
        host.shareDialog = new LoadingDialog(host.context, R.style.dialogss);
        host.shareDialog.show();
    }

    @Override
    public void onShareEnd() {
        if (host.shareDialog != null) {
            host.shareDialog.dismiss();
        }
        Toast.makeText(host.context, "分享失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoginRequired() {
        host.openLogin(host.context, 3);
    }

    @Override
    public void onOpenAuthUrl(String url) {
        host.authUrl = url;
        host.activity.showAuthDialog();
    }
}
