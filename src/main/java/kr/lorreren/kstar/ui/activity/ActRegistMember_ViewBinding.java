/*
 * Wires an ActRegistMember activity to its layout. The constructor looks up each required view by
 * id, casts it to its widget type and stores it in the activity's fields. For six of these views
 * it also attaches a debouncing click listener that forwards to OnClickButton, and keeps the view
 * here so unbind can detach it later. unbind works once after construction: it nulls every
 * activity field set here and clears the six listeners.
 */
package kr.lorreren.kstar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.lorreren.kstar.R;

public class ActRegistMember_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private ActRegistMember target;

  /**
   * Only views that get click listeners are kept here, so unbind can clear their listeners; the
   * other widgets are stored only on the activity.
   */
  private View view2131296307;

  private View view2131296663;

  private View view2131296662;

  private View view2131296475;

  private View view2131296474;

  private View view2131296443;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set
   * before this runs, or the required lookups fail.
   */
  @UiThread
  public ActRegistMember_ViewBinding(ActRegistMember target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a wrong widget type throws at once, with the quoted
   * description naming the field. Fields assigned before the failure stay set.
   */
  @UiThread
  public ActRegistMember_ViewBinding(final ActRegistMember target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, so one found instance is cast,
    // stored and given the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'OnClickButton'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", ImageButton.class);
    view2131296307 = view;
    // After a click, DebouncingOnClickListener ignores further clicks until a re-enable posted to
    // the main thread has run, so a quick double tap reaches OnClickButton once. The clicked view
    // is passed along so one handler can tell the buttons apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickButton(p0);
      }
    });
    target.txtLabel = Utils.findRequiredViewAsType(source, R.id.txtLabel, "field 'txtLabel'", TextView.class);
    target.edtNickname = Utils.findRequiredViewAsType(source, R.id.edtNickname, "field 'edtNickname'", EditText.class);
    target.txtNicknameStatus = Utils.findRequiredViewAsType(source, R.id.txtNicknameStatus, "field 'txtNicknameStatus'", TextView.class);
    target.edtId = Utils.findRequiredViewAsType(source, R.id.edtId, "field 'edtId'", EditText.class);
    target.txtIdStatus = Utils.findRequiredViewAsType(source, R.id.txtIdStatus, "field 'txtIdStatus'", TextView.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edtPassword, "field 'edtPassword'", EditText.class);
    target.edtConfirmPassword = Utils.findRequiredViewAsType(source, R.id.edtConfirmPassword, "field 'edtConfirmPassword'", EditText.class);
    target.chkUseAgreement = Utils.findRequiredViewAsType(source, R.id.chkUseAgreement, "field 'chkUseAgreement'", AppCompatCheckBox.class);
    target.chkPersnalAgreement = Utils.findRequiredViewAsType(source, R.id.chkPersnalAgreement, "field 'chkPersnalAgreement'", AppCompatCheckBox.class);
    // Same pattern as btnClose: every listener-bearing view routes to the single OnClickButton
    // handler.
    view = Utils.findRequiredView(source, R.id.txtCheckNickname, "field 'txtCheckNickname' and method 'OnClickButton'");
    target.txtCheckNickname = Utils.castView(view, R.id.txtCheckNickname, "field 'txtCheckNickname'", TextView.class);
    view2131296663 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtCheckId, "field 'txtCheckId' and method 'OnClickButton'");
    target.txtCheckId = Utils.castView(view, R.id.txtCheckId, "field 'txtCheckId'", TextView.class);
    view2131296662 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickButton(p0);
      }
    });
    target.radioMale = Utils.findRequiredViewAsType(source, R.id.radioMale, "field 'radioMale'", RadioButton.class);
    target.radioFemale = Utils.findRequiredViewAsType(source, R.id.radioFemale, "field 'radioFemale'", RadioButton.class);
    target.lyPasswordBody = Utils.findRequiredViewAsType(source, R.id.lyPasswordBody, "field 'lyPasswordBody'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lySeeUseTerm, "field 'lySeeUseTerm' and method 'OnClickButton'");
    target.lySeeUseTerm = Utils.castView(view, R.id.lySeeUseTerm, "field 'lySeeUseTerm'", LinearLayout.class);
    view2131296475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lySeePersnalTerm, "field 'lySeePersnalTerm' and method 'OnClickButton'");
    target.lySeePersnalTerm = Utils.castView(view, R.id.lySeePersnalTerm, "field 'lySeePersnalTerm'", LinearLayout.class);
    view2131296474 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickButton(p0);
      }
    });
    target.lyTerms = Utils.findRequiredViewAsType(source, R.id.lyTerms, "field 'lyTerms'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lyBtnRegist, "field 'lyBtnRegist' and method 'OnClickButton'");
    target.lyBtnRegist = Utils.castView(view, R.id.lyBtnRegist, "field 'lyBtnRegist'", LinearLayout.class);
    view2131296443 = view;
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
    // Copies the target to a local before clearing the field, so the rest of the method can still
    // reach the activity.
    ActRegistMember target = this.target;
    // A second call fails here instead of running into null references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.txtLabel = null;
    target.edtNickname = null;
    target.txtNicknameStatus = null;
    target.edtId = null;
    target.txtIdStatus = null;
    target.edtPassword = null;
    target.edtConfirmPassword = null;
    target.chkUseAgreement = null;
    target.chkPersnalAgreement = null;
    target.txtCheckNickname = null;
    target.txtCheckId = null;
    target.radioMale = null;
    target.radioFemale = null;
    target.lyPasswordBody = null;
    target.lySeeUseTerm = null;
    target.lySeePersnalTerm = null;
    target.lyTerms = null;
    target.lyBtnRegist = null;

    // Each anonymous listener captures the target activity, so each listener is removed before its
    // view reference is dropped; otherwise the view would keep the activity reachable.
    view2131296307.setOnClickListener(null);
    view2131296307 = null;
    view2131296663.setOnClickListener(null);
    view2131296663 = null;
    view2131296662.setOnClickListener(null);
    view2131296662 = null;
    view2131296475.setOnClickListener(null);
    view2131296475 = null;
    view2131296474.setOnClickListener(null);
    view2131296474 = null;
    view2131296443.setOnClickListener(null);
    view2131296443 = null;
  }
}
