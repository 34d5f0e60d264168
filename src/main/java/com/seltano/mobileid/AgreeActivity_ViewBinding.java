/*
 * Binds an AgreeActivity's web view and check box fields to views found by id under a source view,
 * and nulls them in unbind. The one-argument constructor uses the window's decor view as that
 * source.
 */
package com.seltano.mobileid;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.ac.uos.mobileid.R;

public class AgreeActivity_ViewBinding implements Unbinder {
  private AgreeActivity target;

  public AgreeActivity_ViewBinding(AgreeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AgreeActivity_ViewBinding(AgreeActivity target, View source) {
    this.target = target;

    target.webView3_ = Utils.findRequiredViewAsType(source, R.id.webView3, "field 'webView3_'", WebView.class);
    target.checkBox2 = Utils.findRequiredViewAsType(source, R.id.checkBox2, "field 'checkBox2'", CheckBox.class);
  }

  @Override
  public void unbind() {
    AgreeActivity target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView3_ = null;
    target.checkBox2 = null;
  }
}
