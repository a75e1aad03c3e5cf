package com.taltevex.app.android.goods;

import com.scwang.smartrefresh.layout.a.l;
import com.scwang.smartrefresh.layout.d.d;

/**
 * Pull-down handler. It resets the page to 1 so the callback replaces the list instead of
 * appending.
 */
class GoodsRefreshListener2 implements d {

    GoodsRefreshListener2(GoodsPager2 pager) {
        this.pager = pager;
    }

    final GoodsPager2 pager;

    @Override
    public void a_(l refreshLayout) {

        pager.page = 1;
        pager.loadGoods(pager.page);
    }
}
