/*
 * Click handler for the first fixed Tmall grid: it casts the clicked entry of its raw list to
 * SubBean and passes its URL and title to TmallFragment.openGoods.
 */
package com.taltevex.app.android.fragment.main;

import com.taltevex.app.android.adapter.SuperAdapter;
import com.taltevex.app.android.bean.SubBean;

import java.util.List;

class TmallBrandClickListener implements SuperAdapter.OnSuperClickListener {
    final TmallFragment fragment;
    final List brands;
    TmallBrandClickListener(TmallFragment fragment, List brands) {
        this.fragment = fragment;
        this.brands = brands;
    }

    @Override
    public void onSuperClick(int position) {
        // The position indexes the same list the grid's adapter was built from.
        fragment.openGoods(((SubBean)brands.get(position)).getUrl(), ((SubBean)brands.get(position)).getTitle());
    }
}
