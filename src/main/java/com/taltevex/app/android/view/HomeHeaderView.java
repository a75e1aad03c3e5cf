/*
 * Home header stacking a banner carousel, a list of operation item cards, operation template
 * panels and an optional static picture, each filled by a public loader or setter. loadOperations
 * fetches banners and items for one category in a single request, refreshes both sections and then
 * posts a CategoryEvent. loadTemplate and loadHomeTemplate fetch template layouts and rebuild the
 * template panels from them. Banner and item updates are skipped when the new list equals the last
 * one shown, so repeated loads of the same data leave the UI untouched. Every request is tagged
 * with this view.
 */
package com.taltevex.app.android.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.bumptech.glide.Glide;
import com.taltevex.app.android.R;
import com.taltevex.app.android.bean.Category;
import com.taltevex.app.android.bean.Index;
import com.taltevex.app.android.bean.OpTemplate;
import com.taltevex.app.android.tools.AppSingleton;
import com.taltevex.app.android.event.CategoryEvent;
import com.taltevex.app.android.framework.http.HttpClient;
import com.taltevex.app.android.framework.http.callback.ResponseCallback;
import com.taltevex.app.android.framework.image.ImageLoader2;
import com.taltevex.app.android.navigation.Navigator;
import com.taltevex.app.android.util.ColorUtils;
import com.taltevex.app.android.util.DisplayUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 首页Category header
 * 包括banner图，营销模板，营销位
 */
public class HomeHeaderView extends LinearLayout {

    private LinearLayout headerContainer;
    private LinearLayout picContainer;
    private Banner bannerView;
    private LinearLayout opTemplateContainer;
    /**
     * Last banner and item lists applied, compared with each new response to skip rebuilding.
     */
    private List<Index.BannerBean> bannerList;
    private List<Index.ItemsBean> itemList;

    public HomeHeaderView(Context context) {
        this(context, null);
    }

    public HomeHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private Context context;

