/*
 * Binds ActFindPassword's four views from a root view and routes clicks on btnClose and
 * btnFindPass to OnClickButton through debouncing listeners. The one-argument constructor looks
 * views up in the window's decor view, so setContentView must come first. unbind clears the
 * activity's view fields, detaches both listeners, and throws on a second call.
 */
package kr.lorreren.kstar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.lorreren.kstar.R;

public class ActFindPassword_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; null means the bindings are already cleared.
   */
  private ActFindPassword target;

  private View btnCloseView;
  /**
   * Holds the btnFindPass view so unbind can remove its click listener.
   */
  private View findPassView;

  @UiThread
  public ActFindPassword_ViewBinding(ActFindPassword target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActFindPassword_ViewBinding(final ActFindPassword target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, naming the field and method
    // from this string.
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'OnClickButton'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", ImageButton.class);
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickButton(p0);
      }
    });
    target.txtLabel = Utils.findRequiredViewAsType(source, R.id.txtLabel, "field 'txtLabel'", TextView.class);
    target.edtId = Utils.findRequiredViewAsType(source, R.id.edtId, "field 'edtId'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnFindPass, "field 'btnFindPass' and method 'OnClickButton'");
    target.btnFindPass = Utils.castView(view, R.id.btnFindPass, "field 'btnFindPass'", AppCompatButton.class);
    findPassView = view;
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
    ActFindPassword target = this.target;
    // A second unbind throws here instead of hitting the already-nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.txtLabel = null;
    target.edtId = null;
    target.btnFindPass = null;

    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    findPassView.setOnClickListener(null);
    findPassView = null;
  }
}
