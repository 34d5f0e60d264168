/*
 * Connects a LibFragment to three views looked up by id in an inflated layout: a WebView, a
 * LinearLayout and a ProgressBar. unbind nulls those fields and the stored target, so a second
 * call throws instead of clearing again.
 */
package com.seltano.mobileid.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.ac.uos.mobileid.R;

public class LibFragment_ViewBinding implements Unbinder {
  private LibFragment target;

  public LibFragment_ViewBinding(LibFragment target, View source) {
    this.target = target;

    // Each lookup fails at once when the id is missing or the view has another type.
    target.webView_ = Utils.findRequiredViewAsType(source, R.id.lib_webview, "field 'webView_'", WebView.class);
    target.progress_layout = Utils.findRequiredViewAsType(source, R.id.lib_progress_layout, "field 'progress_layout'", LinearLayout.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.lib_progress_bar, "field 'progressbar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    LibFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView_ = null;
    target.progress_layout = null;
    target.progressbar = null;
  }
}
