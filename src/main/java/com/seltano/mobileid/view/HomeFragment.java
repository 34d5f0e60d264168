/*
 * Inflates fragment_lib, shows its progress layout while a page loads, and loads the URL from the
 * string resource that getPageUrl returns. Subclasses override only getPageUrl, so the layout,
 * bindings and progress handling stay in one place.
 */
package com.seltano.mobileid.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import kr.ac.uos.mobileid.R;

/**
 * A web page of the university, with the progress layout shown while it loads. LibFragment,
 * RecFragment and RestFragment are the same screen with their own page.
 */
public class HomeFragment extends Fragment {

    @BindView(R.id.lib_webview)
    WebView webView_;
    @BindView(R.id.lib_progress_layout)
    LinearLayout progress_layout;
    @BindView(R.id.lib_progress_bar)
    ProgressBar progressbar;

    /**
     * Returns a string resource id, not a URL; onCreateView turns it into text with getString.
     */
    protected int getPageUrl() {
        return R.string.home_url;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_lib, container, false);
        // Binds through this class's own _ViewBinding
        ButterKnife.bind(this, view);

        // With a WebViewClient set, links load inside this WebView instead of leaving the app, and
        // every page they open shows and hides the progress layout too.
        webView_.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progress_layout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progress_layout.setVisibility(View.GONE);
            }
        });
        // Loaded only after the client is set, so the first page's start and finish also reach the
        // progress layout.
        webView_.loadUrl(getString(getPageUrl()));
        return view;
    }
}
