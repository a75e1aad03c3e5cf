/*
 * Shows the app version and offers a cache clear behind a confirm dialog. The base class's
 * onCreate calls initData, initViews and initListeners in that order, so the views found in
 * initData are ready by the time the text and listeners are set. clearCache empties both cache
 * directories but leaves the directories themselves in place.
 */
package com.taltevex.app.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltevex.app.android.R;
import com.taltevex.app.android.util.ChannelUtils;
import com.taltevex.app.android.view.ConfirmDialog;

import java.io.File;

/**
 * About page: app version, and clearing the cache after a confirm (ClearCacheListener).
 */
public class AboutActivity extends BaseActivity {

    private ImageView finishView;
    private TextView versionView;
    private View clearCacheView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        finishView = (ImageView) findViewById(R.id.activity_about_finish);
        versionView = (TextView) findViewById(R.id.activity_about_version);
        clearCacheView = findViewById(R.id.activity_about_clear_cache);
    }

    @Override
    protected void initViews() {
        // Shows the version name with a capital V in front.
        versionView.setText("V" + ChannelUtils.getVersionName(context));
    }

    @Override
    protected void initListeners() {
        finishView.setOnClickListener(this);
        clearCacheView.setOnClickListener(this);
    }

    @Override
    protected boolean isLightStatusBar() {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_about_finish:
                finish();
                break;
            case R.id.activity_about_clear_cache:
                new ConfirmDialog(context, R.style.dialog, new ClearCacheListener(this))
                        .setContentText("确定清除缓存吗?")
                        .show();
                break;
        }
    }

    /** Deletes everything under the internal and external cache directories. */
    final void clearCache() {
        deleteContents(getCacheDir());
        deleteContents(getExternalCacheDir());
    }

    /**
     * Walks the tree depth first, deleting a directory's contents before the directory, since
     * File.delete fails on a non-empty directory. A null directory, as getExternalCacheDir gives
     * without external storage, or an unreadable one makes listFiles return null and is skipped.
     * Only children are passed to delete, so the top directory survives.
     */
    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) deleteContents(f);
            f.delete();
        }
    }
}
