/*
 * Connects a RecreateFragment to seven views looked up by id: an ImageButton, four TextViews, an
 * ImageView and a ProgressBar. unbind nulls all of them and the stored target, so a second call
 * throws. RecreateFragment calls it in onDestroyView.
 */
package com.seltano.mobileid.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.ac.uos.mobileid.R;

public class RecreateFragment_ViewBinding implements Unbinder {
  private RecreateFragment target;

  public RecreateFragment_ViewBinding(RecreateFragment target, View source) {
    this.target = target;

    // Any missing id or wrong view type fails binding here rather than leaving a field null.
    target.create_ = Utils.findRequiredViewAsType(source, R.id.create, "field 'create_'", ImageButton.class);
    target.uid_ = Utils.findRequiredViewAsType(source, R.id.uid_re, "field 'uid_'", TextView.class);
    target.deptcode_ = Utils.findRequiredViewAsType(source, R.id.deptcode_re, "field 'deptcode_'", TextView.class);
    target.name_ = Utils.findRequiredViewAsType(source, R.id.name_re, "field 'name_'", TextView.class);
    target.major_ = Utils.findRequiredViewAsType(source, R.id.major_re, "field 'major_'", TextView.class);
    target.thumnail_image_ = Utils.findRequiredViewAsType(source, R.id.thumnail_image, "field 'thumnail_image_'", ImageView.class);
    target.progressbar_ = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressbar_'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    RecreateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After clearing, a fragment method that touches these fields before a new bind would meet
    // nulls.
    target.create_ = null;
    target.uid_ = null;
    target.deptcode_ = null;
    target.name_ = null;
    target.major_ = null;
    target.thumnail_image_ = null;
    target.progressbar_ = null;
  }
}
