/*
 * Pages through CardItem entries, each page a card with a 300x300 QR code built from the item's
 * URL, an invite-ID label and an image loaded by Picasso. The cardViews list runs parallel to
 * items and holds each live page's CardView or null, so the CardPagerSource methods can reach
 * cards by position. The listener gets each page's root layout as it is created and must be set
 * before the first page is instantiated.
 */
package com.taltevex.app.android.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltevex.app.android.R;
import com.taltevex.app.android.bean.CardItem;
import com.taltevex.app.android.tools.QrCodeUtils;
import com.taltevex.app.android.util.LogUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class CardPagerAdapter extends PagerAdapter implements CardPagerSource {

    private Context context;
    private List<CardItem> items;
    private List<CardView> cardViews;
    /**
     * Base elevation, read from the first card created and reused for every later card.
     */
    private float elevation;

    public interface CardLayoutListener {
        void onLayoutReady(RelativeLayout layout);
    }

    private CardLayoutListener listener;

    public CardPagerAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
        this.cardViews = new ArrayList<>();
    }

    public void addItem(CardItem item) {
        // A null slot is added with each item so both lists keep the same size and set(position,
        // ...) stays in range.
        cardViews.add(null);
        items.add(item);
    }

    @Override
    public float getBaseElevation() {
        return elevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        return cardViews.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so identity is the test.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        View view = inflater.inflate(R.layout.adapter, container, false);
        container.addView(view);
        RelativeLayout rl_root = view.findViewById(R.id.adapter_rl);
        bindItem(items.get(position), view, rl_root);
        CardView cardView = view.findViewById(R.id.cardView);
        listener.onLayoutReady(rl_root);
        // Zero means not captured yet; a card whose own elevation is 0 leaves it at 0, so the next
        // card is read again.
        if (elevation == 0) {
            elevation = cardView.getCardElevation();
        }
        cardView.setMaxCardElevation(elevation * MAX_ELEVATION_FACTOR);
        cardViews.set(position, cardView);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Clearing the slot makes getCardViewAt return null for destroyed pages.
        cardViews.set(position, null);
    }

    private void bindItem(CardItem item, View view, RelativeLayout rl_root) {
        ImageView imgView = view.findViewById(R.id.adapter_iv);
        Bitmap qrBitmap = QrCodeUtils.createPaddedQrBitmap(item.getUrl(), 300, 300);
        ImageView qr_code = view.findViewById(R.id.adapter_code);
        TextView user_id = view.findViewById(R.id.adapter_userid);
        qr_code.setImageBitmap(qrBitmap);
        user_id.setText("邀请ID:" + item .getUserId());
        LogUtil.log(item.getUrl());
        Picasso.get().load(item.getCode()).into(imgView, new CardImageCallback(this));
    }

    public void setListener(CardLayoutListener listener) {
        this.listener = listener;
    }
}
