/*
 * Builds a share screen for one product and sends its images and text to WeChat or QQ channels,
 * and it handles three kinds of input chosen by the "type" extra: "T", "P" or "S". initData reads
 * the extras into goodsData, pddGoodsData or couponInfo plus the picUrls array, then binds every
 * view. initViews fills prices, titles and QR codes from whichever bean is set and loads up to
 * three images with Picasso. In onClick, the share button turns the three checkboxes into
 * checkedPositions and opens the channel panel; a channel click then calls shareToPlatform, which
 * copies the text and either loads the main image into a ShareImageTarget or calls
 * shareWithImages. picUrls, shareQrcode and checkedPositions are shared state, so the share button
 * must run buildCheckedMap before any channel click that reaches buildShareImages.
 */
package com.taltevex.app.android.activity;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.taltevex.app.android.R;
import com.taltevex.app.android.bean.CommonGoodsBean;
import com.taltevex.app.android.bean.CouponInfoBean;
import com.taltevex.app.android.bean.DetailShareBean;
import com.taltevex.app.android.bean.PddCommonGoodsBean;
import com.taltevex.app.android.tools.QrCodeUtils;
import com.taltevex.app.android.tools.ShareLauncher;
import com.taltevex.app.android.url.ShareImageFiles;
import com.taltevex.app.android.util.ApiClient;
import com.taltevex.app.android.util.ClipboardUtil;
import com.taltevex.app.android.util.LogUtil;
import com.taltevex.app.android.util.ShareUtil;
import com.taltevex.app.android.util.SpUtils;
import com.taltevex.app.android.view.HintDialog;
import com.taltevex.app.android.view.ImagePreviewDialog;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * 分享赚钱
 */
public class CreatShareActivity extends BaseActivity {

    /**
     * Layout passed to shareToPlatform and on into ShareImageTarget for every channel click.
     */
    private LinearLayout detailLayout;
    /**
     * Its text is what copyToClipboard copies; it is filled from the "text" extra for "P", from
     * couponInfo for "S", and is left empty by initViews for "T".
     */
    TextView shareText; //分享内容
    private View overlayBackground; //弹框背景
    private ImageView previewImage;

    private LinearLayout wxFriendLayout; //微信好友分享布局
    private LinearLayout wxCircleLayout; //微信朋友圈分享布局
    private LinearLayout qqFriendLayout; //QQ好友分享布局
    private LinearLayout qzoneLayout; //Qq空间分享布局
    private LinearLayout wxShareLayout; //微信分享布局
    private LinearLayout shareLayout; //分享渠道布局
    private LinearLayout copyLayout; //复制布局

    private RelativeLayout firstImageLayout; //第二张图片父容器
    private RelativeLayout secondImageLayout; //第三张图片父容器

    private ImageView mainImage; //主图的View
    private ImageView secondImage; //第二张图片View.
    private ImageView thirdImage; //第三张图片
    private TextView shopTypeText; //淘宝还是天猫
    private TextView shopTypeTextAlt; //淘宝还是天猫
    private TextView pddShopText; //拼多多的label.
    private TextView pddShopTextAlt; //拼多多的label.
    private TextView titleText; //标题
    private TextView titleTextSecond; //第二个标题

    private ImageView closeImage; //关闭页面
    private TextView couponPriceText; //券面额
    private TextView couponPriceTextAlt;
    private TextView newPriceText; //新价格
    private TextView newPriceTextAlt; //到手价
    private TextView oldPriceText; //旧价格
    private TextView oldPriceTextAlt; //原价
    private TextView commissionText; //佣金
    private TextView ruleText; //佣金提示文字
    private TextView titleTextAlt; //标题第二个
    /**
     * Gets a QR bitmap of the share url only in the "P" and "S" branches of initViews.
     */
    ImageView qrCodeImage; //二维码
    ImageView qrCodeImageAlt; //二维码
    private TextView shareButton; //分享给好友
    private RelativeLayout topLayout;

    private TextView copyButton; //复制
    /**
     * Kept in a field because Picasso holds targets weakly; a target held only by a local variable
     * could be collected before the image arrives.
     */
    private com.squareup.picasso.Target shareTarget; //主图的加载回调
    private boolean pendingFlag;
    /**
     * Read from the "is_share_qrcode" preference in initViews, default true; it chooses between
     * the QR-image flow and the plain-image flow in shareToPlatform, buildShareImages and
     * shareWithImages.
     */
    private boolean shareQrcode; //是否分享带二维码的图片

