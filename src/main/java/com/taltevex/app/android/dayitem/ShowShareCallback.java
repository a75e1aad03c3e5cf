/*
 * Runs the share once a platform is picked. A single image is shared directly from the list.
 * Several images go to ShareLauncher with the index and the pager's shareImages, which
 * shareContent must already have filled.
 */
package com.taltevex.app.android.dayitem;

import com.taltevex.app.android.tools.ShareLauncher;
import com.taltevex.app.android.util.ShareUtil;
import com.taltevex.app.android.view.SharePlatformDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.List;

class ShowShareCallback implements SharePlatformDialog.PlatformListener {
        final ShowPager pager;
        final List images;

        ShowShareCallback(ShowPager pager, List images) {
            this.pager = pager;
            this.images = images;
        }

        @Override
        public void onPlatformSelected(SHARE_MEDIA platform, int index) {
            if (images.size() == 1) {
                // The first entry is cast to String, as shareContent passes a List<String>.
                ShareUtil.shareImage(pager.activity, platform, new UMImage(pager.context, (String) images.get(0)));
            } else {
                ShareLauncher.shareImages(index, pager.activity, pager.shareImages);
            }
        }
    }
