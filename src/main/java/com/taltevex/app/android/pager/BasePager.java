/*
 * Base for paged list screens: subclasses create and then initialize their views. They share
 * finishLoading, which ends the refresh and load-more states, and two mappings from a UI index to
 * the request's sortType.
 */
package com.taltevex.app.android.pager;

import android.view.View;
import android.widget.Toast;

import com.taltevex.app.android.MyApplication;
import com.taltevex.app.android.util.LogUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public abstract class BasePager {
    public static final int TAB_ALL = 0;
    public static final int TAB_FIRST = 1;
    public static final int TAB_SECOND = 2;
    public static final int TAB_THIRD = 3;
    public static final int TAB_FOURTH = 4;
    /**
     * Sort or category code sent with list requests; set only by setSortOrder or setCategory here
     * and read by subclasses.
     */
    protected int sortType;

    public abstract View createView();

    public abstract void initView();

    /**
     * finish loading
     */
    public void finishLoading(RefreshLayout refreshLayout, boolean last) {
        // When last is true, finishRefresh is not called; finishLoadMore runs on both paths. The
        // toast is skipped if MyApplication.getInstance() returns null.
        if (last) {
            refreshLayout.finishLoadMoreWithNoMoreData(); // set true if last page with no more data
            if (MyApplication.getInstance()!= null) {
                Toast.makeText(MyApplication.getInstance().getApplicationContext(), "没有更多数据啦~", Toast.LENGTH_SHORT).show();
            }
        } else {
            refreshLayout.finishRefresh();
        }
        refreshLayout.finishLoadMore();
    }

    /**
     * 把传入的排序下标转换成请求用的排序值
     */
    public void setSortOrder(int sort) {
        LogUtil.log("走了这里   " + sort);
        // Indexes 1, 2 and 3 map to 2, 3 and 1; 0 and any other value pass through unchanged, e.g.
        // 5 stays 5.
        if (sort == 0) {
            this.sortType = sort;
        } else if (sort == 1) {
            this.sortType = 2;
        } else if (sort == 2) {
            this.sortType = 3;
        } else if (sort == 3) {
            this.sortType = 1;
        } else {
            this.sortType = sort;
        }

    }


    public void setCategory(int category) {
        LogUtil.log("走了这里   " + category);
        // 0 stays 0, 1 gives 6, 2 gives 8, 3 gives 9, and every other value, negatives included,
        // gives 10.
        if (category == 0) {
            sortType = 0;
        } else if (category == 1) {
            sortType = 6;
        } else if (category == 2) {
            sortType = 8;
        } else if (category == 3) {
            sortType = 9;
        }else {
            sortType = 10;
        }
    }

}
