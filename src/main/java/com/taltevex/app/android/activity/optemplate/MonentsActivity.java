/*
 * Shows a paged list of item materials fetched from the operation API and lets the user copy or
 * share each one. onCreate builds the list and requests page 1, and each time scrolling comes to
 * rest a further page of 20 is requested. The loading flag keeps only one page request out at a
 * time, and pageNo advances only after a successful answer. Each row's copy button fetches a token
 * and puts the description, with the token filled in, on the clipboard. Both share buttons require
 * a login: one hands a ShareBean to ShareHelper, the other runs a chain of requests that ends in
 * DetailShareSingleActivity.
 */
package com.taltevex.app.android.activity.optemplate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.taltevex.app.android.view.FlowLayout;
import com.taltevex.app.android.MyApplication;
import com.taltevex.app.android.R;
import com.taltevex.app.android.abstraction.BaseActivity;
import com.taltevex.app.android.activity.DetailShareSingleActivity;
import com.taltevex.app.android.activity.LoginActivity;
import com.taltevex.app.android.bean.Detail;
import com.taltevex.app.android.bean.Monents;
import com.taltevex.app.android.bean.ShareBean;
import com.taltevex.app.android.bean.ShareConfig;
import com.taltevex.app.android.bean.ShareDialogBean;
import com.taltevex.app.android.bean.ShortUrlBean;
import com.taltevex.app.android.bean.Tpwd;
import com.taltevex.app.android.storage.PreferenceHelper;
import com.taltevex.app.android.framework.http.HttpClient;
import com.taltevex.app.android.framework.http.callback.ResponseCallback;
import com.taltevex.app.android.framework.image.ImageLoader2;
import com.taltevex.app.android.util.ClipboardUtil;
import com.taltevex.app.android.util.DisplayUtil;
import com.taltevex.app.android.util.ShareHelper;
import com.taltevex.app.android.util.StringUtils;
import com.taltevex.app.android.util.ToastUtil;
import com.taltevex.app.android.view.EmptyGuideCommonView;
import com.taltevex.app.android.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class MonentsActivity extends BaseActivity {

    private ListView listView;
    private MonentsAdapter adapter;
    /**
     * Rows shown by the adapter. The first page's list replaces it and later pages grow it.
     * getCount and getView treat a null or empty list as the empty-guide state.
     */
    private List<Monents.ItemMaterialBean> items = new ArrayList<>();
    /**
     * Created lazily by showShareDialog and reused by every later share chain.
     */
    private LoadingDialog shareDialog;
    private ImageView backView;
    /**
     * Page number sent with the next request. It starts at 1 and rises by one after each
     * successful answer, so a page that failed is asked for again.
     */
    private int pageNo = 1;

    /**
     * Only a true flag lets loadItems send a request. It starts true so onCreate's first load goes
     * out, and each answer sets it again.
     */
    private boolean loading = true;

    /**
     * Launches this screen from the given context by an explicit intent to this class.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MonentsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views must exist before loadItems, because its success callback notifies the adapter
        // that initViews creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monents);
        initViews();
        loadItems();
    }

    private void initViews() {
        backView = findViewById(R.id.back);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        listView = findViewById(R.id.list_view);
        adapter = new MonentsAdapter();
        listView.setAdapter(adapter);
        // Paging follows scroll state, not position. Any stop in scrolling, even far from the
        // list's end, asks for the next page if no request is in flight.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                // Request again once the list comes to rest
                if (SCROLL_STATE_IDLE == scrollState) {
                    if (loading) {
                        loadItems();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    /**
     * Clears the flag before sending, so idle events during a request send nothing. It asks for 20
     * items of page pageNo; with pageNo 3 the query carries page_size=20 and page_no=3.
     */
    private void loadItems() {
        if (loading) {
            loading = false;
            HttpClient.with(getContext()).get().url("http://api.example/api/operation/v1/item_material")
                    .param("page_size", "20")
                    .param("page_no", pageNo + "")
                    .execute(new ResponseCallback<Monents>() {
                        @Override
                        public void onSuccess(int code, Monents monents) {
                            // Set first, so the next idle event can request again whether or not
                            // the body below is handled.
                            loading = true;
                            try {
                                // The first page replaces the list and later pages are appended.
                                // If the response holds no materials or a null list, getCount
                                // falls back to the single empty-guide row. An exception here is
                                // swallowed and the old list stays shown.
                                if (pageNo == 1) {
                                    items = monents.getItem_material();
                                } else {
                                    items.addAll(monents.getItem_material());
                                }
                                // Runs only after the list is updated, so an exception above
                                // leaves pageNo on the same page for the next try.
                                pageNo++;
                                adapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // On failure the current list is left unchanged; the next idle asks again.
                        @Override
                        public void onFailure(int code, String msg) {
                            loading = true;
                        }
                    });
        }
    }

    /**
     * Binds one material row. It reuses the holder of a recycled view when there is one, sets the
     * texts, rebuilds the image grid and attaches fresh click listeners that capture this
     * position.
     */
    private View fillItemView(View convertView, final int position) {
        ItemViewHolder viewHolder;
        // The list hands back the empty-guide row too, which is no item row.
        if (null != convertView && convertView.getTag() instanceof ItemViewHolder) {
            viewHolder = (ItemViewHolder) convertView.getTag();
        } else {
            viewHolder = new ItemViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_monents, null);
            viewHolder.container = convertView.findViewById(R.id.container);
            viewHolder.icon = convertView.findViewById(R.id.icon);
            viewHolder.recommendReason = convertView.findViewById(R.id.recommend_reason);
            viewHolder.zhuanPrice = convertView.findViewById(R.id.zhuan_price);
            viewHolder.desc = convertView.findViewById(R.id.desc);
            viewHolder.copyButton = convertView.findViewById(R.id.copy);
            viewHolder.shareButton = convertView.findViewById(R.id.share);
            viewHolder.shareCircleButton = convertView.findViewById(R.id.share_circle);
            convertView.setTag(viewHolder);
        }

        viewHolder.recommendReason.setText(items.get(position).getRecommend_reason());
        viewHolder.zhuanPrice.setText("赚" + items.get(position).getZhuan_price());
        viewHolder.desc.setText(items.get(position).getMaterial_desc());

        // The copy button asks the tpwd proxy for this item's token. A null result copies an empty
        // string. Otherwise the description is copied with each %tpwd% replaced by the token. A
        // failed request shows the server message as a toast.
        viewHolder.copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Looked up at click time, so the item is whatever items holds at this position
                // when the button is pressed.
                final Monents.ItemMaterialBean bean = items.get(position);
                String num_iid = bean.getNum_iid();
                HttpClient.with(getContext()).get().url("http://api.example/api/proxy/v1/tpwd")
                        .param("num_iid", num_iid)
                        .execute(new ResponseCallback<Tpwd>() {
                            @Override
                            public void onSuccess(int code, Tpwd tpwd) {
                                String tpwd_str = tpwd.getResults();
                                if (tpwd_str == null) {
                                    ClipboardUtil.copyText("", MonentsActivity.this, "复制失败");
                                } else {
                                    String realTpwd = bean.getMaterial_desc().replace("%tpwd%", tpwd_str);
                                    ClipboardUtil.copyText(realTpwd, MonentsActivity.this, "复制成功");
                                }
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                ToastUtil.getInstance().show(MonentsActivity.this.getContext(), msg);
                            }
                        });
            }
        });


        // A recycled row still holds the previous item's images, so the grid is cleared before one
        // ImageView is added per image URL.
        viewHolder.container.removeAllViews();
        for (int i = 0; i < items.get(position).getImage().size(); i++) {
            ImageView imageView = new ImageView(getContext());
            // Each image is a square with a side of one third of the screen width less 120dp. On a
            // 1080-pixel screen where dp2px(120) gives 360, the side is (1080 - 360) / 3 = 240
            // pixels. Each image also gets a 5dp top and right margin.
            FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams((DisplayUtil.screenWidth - DisplayUtil.dp2px(getContext(), 120)) / 3, (DisplayUtil.screenWidth - DisplayUtil.dp2px(getContext(), 120)) / 3);
            layoutParams.setMargins(0, DisplayUtil.dp2px(getContext(), 5), DisplayUtil.dp2px(getContext(), 5), 0);
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoader2.getInstance().load(imageView, items.get(position).getImage().get(i));
            viewHolder.container.addView(imageView);
        }
        // Both share buttons send a user who is not logged in to LoginActivity instead of sharing.
        viewHolder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyApplication.isLoggedIn()) {
                    // Maps the material onto a detail-type ShareBean. num_iid arrives as a string
                    // and is parsed into the long field.
                    ShareBean shareBean = new ShareBean();
                    shareBean.type = "detail";
                    shareBean.dealBean = new Detail.ResultsBean();
                    shareBean.dealBean.title = items.get(position).getDesc();
                    shareBean.dealBean.zhuan_price = items.get(position).getZhuan_price();
                    shareBean.dealBean.zk_final_price = items.get(position).getZk_final_price();
                    shareBean.dealBean.setSmall_images(items.get(position).getImage());
                    shareBean.dealBean.num_iid = Long.parseLong(items.get(position).getNum_iid());
                    shareBean.dealBean.use_quan_price = items.get(position).getUse_quan_price();
                    shareBean.dealBean.material_desc = items.get(position).getMaterial_desc();
                    ShareHelper.share(MonentsActivity.this, shareBean);
                } else {
                    LoginActivity.start(getContext());
                }
            }
        });
        viewHolder.shareCircleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyApplication.isLoggedIn()) {

                    showShareDialog(items.get(position).getNum_iid(), items.get(position));
                } else {
                    LoginActivity.start(getContext());
                }
            }
        });
        return convertView;
    }

    /**
     * Starts the share chain: share config, then token, then long link, then short link, then
     * DetailShareSingleActivity. The loading dialog is created once and reused. It stays up through the
     * whole chain, and each step's failure path dismisses it.
     */
    private void showShareDialog(final String num_iid, final Monents.ItemMaterialBean item) {
        // Shown before the first request. The failure paths of each step and the end of
        // shortenAndShare dismiss it.
        if (shareDialog == null) {
            shareDialog = new LoadingDialog(getContext());
        }
        shareDialog.show();
        HttpClient.with(getContext()).get().url("http://api.example/api/operation/v1/shareconfig")
                .param("type", "detail")
                .param("platform", "weixin_circle")
                .tag(MonentsActivity.this)
                .execute(new ResponseCallback<ShareConfig>() {
                    @Override
                    public void onSuccess(int code, ShareConfig shareConfig) {
                        try {
                            // A null share block throws here and is caught, which shows a toast
                            // and dismisses the dialog.
                            ShareConfig.ShareConfigBean shareConfigBean = shareConfig.getShare();
                            requestTpwdAndShare(num_iid, shareConfigBean.getShare_url(), item);

                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.getInstance().show(MonentsActivity.this.getContext(), "获取分享数据失败" + e);
                            shareDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        shareDialog.dismiss();
                        ToastUtil.getInstance().show(MonentsActivity.this.getContext(), "获取分享数据失败" + msg);
                    }
                });
    }

    /**
     * Second step of the chain. It fetches the token for num_iid, builds the long link from the
     * token and the configured share URL, then hands both to shortenAndShare.
     */
    private void requestTpwdAndShare(final String num_iid, final String shareUrl, final Monents.ItemMaterialBean item) {
        HttpClient.with(getContext()).get().url("http://api.example/api/proxy/v1/tpwd")
                .param("num_iid", num_iid)
                .execute(new ResponseCallback<Tpwd>() {
                    @Override
                    public void onSuccess(int code, Tpwd tpwd) {
                        String tpwd_str = tpwd.getResults();
                        String shareUrlLong = buildShareLink(num_iid, tpwd_str, shareUrl);
                        shortenAndShare(shareUrlLong, item, tpwd_str);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        ToastUtil.getInstance().show(MonentsActivity.this.getContext(), msg);
                        shareDialog.dismiss();
                    }
                });
    }

    /**
     * Appends the token, the item id, the stored invite code, the stored nickname and a fixed
     * channel to the share URL. The token and nickname go through StringUtils.encode, and the id
     * and invite code are added as they are. A missing preference gives an empty value, such as a
     * bare invite_code= parameter.
     */
    private String buildShareLink(String num_iid, String tpwd, String shareUrl) {
        String nickname = PreferenceHelper.getInstance(MyApplication.instance).getString("nickname", "");
        String invite_code = PreferenceHelper.getInstance(MyApplication.instance).getString("invite_code", "");
        // Keeps any query string the configured URL already has. A URL containing '?' gets
        // '&tpwd=', and one without gets '?tpwd='.
        String separator = shareUrl.contains("?") ? "&" : "?";
        return shareUrl + separator + "tpwd=" + StringUtils.encode(tpwd) +
                "&id=" + num_iid + "&invite_code=" + invite_code +
                "&invite_name=" + StringUtils.encode(nickname) + "&channel=partner";
    }

    /**
     * Posts the long link for shortening and opens DetailShareSingleActivity with the short link.
     */
    private void shortenAndShare(String shareUrlLong, final Monents.ItemMaterialBean item, final String tpwd) {
        // Sent as a POST with the long link in the url parameter.
        HttpClient.with(getContext()).post().url("http://api.example/api/operation/v1/short_url")
                .param("url", shareUrlLong)
                .execute(new ResponseCallback<ShortUrlBean>() {
                    @Override
                    public void onSuccess(int code, ShortUrlBean shortUrlBean) {
                        try {
                            // The activity opens only when the HTTP code is 200 and meta code is
                            // 0. Any other answer just closes the dialog.
                            if (200 == code) {
                                if (0 == shortUrlBean.meta.code) {
                                    String shareUrlShort = shortUrlBean.results.url;
                                    Intent intent = new Intent();
                                    intent.setClass(MonentsActivity.this.getContext(), DetailShareSingleActivity.class);
                                    // deal_title carries the item's num_iid, and platform ends as
                                    // weixin_circle, the value assigned last.
                                    ShareDialogBean dealBean = new ShareDialogBean();
                                    dealBean.platform = "detail";
                                    dealBean.imgUrl = item.getImage();
                                    dealBean.deal_desc = item.getMaterial_desc();
                                    dealBean.deal_title = item.getNum_iid();
                                    dealBean.use_quan_price = item.getUse_quan_price();
                                    dealBean.zk_final_price = item.getZk_final_price();
                                    dealBean.zhuan_price = item.getZhuan_price();
                                    dealBean.platform = "weixin_circle";
                                    dealBean.deal_tpwd = tpwd;
                                    dealBean.shareUrl = shareUrlShort;
                                    intent.putExtra("bean", dealBean);
                                    startActivity(intent);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Dismissed after the success branch whether or not it started the
                        // activity, including after a caught exception.
                        shareDialog.dismiss();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        shareDialog.dismiss();
                    }
                });
    }

    /**
     * Caches one row's child views in the row's tag, so a recycled row skips the findViewById
     * lookups.
     */
    private final class ItemViewHolder {
        FlowLayout container;
        ImageView icon;
        TextView recommendReason;
        TextView zhuanPrice;
        TextView desc;
        TextView copyButton;
        TextView shareButton;
        TextView shareCircleButton;
    }

    /**
     * Shows a single empty-guide row while items is null or empty, and otherwise one row per item.
     */
    private class MonentsAdapter extends BaseAdapter {

        /**
         * Created on the first empty display and reused for any later one.
         */
        public EmptyGuideCommonView emptyView;

        @Override
        public int getCount() {
            // With 0 items this gives 1 row for the guide, and with 20 items it gives 20 rows.
            return items != null && items.size() != 0 ? items.size() : 1;
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as its id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            View view;
            if (items == null || items.isEmpty()) {
                if (emptyView == null) {
                    emptyView = new EmptyGuideCommonView(MonentsActivity.this.getContext());
                }
                // Type and visibility are set again on every call, including when the cached guide
                // view is returned.
                emptyView.setGuideType(EmptyGuideCommonView.TYPE_DEFAULT);
                emptyView.setGuideVisible(true);
                view = emptyView;
            } else {
                // Recycled views are passed on, and fillItemView decides whether the view's tag
                // holds a reusable item holder.
                view = fillItemView(convertView, position);
            }
            return view;
        }
    }
}