    /**
     * Checkboxes 1, 2 and 3 stand for picUrls[0], [1] and [2] in buildCheckedMap and
     * shareWithImages.
     */
    private CheckBox checkBox1, checkBox2, checkBox3;
    /**
     * 记录选中的图片的position
     */
    private Map<Integer, Integer> checkedPositions = new TreeMap<Integer, Integer>(new IntegerComparator(this));

    /**
     * Image URLs; may stay null, for example for "S" when pic_list is empty, so most readers check
     * for null and length first.
     */
    private String[] picUrls; //商品图片列表
    private ArrayList<String> picList;

    DetailShareBean detailShareBean;//分享文案的实体.

    private PddCommonGoodsBean.DataBean pddGoodsData;//拼多多商品数据.
    private CommonGoodsBean.DataBean goodsData; //普通商品的实体
    private CouponInfoBean couponInfo; //超级红包/券的详细信息



    /**
     * Shown in the commission text for "T" and "P"; the "S" branch shows couponInfo's own
     * commission instead.
     */
    private float commission; //佣金.
    /**
     * url and text are read only for "P"; goodsId is sent by loadShareInfo.
     */
    private String url, goodsId, shareType, text;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_creat_share;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The extras bundle is read once and used for every type; a null or missing "type" closes
        // the screen before any view is bound.
        Bundle bundle = getIntent().getExtras();
        shareType = bundle.getString("type");
        if (shareType == null) {
            finish();
            return;
        }
        if (shareType.equals("T")) { //普通商品分享.
            goodsId = bundle.getString("num_iid");
            commission = bundle.getFloat("commission");
            goodsData = (CommonGoodsBean.DataBean) bundle.getSerializable("data");
            picUrls = bundle.getStringArray("pic");


        } else if (shareType.equals("P")) {//拼多多的商品分享.
            goodsId = bundle.getString("num_iid");
            commission = bundle.getFloat("commission");
            // Reads the same extras bundle again through getIntent(), so it gives the same result
            // as using bundle.
            pddGoodsData = (PddCommonGoodsBean.DataBean) getIntent().getExtras().getSerializable("data");
            text = bundle.getString("text"); //分享内容.
            url = bundle.getString("url"); //分享路径
            picUrls = bundle.getStringArray("pic"); //商品图片列表
        } else if (shareType.equals("S")) { //超级红包的分享
            couponInfo = (CouponInfoBean) bundle.getSerializable("data");
            CouponInfoBean.DataBean dataBean = couponInfo.getData();

            // Copies pic_list into picUrls only when the list has entries; otherwise picUrls stays
            // null and the image and preview code takes its null branches.
            if (dataBean.getPic_list() != null && dataBean.getPic_list().size() > 0) {
                picUrls = new String[dataBean.getPic_list().size()];
                for (int i = 0; i < dataBean.getPic_list().size(); i++) {
                    picUrls[i] = dataBean.getPic_list().get(i);
                }
            }
        }

