/*
 * Binds ActEditPage's views from a root view and sends clicks on btnClose, txtCheckNickname and
 * btnEditConfirm to OnClickButton through debouncing listeners. The one-argument constructor uses
 * the window's decor view, so it only finds the views once setContentView has run. unbind nulls
 * the activity's view fields, detaches the three listeners, and throws if called a second time.
 */
package kr.lorreren.kstar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.lorreren.kstar.R;

public class ActEditPage_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private ActEditPage target;

  /**
   * Click views are kept so unbind can detach their listeners.
   */
  private View btnCloseView;
  private View txtCheckNicknameView;
  private View btnEditConfirmView;

  @UiThread
  public ActEditPage_ViewBinding(ActEditPage target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActEditPage_ViewBinding(final ActEditPage target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'OnClickButton'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", ImageButton.class);
    btnCloseView = view;
    // DebouncingOnClickListener ignores a click that arrives before its re-enable, posted after
    // the previous click, has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickButton(p0);
      }
    });
    target.txtLabel = Utils.findRequiredViewAsType(source, R.id.txtLabel, "field 'txtLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txtCheckNickname, "field 'txtCheckNickname' and method 'OnClickButton'");
    target.txtCheckNickname = Utils.castView(view, R.id.txtCheckNickname, "field 'txtCheckNickname'", TextView.class);
    txtCheckNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickButton(p0);
      }
    });
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edtPassword, "field 'edtPassword'", EditText.class);
    target.edtPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.edtPasswordConfirm, "field 'edtPasswordConfirm'", EditText.class);
    target.lyEdtPassword = Utils.findRequiredViewAsType(source, R.id.lyEdtPassword, "field 'lyEdtPassword'", LinearLayout.class);
    target.edtNickname = Utils.findRequiredViewAsType(source, R.id.edtNickname, "field 'edtNickname'", EditText.class);
    target.lyEdtNickName = Utils.findRequiredViewAsType(source, R.id.lyEdtNickName, "field 'lyEdtNickName'", LinearLayout.class);
    // btnEditConfirm has no field in the activity, only the click handler, so only its view
    // reference is kept.
    view = Utils.findRequiredView(source, R.id.btnEditConfirm, "method 'OnClickButton'");
    btnEditConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickButton(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActEditPage target = this.target;
    // Guards against a second unbind, after which target and the click views are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.txtLabel = null;
    target.txtCheckNickname = null;
    target.edtPassword = null;
    target.edtPasswordConfirm = null;
    target.lyEdtPassword = null;
    target.edtNickname = null;
    target.lyEdtNickName = null;

    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    txtCheckNicknameView.setOnClickListener(null);
    txtCheckNicknameView = null;
    btnEditConfirmView.setOnClickListener(null);
    btnEditConfirmView = null;
  }
}
