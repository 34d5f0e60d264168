/*
 * Binds fourteen view fields of a ParentActivity to views looked up by id under a source view: a
 * linear layout, eleven buttons, a horizontal scroll view and a progress bar. unbind sets the same
 * fields back to null. The single-argument constructor takes the window's decor view as root, so
 * it must run after the activity's content is set. The two-argument form lets a caller choose
 * another root. Every lookup is required, so a missing id or a view of another type makes
 * construction throw.
 */
package com.seltano.mobileid;

import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.ac.uos.mobileid.R;

public class ParentActivity_ViewBinding implements Unbinder {
  private ParentActivity target;

  public ParentActivity_ViewBinding(ParentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fields are assigned in this order. If one lookup throws, the fields before it stay set on the
   * target, and no binding object is returned to unbind them.
   */
  public ParentActivity_ViewBinding(ParentActivity target, View source) {
    this.target = target;

    target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", LinearLayout.class);
    target.studentidbutton_layout_ = Utils.findRequiredViewAsType(source, R.id.main_studentid_button, "field 'studentidbutton_layout_'", Button.class);
    target.re_studentidbutton_layout_ = Utils.findRequiredViewAsType(source, R.id.main_restudentid_button, "field 're_studentidbutton_layout_'", Button.class);
    target.re_studentidbutton_layout2_ = Utils.findRequiredViewAsType(source, R.id.main_restudentid_button2, "field 're_studentidbutton_layout2_'", Button.class);
    target.helpbutton_layout_ = Utils.findRequiredViewAsType(source, R.id.main_help_button, "field 'helpbutton_layout_'", Button.class);
    target.settingbutton_layout_ = Utils.findRequiredViewAsType(source, R.id.main_setting_button, "field 'settingbutton_layout_'", Button.class);
    target.walletbutton_layout = Utils.findRequiredViewAsType(source, R.id.main_wallet_button, "field 'walletbutton_layout'", Button.class);
    target.start_layout = Utils.findRequiredViewAsType(source, R.id.main_start_button, "field 'start_layout'", Button.class);
    target.end_layout = Utils.findRequiredViewAsType(source, R.id.main_end_button, "field 'end_layout'", Button.class);
    target.lib_button = Utils.findRequiredViewAsType(source, R.id.main_lib_button, "field 'lib_button'", Button.class);
    target.rest_button = Utils.findRequiredViewAsType(source, R.id.main_rest_button, "field 'rest_button'", Button.class);
    target.seat_button = Utils.findRequiredViewAsType(source, R.id.main_seat_button, "field 'seat_button'", Button.class);
    target.horizonScroll_ = Utils.findRequiredViewAsType(source, R.id.horizonScroll_, "field 'horizonScroll_'", HorizontalScrollView.class);
    // Lookups are scoped to this source view, so sharing the progress_bar id with the login
    // binding does not clash.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ParentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a second unbind hits the exception above rather than clearing the
    // fields again.
    this.target = null;

    target.parent_layout = null;
    target.studentidbutton_layout_ = null;
    target.re_studentidbutton_layout_ = null;
    target.re_studentidbutton_layout2_ = null;
    target.helpbutton_layout_ = null;
    target.settingbutton_layout_ = null;
    target.walletbutton_layout = null;
    target.start_layout = null;
    target.end_layout = null;
    target.lib_button = null;
    target.rest_button = null;
    target.seat_button = null;
    target.horizonScroll_ = null;
    target.progressBar = null;
  }
}
