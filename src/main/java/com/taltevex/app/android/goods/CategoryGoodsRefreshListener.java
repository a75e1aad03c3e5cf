/*
 * Handles a pull-down on the category goods grid by reloading its first page.
 */
package com.taltevex.app.android.goods;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Pull-down handler. It resets the page to 1 so the callback replaces the list instead of
 * appending.
 */
class CategoryGoodsRefreshListener implements OnRefreshListener {

    CategoryGoodsRefreshListener(CategoryGoodsPager pager) {
        this.pager = pager;
    }

    final CategoryGoodsPager pager;

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

        // Writing page back to 1 also makes the next pull-up request page 2.
        pager.page = 1;
        pager.loadGoods(pager.page);
    }
}
