/*
 * Connects ActKStarSettings to its layout. The constructor finds and casts five views into the
 * activity's fields and routes clicks on seven views to OnClickButton. Six of those clickable
 * views are held only in fields here, not in the activity, so that unbind can still remove their
 * listeners. unbind releases everything and may run only once.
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

public class ActKStarSettings_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ActKStarSettings target;

  private View btnCloseView;
  private View chkAlarmAgreeView;
  private View lyEmailInquireView;
  private View lyLanguageView;
  private View lyTermOfUseView;
  private View lyPrivacyStatementView;
  private View lyYouthProtectionPolicyView;

  @UiThread
  public ActKStarSettings_ViewBinding(ActKStarSettings target) {
    // Searches from the window's decor view, so all ids must exist in the content view set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActKStarSettings_ViewBinding(final ActKStarSettings target, View source) {
    this.target = target;

    View view;
    // A missing id throws IllegalStateException with this description in the message, so a layout
    // mismatch shows up at bind time.
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'OnClickButton'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", ImageButton.class);
    btnCloseView = view;
    // The debouncing listener drops repeat clicks that arrive before the main thread has handled
    // the first. It passes the view on so that OnClickButton can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickButton(p0);
      }
    });
    target.txtLabel = Utils.findRequiredViewAsType(source, R.id.txtLabel, "field 'txtLabel'", TextView.class);
    target.txtVersion = Utils.findRequiredViewAsType(source, R.id.txtVersion, "field 'txtVersion'", TextView.class);
    target.txtLanguage = Utils.findRequiredViewAsType(source, R.id.txtLanguage, "field 'txtLanguage'", TextView.class);
    target.lyPushInfoBody = Utils.findRequiredViewAsType(source, R.id.lyPushInfoBody, "field 'lyPushInfoBody'", LinearLayout.class);
    // Views bound only for clicks skip the cast, so any View type with this id is accepted.
    view = Utils.findRequiredView(source, R.id.chkAlarmAgree, "method 'OnClickButton'");
    chkAlarmAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyEmailInquire, "method 'OnClickButton'");
    lyEmailInquireView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyLanguage, "method 'OnClickButton'");
    lyLanguageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyTermOfUse, "method 'OnClickButton'");
    lyTermOfUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyPrivacyStatement, "method 'OnClickButton'");
    lyPrivacyStatementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyYouthProtectionPolicy, "method 'OnClickButton'");
    lyYouthProtectionPolicyView = view;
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
    ActKStarSettings target = this.target;
    // Throws on a second call because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.txtLabel = null;
    target.txtVersion = null;
    target.txtLanguage = null;
    target.lyPushInfoBody = null;

    // Each listener refers to the activity through target, so removing it lets the view drop that
    // reference.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    chkAlarmAgreeView.setOnClickListener(null);
    chkAlarmAgreeView = null;
    lyEmailInquireView.setOnClickListener(null);
    lyEmailInquireView = null;
    lyLanguageView.setOnClickListener(null);
    lyLanguageView = null;
    lyTermOfUseView.setOnClickListener(null);
    lyTermOfUseView = null;
    lyPrivacyStatementView.setOnClickListener(null);
    lyPrivacyStatementView = null;
    lyYouthProtectionPolicyView.setOnClickListener(null);
    lyYouthProtectionPolicyView = null;
  }
}
