/*
 * Connects a RestFragment to a WebView, a LinearLayout and a ProgressBar found by id in an
 * inflated layout. unbind nulls those fields and the stored target, and a repeated call throws.
 */
package com.seltano.mobileid.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.ac.uos.mobileid.R;

public class RestFragment_ViewBinding implements Unbinder {
  private RestFragment target;

  public RestFragment_ViewBinding(RestFragment target, View source) {
    this.target = target;

    target.webView_ = Utils.findRequiredViewAsType(source, R.id.lib_webview, "field 'webView_'", WebView.class);
    target.progress_layout = Utils.findRequiredViewAsType(source, R.id.lib_progress_layout, "field 'progress_layout'", LinearLayout.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.lib_progress_bar, "field 'progressbar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    RestFragment target = this.target;
    // Nulling the target right after this check is what makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView_ = null;
    target.progress_layout = null;
    target.progressbar = null;
  }
}
