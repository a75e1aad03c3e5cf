/*
 * Invite-poster sharing screen. initData registers the WeChat API and binds the share options, and
 * initViews requests the user's posters through ApiClient with an InviteDataCallback and sets hint
 * text by user level. Each of the four share options first renders the shareLayout container to a
 * PNG at the path from ShareImageFiles. It then hands that file to ShareUtil for WeChat chat,
 * WeChat Moments, QQ or QZone. The save option writes a timestamped JPEG to external storage and
 * asks the media scanner to index it. shareImageToWx and compressBitmap build a WeChat Moments
 * image request, with a scaled thumbnail, straight from a file.
 */
package com.taltevex.app.android.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.taltevex.app.android.R;
import com.taltevex.app.android.adapter.CardPagerAdapter;
import com.taltevex.app.android.tools.ImageSaver;
import com.taltevex.app.android.tools.ShareConfig;
import com.taltevex.app.android.url.ShareImageFiles;
import com.taltevex.app.android.util.ApiClient;
import com.taltevex.app.android.util.LogUtil;
import com.taltevex.app.android.util.ShareUtil;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;

/**
 * 分享
 */
public class DetailShareActivity extends BaseActivity
{
    /**
     * Resolved once when the class loads, not per activity instance; screenshotPath is built from
     * it at the same time.
     */
    private static String externalStorageDir = Environment.getExternalStorageDirectory()
            .getAbsolutePath();
    private static String screenshotPath = externalStorageDir + "/ScreenshotUtil.png";
    // 关闭页面
    private ImageView closeButton;
    // 分享渠道item
    private LinearLayout wxFriendLayout, wxCircleLayout, qqFriendLayout, qZoneLayout, saveImgLayout;
    private IWXAPI wxApi;

    private RelativeLayout shareLayout;

    CardPagerAdapter cardAdapter;
    ViewPager viewPager;
    ImageView qrCodeImage;
    TextView userIdText;
    ImageView shareImage;
    private TextView hintText;

    List<String> imageList;

    /**
     * 滑动卡片类
     */
    ShadowTransformer shadowTransformer;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_share;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The true flag makes the SDK check the app signature. registerApp then registers the
        // ShareConfig app id with the WeChat client before wxApi is used.
        wxApi = WXAPIFactory.createWXAPI(this, ShareConfig.wechatAppId, true);
        wxApi.registerApp(ShareConfig.wechatAppId);

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        wxFriendLayout = (LinearLayout) findViewById(R.id.activity_share_ll_wx_friend);
        closeButton = (ImageView) findViewById(R.id.activity_share_finish);
        wxCircleLayout = (LinearLayout) findViewById(R.id.activity_share_ll_wx_friends);
        qqFriendLayout = (LinearLayout) findViewById(R.id.activity_share_ll_qq_friend);
        qZoneLayout = (LinearLayout) findViewById(R.id.activity_share_ll_qq_friends);
        saveImgLayout = (LinearLayout) findViewById(R.id.activity_share_ll_save_img);
        cardAdapter = new CardPagerAdapter(context);
        shareImage = (ImageView) findViewById(R.id.activity_share_iv);
        qrCodeImage = (ImageView) findViewById(R.id.activity_share_code);
        userIdText = (TextView) findViewById(R.id.activity_share_userid);
        hintText = (TextView) findViewById(R.id.activity_share_hint);

        shareLayout = (RelativeLayout) findViewById(R.id.activity_share_rl);

