/*
 * Builds an edit-and-share screen for one deal aimed at a single platform, chosen by
 * shareBean.platform. The description is shown for editing with the %tpwd% token swapped for a
 * readable placeholder. Below it is a pager of cards, one per image URL, each showing a QR code
 * for shareUrl, the user's name and invite code, prices and that card's product image. Submit
 * copies the final text, from getShareText, to the clipboard. For weixin, qq and weibo it also
 * sends a snapshot of the visible card plus that text through ShareAction. Copy only fills the
 * clipboard. onCreate must read the bean before setupContent uses it.
 */
package com.taltevex.app.android.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltevex.app.android.MyApplication;
import com.taltevex.app.android.R;
import com.taltevex.app.android.abstraction.BaseActivity;
import com.taltevex.app.android.bean.ShareDialogBean;
import com.taltevex.app.android.framework.image.ImageLoader2;
import com.taltevex.app.android.share.ShareConstants;
import com.taltevex.app.android.util.ClipboardUtil;
import com.taltevex.app.android.util.DisplayUtil;
import com.taltevex.app.android.tools.QrCodeUtils;
import com.taltevex.app.android.util.ShareHelper;
import com.taltevex.app.android.util.ToastUtil;
import com.taltevex.app.android.view.dropDownMultiPager.MultiViewPager;
import com.taltevex.app.android.view.dropDownMultiPager.transformer.DropDownPageTransformer;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DetailShareSingleActivity extends BaseActivity implements View.OnClickListener {

    private ShareDialogBean shareBean;
    private ImageView backButton;
    private MultiViewPager pager;
    private DropDownPagerAdapter pagerAdapter;
    /**
     * Cards built once in setupContent and kept for the activity's life. The adapter adds and
     * removes these same views instead of building new ones.
     */
    private ArrayList<DropDownMultiPagerItem> pageItems;
    private EditText descEdit;
    private TextView submitButton;
    private TextView copyButton;
    private TextView titleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_share_single);

        initBase();
        readBean();
        initViews();
        bindListeners();
        setupContent();
    }

    private void readBean() {
        shareBean = (ShareDialogBean) getIntent().getSerializableExtra("bean");
    }

    private void initViews() {
        descEdit = (EditText) findViewById(R.id.share_edt);
        backButton = (ImageView) findViewById(R.id.back);
        pager = (MultiViewPager) findViewById(R.id.pager);
        titleText = (TextView) findViewById(R.id.share_title);
        submitButton = (TextView) findViewById(R.id.share_submit);
        copyButton = (TextView) findViewById(R.id.copy);
    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        copyButton.setOnClickListener(this);
    }

    private void setupContent() {
        // "%tpwd%" has no regex metacharacters, so replaceAll matches it literally. The
        // placeholder is what the user sees and edits; getShareText swaps it back to deal_tpwd.
        if (shareBean.deal_desc.contains("%tpwd%")) {
            descEdit.setText(shareBean.deal_desc.replaceAll("%tpwd%", "｛分享渠道后自动生成链接与口令｝"));
        } else {
            descEdit.setText(shareBean.deal_desc);
        }
        // weixin_circle and unknown platforms share the generic title. A null platform would throw
        // from the string switch.
        switch (shareBean.platform) {
            case "weixin_circle": // 朋友圈分享复制文案
                titleText.setText("分享");
                break;
            case "weixin":
                titleText.setText("分享到微信好友");
                break;
            case "qq":
                titleText.setText("分享到QQ好友");
                break;
            case "weibo":
                titleText.setText("分享到微博");
                break;
            default:
                titleText.setText("分享");
                break;
        }

        // One card per image URL, and the index picks each card's product image. With no URLs,
        // shareToPlatform fails on pageItems.get and the exception is only printed.
        pageItems = new ArrayList<>();
        int imgSize = shareBean.imgUrl.size();
        for (int i=0; i<imgSize; i++) {
            DropDownMultiPagerItem item = new DropDownMultiPagerItem(this.getContext(), shareBean, i);
            pageItems.add(item);
        }
        pager.setPageTransformer(true, new DropDownPageTransformer());
        pagerAdapter = new DropDownPagerAdapter(pageItems);
        pager.setAdapter(pagerAdapter);
        pager.setVisibility(View.VISIBLE);

    }

    @Override
    public void onClick(View view) {
        // Every button uses this activity as its listener, so the view id picks the action.
        int id = view.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.share_submit) {
            shareToPlatform();
        } else if (id == R.id.copy) {
            // Copies the same substituted text that submit would share.
            ClipboardUtil.copyText(getShareText(), this, null);
            ToastUtil.getInstance().show(this.getContext(), "复制成功");
        }
    }

    private void shareToPlatform() {
        try {
            // Copied first for every platform. For weixin_circle the clipboard text is the whole
            // action, and an unknown platform still copies before the failure toast.
            ClipboardUtil.copyText(getShareText(), this, null);
            switch (shareBean.platform) {
                case "weixin_circle": // 朋友圈分享复制文案
                    break;
                case "weixin":// 分享到微信单聊
                    // Prepares the text for the channel, then shares. The image is a snapshot of
                    // the card currently shown, from pager.getCurrentItem.
                    shareToChannel(ShareConstants.SHARE_WECHAT);
                    new ShareAction(this)
                            .withMedia(ShareHelper.createShareImage(pageItems.get(pager.getCurrentItem()).getShareView()))
                            .withText(getShareText())
                            .setPlatform(SHARE_MEDIA.WEIXIN)
                            .setCallback(shareListener)
                            .share();
                    break;
                case "qq":// 分享到QQ单聊
                    shareToChannel(ShareConstants.SHARE_QQ);
                    new ShareAction(this)
                            .withMedia(ShareHelper.createShareImage(pageItems.get(pager.getCurrentItem()).getShareView()))
                            .withText(getShareText())
                            .setPlatform(SHARE_MEDIA.QQ)
                            .setCallback(shareListener)
                            .share();
                    break;
                case "weibo":// 分享到新浪单聊
                    shareToChannel(ShareConstants.SHARE_WECHAT);
                    new ShareAction(this)
                            .withMedia(ShareHelper.createShareImage(pageItems.get(pager.getCurrentItem()).getShareView()))
                            .withText(getShareText())
                            .setPlatform(SHARE_MEDIA.SINA)
                            .setCallback(shareListener)
                            .share();
                    break;
                default:
                    ToastUtil.getInstance().show(this.getContext(), "分享失败");
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void shareToChannel(String channel) {
        // Does nothing when the description is empty. getShareText would return "" in that case
        // anyway.
        if (descEdit.getText() != null && !TextUtils.isEmpty(descEdit.getText())) {
            ShareConstants.prepareShareText(getContext(), getShareText(), channel);
        }
    }

    /**
     * %tpwd% is checked first, then the hint, else the text is returned as typed. "Buy %tpwd% now"
     * with deal_tpwd "X1" gives "Buy X1 now". deal_tpwd is put in as it is, "$" and "\" included.
     */
    private String getShareText() {
        if (descEdit.getText() != null && !TextUtils.isEmpty(descEdit.getText())) {
            return descEdit.getText().toString().contains("%tpwd%") ?
                    descEdit.getText().toString().replace("%tpwd%", shareBean.deal_tpwd)
                    :
                    descEdit.getText().toString().contains("｛分享渠道后自动生成链接与口令｝") ?
                            descEdit.getText().toString().replace("｛分享渠道后自动生成链接与口令｝", shareBean.deal_tpwd)
                            :
                            descEdit.getText().toString();
        } else {
            // An empty description yields "", so copy and share then send empty text.
            return "";
        }
    }

    /**
     * Only cancellation gives the user feedback; start, result and error are ignored.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }
        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }
        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }
        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtil.getInstance().show(getContext(), "取消分享");
        }
    };

    private class DropDownPagerAdapter extends PagerAdapter {

        /**
         * The same list the activity holds, not a copy, so index positions match pageItems.
         */
        private List<DropDownMultiPagerItem> items;

        public DropDownPagerAdapter(List<DropDownMultiPagerItem> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inserts the prebuilt card at the front of the container's children and returns it as
            // the page key.
            container.addView(items.get(position), 0);
            return items.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the card from the container but keeps it in items, so instantiateItem can
            // add it again later with its content intact.
            container.removeView(items.get(position));
        }
    }

    /**
     * Inner class, because it is constructed with the activity as context. The layout is inflated
     * into the card itself. Every card shares the same bean data and differs only in the product
     * image picked by index.
     */
    public class DropDownMultiPagerItem extends LinearLayout {

        private ImageView qrImage;
        private CircleImageView iconImage;
        private LinearLayout shareArea;
        private ImageView productImage;

        @SuppressLint("SetTextI18n")
        public DropDownMultiPagerItem(Context context, ShareDialogBean shareBean, int index) {
            super(context);
            LayoutInflater.from(context).inflate(R.layout.item_detail_share_single, this);
            qrImage = (ImageView) findViewById(R.id.share_dialog_tuwenqr_qr);
            iconImage = (CircleImageView) findViewById(R.id.share_dialog_tuwenqr_icon);
            shareArea = (LinearLayout) findViewById(R.id.share_all);
            productImage = (ImageView) findViewById(R.id.share_dialog_tuwenqr_img);

            TextView codeView = (TextView) findViewById(R.id.share_dialog_tuwenqr_code);
            TextView nameView = (TextView) findViewById(R.id.share_dialog_tuwenqr_name);
            TextView descView = (TextView) findViewById(R.id.share_dialog_tuwenqr_desc);
            TextView orgPriceView = (TextView) findViewById(R.id.share_dialog_tuwenqr_orgprice);
            TextView priceView = (TextView) findViewById(R.id.share_dialog_tuwenqr_price);
            TextView titleView = (TextView) findViewById(R.id.share_dialog_tuwenqr_title);
            // The QR bitmap is a 90dp square, converted to pixels for the current screen.
            int size = DisplayUtil.dp2px(getContext(), 90.0F);
            // The file name depends only on the login user id, not on the card index, so each card
            // writes and reads the same file. Since shareUrl is the same for every card, the
            // resulting QR image is identical.
            String saveQrPath = getContext().getExternalCacheDir().toString() + File.separator + "qr_code_share" + MyApplication.getLoginUserId() + ".jpg";
            // The QR view is filled only when generation reports success; otherwise it keeps
            // whatever the layout set.
            if (QrCodeUtils.createQrImage(shareBean.shareUrl, size, size, null, saveQrPath)) {
                qrImage.setImageBitmap(ShareHelper.decodeBitmap(saveQrPath));
            }
            codeView.setText("示例商城店主 " + MyApplication.getInviteCode());
            nameView.setText(MyApplication.getNickname());
            // The card shows the description formatted with the real token. The edit box shows the
            // placeholder instead.
            descView.setText(ShareHelper.formatDesc(shareBean.deal_desc, shareBean.deal_tpwd));
            priceView.setText("¥" + shareBean.use_quan_price);
            // The original-price line stays as inflated when zk_final_price is empty.
            if (!TextUtils.isEmpty(shareBean.zk_final_price)) {
                orgPriceView.setText("在售价： ¥" + shareBean.zk_final_price);
            }
            titleView.setText(shareBean.deal_title);
            // Uses the user's avatar URL when one is set, otherwise the bundled default avatar.
            if (!TextUtils.isEmpty(MyApplication.getAvatarUrl())) {
                ImageLoader2.getInstance().loadUrl(iconImage, MyApplication.getAvatarUrl(), 180, 0);
            } else {
                ImageLoader2.getInstance().loadResource(iconImage, R.drawable.ic_av, 180, 0);
            }
            // The index is the card's position, so card i shows imgUrl[i]; the list must hold at
            // least index + 1 entries.
            ImageLoader2.getInstance().load(productImage, shareBean.imgUrl.get(index));
        }

        /**
         * Returns only the share area, not the whole card, so the snapshot made in shareToPlatform
         * covers just that region.
         */
        public View getShareView() {
            return shareArea;
        }
    }

}
