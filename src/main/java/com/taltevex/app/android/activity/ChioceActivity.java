/*
 * Lists strings in a plain ListView and returns the tapped one to the activity that started it.
 * The three static starters build the same intent and differ only in their extras. All of them go
 * through start, which calls startActivityForResult with request code 0. Only the "fields" extra
 * fills the list.
 */
package com.taltevex.app.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.taltevex.app.android.R;
import com.taltevex.app.android.abstraction.BaseActivity;

import java.util.ArrayList;

/**
 * Picks one entry for a form field of ApplyProxyActivity. The pick is returned (request code 0)
 * with extras "name", "id" (the entry's index) and "source" (the field asked for). Only the
 * entries given with startWithFields are listed: nothing in the app serves region or school
 * lists, so startForSource and startForCity open an empty list.
 */
public class ChioceActivity extends BaseActivity {

    private static final String EXTRA_SOURCE = "source";
    private static final String EXTRA_REGION_ID = "region_id";
    private static final String EXTRA_FIELDS = "fields";

    public static void startForSource(Context context, String source) {
        start(context, new Intent(context, ChioceActivity.class).putExtra(EXTRA_SOURCE, source));
    }

    public static void startForCity(Context context, String source, String regionId) {
        start(context, new Intent(context, ChioceActivity.class).putExtra(EXTRA_SOURCE, source).putExtra(EXTRA_REGION_ID, regionId));
    }

    public static void startWithFields(Context context, String source, ArrayList<String> fields) {
        start(context, new Intent(context, ChioceActivity.class).putExtra(EXTRA_SOURCE, source).putStringArrayListExtra(EXTRA_FIELDS, fields));
    }

    private static void start(Context context, Intent intent) {
        ((Activity) context).startActivityForResult(intent, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chioce);
        // Called after setContentView, as the abstraction base expects.
        initBase();
        final String source = getIntent().getStringExtra(EXTRA_SOURCE);
        // A missing "fields" extra becomes an empty list, so the adapter and the click handler
        // never see null.
        final ArrayList<String> fields = getIntent().getStringArrayListExtra(EXTRA_FIELDS) == null
                ? new ArrayList<String>() : getIntent().getStringArrayListExtra(EXTRA_FIELDS);
        findViewById(R.id.activity_chioce_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView listView = (ListView) findViewById(R.id.activity_chioce_list);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, fields));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                data.putExtra("name", fields.get(position));
                // The row index as text; for example the third row gives "2". It follows the order
                // of the list the caller passed in.
                data.putExtra("id", String.valueOf(position));
                // Echoes the caller's source, so one onActivityResult can tell which field the
                // pick belongs to.
                data.putExtra("source", source);
                // Only a pick sets RESULT_OK. Leaving by the back button or the back view finishes
                // without a result, so the caller gets RESULT_CANCELED and no data.
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
