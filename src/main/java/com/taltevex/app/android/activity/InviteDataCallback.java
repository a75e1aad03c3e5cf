/*
 * Builds the invite poster carousel from the server reply. Each poster URL becomes a card item,
 * the first poster is loaded into the share image, and the share URL is drawn as a QR code. The
 * view pager is then given the adapter, a shadow page transformer and a page listener. The poster
 * list is kept on the activity, where InvitePageListener reads it by page position.
 */
package com.taltevex.app.android.activity;

import android.graphics.Bitmap;

import com.taltevex.app.android.bean.CardItem;
import com.taltevex.app.android.bean.ShareBean;
import com.taltevex.app.android.tools.QrCodeUtils;
import com.taltevex.app.android.tools.ResultCallback;
import com.taltevex.app.android.util.LogUtil;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

class InviteDataCallback implements ResultCallback {
    /**
     * Package visible so InvitePageListener can reach the activity through this callback.
     */
    final DetailShareActivity activity;

    InviteDataCallback(DetailShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        LogUtil.log("邀请海报" + response);
        Gson gson = new Gson();
        ShareBean bean = gson.fromJson(response, ShareBean.class);
        List<String> list = new ArrayList<>();
        activity.imageList = bean.getData().getPoster();
        // An empty or missing poster list leaves the pager without an adapter, and the QR code and
        // ID text unset.
        if (activity.imageList != null && activity.imageList.size() > 0) {
            list.addAll(activity.imageList);
            for (String url : activity.imageList) {
                // Every card carries the same share URL, plus the user ID as text, or an empty
                // string when no user data is loaded.
                activity.cardAdapter.addItem(new CardItem(url, bean.getData().getShare_url(), activity.userData != null ? String.valueOf(activity.userData.getUser_id()) : ""));
            }
            //加载图片
            Picasso.get().load(activity.imageList.get(0))
                    .memoryPolicy(com.squareup.picasso.MemoryPolicy.NO_CACHE, new com.squareup.picasso.MemoryPolicy[0])
                    .into(activity.shareImage);
            //二维码
            Bitmap bitmap = QrCodeUtils.createPaddedQrBitmap(bean.getData().getShare_url(), 300, 300);
            activity.qrCodeImage.setImageBitmap(bitmap);
            // The ID line is skipped without user data, so the text view keeps whatever it showed
            // before.
            if (activity.userData != null) {
                activity.userIdText.setText("邀请ID:" + String.valueOf(activity.userData.getUser_id()));
            }
            // The transformer is built from the same pager and adapter that are attached next,
            // after all cards were added.
            activity.shadowTransformer = new ShadowTransformer(activity.viewPager, activity.cardAdapter);
            activity.viewPager.setAdapter(activity.cardAdapter);
            activity.viewPager.setPageTransformer(false, activity.shadowTransformer);
            activity.viewPager.addOnPageChangeListener(new InvitePageListener(this));
            // Three pages are kept alive on each side of the current one, so neighbouring cards
            // stay drawn while swiping.
            activity.viewPager.setOffscreenPageLimit(3);
        }
    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void onComplete() {

    }
}
