/*
 * Fills the three @BindView fields of ActRegistComplete from its view tree and sets them back to
 * null on unbind; ButterKnife.bind(this) in ActRegistComplete.onCreate uses this class to fill
 * them.
 */
package kr.lorreren.kstar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.lorreren.kstar.R;

public class ActRegistComplete_ViewBinding implements Unbinder {
  private ActRegistComplete target;

  @UiThread
  public ActRegistComplete_ViewBinding(ActRegistComplete target) {
    // Searches the whole activity layout through the decor view, which exists only after
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActRegistComplete_ViewBinding(ActRegistComplete target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the id is missing or the view has
    // another type.
    target.txtWelcomeMsg = Utils.findRequiredViewAsType(source, R.id.txtWelcomeMsg, "field 'txtWelcomeMsg'", TextView.class);
    target.txtEmailCheckMsg = Utils.findRequiredViewAsType(source, R.id.txtEmailCheckMsg, "field 'txtEmailCheckMsg'", TextView.class);
    target.lyBtnConfirm = Utils.findRequiredViewAsType(source, R.id.lyBtnConfirm, "field 'lyBtnConfirm'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActRegistComplete target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtWelcomeMsg = null;
    target.txtEmailCheckMsg = null;
    target.lyBtnConfirm = null;
  }
}
