/*
 * Assigns the three view fields of ActKstarNoticeDetail from views found by id under a source
 * view, and clears those fields again on unbind. The one-argument constructor uses the activity's
 * decor view as the source. If a view is missing or has the wrong type, findRequiredViewAsType
 * throws an error naming the field.
 */
package kr.lorreren.kstar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.lorreren.kstar.R;

public class ActKstarNoticeDetail_ViewBinding implements Unbinder {
  private ActKstarNoticeDetail target;

  @UiThread
  public ActKstarNoticeDetail_ViewBinding(ActKstarNoticeDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActKstarNoticeDetail_ViewBinding(ActKstarNoticeDetail target, View source) {
    this.target = target;

    target.txtLabel = Utils.findRequiredViewAsType(source, R.id.txtLabel, "field 'txtLabel'", TextView.class);
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'btnClose'", ImageButton.class);
    target.lyNoticeDetailBody = Utils.findRequiredViewAsType(source, R.id.lyNoticeDetailBody, "field 'lyNoticeDetailBody'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the fields, so a second unbind throws IllegalStateException
    // instead of clearing twice.
    ActKstarNoticeDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtLabel = null;
    target.btnClose = null;
    target.lyNoticeDetailBody = null;
  }
}