        shareText = (TextView) findViewById(R.id.activity_creat_share_tv_text); //分享的内容.
        // Lets the share text scroll inside its fixed-size TextView.
        shareText.setMovementMethod(ScrollingMovementMethod.getInstance());
        copyButton = (TextView) findViewById(R.id.activity_creat_share_copy); //复制
        overlayBackground = findViewById(R.id.activity_creat_share_bg);
        wxFriendLayout = (LinearLayout) findViewById(R.id.activity_creat_share_ll_wx_friend);
        qqFriendLayout = (LinearLayout) findViewById(R.id.activity_creat_share_ll_qq_friend);
        wxCircleLayout = (LinearLayout) findViewById(R.id.activity_creat_share_ll_wx_friends);
        qzoneLayout = (LinearLayout) findViewById(R.id.activity_creat_share_ll_qq_friends);
        firstImageLayout = (RelativeLayout) findViewById(R.id.activity_creat_share_rl_1);
        secondImageLayout = (RelativeLayout) findViewById(R.id.activity_creat_share_rl_2);
        wxShareLayout = (LinearLayout) findViewById(R.id.activity_creat_share_ll); //微信分享布局
        ruleText = (TextView) findViewById(R.id.activity_activity_creat_share_rule); //提示文字
        pddShopText = (TextView) findViewById(R.id.activity_creat_share_tv_shop_pdd); //拼多多的label.
        shareLayout = (LinearLayout) findViewById(R.id.activity_creat_share_ll_share); //整个分享布局,控制显示.
        closeImage = (ImageView) findViewById(R.id.activity_creat_share_finish);
        copyLayout = (LinearLayout) findViewById(R.id.activity_creat_share_ll_copy); //复制的布局.
        mainImage = (ImageView) findViewById(R.id.activity_creat_share_iv); //主图
        shopTypeText = (TextView) findViewById(R.id.activity_creat_share_tv_shop_type);
        secondImage = (ImageView) findViewById(R.id.activity_creat_share_iv_2);
        thirdImage = (ImageView) findViewById(R.id.activity_creat_share_iv_3);
        titleText = (TextView) findViewById(R.id.activity_creat_share_title);
        titleTextAlt = (TextView) findViewById(R.id.activity_creat_share_titles);
        couponPriceText = (TextView) findViewById(R.id.activity_creat_share_coupon_price);
        newPriceText = (TextView) findViewById(R.id.activity_creat_share_new_price);
        commissionText = (TextView) findViewById(R.id.activity_creat_share_commission);
        oldPriceText = (TextView) findViewById(R.id.activity_creat_share_old_price);
        qrCodeImage = (ImageView) findViewById(R.id.activity_creat_share_code);
        shareButton = (TextView) findViewById(R.id.activity_creat_share_share);
        detailLayout = (LinearLayout) findViewById(R.id.activity_creat_share_ll_detail);
        checkBox1 = (CheckBox) findViewById(R.id.item_creat_share_cb_1);
        checkBox2 = (CheckBox) findViewById(R.id.item_creat_share_cb_2);
        checkBox3 = (CheckBox) findViewById(R.id.item_creat_share_cb_3);

