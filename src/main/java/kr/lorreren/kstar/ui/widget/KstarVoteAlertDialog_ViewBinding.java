/*
 * Wires the vote alert dialog's annotated fields to views found in its window, and attaches click
 * listeners to close and confirm that both call OnClickButton. The views that got listeners are
 * kept, so unbind can detach them and clear every field.
 */
package kr.lorreren.kstar.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.lorreren.kstar.R;

public class KstarVoteAlertDialog_ViewBinding implements Unbinder {
  private KstarVoteAlertDialog target;

  /**
   * These are kept only so that unbind can remove the click listeners it set.
   */
  private View btnCloseView;
  private View btnConfirmView;

  @UiThread
  public KstarVoteAlertDialog_ViewBinding(KstarVoteAlertDialog target) {
    // Looks the views up in the window's decor view, so it is only valid once the dialog's content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KstarVoteAlertDialog_ViewBinding(final KstarVoteAlertDialog target, View source) {
    this.target = target;

    View view;
    // Fails with this description if the id is absent from the layout, rather than leaving the
    // field null.
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'OnClickButton'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", ImageButton.class);
    btnCloseView = view;
    // The debouncing listener drops a repeat tap that arrives right after an accepted one, so a
    // quick double tap does not run OnClickButton twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickButton(p0);
      }
    });
    target.imgThumb = Utils.findRequiredViewAsType(source, R.id.imgThumb, "field 'imgThumb'", ImageView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txtContent, "field 'txtContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'OnClickButton'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickButton(p0);
      }
    });
    target.lyContentBody = Utils.findRequiredViewAsType(source, R.id.lyContentBody, "field 'lyContentBody'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind throw instead of clearing everything twice.
    KstarVoteAlertDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.imgThumb = null;
    target.txtContent = null;
    target.btnConfirm = null;
    target.lyContentBody = null;

    // Removing the listeners stops the views, which may outlive this binding, from calling into
    // the dialog after unbind.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
