/*
 * Parses the getSuperBrands reply into TmallFragment.superBean and fills the whole tab from it.
 * The data list is read by fixed position: groups 0 and 1 feed the two fixed grids, and groups 2
 * and 3 supply the sub-categories for the two title strips. Each strip's grid then starts on its
 * first sub-category.
 */
package com.taltevex.app.android.fragment.main;

import com.taltevex.app.android.tools.ResultCallback;
import com.taltevex.app.android.bean.SubBean;
import com.taltevex.app.android.bean.SuperBean;
import com.google.gson.Gson;

import java.util.List;

class TmallDataCallback implements ResultCallback {
    final TmallFragment fragment;

    TmallDataCallback(TmallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        // superBean must be stored before the loadBrandGoods calls below, because loadBrandGoods
        // reads it directly.
        fragment.superBean = new Gson().fromJson(result, SuperBean.class);
        List<SuperBean.DataBean> data = fragment.superBean.getData();
        // The reply needs at least four groups, since data.get(3) throws IndexOutOfBoundsException
        // on a shorter list.
        List<SubBean> tmallBrands = data.get(0).getBrands();
        List<SubBean> ecBrands = data.get(1).getBrands();
        fragment.showGoodsLists(tmallBrands, ecBrands);
        List<SuperBean.DataBean.SubCatesBean> brandCates = data.get(2).getSub_cates();
        List<SuperBean.DataBean.SubCatesBean> supermarketCates = data.get(3).getSub_cates();
        fragment.setupNavigators(brandCates, supermarketCates);
        fragment.loadBrandGoods(fragment.brandRecycler, 2, 0);
        fragment.loadBrandGoods(fragment.supermarketRecycler, 3, 0);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(String error) {

    }
}
