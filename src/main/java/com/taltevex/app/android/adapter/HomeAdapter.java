/*
 * Drives the home screen list: adapter position 0 is one header row holding a banner, an advert
 * image, four area images, an activity-buy grid and a horizontal recommend list, and every later
 * position is a goods row drawn by MainGoodsAdapter. Each setter stores its data, raises that
 * section's changed flag and calls notifyDataSetChanged. bindHeader then rebuilds only the flagged
 * sections and clears their flags, so rebinding the header while scrolling does not recreate
 * nested adapters or restart the banner. Taps on header views come back through onClick and the
 * three relay classes, all reaching the same OnHomeClickListener.
 */
package com.taltevex.app.android.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.taltevex.app.android.R;
import com.taltevex.app.android.bean.ActivityBuyBean;
import com.taltevex.app.android.bean.AdvertBean;
import com.taltevex.app.android.bean.AreaBean;
import com.taltevex.app.android.bean.BannerBean;
import com.taltevex.app.android.bean.CommonGoodsBean;
import com.taltevex.app.android.util.BannerImageLoader;
import com.taltevex.app.android.view.MainRecycleview;
import com.squareup.picasso.Picasso;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends MainGoodsAdapter {

    private List<BannerBean.DataBean> banners;
    private List<AreaBean.DataBean> areas;
    private List<ActivityBuyBean.DataBean> activityBuys;
    private List<CommonGoodsBean.DataBean> goodsList;

    private AdvertBean.DataBean advert;

    /**
     * Changed flags: each is set by its setter and cleared in bindHeader once that section is
     * rebuilt.
     */
    private boolean bannersChanged = false;
    private boolean activityBuysChanged = false;
    private boolean goodsChanged = false;
    private boolean advertChanged = false;
    private boolean areasChanged = false;


    protected OnHomeClickListener homeListener;

    private HeaderViewHolder headerHolder;

    public HomeAdapter(Context context, List<CommonGoodsBean.DataBean> commonGoods) {
        super(context, commonGoods);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 is the header; getItemViewType returns it only for position 0.
        if (viewType == 0) {
            return new HeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.fragment_main_top, parent, false));
        } else {
            return new MainGoodsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_main_fragment, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            headerHolder = (HeaderViewHolder) holder;
            bindHeader((HeaderViewHolder) holder);
        } else {
            // Shifts the position past the header, so adapter position 1 binds goods index 0.
            super.onBindViewHolder(holder, position - 1);
        }
    }

    public void bindHeader(HeaderViewHolder holder) {
        // Span count equals the item count, so all activity items share one row: three items give
        // three columns. A null or empty list leaves the grid as it was and the flag set.
        if (activityBuys != null && activityBuys.size() > 0 && activityBuysChanged) {
            activityBuysChanged = false;

            holder.buyList.setLayoutManager(new GridLayoutManager(context, activityBuys.size()));
            ActivityAdapter activityAdapter = new ActivityAdapter(context, activityBuys);
            activityAdapter.setListener(new HomeActivityClickRelay(this));
            holder.buyList.setAdapter(activityAdapter);
        }

        if (goodsList != null && goodsList.size() > 0 && goodsChanged) {
            goodsChanged = false;

            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            // The spacing decoration is added only when none is at index 0, so rebuilding the list
            // does not stack offsets.
            if (holder.recommendList.getItemDecorationAt(0) == null)
                holder.recommendList.addItemDecoration(new HomeItemDecoration(this));

            holder.recommendList.setLayoutManager(layoutManager);
            RecommendGoodsAdapter recommendAdapter = new RecommendGoodsAdapter(context, goodsList);
            holder.recommendList.setAdapter(recommendAdapter);
            // A new RecommendGoodsAdapter is made on each rebuild, and its clicks are relayed as
            // onGoodsClick.
            recommendAdapter.setListener(new HomeGoodsClickRelay(this));
        }

        // A null advert hides the image; a non-null one shows it and routes its tap through
        // onClick to onAdvertClick.
        if (advertChanged) {
            advertChanged = false;
            if (advert != null) {
                Picasso.get().load(advert.getImg()).into(holder.advertImage);
                holder.advertImage.setVisibility(View.VISIBLE);
                holder.advertImage.setOnClickListener(this);
            } else {
                holder.advertImage.setVisibility(View.GONE);
            }
        }

        if (banners != null && bannersChanged) {
            bannersChanged = false;

            // Image URLs are copied in banner order, so the position the banner reports matches an
            // index into banners.
            List<String> paths = new ArrayList<>();
            for (BannerBean.DataBean b : banners) {
                paths.add(b.getImg_url());
            }

            holder.banner.setImages(paths);

            // Autoplay and the click relay are set before start, which begins showing the new
            // images.
            holder.banner.isAutoPlay(true);
            holder.banner.setOnBannerListener(new HomeBannerClickRelay(this));
            holder.banner.start();


        }

        // At least four areas are needed and only the first four are shown; a shorter list keeps
        // the flag set and leaves the images untouched.
        if (areas != null && areas.size() > 0 && areas.size() >= 4 && areasChanged) {
            areasChanged = false;
            AreaBean.DataBean areaA = areas.get(0);
            AreaBean.DataBean areaB = areas.get(1);
            AreaBean.DataBean areaC = areas.get(2);
            AreaBean.DataBean areaD = areas.get(3);

            holder.areaAImage.setOnClickListener(this);
            holder.areaBImage.setOnClickListener(this);
            holder.areaCImage.setOnClickListener(this);
            holder.areaDImage.setOnClickListener(this);

            Picasso.get().load(areaA.getImg()).into(holder.areaAImage);
            Picasso.get().load(areaB.getImg()).into(holder.areaBImage);
            Picasso.get().load(areaC.getImg()).into(holder.areaCImage);
            Picasso.get().load(areaD.getImg()).into(holder.areaDImage);
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, which is present even when goods is null.
        return goods == null ? 1 : goods.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    public void setBanners(List<BannerBean.DataBean> banners) {
        // The flag is raised before notifyDataSetChanged so the header rebind it triggers sees the
        // change.
        bannersChanged = true;
        this.banners = banners;
        notifyDataSetChanged();
    }

    public void setActivityBuys(List<ActivityBuyBean.DataBean> activityBuys) {
        activityBuysChanged = true;

        this.activityBuys = activityBuys;
        notifyDataSetChanged();
    }

    public void setGoods(List<CommonGoodsBean.DataBean> goodsList) {
        goodsChanged = true;

        this.goodsList = goodsList;
        notifyDataSetChanged();
    }

    public void setAdvert(AdvertBean.DataBean advertBean) {
        advertChanged = true;

        this.advert = advertBean;
        notifyDataSetChanged();
    }

    public void setAreas(List<AreaBean.DataBean> areas) {
        areasChanged = true;

        this.areas = areas;
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Superclass click handling runs first; then, for header ids, area views a to d report
        // indexes 0 to 3 and the advert image reports onAdvertClick.
        super.onClick(v);
        if (homeListener != null) {
            if (v.getId() == R.id.fragment_main_area_a) {
                homeListener.onAreaClick(0);
            } else if (v.getId() == R.id.fragment_main_area_b) {
                homeListener.onAreaClick(1);
            } else if (v.getId() == R.id.fragment_main_area_c) {
                homeListener.onAreaClick(2);
            } else if (v.getId() == R.id.fragment_main_area_d) {
                homeListener.onAreaClick(3);
            } else if (v.getId() == R.id.fragment_main_iv_advert) {
                homeListener.onAdvertClick();
            }
        }
    }

    public void setListener(OnHomeClickListener listener) {
        // Stored in homeListener, which the relay classes read directly.
        this.homeListener = listener;
    }

    /**
     * Receives taps from the header: the advert, an area index from 0 to 3, a banner position, an
     * activity item and a recommended item.
     */
    public interface OnHomeClickListener {
        void onAdvertClick();

        void onAreaClick(int position);

        void onBannerClick(int position);

        void onActivityClick(int position);

        void onGoodsClick(int position);
    }


    /**
     * Finds the header views once; the banner gets its image loader and circle indicator here,
     * before any images are set.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {

        private ImageView advertImage;
        private ImageView areaAImage;
        private ImageView areaBImage;
        private ImageView areaCImage;
        private ImageView areaDImage;
        private Banner banner;
        private MainRecycleview recommendList;
        private MainRecycleview buyList;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            advertImage = itemView.findViewById(R.id.fragment_main_iv_advert);
            areaAImage = itemView.findViewById(R.id.fragment_main_area_a);
            areaBImage = itemView.findViewById(R.id.fragment_main_area_b);
            areaCImage = itemView.findViewById(R.id.fragment_main_area_c);
            areaDImage = itemView.findViewById(R.id.fragment_main_area_d);
            banner = (Banner) itemView.findViewById(R.id.fragment_main_banner);
            recommendList = itemView.findViewById(R.id.fragment_main_rv_recommend);
            buyList = itemView.findViewById(R.id.fragment_main_rv_buy);

            banner.setImageLoader(new BannerImageLoader());
            banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        }
    }
}
