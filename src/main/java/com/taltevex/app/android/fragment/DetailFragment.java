/*
 * Shows one Detail in a view inflated from fragment_detail. setDetail and onCreateView can run in
 * either order; each stores its part and calls showDetail, which returns until both rootView and
 * detail.results exist. The fields therefore fill when the later of the two arrives, and again on
 * each later setDetail.
 */
package com.taltevex.app.android.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltevex.app.android.R;
import com.taltevex.app.android.bean.Detail;
import com.taltevex.app.android.framework.image.ImageLoader2;

/**
 * The item page of DetailActivity: picture, title, prices and description. The detail may
 * arrive before or after the view is made; it is shown as soon as both exist.
 */
public class DetailFragment extends Fragment {

    private Detail detail;
    private View rootView;

    /**
     * No arguments are stored; the detail comes later through setDetail.
     */
    public static DetailFragment newInstance() {
        return new DetailFragment();
    }

    public void setDetail(Detail detail) {
        this.detail = detail;
        showDetail();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, as Fragment requires; the fragment manager adds the view
        // itself.
        rootView = inflater.inflate(R.layout.fragment_detail, container, false);
        showDetail();
        return rootView;
    }

    private void showDetail() {
        // Lets either caller run first; e.g. setDetail before the view exists stores detail and
        // returns here.
        if (rootView == null || detail == null || detail.results == null) return;
        Detail.ResultsBean results = detail.results;
        ((TextView) rootView.findViewById(R.id.fragment_detail_title)).setText(results.title);
        ((TextView) rootView.findViewById(R.id.fragment_detail_price))
                .setText("券后价 ¥" + results.use_quan_price + "   原价 ¥" + results.zk_final_price);
        ((TextView) rootView.findViewById(R.id.fragment_detail_desc)).setText(results.material_desc);
        // Only the first small image is loaded; a null or empty list leaves the image view as the
        // layout sets it.
        if (results.getSmall_images() != null && !results.getSmall_images().isEmpty()) {
            ImageLoader2.getInstance().load(rootView.findViewById(R.id.fragment_detail_img), results.getSmall_images().get(0));
        }
    }
}
