/*
 * Tab that shows a single WebView from fragment_welfare with JavaScript enabled and a
 * WelfareWebViewClient bound to this fragment. onCreateView inflates the layout with a null parent
 * and sets up the view before returning it.
 */
package com.taltevex.app.android.fragment.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.taltevex.app.android.R;

public class WelfareFragment extends BaseFragment {

    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = View.inflate(getActivity(), R.layout.fragment_welfare, null);
        initWebView();
        return rootView;
    }

    private void initWebView() {
        WebView webView = rootView.findViewById(R.id.fragment_welfare_wv);
        webView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links open inside this WebView unless the client overrides
        // loading.
        webView.setWebViewClient(new WelfareWebViewClient(this));
    }
}
