/*
 * Search entry screen that shows a random coupon count, the stored search history as clickable
 * labels and a search box, and opens SeekGoodsActivity with the typed keyword. initData binds the
 * views and starts the hot-keyword request with a SeekHotKeysCallback, and initViews builds the
 * history from DaoHelper.loadHots. The history is rebuilt whenever a launched activity returns and
 * after the delete button clears it. Label clicks and the Enter key are handled by
 * SearchTextClickListener and SeekKeyListener, which receive this activity.
 */
package com.taltevex.app.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.taltevex.app.android.R;
import com.taltevex.app.android.bean.HotBean;
import com.taltevex.app.android.url.ApiUrls;
import com.taltevex.app.android.util.ApiClient;
import com.taltevex.app.android.util.ChannelUtils;
import com.taltevex.app.android.util.DaoHelper;
import com.taltevex.app.android.util.LogUtil;
import com.taltevex.app.android.util.SpUtils;
import com.taltevex.app.android.view.FlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class SeekActivity extends BaseActivity {

    private ImageView finishView;
    private ImageView deleteView;
    private ImageView couponIntroView;
    private ImageView searchView;
    EditText searchEdit;
    private TextView couponNumView;
    private FlowLayout historyLayout;
    FlowLayout hotLayout;
    private LinearLayout historyContainer;
    LayoutInflater inflater;

    private List<String> keywords = new ArrayList<>();
    private Random random = new Random();


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_seek;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        inflater = LayoutInflater.from(this);
        finishView = findViewById(R.id.activity_seek_finish);
        couponIntroView = findViewById(R.id.activity_seek_getcoupon_intro);
        deleteView = findViewById(R.id.activity_seek_delete);
        couponNumView = findViewById(R.id.activity_seek_coupon_num);
        historyLayout = findViewById(R.id.activity_seek_seek_history);
        searchView = findViewById(R.id.actiVity_seek_seek);
        hotLayout = findViewById(R.id.activity_seek_seek_hot);
        historyContainer = findViewById(R.id.activity_seek_ll_history);
        searchEdit = findViewById(R.id.activity_seek_et);

        // The hot-keyword request is sent from initData, so it runs once per creation and not on
        // each history rebuild.
        loadHotKeys();
    }


    private void loadHotKeys(){
        ApiClient.getHotKeys(new SeekHotKeysCallback(this));
    }


    @Override
    protected void initViews() {


        // nextInt(1000000) yields 0 to 999999, and a new value is drawn each time initViews runs,
        // including after returning from another screen.
        int couponNum = random.nextInt(1000000);
        // The int addition happens before the string concatenation, so the shown number is 2000000
        // to 2999999; for example, 123456 becomes "2123456".
        couponNumView.setText(couponNum + 2000000 +"");

        List<HotBean> hots = DaoHelper.loadHots();
        if (null != hots && hots.size() > 0) {
            historyContainer.setVisibility(View.VISIBLE);
            // Orders the entries by HotBean's own compareTo before the labels are added.
            Collections.sort(hots);
            historyLayout.removeAllViews();
            for(int i = 0; i < hots.size(); i++){
                LogUtil.log(hots.get(i).toString());
                // Entries typed "P" get no label, while entries with a null or empty type are
                // shown.
                if(TextUtils.isEmpty(hots.get(i).getType()) || !hots.get(i).getType().equals("P")){
                    TextView historyTV = (TextView) inflater.inflate(R.layout.search_label_tv, historyLayout, false);
                    historyTV.setText(hots.get(i).getKey());
                    String key = historyTV.getText().toString();
                    historyTV.setOnClickListener(new SearchTextClickListener(SeekActivity.this,key));
                    historyLayout.addView(historyTV);
                }
            }
        } else {
            // With no stored entries the labels are cleared, but the container's visibility is
            // left as it is.
            historyLayout.removeAllViews();
        }
    }


    @Override
    protected void initListeners() {
        finishView.setOnClickListener(this);
        deleteView.setOnClickListener(this);
        searchView.setOnClickListener(this);
        couponIntroView.setOnClickListener(this);
        searchEdit.setOnKeyListener(new SeekKeyListener(this));
    }

    final void startSearch(){


        // Surrounding spaces are removed, so a blank entry counts as empty and only shows a toast
        // asking for a keyword.
        String keyword = searchEdit.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            Toast.makeText(context,"请输入关键词",Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(context, SeekGoodsActivity.class);
            intent.putExtra("key", keyword);
            intent.putExtra("type", "T");
            // Started for a result so that onActivityResult runs when the results screen closes.
            startActivityForResult(intent,4);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every request code and result, including the coupon guide page, so the history
        // and the coupon number are redrawn from storage on any return.
        historyLayout.removeAllViews();
        initViews();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_seek_finish:
                finish();
                break;
            case R.id.activity_seek_getcoupon_intro:
                Intent intent = new Intent(context, WebActivity.class);
                // The guide URL is built from the app channel and the saved "token" preference.
                intent.putExtra("url", ApiUrls.getCouponIntroUrl(context, ChannelUtils.getChannel(context), (String) SpUtils.get(context, "token", "")));
                intent.putExtra("title", "找券指南");
                startActivityForResult(intent, 10);
                break;
            case R.id.actiVity_seek_seek:
                startSearch();
                break;
            case R.id.activity_seek_delete:
                // Clears the stored history, then initViews redraws from the now empty store.
                DaoHelper.clearHots();
                initViews();
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean isLightStatusBar() {
        return true;
    }
}
