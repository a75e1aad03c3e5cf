package com.taltevex.app.android.goods;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Pull-down handler. It resets the page to 1 so the callback replaces the list instead of
 * appending.
 */
class GoodsRefreshListener2 implements OnRefreshListener {

    GoodsRefreshListener2(GoodsPager2 pager) {
        this.pager = pager;
    }

    final GoodsPager2 pager;

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

        pager.page = 1;
        pager.loadGoods(pager.page);
    }
}
