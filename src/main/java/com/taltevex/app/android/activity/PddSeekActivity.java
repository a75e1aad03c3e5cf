/*
 * A search screen for goods of type "P". It shows saved search history as tappable labels and
 * requests hot keywords from the server through HotKeysCallback. History entries come from
 * DaoHelper, are sorted, and are filtered to type "P" before each becomes a label whose click goes
 * through SearchKeyClickListener. A search sends the trimmed keyword and type "P" to
 * SeekGoodsActivity. The history is rebuilt when that screen returns and again after the clear
 * button empties the stored history.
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
import com.taltevex.app.android.util.ApiClient;
import com.taltevex.app.android.util.DaoHelper;
import com.taltevex.app.android.view.FlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * 拼多多  搜索
 */
public class PddSeekActivity extends BaseActivity {

    EditText keywordEdit;

    /**
     * Inflates the label views in initViews; it is created in initData before that.
     */
    LayoutInflater inflater;

    private FlowLayout historyFlow;
    FlowLayout hotFlow;
    private LinearLayout historyLayout;
    private ImageView deleteImage;

    private List<String> keywords = new ArrayList<>();
    private Random random = new Random();
    private ImageView finishImage;

    private TextView seekButton;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_seek_pdd;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        inflater = LayoutInflater.from(this);

        finishImage = findViewById(R.id.activity_seek_pdd_finish);
        deleteImage = findViewById(R.id.activity_seek_delete);
        historyFlow = findViewById(R.id.activity_seek_pdd_seek_history);
        seekButton = findViewById(R.id.actiVity_seek_pdd_seek);
        hotFlow = findViewById(R.id.activity_seek_pdd_seek_hot);
        historyLayout = findViewById(R.id.activity_seek_ll_history);
        keywordEdit = findViewById(R.id.activity_seek_pdd_et);

        loadHotKeys();
    }

    private void loadHotKeys() {
        ApiClient.getHotKeys(new HotKeysCallback(this));
    }

    @Override
    protected void initViews() {
        // Stored history loaded from the database. Null and empty are both treated as "no
        // history".
        List<HotBean> hotBeans = DaoHelper.loadHots();
        if (hotBeans != null && hotBeans.size() > 0) {
            historyLayout.setVisibility(View.VISIBLE);
            // Sorts by HotBean's own natural ordering.
            Collections.sort(hotBeans);
            historyFlow.removeAllViews();
            for (int i = 0; i < hotBeans.size(); i++) {
                // Only type "P" entries become labels here.
                if (hotBeans.get(i).getType().equals("P")) {
                    TextView textView = (TextView) inflater.inflate(R.layout.search_label_tv, historyFlow, false);
                    textView.setText(hotBeans.get(i).getKey());
                    // Each label captures its own keyword, so a click searches for the text shown
                    // on that label.
                    final String keyword = textView.getText().toString();
                    textView.setOnClickListener(new SearchKeyClickListener(this, keyword));
                    historyFlow.addView(textView);
                }
            }
        } else {
            historyFlow.removeAllViews();
        }
    }

    @Override
    protected void initListeners() {
        finishImage.setOnClickListener(this);
        deleteImage.setOnClickListener(this);
        seekButton.setOnClickListener(this);

        keywordEdit.setOnKeyListener(new SearchKeyListener(this));
    }

    @Override
    protected boolean isLightStatusBar() {
        return true;
    }

    final void search() {
        // Trimmed first, so input that is only spaces counts as empty and shows the prompt toast.
        String keyword = keywordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            Toast.makeText(context, "请输入关键词", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(context, SeekGoodsActivity.class);
            intent.putExtra("key", keyword);
            intent.putExtra("type", "P");
            // Request code 4; onActivityResult rebuilds the history for any request or result
            // code.
            startActivityForResult(intent, 4);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Removing the views first means initViews never adds labels on top of old ones.
        historyFlow.removeAllViews();
        initViews();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_seek_pdd_finish:
                finish();
                break;
            case R.id.activity_seek_delete:
                // Clears every stored history entry; initViews then finds nothing and empties the
                // flow layout.
                DaoHelper.clearHots();
                initViews();
                break;

            case R.id.actiVity_seek_pdd_seek:
                search();
                break;
        }
    }
}
