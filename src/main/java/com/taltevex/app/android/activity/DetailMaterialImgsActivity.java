/*
 * Shows a full-screen swipeable pager of images whose URLs arrive as a Serializable MaterialImages
 * in the "bean" extra. It opens at the given start position and keeps an "n / total" counter in
 * step with the page on screen. readBean must run before initViews, because both the adapter and
 * the counter read materialImgs. Each page is a new ImageView filled by ImageLoader2 and removed
 * when the pager destroys it.
 */
package com.taltevex.app.android.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvonix.common.view.ViewPagerFixed;
import com.taltevex.app.android.R;
import com.taltevex.app.android.abstraction.BaseActivity;
import com.taltevex.app.android.framework.image.ImageLoader2;

import java.io.Serializable;
import java.util.List;

@SuppressLint("SetTextI18n")
public class DetailMaterialImgsActivity extends BaseActivity {

    /**
     * Set in readBean from the Intent. Used by the adapter for the page count and URLs, and by the
     * counter for the total.
     */
    private MaterialImages materialImgs;

    private ViewPagerFixed viewPager;
    private ImagePagerAdapter adapter;

    private TextView numText;

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }
        @Override
        public void onPageSelected(int position) {
            // Converts the 0-based position to a 1-based count: position 2 of 5 URLs shows "3 /
            // 5".
            numText.setText((position + 1) + " / " + materialImgs.imageUrls.size());
        }
        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Uses the same "bean" key that readBean reads back.
     */
    public static void start(Context context, MaterialImages images) {
        Intent intent = new Intent();
        intent.setClass(context, DetailMaterialImgsActivity.class);
        intent.putExtra("bean", images);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_material_imgs);

        initBase();

        readBean();
        initViews();
        setupListeners();
    }

    private void readBean() {
        materialImgs = (MaterialImages) getIntent().getSerializableExtra("bean");
    }

    private void initViews() {
        adapter = new ImagePagerAdapter();
        numText = (TextView) findViewById(R.id.detail_material_imgs_num);
        viewPager = (ViewPagerFixed) findViewById(R.id.detail_material_imgs_viewpager);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(pageChangeListener);
        // The listener is added before the jump to startPosition, so that move can update the
        // counter. Staying on the first page selects nothing, so the counter is set here as well.
        viewPager.setCurrentItem(materialImgs.startPosition);
        pageChangeListener.onPageSelected(viewPager.getCurrentItem());
        adapter.notifyDataSetChanged();
    }



    private void setupListeners() {

    }



    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // The page count is the number of URLs. An empty list gives an empty pager.
            return materialImgs.imageUrls.size();
        }
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the ImageView itself, so identity comparison is enough.
            return view == object;
        }
        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            ImageLoader2.getInstance().load(imageView, materialImgs.imageUrls.get(position));
            container.addView(imageView);
            return imageView;
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view created in instantiateItem, so only the pages the pager keeps alive
            // stay in the container.
            container.removeView((View) object);
        }
    }

    public static class MaterialImages implements Serializable {
        public List<String> imageUrls;
        /**
         * 0-based index of the first page to show. ViewPager's setCurrentItem keeps it within the
         * valid page range.
         */
        public int startPosition = 0;
    }



}
