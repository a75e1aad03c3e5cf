/*
 * Search input screen that shows live suggestions and passes the chosen keyword on. Each text
 * change requests suggestions for the current text, and the reply fills the list through
 * SuggestAdapter, which is created on the first reply; an empty field clears and hides the list.
 * Picking a suggestion records it in the search history and closes the screen. The search button
 * strips spaces, records the keyword and opens SeekGoodsActivity with it. Both paths save the
 * keyword before posting a HistoryChangedEvent.
 */
package com.taltevex.app.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.taltevex.app.android.R;
import com.taltevex.app.android.abstraction.BaseActivity;
import com.taltevex.app.android.adapter.SuggestAdapter;
import com.taltevex.app.android.bean.IntelligentWord;
import com.taltevex.app.android.tools.AppSingleton;
import com.taltevex.app.android.event.HistoryChangedEvent;
import com.taltevex.app.android.framework.http.HttpClient;
import com.taltevex.app.android.framework.http.callback.ResponseCallback;
import com.taltevex.app.android.util.SearchHistoryUtil;
import com.taltevex.app.android.util.ToastUtil;
import com.taltevex.app.android.view.LoadingDialog;

import java.util.List;

public class SearchActivity extends BaseActivity {


    private ImageView backButton;
    private EditText searchInput;
    private TextView searchButton;
    private ListView suggestList;

    private SuggestAdapter suggestAdapter;
    private LoadingDialog loadingDialog;

    /**
     * Replaced in onCreate by the "q" extra, which is null when the starter did not set it.
     */
    private String keyword = "";


    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // ignore
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            try {
                String input = String.valueOf(s);
                // An empty field clears and hides the list. Any other text, even a single space,
                // asks the server again.
                if (TextUtils.isEmpty(input)) {
                    suggestAdapter.clear();
                    suggestAdapter.notifyDataSetChanged();
                    suggestList.setVisibility(View.GONE);
                } else {
                    requestSuggestions(String.valueOf(s));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // ignore
        }
    };

    public static void start(Context context,String keyword) {
        Intent intent = new Intent();
        intent.putExtra("q",keyword);
        intent.setClass(context, SearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search);
        initBase();

        keyword =  getIntent().getStringExtra("q");

        initViews();
        initListeners();

        // The watcher is attached in initViews, so this setText also fires onTextChanged. For
        // non-empty text that already sends a suggestion request before the call below sends its
        // own.
        searchInput.setText(keyword);
        requestSuggestions(keyword);
    }

    private void initViews() {

        backButton = findViewById(R.id.back);
        searchInput = findViewById(R.id.edt);
        searchButton  = findViewById(R.id.ok);
        suggestList  = findViewById(R.id.list_view);
        loadingDialog = new LoadingDialog(getContext());
        // suggestAdapter is still null here. requestSuggestions creates it and sets it on the list
        // when the first non-empty reply arrives.
        suggestList.setAdapter(suggestAdapter);
        searchInput.addTextChangedListener(textWatcher);

        suggestList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Uses the clicked position to pick from the adapter's current items.
                if (suggestAdapter != null && suggestAdapter.getItems() != null && suggestAdapter.getItems().size() > 0) {
                    String keyword = suggestAdapter.getItems().get(position);
                    // The keyword is saved before the event is posted, so listeners to
                    // HistoryChangedEvent find it already stored.
                    SearchHistoryUtil.saveKeyword(getContext(), keyword);
                    AppSingleton.getInstance().post(new HistoryChangedEvent(true));

                    SearchHistoryUtil.record(getContext(),keyword);
                    finish();
                }
            }
        });
    }

    private void initListeners(){

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String inputText = searchInput.getText().toString();
                // Removes every plain space, including inner ones: "red shoe" becomes "redshoe".
                // Tabs and other whitespace stay.
                if (inputText.contains(" ")) {
                    inputText = inputText.replaceAll(" ", "");
                }

                if (TextUtils.isEmpty(inputText)) {
                    ToastUtil.getInstance().show(getContext(),"请输入搜索词");
                } else {

                    // Hides the suggestions before this screen hands over to the results screen
                    // and closes.
                    suggestList.setVisibility(View.GONE);
                    initData();
                    SearchHistoryUtil.saveKeyword(getContext(), inputText);
                    AppSingleton.getInstance().post(new HistoryChangedEvent(true));
                    // The results are the keyword search screen (type "T" as SeekActivity sends).
                    Intent intent = new Intent(getContext(), SeekGoodsActivity.class);
                    intent.putExtra("key", inputText);
                    intent.putExtra("type", "T");
                    startActivity(intent);
                    finish();

                }
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void initData(){

    }

    /**
     * The keyword parameter hides the field of the same name. Each reply is passed on to the
     * adapter together with the keyword that was sent.
     */
    private void requestSuggestions(final String keyword) {

        HttpClient.with(getContext()).newRequest().url("http://api.app.example/api/search/v1/suggest").param("q", keyword).tag(SearchActivity.this).enqueue(new ResponseCallback<IntelligentWord>() {
            @Override
            public void onFailure(int statusCode, String error) {
                ToastUtil.getInstance().show(getContext(), error);
            }

            @Override
            public void onSuccess(int statusCode, IntelligentWord body) {

                // Replies only count when the status is 200, the meta code is 0 and the field is
                // still non-empty, so a late reply after the user cleared the box does not show
                // the list again.
                if (statusCode == 200 && body != null && body.getMeta().getCode() == 0 && !TextUtils.isEmpty(searchInput.getText().toString())) {

                    final List<String> list = body.getResults();
                    if (list != null && list.size() > 0) {
                        // Built on the first useful reply and updated in place after that.
                        if(suggestAdapter==null){
                            suggestAdapter = new SuggestAdapter(getContext(), list, keyword);
                            suggestList.setAdapter(suggestAdapter);
                        }else{
                            suggestAdapter.update(list, keyword);
                        }

                       suggestList.setVisibility(View.VISIBLE);
                    } else {
                        // An empty or missing list hides the suggestions.
                        suggestList.setVisibility(View.GONE);
                    }

                }

            }
        });
    }
}
