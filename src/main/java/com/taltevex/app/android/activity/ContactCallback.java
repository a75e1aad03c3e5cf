/*
 * Parses the contact response, stores its data on the activity, labels the copy button with the
 * WeChat id and loads the QR image into the activity's view with Picasso. Errors are ignored.
 */
package com.taltevex.app.android.activity;

import android.text.TextUtils;

import com.taltevex.app.android.bean.ContactBean;
import com.taltevex.app.android.tools.ResultCallback;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

class ContactCallback implements ResultCallback {
    final ContactActivity activity;

    ContactCallback(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        ContactBean bean = new Gson().fromJson(response, ContactBean.class);
        activity.contact = bean.getData();
        // An empty or missing id leaves the button's existing text unchanged.
        if (!TextUtils.isEmpty(activity.contact.getWx_chat()))
            activity.copyWxButton.setText("复制专属客服微信:" + activity.contact.getWx_chat());
        Picasso.get().load(activity.contact.getQr_code()).into(activity.qrImage);
    }

    @Override
    public void onError(String config) {

    }

    @Override
    public void onComplete() {

    }
}