    public HomeHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_home_header, this);
        headerContainer = findViewById(R.id.home_header_container);
        picContainer = findViewById(R.id.home_header_pic_container);
        bannerView = findViewById(R.id.banner_view_pager);
        bannerView.requestLayout();
        // Banner height follows a 750:350 design ratio of the screen width, e.g. 1080 px wide
        // gives 504 px.
        bannerView.getLayoutParams().height = DisplayUtil.screenWidth * 350 / 750;
        opTemplateContainer = findViewById(R.id.home_header_op_template);
    }

    /**
     * 加载营建位
     */
    public void loadOperations(final Category.CategoryBean category) {
        HttpClient.getInstance(getContext().getApplicationContext()).newRequest().tag(this)
                .url("https://api.shop.example/api/operation/v1/index2/partner")
                .addParam("category_id", category.getCategory_id())
                .execute(new ResponseCallback<Index>() {
                    @Override
                    public void onSuccess(int httpStatusCode, Index response) {
                        // Only a 200 response updates the UI; failures leave the header as it was.
                        if (200 == httpStatusCode) {
                            try {
                                setBanners(response.getBanner());
                                // Tells setItems whether a banner sits above the cards, which
                                // decides the first card's divider.
                                boolean hasBanner = response.getBanner() != null && response.getBanner().size() > 0;
                                setItems(hasBanner, response.getItems());
                                // Posted only after both sections updated without throwing.
                                AppSingleton.getInstance().post(new CategoryEvent(category.getCategory_id()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {

                    }
                });
    }

    public void loadTemplate(String category, final LoadFinishedListener listener) {
        HttpClient.getInstance(getContext().getApplicationContext()).newRequest().tag(this)
                .url("https://api.shop.example/api/optemplate/v1/items")
                .addParam("page_type", category)
                .addParam("channel", "partner")
                .execute(new ResponseCallback<OpTemplate>() {
                    @Override
                    public void onSuccess(int httpStatusCode, OpTemplate response) {
                        try {
                            if (httpStatusCode == 200) {
                                // Templates are applied only when the meta code is 0; other codes
                                // keep the current panels.
                                if (response != null && response.getMeta() != null
                                        && response.getMeta().getCode() == 0) {
                                    addTemplates(response.getResults());
                                }
                            }
                            // The listener hears once per response, whether or not templates were
                            // added, unless an exception is thrown first; onFailure also notifies
                            // it.
                            if (null != listener) {
                                listener.onFinished();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        if (null != listener) {
                            listener.onFinished();
                        }
                    }
                });
    }

    /**
     * 加载首页营销模板
     */
    public void loadHomeTemplate(final String pageType) {
        (HttpClient.getInstance(getContext().getApplicationContext()).newRequest().tag(this)
                .url("https://api.shop.example/api/optemplate/v1/items")
                .addParam("page_type", pageType)
                .addParam("page_type", "home")
                .addParam("channel", "partner")
        ).execute(new ResponseCallback<OpTemplate>() {
            @Override
            public void onSuccess(int httpStatusCode, OpTemplate response) {

                // Like loadTemplate but with no finish listener; failures are ignored.
                if (httpStatusCode == 200) {
                    if (response != null && response.getMeta() != null
                            && response.getMeta().getCode() == 0) {
                        addTemplates(response.getResults());
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {

            }
        });
    }

    private int scaleByWidth(int oriTotalWidth, int curTotalWidth, int oriWidth) {
        // Scales a design length to the screen in integer math, multiplying before dividing; e.g.
        // an item 375 wide in a 750 design on a 1080 screen becomes 375 * 1080 / 750 = 540.
        return Math.round(oriWidth * curTotalWidth / oriTotalWidth);
    }

    private int scaleByHeight(int oriTotalHeight, int curTotalHeight, int oriHeight) {
        // Same scaling against heights; e.g. 100 of a 300 high design at a 432 px display height
        // gives 144.
        return Math.round(oriHeight * curTotalHeight / oriTotalHeight);
    }

    /**
     * 显示营销模板
     */
    private void addTemplates(List<OpTemplate.ResultsBean> templateList) {
        // Clearing first means a null or empty list leaves no panels.
        opTemplateContainer.removeAllViews();
        if (templateList == null || templateList.size() == 0) {
            return;
        }
        for (OpTemplate.ResultsBean opTemplate : templateList) {
            int oriTotalWidth = opTemplate.getWidth();
            int oriTotalHeight = opTemplate.getHeight();
            // width 满屏
            int curTotalWidth = DisplayUtil.screenWidth;
            int screenHeight = DisplayUtil.screenHeight;
            // Panel height keeps the design aspect at full screen width; e.g. a 750 x 300 design
            // at 1080 wide gives 432.
            int curTotalHeight = Math.round(curTotalWidth * oriTotalHeight / oriTotalWidth);

            RelativeLayout relativeLayout = new RelativeLayout(getContext());
            relativeLayout.setBackgroundColor(ColorUtils.parseColor(opTemplate
                    .getBackground_color()));
            LinearLayout.LayoutParams layoutParams
                    = new LinearLayout.LayoutParams(curTotalWidth,
                    curTotalHeight
            );
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            relativeLayout.setLayoutParams(layoutParams);

            // A template with no items is skipped and never added, not even its background.
            if (opTemplate.getItems() == null || opTemplate.getItems().size() <= 0) {
                continue;
            }

            for (final OpTemplate.ResultsBean.ItemsBean item : opTemplate.getItems()) {
                ImageView childView = new ImageView(getContext());
                childView.setScaleType(ImageView.ScaleType.FIT_XY);
                childView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Navigator.open(HomeHeaderView.this.getContext().getApplicationContext(), item.getUrl());
                    }
                });
                childView.setBackgroundColor(ColorUtils.parseColor(item.getBackground_color()));
                ImageLoader2.getInstance().load(childView, item
                        .getPic());
                // Each tile is placed absolutely in the panel by scaled left and top margins, with
                // its size scaled the same way, so the design keeps its proportions.
                int imageWidth = scaleByWidth(oriTotalWidth, curTotalWidth, item.getRatio_width());
                int imageHeight = scaleByHeight(oriTotalHeight, curTotalHeight, item.getRatio_height());
                int topMargin = scaleByHeight(oriTotalHeight, curTotalHeight, item.getRatio_top());
                int leftMargin = scaleByWidth(oriTotalWidth, curTotalWidth, item.getRatio_left());

                RelativeLayout.LayoutParams imageLayoutParams
                        = new RelativeLayout.LayoutParams(
                        imageWidth,
                        imageHeight
                );
                imageLayoutParams.leftMargin = leftMargin;
                imageLayoutParams.topMargin = topMargin;

                childView.setLayoutParams(imageLayoutParams);
                // A tile with an empty URL does nothing on tap.
                childView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(item.getUrl())) {
                            Navigator.open(getContext(), item.getUrl());
                        }
                    }
                });
                relativeLayout.addView(childView);
            }

            opTemplateContainer.addView(relativeLayout);
        }
        opTemplateContainer.requestLayout();

    }

    /**
     * 设置banner图数据
     */
    private void setBanners(final List<Index.BannerBean> banners) {
        // Storing the empty list lets a later non-empty list count as new.
        if (banners == null || banners.isEmpty()) {
            bannerList = banners;
            bannerView.setVisibility(GONE);
        } else {
            //数据是否一致， 一致，不刷新UI
            if (banners.equals(this.bannerList)) {
                Log.d("HomeHeaderView", "banners数据一致，不刷新ui");
                return;
            }

            this.bannerList = banners;
            if (banners != null && banners.size() > 0) {
                bannerView.setVisibility(VISIBLE);
                bannerView.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);

                bannerView.setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        loadImage(context, path, imageView);
                    }

                    public void loadImage(Context context, Object path, ImageView imageView) {
                        // Only BannerBean entries are drawn, from their picture URL; other objects
                        // leave the ImageView untouched.
                        if (path instanceof Index.BannerBean) {
                            Index.BannerBean banner = (Index.BannerBean) path;
                            Glide.with(context.getApplicationContext())
                                    .load(banner.getPic_url())
                                    .into(imageView);
                        }
                    }
                });
                bannerView.setImages(banners);
                //设置banner动画效果
                bannerView.setBannerAnimation(Transformer.Default);
                //设置小圆点的位置
                bannerView.setIndicatorGravity(BannerConfig.RIGHT);
                bannerView.start();
                // Clicks open the link of the tapped position in the list captured here, the same
                // list given to setImages.
                bannerView.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {

                        Navigator.open(context, banners.get(position).getLink());

                        HashMap<String, String> params = new HashMap<>();
                        params.put("bn", String.valueOf(banners.get(position).getId()));

                    }
                });
            }
        }
    }

    /**
     * 设置运营位数据
     */
    private void setItems(boolean hasBanner, final List<Index.ItemsBean> items) {
        // An empty list clears and hides the section and is stored so later data counts as
        // changed.
        if (items == null || items.isEmpty()) {
            itemList = items;
            headerContainer.removeAllViews();
            headerContainer.setVisibility(View.GONE);
        } else {
            if (items.equals(this.itemList)) {
                Log.d("HomeHeaderView", "items数据一致，不刷新ui");
                return;
            }
            this.itemList = items;
            headerContainer.removeAllViews();

            for (int i = 0; i < items.size(); i++) {
                HomeOperationView operationView = new HomeOperationView(getContext());
                // Without a banner above, the first card hides its divider.
                if (!hasBanner && i == 0) {
                    (operationView.findViewById(R.id.home_operation_divider)).setVisibility(GONE);
                }
                operationView.setData(items.get(i));

                // Copied to a final local so each click handler reads its own card's item.
                final int index = i;
                operationView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        HashMap<String, String> params = new HashMap<>();
                        params.put("item", String.valueOf(items.get(index).getNum_iid()));
                        // Cards without a URL ignore taps.
                        if (!TextUtils.isEmpty(items.get(index).getUrl())) {
                            Navigator.open(getContext().getApplicationContext(), items.get(index).getUrl());
                        }
                    }
                });
                headerContainer.addView(operationView);
            }
            // items is non-empty here, so the section is shown after each rebuild.
            if (headerContainer.getChildCount() > 0) {
                headerContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    public interface LoadFinishedListener {
        void onFinished();
    }

    public void stopBanner() {
        if (bannerView != null) {
            // Pauses banner auto-play; startBanner resumes it.
            bannerView.stopAutoPlay();
        }
    }

    public void startBanner() {
        if (bannerView != null) {
            bannerView.startAutoPlay();
        }
    }

    /**
     * 添加面板 静态图片
     */
    public void setPic(String pic, int width, int height) {
        // Any earlier picture is removed first; an empty URL hides the panel.
        picContainer.removeAllViews();

        if (TextUtils.isEmpty(pic)) {
            picContainer.setVisibility(View.GONE);
        } else {
            ImageView imageview = new ImageView(getContext());
            int realWidth = DisplayUtil.screenWidth;
            int realHeight = DisplayUtil.screenHeight;
            // Height keeps the source aspect at full screen width; e.g. 750 x 200 at 1080 wide
            // gives 288 px.
            int showHeight = Math.round(realWidth * height/width);
            LinearLayout.LayoutParams layoutParams = new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    showHeight
            );
            ImageLoader2.getInstance().load(imageview, pic);
            picContainer.addView(imageview, layoutParams);
        }
        // Shown only when a picture was added, so an empty URL keeps the panel hidden.
        if (picContainer.getChildCount() > 0) {
            picContainer.setVisibility(View.VISIBLE);
        }

    }
}
