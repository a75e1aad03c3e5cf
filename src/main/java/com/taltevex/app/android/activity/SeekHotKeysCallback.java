/*
 * Fills the hot-search area of SeekActivity from a server answer. onSuccess parses the JSON with
 * Gson into HotKeysBean, inflates one label per keyword into hotLayout and gives each label a
 * SeekHotKeyClickListener that points back here. onComplete and onError do nothing, so a failed
 * request leaves the area as it was.
 */
package com.taltevex.app.android.activity;

import android.widget.TextView;

import com.taltevex.app.android.R;
import com.taltevex.app.android.bean.HotKeysBean;
import com.taltevex.app.android.tools.ResultCallback;
import com.google.gson.Gson;

import java.util.List;

class SeekHotKeysCallback implements ResultCallback {

    /**
     * The activity whose inflater, hotLayout and search box are used; SeekHotKeyClickListener
     * reaches it through this field.
     */
    final SeekActivity activity;

    SeekHotKeysCallback(SeekActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        HotKeysBean hotKeysBean = new Gson().fromJson(data, HotKeysBean.class);
        List<String> hotKeys = hotKeysBean.getData();
        // Null or empty data adds nothing. Labels are appended, and children already in hotLayout
        // stay.
        if (hotKeys != null && hotKeys.size() > 0) {
            for (int i = 0; i < hotKeys.size(); i++) {
                // Inflated with attachToRoot false, so the label takes hotLayout's layout params
                // but is added only by addView below.
                TextView tv = (TextView) activity.inflater.inflate(R.layout.search_label_tv,
                        activity.hotLayout, false);
                tv.setText(hotKeys.get(i));
                // The keyword is read back from the label, so a click searches exactly the text
                // shown.
                String tvText = tv.getText().toString();
                tv.setOnClickListener(new SeekHotKeyClickListener(this, tvText));
                activity.hotLayout.addView(tv);
            }
        }
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(String data) {
    }
}
