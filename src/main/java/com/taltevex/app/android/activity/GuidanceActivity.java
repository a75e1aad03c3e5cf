/*
 * Bare activity that only runs BaseActivity's onCreate. It sets no layout and reads no extras.
 */
package com.taltevex.app.android.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.taltevex.app.android.abstraction.BaseActivity;

public class GuidanceActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }



}
