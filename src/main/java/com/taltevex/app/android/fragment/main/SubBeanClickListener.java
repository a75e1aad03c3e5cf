/*
 * Opens a tapped TmallFragment entry through openGoods with its url and title. items is a raw List
 * whose elements must be SubBean, or the cast fails.
 */
package com.taltevex.app.android.fragment.main;

import com.taltevex.app.android.adapter.SuperAdapter;
import com.taltevex.app.android.bean.SubBean;

import java.util.List;

class SubBeanClickListener implements SuperAdapter.OnSuperClickListener {

    final TmallFragment fragment;
    final List items;

    SubBeanClickListener(TmallFragment fragment, List items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void onSuperClick(int position) {
        fragment.openGoods(((SubBean) items.get(position)).getUrl(), ((SubBean) items.get(position)).getTitle());
    }
}
