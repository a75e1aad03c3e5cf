/*
 * Lists high-commission goods in a two-column grid, loading 20 per page through ApiClient and
 * paging with the refresh layout's load-more and refresh listeners. Users with no stored user
 * data, or with a level below 2, get a non-cancelable CommissionDialog; for level 2 or higher the
 * background image is hidden. The blur path draws mainLayout into a bitmap, blurs that snapshot
 * with RenderScript and shows it in backgroundView, so the layout must already be measured.
 */
package com.taltevex.app.android.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.renderscript.Allocation;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltevex.app.android.R;
import com.taltevex.app.android.adapter.MainGoodsAdapter;
import com.taltevex.app.android.bean.CommonGoodsBean;
import com.taltevex.app.android.util.ApiClient;
import com.taltevex.app.android.util.LogUtil;
import com.taltevex.app.android.view.CommissionDialog;
import com.scwang.smart.refresh.header.MaterialHeader;

import java.util.List;

public class HighCommissionActivity extends BaseActivity {
    private TextView titleView;
    private ImageView finishView;
    private RecyclerView recyclerView;
    private LinearLayout mainLayout;
    private ImageView backgroundView;
    MainGoodsAdapter goodsAdapter;
    List<CommonGoodsBean.DataBean> goodsList;
    /**
     * Starts at 1, the page initViews requests first.
     */
    int page = 1;
    com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout;
    int loadedCount = 0;
    Handler handler = new Handler();
    Runnable pendingTask = new BlurBackgroundTask(this);

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_high_commission;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        titleView = (TextView) findViewById(R.id.activity_high_commission_title);
        mainLayout = (LinearLayout) findViewById(R.id.activity_high_commission_main);
        finishView = (ImageView) findViewById(R.id.activity_high_commission_finish);
        backgroundView = (ImageView) findViewById(R.id.activity_high_commission_iv);
        recyclerView = (RecyclerView) findViewById(R.id.goods_pager_rv);
        refreshLayout = (com.scwang.smart.refresh.layout.api.RefreshLayout) findViewById(R.id.goods_pager_refreshLayout);
    }

    @Override
    protected void initViews() {
        titleView.setText(getIntent().getStringExtra("title"));

        // The first page is requested before the level check, so goods load whether or not the
        // dialog is shown.
        loadGoods(page);
        if (userData != null) {
            LogUtil.log("");
            refreshLocalUser();
        }
        // users below level 2, or with no stored user, get a non-cancelable dialog over the blurred page
        if (userData == null || userData.getUser_level() < 2) {
            // userData is tested for null first, so getUser_level is never called on a missing
            // user.
            Dialog dialog = new CommissionDialog(context, R.style.dialog).setShareListener(new HighCommissionShareListener(HighCommissionActivity.this));
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
        }else {
            backgroundView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListeners() {
        finishView.setOnClickListener(this);
        refreshLayout.setOnLoadMoreListener(new RefreshLoadMoreListener(this));
        refreshLayout.setRefreshHeader(new MaterialHeader(context));
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
    }

    @Override
    protected boolean isLightStatusBar() {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.activity_high_commission_finish:
                finish();
                break;
        }
    }

    final void blurPageBackground() {
        // The snapshot takes mainLayout's current width and height. Bitmap.createBitmap throws
        // IllegalArgumentException if either is 0, so this must run after layout.
        Bitmap bitmap = Bitmap.createBitmap(mainLayout.getWidth(), mainLayout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        mainLayout.draw(canvas);
        blurBackground(bitmap, mainLayout);

    }

    void loadGoods(int page) {
        // Each request asks for 20 items, and HighCommissionDataCallback also receives the page
        // number that was requested.
        ApiClient.getHighCommissionList(page, 20, new HighCommissionDataCallback(this, page));
    }

    public void finishRefreshAndLoad(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // Ends both refresh and load-more, whichever of the two is running.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    void showGoods(List<CommonGoodsBean.DataBean> goodsList) {
        // Each call replaces the layout manager and adapter with new ones built on the given list,
        // so the grid shows exactly that list.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        // The check at index 0 stops repeated calls from adding a second spacing decoration.
        if (recyclerView.getItemDecorationAt(0) == null) recyclerView.addItemDecoration(new GridSpacingDecoration(this));
        goodsAdapter = new MainGoodsAdapter(context, goodsList);
        recyclerView.setAdapter(goodsAdapter);
        goodsAdapter.setListener(new GoodsItemClickListener(this, goodsList));
    }

    private void blurBackground(Bitmap bitmap, View view) {
        long startMs = System.currentTimeMillis();
        Bitmap overlay = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlay);
        // Shifting by the view's left and top makes the overlay start at the view's own position
        // within the snapshot; with both at 0 the snapshot is copied unshifted.
        canvas.translate(-view.getLeft(), -view.getTop());
        canvas.drawBitmap(bitmap, 0, 0, null);
        RenderScript rs = RenderScript.create(context);
        Allocation overlayAlloc = Allocation.createFromBitmap(rs, overlay);
        ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, overlayAlloc.getElement());
        // The same allocation is both input and output, so the blur runs in place before being
        // copied back into overlay. A radius of 9 is within the 0 to 25 range the blur intrinsic
        // accepts.
        blur.setInput(overlayAlloc);
        blur.setRadius(9);
        blur.forEach(overlayAlloc);
        overlayAlloc.copyTo(overlay);
        backgroundView.setImageDrawable(new BitmapDrawable(getResources(), overlay));
        // The RenderScript context is destroyed only after the blurred pixels have been copied
        // out.
        rs.destroy();
    }
}
