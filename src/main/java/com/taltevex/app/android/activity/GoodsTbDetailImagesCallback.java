/*
 * Turns a detail description response into a list of image URLs for the goods detail page. Each
 * page string that contains "img" gives the text between its first '>' and the next '<'. That text
 * is kept as it is if it contains "http"; otherwise "http:" is put in front. Any image found shows
 * the detail section; none hides it.
 */
package com.taltevex.app.android.activity;

import android.view.View;

import com.taltevex.app.android.tools.ResultCallback;
import com.taltevex.app.android.adapter.DetailImageAdapter;
import com.taltevex.app.android.bean.TbDetailDescBean;
import com.taltevex.app.android.util.LogUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

class GoodsTbDetailImagesCallback implements ResultCallback {
    final GoodsParticularsActivity activity;

    GoodsTbDetailImagesCallback(GoodsParticularsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        try {
            LogUtil.log("淘宝详情图片：" + result);
            TbDetailDescBean tbDetailDescBean = new Gson().fromJson(result, TbDetailDescBean.class);
            // A null anywhere in this chain throws and goes to the catch block, which leaves the
            // section as it was.
            List<String> textList = tbDetailDescBean.getData().getWdescContent().getPages();
            if (textList != null && textList.size() > 0) {
                List<String> imgList = new ArrayList<>();
                for (String text : textList) {
                    if (text.contains("img")) {
                        int start = text.indexOf(">");
                        // If '>' is at index 4, the substring starts at 5 and ends just before the
                        // next '<'; with no later '<' the end index is -1, substring throws, and
                        // the catch block takes over.
                        String imgStr = text.substring(start + 1, text.indexOf("<", start + 1));
                        if (imgStr != null && imgStr.contains("http")) {
                            imgList.add(imgStr);
                        } else {
                            // A value such as one starting with "//" becomes a full address once
                            // "http:" is put in front.
                            imgList.add("http:" + imgStr);
                        }
                    }
                }
                if (imgList.size() > 0) {
                    activity.detailLayout.setVisibility(View.VISIBLE);
                    DetailImageAdapter adapter = new DetailImageAdapter(activity.context, imgList);
                    activity.detailRecycler.setAdapter(adapter);
                } else {
                    // Pages that exist but yield no image hide the section as well.
                    activity.detailLayout.setVisibility(View.GONE);
                }
            } else {
                activity.detailLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // After an exception only the stack trace is printed; no view changes.
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(String result) {

    }
}
