/*
 * Lists the goods stored through DaoHelper.loadGoods in a vertical RecyclerView, or shows an
 * empty-state view when there are none. initViews builds a fresh GoodsAdapter from storage each
 * time it runs. That includes every return from an activity this screen launched, so the list is
 * reloaded after each one.
 */
package com.taltevex.app.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.taltevex.app.android.R;
import com.taltevex.app.android.adapter.GoodsAdapter;
import com.taltevex.app.android.bean.GoodsDataBean;
import com.taltevex.app.android.util.DaoHelper;
import com.taltevex.app.android.view.EmptyViewHelper;

import java.util.List;

/**
 * 我的收藏
 *
 */
public class SollectActivity extends BaseActivity {

    private ImageView finishView;
    private RecyclerView recyclerView;

    private GoodsAdapter collectAdapter;

    private RelativeLayout contentLayout;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_sollect;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        recyclerView = findViewById(R.id.activity_sollect_rv);
        finishView = findViewById(R.id.activity_sollect_iv_finish);
        contentLayout = findViewById(R.id.activity_sollect_content);
    }

    @Override
    protected void initViews() {
        List<GoodsDataBean> goodsBeans = DaoHelper.loadGoods();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The user level passed to the adapter is 0 when no user data is loaded.
        collectAdapter = new GoodsAdapter(context, goodsBeans, null == userData ? 0 : userData.getUser_level());
        recyclerView.setAdapter(collectAdapter);
        // The click listener gets the same list the adapter shows, so positions line up.
        collectAdapter.setListener(new CollectItemClickListener(this, goodsBeans));
        // A null or empty result shows the empty view with a no-favorites message. Otherwise the
        // empty view is hidden, so an earlier one goes away after a reload.
        if (null == goodsBeans || goodsBeans.size() == 0) {
            EmptyViewHelper.showEmptyView(context,contentLayout, "还没有收藏宝贝", null);
        } else {
            EmptyViewHelper.hideEmptyView(contentLayout);
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for any request code or result.
        initViews();
    }

    @Override
    protected void initListeners() {
        finishView.setOnClickListener(this);
    }


    @Override
    protected boolean isLightStatusBar() {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_sollect_iv_finish:
                finish();
                break;
            default:
                break;
        }
    }
}