        // The adapter's click listener holds a reference to this activity, so card clicks can
        // reach it.
        cardAdapter.setListener(new CardClickListener(DetailShareActivity.this));


    }

    @Override
    protected void initViews() {
        loadPosters();
        if (userData != null) {
            // Levels 0 and 2 get different invitation rules. Any other level, or missing user
            // data, keeps the hint from the layout.
            if (userData.getUser_level() == 0) {
                hintText.setText("1.专属海报中的二维码已包含您的邀请码信息。\n" +
                        "2.好友通过您的二维码海报下载APP并注册成为会员后, Ta即永久成为您的会员。\n" +
                        "3.邀请三个会员注册可以升级为超级会员，自买省钱分享赚钱。");
            } else if (userData.getUser_level() == 2) {
                hintText.setText("1.专属海报中的二维码已包含您的邀请码信息。\n" +
                        "2.好友通过您的二维码海报下载APP并注册成为会员后, Ta即永久成为您的超级会员。\n" +
                        "3.您的超级会员领券下单并确认收货后, Ta将获得100 % 消费佣金, 我们将额外奖励您44 % 消费佣金。");
            }
        }

    }

    private void loadPosters() {
        // The callback is handed this activity, so the poster data can be applied to it when the
        // request completes.
        ApiClient.getUserPoster(new InviteDataCallback(this));
    }

    final void loadImage(String imgUrl) {
        // NO_CACHE skips Picasso's memory cache lookup, so loading a poster URL again fetches it
        // instead of reusing a bitmap held in memory.
        Picasso.get().load(imgUrl).memoryPolicy(MemoryPolicy.NO_CACHE).into(shareImage);
    }

    @Override
    protected void initListeners() {
        wxFriendLayout.setOnClickListener(this);
        wxCircleLayout.setOnClickListener(this);
        qqFriendLayout.setOnClickListener(this);
        qZoneLayout.setOnClickListener(this);
        saveImgLayout.setOnClickListener(this);
        closeButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Computed on every click, including close and save, though only the four share cases use
        // it.
        String shareImgPath = ShareImageFiles.getShareImagePath(context);
        switch (v.getId()) {
            case R.id.activity_share_ll_wx_friend:
                // The on-screen poster is rendered from shareLayout into the file before the
                // UMImage is built from that path. Each share case overwrites the same file, so
                // every share carries the current poster.
                ImageSaver.saveLayoutAsPng(context, shareLayout, shareImgPath);
                LogUtil.log(shareImgPath);
                ShareUtil.shareImage(DetailShareActivity.this, SHARE_MEDIA.WEIXIN, new UMImage(context, new File(shareImgPath)));
                break;
            case R.id.activity_share_ll_wx_friends:
                ImageSaver.saveLayoutAsPng(context, shareLayout, shareImgPath);
                ShareUtil.shareImage(DetailShareActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE, new UMImage(context, new File(shareImgPath)));
                break;
            case R.id.activity_share_ll_qq_friend:
                ImageSaver.saveLayoutAsPng(context, shareLayout, shareImgPath);
                ShareUtil.shareImage(DetailShareActivity.this, SHARE_MEDIA.QQ, new UMImage(context, new File(shareImgPath)));
                break;
            case R.id.activity_share_ll_qq_friends:
                ImageSaver.saveLayoutAsPng(context, shareLayout, shareImgPath);
                ShareUtil.shareImage(DetailShareActivity.this, SHARE_MEDIA.QZONE, new UMImage(context, new File(shareImgPath)));
                break;
            case R.id.activity_share_ll_save_img:
                // A millisecond timestamp in the name keeps each saved image from replacing the
                // previous one.
                String saveImagePath = Environment.getExternalStorageDirectory().getPath() + "/share_ssk_" + System.currentTimeMillis() + ".JPEG";
                ImageSaver.saveLayoutAsJpeg(context, shareLayout, saveImagePath);
                // The media scanner broadcast lets gallery apps list the new file without waiting
                // for a system rescan.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(new File(saveImagePath));
                intent.setData(uri);
                context.sendBroadcast(intent);
                Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
                break;
            case R.id.activity_share_finish:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean isLightStatusBar() {
        return true;
    }

    /**
     * 微信图片分享(只能分享本地图片)
     */
    public void shareImageToWx(File file) {
        // If the file is missing, nothing is built.
        if (file.exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(file.toString());
            // 微信图片对象
            WXImageObject wxImageObject = new WXImageObject(bitmap);
            // 构造一个WXMediaMessage对象用于传送数据
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = wxImageObject;
            // 设置缩略图
            bitmap = Bitmap.createScaledBitmap(bitmap, 150, 300, true);
            byte[] thumbData = compressBitmap(bitmap);
            msg.thumbData = thumbData;

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.message = msg;
            // WXSceneTimeline targets WeChat Moments rather than a single chat.
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
    }

    private byte[] compressBitmap(Bitmap bitmap) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Quality 100 applies the least JPEG compression, and the returned array holds the whole
        // encoded image used as thumbData.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
        return output.toByteArray();
    }

}
