/*
 * Parses the hot-keyword response with Gson and adds one clickable label per keyword to the
 * activity's hotFlow container, where tapping a label fills the search box and searches through
 * HotKeyClickListener. Completion and errors do nothing, so a failed request leaves the container
 * unchanged.
 */
package com.taltevex.app.android.activity;

import android.widget.TextView;

import com.taltevex.app.android.R;
import com.taltevex.app.android.tools.ResultCallback;
import com.taltevex.app.android.bean.HotKeysBean;
import com.google.gson.Gson;

import java.util.List;

class HotKeysCallback implements ResultCallback{
    final PddSeekActivity activity;

    HotKeysCallback(PddSeekActivity activity){
        this.activity=activity;
    }
    @Override
    public void onSuccess(String result) {
        HotKeysBean hotKeysBean = new Gson().fromJson(result, HotKeysBean.class);
        List<String> hotWordsList = hotKeysBean.getData();
        // A null or empty list adds nothing. Labels are appended to whatever hotFlow already
        // holds, not swapped in for it.
        if (hotWordsList != null && hotWordsList.size() > 0) {
            for (int i = 0; i < hotWordsList.size(); i++) {
                // Passing hotFlow with attachToRoot false gives the label that container's layout
                // params; the label is added explicitly further down.
                TextView label = (TextView) activity.inflater.inflate(R.layout.search_label_tv, activity.hotFlow, false);
                label.setText(hotWordsList.get(i));
                String text = label.getText().toString();
                label.setOnClickListener(new HotKeyClickListener(this,text));
                activity.hotFlow.addView(label);
            }
        }
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(String result) {

    }
}
