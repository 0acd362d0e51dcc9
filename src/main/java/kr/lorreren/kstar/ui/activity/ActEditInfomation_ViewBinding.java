/*
 * Connects the activity's view fields and its click handler to the views of its layout, and later
 * disconnects them. The constructor finds each view by id in the given source view, assigns the
 * seven fields, and gives each of the seven clickable views a debouncing listener that forwards to
 * OnClickButton. unbind nulls those fields and listeners, and can run only once.
 */
package kr.lorreren.kstar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.lorreren.kstar.R;

public class ActEditInfomation_ViewBinding implements Unbinder {
  private ActEditInfomation target;

  private View viewBtnClose;
  private View viewLyEditPass;
  private View viewTxtResend;
  private View viewLyNickName;
  private View viewLyUnregist;
  private View viewLyLogout;
  private View viewLySex;

  @UiThread
  public ActEditInfomation_ViewBinding(ActEditInfomation target) {
    // Uses the window's decor view as the search root, so it only finds views after setContentView
    // has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActEditInfomation_ViewBinding(final ActEditInfomation target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent from the layout, so a
    // renamed id shows up at bind time and not as a later null.
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'OnClickButton'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", ImageButton.class);
    viewBtnClose = view;
    // DebouncingOnClickListener drops a click that comes before the previous one has been handled,
    // so a double tap does not open two dialogs or pages.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickButton(v);
      }
    });
    // Fields without a click handler are found and cast in one step.
    target.txtLabel = Utils.findRequiredViewAsType(source, R.id.txtLabel, "field 'txtLabel'", TextView.class);
    target.txtEmailId = Utils.findRequiredViewAsType(source, R.id.txtEmailId, "field 'txtEmailId'", TextView.class);
    target.lyEmailInquire = Utils.findRequiredViewAsType(source, R.id.lyEmailInquire, "field 'lyEmailInquire'", LinearLayout.class);
    target.lyEmailCertification = Utils.findRequiredViewAsType(source, R.id.lyEmailCertification, "field 'lyEmailCertification'", LinearLayout.class);
    target.txtNickName = Utils.findRequiredViewAsType(source, R.id.txtNickName, "field 'txtNickName'", TextView.class);
    target.txtSex = Utils.findRequiredViewAsType(source, R.id.txtSex, "field 'txtSex'", TextView.class);
    // Views that only carry the click handler are kept here, not on the activity, so unbind can
    // remove their listeners.
    view = Utils.findRequiredView(source, R.id.txtResend, "method 'OnClickButton'");
    viewTxtResend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickButton(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyNickName, "method 'OnClickButton'");
    viewLyNickName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickButton(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyEditPass, "method 'OnClickButton'");
    viewLyEditPass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickButton(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyLogout, "method 'OnClickButton'");
    viewLyLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickButton(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyUnregist, "method 'OnClickButton'");
    viewLyUnregist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickButton(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lySex, "method 'OnClickButton'");
    viewLySex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickButton(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActEditInfomation target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.txtLabel = null;
    target.txtEmailId = null;
    target.lyEmailInquire = null;
    target.lyEmailCertification = null;
    target.txtNickName = null;
    target.txtSex = null;

    // Removing the listeners stops the views from keeping the activity reachable through these
    // anonymous classes.
    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;
    viewTxtResend.setOnClickListener(null);
    viewTxtResend = null;
    viewLyNickName.setOnClickListener(null);
    viewLyNickName = null;
    viewLyEditPass.setOnClickListener(null);
    viewLyEditPass = null;
    viewLyLogout.setOnClickListener(null);
    viewLyLogout = null;
    viewLyUnregist.setOnClickListener(null);
    viewLyUnregist = null;
    viewLySex.setOnClickListener(null);
    viewLySex = null;
  }
}
