/*
 * Connects a HomeFragment to three views in an inflated layout and later lets them go. The
 * constructor looks up a WebView, a LinearLayout and a ProgressBar by id and writes them into the
 * fragment's fields. unbind nulls those fields and this binding's own reference, so it can succeed
 * only once.
 */
package com.seltano.mobileid.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.ac.uos.mobileid.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.webView_ = Utils.findRequiredViewAsType(source, R.id.lib_webview, "field 'webView_'", WebView.class);
    target.progress_layout = Utils.findRequiredViewAsType(source, R.id.lib_progress_layout, "field 'progress_layout'", LinearLayout.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.lib_progress_bar, "field 'progressbar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Clearing target first marks the binding as spent, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView_ = null;
    target.progress_layout = null;
    target.progressbar = null;
  }
}
