/*
 * Receives WeChat SDK callbacks, chiefly the result of a login authorization, in an activity with
 * transparent system bars and no content view. onCreate registers the app id and passes the
 * launching intent to the SDK, which calls back onReq or onResp on this handler. onNewIntent and
 * onActivityResult feed later intents through the same path. On a successful authorization, onResp
 * sends the returned code to ApiClient and leaves finishing to WxAuthCallback; every other outcome
 * finishes here.
 */
package com.taltevex.app.android.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.taltevex.app.android.tools.ShareConfig;
import com.taltevex.app.android.util.StatusBarUtil;
import com.taltevex.app.android.util.ApiClient;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        // requestFeature has to run before any content is added to the window, so it comes first.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and later the layout extends under the status and navigation bars, which
            // are then painted transparent.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // 设置状态栏透明
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            // 设置导航栏颜色
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
        StatusBarUtil.setLightMode(this, StatusBarUtil.getSystemType(this));
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        wxApi = WXAPIFactory.createWXAPI(this, ShareConfig.wechatAppId, true);
        wxApi.registerApp(ShareConfig.wechatAppId);
        try {
            // If the SDK does not recognize the intent, no callback will come, so the activity
            // closes at once; an exception is only logged and leaves the activity open.
            if (!wxApi.handleIntent(getIntent(), this)) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        wxApi.handleIntent(data, this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newer intent rather than the launching
        // one.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
        // Finishes right after handing the intent over, whatever onResp decides.
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.e("test", "onReq:," + baseReq.openId + "," + baseReq.transaction + ",");
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Every response is cast to SendAuth.Resp, so this handler expects authorization
        // responses; resp.code is the value exchanged for a token below.
        SendAuth.Resp resp = (SendAuth.Resp) baseResp;
        String result = "";

        Log.e("test", "onResp:" + baseResp.errStr + "," + baseResp.openId + "," + baseResp.transaction + "," + baseResp.errCode);
        Log.e("test", baseResp.toString());
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                result = "发送成功";
                // The activity stays open here; WxAuthCallback finishes it once the token request
                // reports back.
                ApiClient.getWxAccessToken(resp.code, new WxAuthCallback(this));
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Toast.makeText(this, "授权失败", Toast.LENGTH_SHORT).show();
                result = "发送取消";
                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Toast.makeText(this, "授权失败", Toast.LENGTH_SHORT).show();
                result = "发送被拒绝";
                finish();
                break;
            // Any other error code closes without the failure toast shown for cancel and denial.
            default:
                result = "发送返回";
                finish();
                break;
        }
        // result only feeds this log line.
        Log.e("test", "onResp: " + result);
    }


}
