/*
 * Binds six widget fields of a LoginActivity to views looked up by id under a source view: two
 * text inputs, a button, two check boxes and a progress bar. unbind sets the same fields back to
 * null. Each lookup is required, so the activity's layout must already be set before construction.
 */
package com.seltano.mobileid;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.ac.uos.mobileid.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.edit_id_ = Utils.findRequiredViewAsType(source, R.id.edit_id, "field 'edit_id_'", EditText.class);
    target.edit_pw_ = Utils.findRequiredViewAsType(source, R.id.edit_pw, "field 'edit_pw_'", EditText.class);
    // The field name differs from the id here: the login_button id fills login_button_layout_.
    target.login_button_layout_ = Utils.findRequiredViewAsType(source, R.id.login_button, "field 'login_button_layout_'", Button.class);
    target.check_login = Utils.findRequiredViewAsType(source, R.id.chk_login, "field 'check_login'", CheckBox.class);
    target.save_login = Utils.findRequiredViewAsType(source, R.id.save_login, "field 'save_login'", CheckBox.class);
    target.progressbar_ = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressbar_'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before the fields makes a repeated unbind throw above instead of
    // running again.
    this.target = null;

    target.edit_id_ = null;
    target.edit_pw_ = null;
    target.login_button_layout_ = null;
    target.check_login = null;
    target.save_login = null;
    target.progressbar_ = null;
  }
}
