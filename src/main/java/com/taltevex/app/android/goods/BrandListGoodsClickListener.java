/*
 * Turns taps on a brand-list goods grid into screen launches. An item tap sends the tapped goods
 * object to the detail screen, and a video tap sends only its movie URL to the video player. Both
 * read the element at the tapped index from the list held since construction, and start the
 * activity from the owning fragment's context.
 */
package com.taltevex.app.android.goods;

import android.content.Intent;
import android.os.Bundle;

import com.taltevex.app.android.activity.GoodsParticularsActivity;
import com.taltevex.app.android.activity.VideoActivity;
import com.taltevex.app.android.adapter.MainGoodsAdapter;
import com.taltevex.app.android.bean.CommonGoodsBean;

import java.util.List;

/**
 * Indices come from the list given at construction and must stay within its range, or get()
 * throws.
 */
class BrandListGoodsClickListener implements MainGoodsAdapter.OnMainGoodsClickListener {
        /**
         * Only its context is used, to build and start each intent.
         */
        final BrandListFragment owner;
        final List goods;

        BrandListGoodsClickListener(BrandListFragment owner, List goods) {
            this.owner = owner;
            this.goods = goods;
        }

        @Override
        public void onItemClick(int index) {
            // The cast assumes every element is a CommonGoodsBean.DataBean; any other element
            // throws ClassCastException.
            CommonGoodsBean.DataBean good = (CommonGoodsBean.DataBean) goods.get(index);
            Intent intent = new Intent(owner.context, GoodsParticularsActivity.class);
            Bundle bundle = new Bundle();
            // The whole item is passed as a Serializable under the key "goods", which the
            // receiving activity has to read back with the same key.
            bundle.putSerializable("goods", good);
            intent.putExtras(bundle);
            owner.context.startActivity(intent);
        }

        @Override
        public void onVideoClick(int position) {
            Intent intent = new Intent(owner.context, VideoActivity.class);
            // Only the movie URL is forwarded, under "video_url", and a null value goes through
            // unchanged.
            intent.putExtra("video_url",((CommonGoodsBean.DataBean)goods.get(position)).getMovie_url());
            owner.context.startActivity(intent);
        }
    }