        titleTextSecond = (TextView) findViewById(R.id.activity_creat_shares_title);
        shopTypeTextAlt = (TextView) findViewById(R.id.activity_creat_share_tv_shop_types);
        pddShopTextAlt = (TextView) findViewById(R.id.activity_creat_share_tv_shop_pdds); //拼多多的label.
        newPriceTextAlt = (TextView) findViewById(R.id.activity_creat_share_new_prices);
        oldPriceTextAlt = (TextView) findViewById(R.id.activity_creat_share_old_prices);
        qrCodeImageAlt = (ImageView) findViewById(R.id.activity_creat_share_codes);
        couponPriceTextAlt = (TextView) findViewById(R.id.activity_creat_share_coupon_prices);
        // The main image starts out selected, so tapping share with no other change picks index 0.
        checkBox1.setChecked(true);
        previewImage = (ImageView) findViewById(R.id.activity_creat_share_img);
        topLayout = (RelativeLayout) findViewById(R.id.activity_creat_share_top);
    }

    @Override
    protected void initViews() {
        /*
            用户等级不足时隐藏顶部
         */
        if (userData != null && userData.getUser_level() < 1) {
            topLayout.setVisibility(View.GONE);
        }

        //是否分享带二维码的图片
        shareQrcode = (boolean) SpUtils.get(context, "is_share_qrcode", true);

        // The two extra image slots are loaded only when picUrls has enough entries; for example a
        // length of 2 loads picUrls[1] into secondImage and hides secondImageLayout, the container
        // of the third image.
        if (picUrls != null && picUrls.length > 1) {
            Picasso.get().load(picUrls[1]).fit().centerCrop().config(Bitmap.Config.RGB_565)
                    .into(secondImage);
        } else {
            firstImageLayout.setVisibility(View.GONE);
        }
        if (picUrls != null && picUrls.length > 2) {
            Picasso.get().load(picUrls[2]).fit().centerCrop().config(Bitmap.Config.RGB_565)
                    .into(thirdImage);
        } else {
            secondImageLayout.setVisibility(View.GONE);
        }
        if (goodsData != null) { //普通商品的分享
            // For "T", shop_type "B" picks the first platform label and any other value picks the
            // second; the same test is repeated for the old price and the second card.
            titleText.setText("        " + goodsData.getShort_title());
            titleTextAlt.setText("        " + goodsData.getShort_title());
            couponPriceText.setText("券 ¥" + goodsData.getCoupon_money());
            // formatPrice parses the string, so a price that is not numeric makes it throw.
            newPriceText.setText(formatPrice(goodsData.getNow_price()));
            oldPriceText.setText((goodsData.getShop_type().equals("B") ? "天猫" : "淘宝") + "价 ¥" + formatPrice(goodsData.getOrg_price()));
            commissionText.setText("奖励佣金预估:¥" + commission);
            shopTypeText.setText(goodsData.getShop_type().equals("B") ? "天猫" : "淘宝"); //平台.
            pddShopText.setVisibility(View.GONE); //拼多多不显示.
            titleTextSecond.setText("         " + goodsData.getShort_title());
            couponPriceTextAlt.setText("券 ¥" + goodsData.getCoupon_money());
            newPriceTextAlt.setText(formatPrice(goodsData.getNow_price()));
            oldPriceTextAlt.setText((goodsData.getShop_type().equals("B") ? "天猫" : "淘宝") + "价 ¥" + formatPrice(goodsData.getOrg_price()));
            shopTypeTextAlt.setText(goodsData.getShop_type().equals("B") ? "天猫" : "淘宝");
            pddShopTextAlt.setVisibility(View.GONE); //拼多多不显示.
        } else if (pddGoodsData != null) { //拼多多
            // The "P" branch sets its QR codes from the "url" extra and its text from the "text"
            // extra; its platform label is set to a fixed string.
            commissionText.setText("奖励佣金预估:¥" + commission);
            couponPriceText.setText("券 ¥" + pddGoodsData.getCoupon_discount());
            // PDD prices are prefixed with "" so the numbers become strings for formatPrice.
            newPriceText.setText(formatPrice("" + pddGoodsData.getNow_price()));
            oldPriceText.setText("原价 ¥" + formatPrice("" + pddGoodsData.getMin_group_price()));
            titleText.setText("          " + pddGoodsData.getGoods_name());
            pddShopText.setText("拼多多");
            shareText.setText(text); //文案
            qrCodeImage.setImageBitmap(QrCodeUtils.createQrBitmapSized(url, 200, 200)); //二维码

            couponPriceTextAlt.setText("券 ¥" + pddGoodsData.getCoupon_discount());
            newPriceTextAlt.setText(formatPrice("" + pddGoodsData.getNow_price()));
            oldPriceTextAlt.setText("原价 ¥" + formatPrice("" + pddGoodsData.getMin_group_price()));
            titleTextSecond.setText("           " + pddGoodsData.getGoods_name());
            pddShopTextAlt.setVisibility(View.VISIBLE); //拼多多显示.
            qrCodeImageAlt.setImageBitmap(QrCodeUtils.createQrBitmapSized(url, 200, 200)); //二维码.
        } else {  //超级红包的分享.
            // The "S" branch takes all of its values, including commission, QR link and share
            // text, from couponInfo.getData().
            titleText.setText("        " + couponInfo.getData().getShort_title());
            titleTextAlt.setText("        " + couponInfo.getData().getShort_title());

            couponPriceText.setText("券 ¥" + couponInfo.getData().getCoupon_money());
            newPriceText.setText(formatPrice("" + couponInfo.getData().getNow_price()));
            oldPriceText.setText((couponInfo.getData().getShop_type().equals("B") ? "天猫" : "淘宝") + "价 ¥" + formatPrice("" + couponInfo.getData().getOrg_price()));
            commissionText.setText("奖励佣金预估:¥" + couponInfo.getData().getCommission());
            shopTypeText.setText(couponInfo.getData().getShop_type().equals("B") ? "天猫" : "淘宝"); //平台.
            pddShopText.setVisibility(View.GONE); //拼多多不显示.

            titleTextSecond.setText("         " + couponInfo.getData().getShort_title());
            couponPriceTextAlt.setText("券 ¥" + couponInfo.getData().getCoupon_money());
            newPriceTextAlt.setText(formatPrice("" + couponInfo.getData().getNow_price()));
            oldPriceTextAlt.setText((couponInfo.getData().getShop_type().equals("B") ? "天猫" : "淘宝") + "价 ¥" + formatPrice("" + couponInfo.getData().getOrg_price()));
            shopTypeTextAlt.setText(couponInfo.getData().getShop_type().equals("B") ? "天猫" : "淘宝");
            pddShopTextAlt.setVisibility(View.GONE); //拼多多不显示.

            qrCodeImage.setImageBitmap(QrCodeUtils.createQrBitmapSized(couponInfo.getData().getShare_url(), 200, 200)); //二维码
            qrCodeImageAlt.setImageBitmap(QrCodeUtils.createQrBitmapSized(couponInfo.getData().getShare_url(), 200, 200)); //二维码
            shareText.setText(couponInfo.getData().getText());//文案.
        }

        //预先加载图片
        Picasso.get().load(picUrls == null ? null : picUrls[0]).fit().centerCrop().config(Bitmap.Config.RGB_565)
                .into(mainImage);
        //仅普通商品加载分享信息
        if (goodsData != null) {
            // Only "T" fetches share text from the server, because the other two types get it from
            // extras or couponInfo.
            loadShareInfo();
        }

        /**
         * 预览图片,且控制扫码的显示.
         */
        if (shareQrcode) {
            // With QR sharing on, the WeChat share entry is shown and the preview is hidden.
            wxShareLayout.setVisibility(View.VISIBLE);
            previewImage.setVisibility(View.GONE); //不显示预览图片.
        } else {
            Picasso.get().load(picUrls == null ? null : picUrls[0]).fit().centerCrop().config(Bitmap.Config.RGB_565)
                    .into(previewImage);  //加载主图
            // INVISIBLE rather than GONE keeps the hidden entry's space, so the layout does not
            // shift when the preview shows.
            wxShareLayout.setVisibility(View.INVISIBLE);
            previewImage.setVisibility(View.VISIBLE); //显示预览图片.
        }
    }

    /**
     * 格式化价格
     */
    private String formatPrice(String orgPrice) {
        // Pattern "###,###.##" groups thousands and keeps at most two decimals, dropping trailing
        // zeros: "1234.50" gives "1,234.5" and "12.00" gives "12". The separators follow the
        // default locale.
        DecimalFormat decimalFormat = new DecimalFormat("###,###.##");
        // Double.parseDouble throws NumberFormatException on non-numeric text and
        // NullPointerException on null, so callers must pass a numeric string.
        return decimalFormat.format(Double.parseDouble(orgPrice));
    }

    /**
     * 加载分享信息.
     */
    private void loadShareInfo() {
        // Sends user id 0 when no user is logged in; ShareDataCallback handles the reply.
        ApiClient.getShareText(goodsId, userData == null ? 0 : userData.getUser_id(), new ShareDataCallback(this));
    }

    @Override
    protected void initListeners() {
        // Every listener points at this activity's onClick, which routes clicks by view id.
        copyButton.setOnClickListener(this);
        wxFriendLayout.setOnClickListener(this);
        wxCircleLayout.setOnClickListener(this);
        qqFriendLayout.setOnClickListener(this);
        qzoneLayout.setOnClickListener(this);
        closeImage.setOnClickListener(this);
        wxShareLayout.setOnClickListener(this);
        secondImage.setOnClickListener(this);
        thirdImage.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        ruleText.setOnClickListener(this);
        overlayBackground.setOnClickListener(this);
        previewImage.setOnClickListener(this);
    }

    @Override
    protected boolean isLightStatusBar() {
        return true;
    }

    @Override
    public void onClick(View v) {
        // Java matches switch cases by value, so the default placed in the middle does not stop
        // the channel cases below it from matching.
        switch (v.getId()) {
            case R.id.activity_creat_share_finish:
                finish();
                break;
            case R.id.activity_activity_creat_share_rule: //弹框提示.
                HintDialog hintDialog = new HintDialog(context, R.style.dialog);
                hintDialog.setHintText("此处展示高佣为卖家设置的佣金，不同用户申请到的佣金不同，最终以实际结算结果为准.");
                hintDialog.show();
                break;
            case R.id.activity_creat_share_ll: //微信分享按钮.
                // isShowDialog is true here, so shareToPlatform always takes the Picasso-target
                // path and uses a hint message instead of the share-ready one.
                String filePath = ShareImageFiles.getShareImagePath(context);
                shareToPlatform(picUrls == null ? null : picUrls[0], filePath, detailLayout, SHARE_MEDIA.WEIXIN, 0, true); //主图地址
                break;

            case R.id.activity_creat_share_img: //预览大图.
                // Only the main preview checks for null; the second and third previews can only be
                // tapped when their containers were left visible, which needs picUrls long enough.
                if (picUrls == null) break; // no picture to preview
                ImagePreviewDialog imagePreviewDialog = new ImagePreviewDialog(context, R.style.dialog);
                imagePreviewDialog.setImagePath(picUrls[0]);
                imagePreviewDialog.show();
                break;

            case R.id.activity_creat_share_iv_2: //预览大图第二张.
                ImagePreviewDialog imagePreviewDialog2 = new ImagePreviewDialog(context, R.style.dialog);
                imagePreviewDialog2.setImagePath(picUrls[1]);
                imagePreviewDialog2.show();
                break;

            case R.id.activity_creat_share_iv_3: //预览大图第三张.
                ImagePreviewDialog imagePreviewDialog3 = new ImagePreviewDialog(context, R.style.dialog);
                imagePreviewDialog3.setImagePath(picUrls[2]);
                imagePreviewDialog3.show();
                break;

            // Tapping the dim background closes the channel panel and brings back the copy bar,
            // undoing what the share button showed.
            case R.id.activity_creat_share_bg: //阴影.不显示
                shareLayout.setVisibility(View.GONE);
                copyLayout.setVisibility(View.VISIBLE);
                overlayBackground.setVisibility(View.GONE);
                break;

            case R.id.activity_creat_share_copy: //复制
                copyToClipboard("复制成功");
                break;

            case R.id.activity_creat_share_share: //分享
                String filePath2 = ShareImageFiles.getShareImagePath(context); //主图路径.
                // Rebuilds the selection from the checkboxes on every tap, so the channel clicks
                // that follow see the current choice.
                checkedPositions = buildCheckedMap();
                int[] checkedIndexes = getCheckedIndexes();
                // A null result means no usable image was chosen, for example only checkbox 3
                // checked while picUrls has fewer than three entries.
                if (checkedIndexes == null) {
                    Toast.makeText(context, "请选择图片", Toast.LENGTH_SHORT).show();
                } else {
                    // With one image selected the QZone entry is shown; with two or three it is
                    // hidden, so only the other channels can receive several images.
                    if (checkedIndexes.length == 1) { //只选中一张图片时才显示QQ空间
                        qzoneLayout.setVisibility(View.VISIBLE);
                    } else {
                        qzoneLayout.setVisibility(View.GONE);
                    }
                    shareLayout.setVisibility(View.VISIBLE);
                    copyLayout.setVisibility(View.GONE);
                    overlayBackground.setVisibility(View.VISIBLE);
                }
                break;

            default:
                break;
            // The channel cases pass typeId 0 for WeChat friends, 1 for WeChat moments and 2 for
            // both QQ targets; typeId reaches ShareLauncher only when several images are shared.
            case R.id.activity_creat_share_ll_wx_friend: //微信个人好友分享.
                String filePath1 = ShareImageFiles.getShareImagePath(context); //主图路径.
                LogUtil.log(picUrls[0]);
                shareToPlatform(picUrls[0], filePath1, detailLayout, SHARE_MEDIA.WEIXIN, 0, false); //主图地址
                break;
            case R.id.activity_creat_share_ll_wx_friends: //微信朋友圈
                String filePath3 = ShareImageFiles.getShareImagePath(context);
                shareToPlatform(picUrls[0], filePath3, detailLayout, SHARE_MEDIA.WEIXIN_CIRCLE, 1, false);
                break;
            case R.id.activity_creat_share_ll_qq_friend: //QQ好友
                String filePathQQ = ShareImageFiles.getShareImagePath(context);
                shareToPlatform(picUrls[0], filePathQQ, detailLayout, SHARE_MEDIA.QQ, 2, false);
                break;
            case R.id.activity_creat_share_ll_qq_friends: //QQ空间
                String filePathQ = ShareImageFiles.getShareImagePath(context);
                shareToPlatform(picUrls[0], filePathQ, detailLayout, SHARE_MEDIA.QZONE, 2, false);
                break;
        }
    }

    /**
     * 分享图片到各个平台.
     *
     * @param primaryImage 主图
     * @param filePath     文件路径
     * @param detailLayout 需要绘制的父布局或子布局.
     * @param platform     分享的平台
     * @param typeId       类型id
     * @param isShowDialog 是否弹框显示或存在.
     */
    public void shareToPlatform(String primaryImage, String filePath, LinearLayout detailLayout,
                                SHARE_MEDIA platform, int typeId, boolean isShowDialog) {
        // Copies the share text before sharing; the argument is only the message passed to
        // ClipboardUtil, and nothing is copied when the share text is empty.
        if (!isShowDialog) {
            copyToClipboard("已复制文案，准备分享..."); //复制文稿.
        } else {
            copyToClipboard("查看中，请稍后..."); //复制文稿.
        }

        // The QR flow, or the WeChat entry, loads primaryImage at 800x800 center-cropped into
        // ShareImageTarget, which receives the layout, file path, platform and typeId; otherwise
        // the checked images are shared directly.
        if (shareQrcode || isShowDialog) {
            //加载主图
            shareTarget = new ShareImageTarget(this, detailLayout, filePath, isShowDialog,
                    platform, typeId);
            Picasso.get().
                    load(primaryImage).resize(800, 800).centerCrop().config(
                    Bitmap.Config.RGB_565).
                    into(shareTarget);
        } else {
            shareWithImages(platform, typeId, filePath); //采用直接选中图片分享的流程.
        }

    }

    /**
     * 按目标宽度等比缩放位图
     */
    final Bitmap scaleBitmap(Bitmap origin, int newWidth) {
        // A null source returns null so callers can pass a failed decode straight through.
        if (origin == null) {
            return null;
        }
        LogUtil.log("old" + origin.getWidth());
        int height = origin.getHeight();
        int width = origin.getWidth();
        // One factor, taken from the width, is used for both axes so the aspect ratio holds: a
        // 400x300 bitmap with newWidth 800 gives factor 2.0 and an 800x600 result.
        float scaleWidth = ((float) newWidth) / width;
        LogUtil.log("scaleWidth" + scaleWidth);
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleWidth);// 使用后乘
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
        LogUtil.log("new" + newBM.getWidth());
        // The source is recycled after the copy is made, so callers must not use the passed bitmap
        // after this returns.
        if (!origin.isRecycled()) {
            origin.recycle();
        }
        return newBM;
    }

    /**
     * 复制文本到剪切板
     */
    public void copyToClipboard(String text) {
        // The local variable shadows the field; it holds the trimmed text of the share TextView.
        String shareText = this.shareText.getText().toString().trim();
        if (!TextUtils.isEmpty(shareText)) {
            ClipboardUtil.copyText(shareText, context, text);
        }
    }

    /**
     * Turns the checked indexes into share items: String URLs from picUrls, except that with the
     * main image checked and QR sharing on, slot 0 becomes a File for qrFilePath.
     */
    private Object[] buildShareImages(String qrFilePath) {
        int[] checkedIndexes = getCheckedIndexes();
        if (checkedIndexes == null) {
            return null;
        } else {
            Object[] checkedImages = new Object[checkedIndexes.length];
            for (int i = 0; i < checkedIndexes.length; i++) {
                //替换主图.
                if (checkBox1.isChecked() && shareQrcode) {  //选中主图的时候
                    // Index 0 is swapped only because indexes come back ascending, so when
                    // checkbox 1 is checked index 0 is first; boxes 1 and 3 checked give
                    // [File(qr), picUrls[2]].
                    if (i == 0) { //替换
                        File qrFile = new File(qrFilePath);
                        checkedImages[0] = qrFile;
                    } else { //其他序号对应详情图,非位置移动.
                        String filePath = picUrls[checkedIndexes[i]];
                        LogUtil.log(checkedIndexes[i] + "遍历" + filePath);
                        checkedImages[i] = picUrls[checkedIndexes[i]];
                    }
                } else {
                    checkedImages[i] = picUrls[checkedIndexes[i]];
                }
            }
            return checkedImages;
        }
    }

    final void shareWithImages(SHARE_MEDIA platform, int typeId, String filePath) {
        // Needs checkedPositions filled by the share button; if it is empty the null result takes
        // the single-image branch.
        Object[] shareImages = buildShareImages(filePath);
        if (shareImages == null || shareImages.length <= 1) { //未选中多张图片的时候
            // A path starting with "http" is shared as a remote image as it stands, without
            // looking at the checkboxes.
            if (filePath.startsWith("http")) {
                ShareUtil.shareImage(this, platform, new UMImage(context, filePath));
            } else {
                // The checkboxes are tested in order 1, 2, 3, so with several boxes checked the
                // first valid one wins; if none qualifies nothing is shared but the panel still
                // closes.
                if (checkBox1.isChecked()) {// 保留一张或无图时
                    if (shareQrcode) { //分享生成的带二维码图片
                        File qrFile = new File(filePath);
                        ShareUtil.shareImage(this, platform, new UMImage(context, qrFile));
                    } else {
                        ShareUtil.shareImage(this, platform, new UMImage(context, picUrls[0])); //保留一张图片.
                    }

                } else if (checkBox2.isChecked() && picUrls != null && picUrls.length > 1) {
                    ShareUtil.shareImage(this, platform, new UMImage(context, picUrls[1]));
                } else if (checkBox3.isChecked() && picUrls != null && picUrls.length > 2) {
                    ShareUtil.shareImage(this, platform, new UMImage(context, picUrls[2]));
                }
            }
        } else {
            // Two or more images go to ShareLauncher, which also gets the QR file when the main
            // image is checked and QR sharing is on.
            if (checkBox1.isChecked() && shareQrcode) {
                File qrFile = new File(filePath);
                ShareLauncher.shareImagesWithFile(typeId, this, shareImages, qrFile);
            } else {
                ShareLauncher.shareImages(typeId, this, shareImages);
            }
        }

        // Closes the panel and restores the copy bar after every share attempt, the same as
        // tapping the background.
        shareLayout.setVisibility(View.GONE);
        copyLayout.setVisibility(View.VISIBLE);
        overlayBackground.setVisibility(View.GONE);
        // Swaps in an empty HashMap, so the next buildCheckedMap clears and fills a HashMap rather
        // than the TreeMap; order still holds because getCheckedIndexes sorts the keys.
        checkedPositions = new HashMap<>();
    }

    private Map<Integer, Integer> buildCheckedMap() {
        boolean isOneChecked = checkBox1.isChecked();
        boolean isSecondChecked = checkBox2.isChecked();
        boolean isThirdChecked = checkBox3.isChecked();

        // Clears first so boxes unchecked since the last tap drop out; only keys matter, and every
        // value is 0.
        checkedPositions.clear();
        // An index is added only when its box is checked and picUrls has that many entries, so
        // buildShareImages never reads past the array.
        if (isOneChecked && picUrls != null && picUrls.length > 0) {
            checkedPositions.put(0, 0); //第一个图片
        }
        if (isSecondChecked && picUrls != null && picUrls.length > 1) {
            checkedPositions.put(1, 0); //第2个图片
        }
        if (isThirdChecked && picUrls != null && picUrls.length > 2) {
            checkedPositions.put(2, 0); //第3个图片
        }

        return checkedPositions;
    }

    /**
     * Returns the selected picUrls indexes in ascending order, or null when nothing is selected;
     * for keys {2, 0} it returns [0, 2].
     */
    private int[] getCheckedIndexes() { //按升序取出选中图片的序号.
        try {
            if (checkedPositions.size() > 0) {
                int[] checkedIndexes = new int[checkedPositions.size()];
                //先对key排序
                Object[] keyArray = checkedPositions.keySet().toArray();
                // Sorts the Integer keys by natural order, so the result is ascending whatever Map
                // type or comparator checkedPositions holds.
                Arrays.sort(keyArray); //这样一迭代才有序
                for (int i = 0; i < keyArray.length; i++) {
                    Object index = keyArray[i];
                    LogUtil.log("" + index);
                    checkedIndexes[i] = (Integer) index;
                }
                return checkedIndexes;
            } else {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Fills a TreeMap ordered by ReverseStringComparator with four fixed keys and prints each key
     * and value to standard output in the map's iteration order.
     */
    public void printReverseSortedMap() {
        Map<String, String> map = new TreeMap<String, String>(new ReverseStringComparator(this));

        map.put("c", "ccccc");
        map.put("a", "aaaaa");
        map.put("b", "bbbbb");
        map.put("d", "ddddd");

        for (String key : map.keySet()) {
            System.out.println(key + ":" + map.get(key));
        }

    }
}
