/*
 * Connects a RecFragment to a WebView, a LinearLayout and a ProgressBar looked up by id in an
 * inflated layout. unbind nulls those three fields and the stored target, so it throws if called
 * again.
 */
package com.seltano.mobileid.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.ac.uos.mobileid.R;

public class RecFragment_ViewBinding implements Unbinder {
  private RecFragment target;

  public RecFragment_ViewBinding(RecFragment target, View source) {
    this.target = target;

    // The same three ids serve all the fragments bound this way, so their layouts must each define
    // them.
    target.webView_ = Utils.findRequiredViewAsType(source, R.id.lib_webview, "field 'webView_'", WebView.class);
    target.progress_layout = Utils.findRequiredViewAsType(source, R.id.lib_progress_layout, "field 'progress_layout'", LinearLayout.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.lib_progress_bar, "field 'progressbar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    RecFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView_ = null;
    target.progress_layout = null;
    target.progressbar = null;
  }
}
