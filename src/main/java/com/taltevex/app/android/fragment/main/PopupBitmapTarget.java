package com.taltevex.app.android.fragment.main;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import com.taltevex.app.android.bean.PopupBean;
import com.taltevex.app.android.view.AdPopupDialog;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import cn.addapp.pickers.util.ConvertUtils;

class PopupBitmapTarget implements Target {

    final HomePopupCallback home;
    final PopupBean popupBean;

    PopupBitmapTarget(HomePopupCallback home, PopupBean popupBean) {
        this.home = home;
        this.popupBean = popupBean;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        if (null != bitmap) {
            DisplayMetrics metric = home.fragment.getResources().getDisplayMetrics();
            int width = metric.widthPixels;     // 屏幕宽度（像素）
            // The screen width is converted with ConvertUtils.toDp, reduced by 100, and converted back with
            // ConvertUtils.toPx before the bitmap is scaled to it.
            int popupWidth = ConvertUtils.toPx(home.fragment.context, ConvertUtils.toDp(home.fragment.context, width) - 100.0F);
            Bitmap scaledBitmap = home.fragment.scaleBitmap(bitmap, popupWidth);
            // popupDialog is static, so at most one popup shows at a time across fragment
            // instances. A bitmap that arrives while one is showing is dropped.
            if (HomeFragment.popupDialog == null || !HomeFragment.popupDialog.isShowing()) {
                HomeFragment.popupDialog = new AdPopupDialog(home.fragment.context, scaledBitmap);
                HomeFragment.popupDialog.show();
                HomeFragment.popupDialog.setPopupListener(new AdPopupClickHandler(this));
            }
        }
    }

    /**
     * A failed image load shows no popup, and nothing retries it.
     */
    @Override
    public void onBitmapFailed(Exception errorDrawable, Drawable placeHolderDrawable) {
        // 错误
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
        // 占位图
    }
}
