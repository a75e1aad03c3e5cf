/*
 * Click handler for the second fixed grid (group 1): it casts the clicked entry of its list to
 * SubBean and passes its URL and title to TmallFragment.openGoods.
 */
package com.taltevex.app.android.fragment.main;

import com.taltevex.app.android.adapter.SuperAdapter;
import com.taltevex.app.android.bean.SubBean;

import java.util.List;

class TmallEcClickListener implements SuperAdapter.OnSuperClickListener {
    final TmallFragment fragment;
    final List items;
    TmallEcClickListener(TmallFragment fragment, List items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void onSuperClick(int position) {
        fragment.openGoods(((SubBean)items.get(position)).getUrl(), ((SubBean)items.get(position)).getTitle());
    }
}
