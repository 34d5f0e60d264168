/*
 * Connects a MainFragment to its eleven views in an inflated layout: image views, a progress bar
 * and text views, each looked up by id and checked against its type. unbind nulls every one of
 * those fields and the stored target. A second call therefore throws, and MainFragment must stop
 * anything still using the views before calling it.
 */
package com.seltano.mobileid.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.ac.uos.mobileid.R;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  /**
   * Every lookup is required. A layout missing any of these ids fails here, so the fragment never
   * runs with a partly bound view set.
   */
  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;

    target.thumnail_image_ = Utils.findRequiredViewAsType(source, R.id.thumnail_image, "field 'thumnail_image_'", ImageView.class);
    target.progressbar_ = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressbar_'", ProgressBar.class);
    target.txt_name_ = Utils.findRequiredViewAsType(source, R.id.name, "field 'txt_name_'", TextView.class);
    target.txt_uid_ = Utils.findRequiredViewAsType(source, R.id.uid, "field 'txt_uid_'", TextView.class);
    target.txt_major_ = Utils.findRequiredViewAsType(source, R.id.major, "field 'txt_major_'", TextView.class);
    target.txt_deptcode_ = Utils.findRequiredViewAsType(source, R.id.deptcode, "field 'txt_deptcode_'", TextView.class);
    target.qrcode_image_ = Utils.findRequiredViewAsType(source, R.id.qrcode_image, "field 'qrcode_image_'", ImageView.class);
    target.qr_count_ = Utils.findRequiredViewAsType(source, R.id.qr_count, "field 'qr_count_'", TextView.class);
    target.aniText = Utils.findRequiredViewAsType(source, R.id.anitext, "field 'aniText'", TextView.class);
    target.idcard_kind_ = Utils.findRequiredViewAsType(source, R.id.idcard_kind, "field 'idcard_kind_'", TextView.class);
    target.main_logo_ = Utils.findRequiredViewAsType(source, R.id.main_logo, "field 'main_logo_'", ImageView.class);
  }

  @Override
  public void unbind() {
    MainFragment target = this.target;
    // Reading target into a local before nulling the field lets the clearing below proceed while
    // marking the binding as used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the fragment's view fields are null until a new binding is made for a
    // freshly inflated view.
    target.thumnail_image_ = null;
    target.progressbar_ = null;
    target.txt_name_ = null;
    target.txt_uid_ = null;
    target.txt_major_ = null;
    target.txt_deptcode_ = null;
    target.qrcode_image_ = null;
    target.qr_count_ = null;
    target.aniText = null;
    target.idcard_kind_ = null;
    target.main_logo_ = null;
  }
}
