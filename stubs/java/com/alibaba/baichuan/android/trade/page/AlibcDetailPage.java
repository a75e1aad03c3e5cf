// Stand-in for the Alibaba Baichuan trade SDK (not served): a goods detail page by item id.
package com.alibaba.baichuan.android.trade.page;

public class AlibcDetailPage {
    private final String itemId;

    public AlibcDetailPage(String itemId) {
        this.itemId = itemId;
    }
}
