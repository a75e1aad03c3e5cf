/*
 * Reacts to actions in the show list for a ShowPager. Sharing needs a logged-in user. It closes
 * any loading dialog, records an analytics event, opens the platform picker through the pager and
 * copies the item's text to the clipboard. Otherwise it opens login. Photo and image clicks open a
 * preview dialog, and onRetry and onLoadMore open and close the pager's shareDialog.
 */
package com.taltevex.app.android.dayitem;

import android.widget.Toast;

import com.taltevex.app.android.R;
import com.taltevex.app.android.tools.AppUtils;
import com.taltevex.app.android.adapter.ShowListAdapter;
import com.taltevex.app.android.bean.ShowShowBean;
import com.taltevex.app.android.util.ChannelUtils;
import com.taltevex.app.android.util.ClipboardUtil;
import com.taltevex.app.android.util.LogUtil;
import com.taltevex.app.android.view.ImagePreviewDialog;
import com.taltevex.app.android.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

class ShowAdapterListener implements ShowListAdapter.OnShowActionListener {
        final ShowPager pager;
        /**
         * The same list that was given to the adapter; onPhotoClick casts its items to
         * ShowShowBean.DataBean.
         */
        final List shows;

        ShowAdapterListener(ShowPager pager, List shows) {
            this.pager = pager;
            this.shows = shows;
        }

        @Override
        public void onShare(List<String> imageUrls, int index, String filePath) {
            // shareDialog stays null until onRetry creates one, hence the check.
            if (pager.shareDialog != null) {
                pager.shareDialog.dismiss();
            }
            LogUtil.log("分享");
            if (AppUtils.isLoggedIn(pager.context)) {
                MobclickAgent.onEvent(pager.context, "show_share", ChannelUtils.getMetaData(pager.context, "UMENG_CHANNEL"));
                if (imageUrls.size() > 1) {//多图
                    pager.shareContent(imageUrls, index, filePath);
                } else {//单图
                    pager.shareContent(imageUrls, index, filePath);
                }
                // Reads the text from pager.showList, not from shows, so index must be a valid
                // position there.
                ClipboardUtil.copyText(pager.showList.get(index).getContent(), pager.context, "文案复制成功");
                LogUtil.log("IS_SEEKSSS");
            } else {
                // 3 reaches LoginActivity as its "index" extra.
                pager.openLogin(pager.context, 3);
            }
        }

        @Override
        public void onPhotoClick(int index, int position) {
            ImagePreviewDialog previewDialog = new ImagePreviewDialog(pager.context, R.style.dialog);
            // index picks the item and position picks the image within it.
            previewDialog.setImagePath(((ShowShowBean.DataBean) shows.get(index)).getImgs().get(position)).show();
        }

        @Override
        public void onRetry() {
            pager.shareDialog = new LoadingDialog(pager.context, R.style.dialogss);
            pager.shareDialog.show();

        }

        @Override
        public void onLoadMore() {
            // Null when onRetry has never run.
            if (pager.shareDialog != null) {
                pager.shareDialog.dismiss();
            }
            Toast.makeText(pager.context, "分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onImageClick(String url) {
            // Previews a URL passed in directly, unlike onPhotoClick, which looks the path up by
            // index and position.
            new ImagePreviewDialog(pager.context, R.style.dialog).setImagePath(url).show();
        }
    }
