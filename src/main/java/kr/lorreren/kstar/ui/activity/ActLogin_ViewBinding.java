/*
 * Binds the login screen's views into ActLogin's fields and sends clicks from seven views to its
 * single OnClickButton handler, passing the clicked view so the handler can tell them apart by id.
 * The constructor must run after the activity's content view is set, because every lookup is
 * required and fails if the id is absent. The seven stored views are kept only so unbind can
 * detach their listeners. unbind clears both the activity's fields and those listeners, and may
 * run just once.
 */
package kr.lorreren.kstar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;
import com.google.android.gms.common.SignInButton;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

import kr.lorreren.kstar.R;

public class ActLogin_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as already cleared.
   */
  private ActLogin target;

  /**
   * Kept only so unbind can remove the click listener; the activity's own field for this view is
   * assigned separately.
   */
  private View chkAutoLoginView;
  private View btnLoginView;
  private View txtFindPasswordView;
  private View txtRegistMemberView;
  private View btnLoginWithFacebookView;
  private View btnLoginWithTwitterView;
  private View btnLoginWithGoogleView;

  @UiThread
  public ActLogin_ViewBinding(ActLogin target) {
    // Uses the window's decor view as the search root, so the window must already hold the
    // inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActLogin_ViewBinding(final ActLogin target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, with the quoted description, if the id is missing or the view
    // has another type, so a layout change fails here instead of leaving a null field.
    target.edtId = Utils.findRequiredViewAsType(source, R.id.edtId, "field 'edtId'", EditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edtPassword, "field 'edtPassword'", EditText.class);

    // The check box is both a bound field and a click source, so it is looked up once as a plain
    // View, cast for the field, and then given a listener.
    view = Utils.findRequiredView(source, R.id.chkAutoLogin, "field 'chkAutoLogin' and method 'OnClickButton'");
    target.chkAutoLogin = Utils.castView(view, R.id.chkAutoLogin, "field 'chkAutoLogin'", AppCompatCheckBox.class);
    chkAutoLoginView = view;
    // A debounced listener ignores a click that follows another too quickly, so a double tap does
    // not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickButton(p0);
      }
    });

    // The three provider sign-in widgets are bound as fields only, with no click listener here;
    // the clickable social buttons are the separate btnLoginWith views below.
    target.btnSignWithFacebook = Utils.findRequiredViewAsType(source, R.id.btnSignWithFacebook, "field 'btnSignWithFacebook'", LoginButton.class);
    target.btnSignWithTwitter = Utils.findRequiredViewAsType(source, R.id.btnSignWithTwitter, "field 'btnSignWithTwitter'", TwitterLoginButton.class);
    target.btnSignWithGoogle = Utils.findRequiredViewAsType(source, R.id.btnSignWithGoogle, "field 'btnSignWithGoogle'", SignInButton.class);
    target.lySNSLogin = Utils.findRequiredViewAsType(source, R.id.lySNSLogin, "field 'lySNSLogin'", LinearLayout.class);

    // Views bound only for clicks get no activity field, only the stored reference that unbind
    // uses.
    view = Utils.findRequiredView(source, R.id.btnLogin, "method 'OnClickButton'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickButton(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.txtFIndPassword, "method 'OnClickButton'");
    txtFindPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickButton(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.txtRegistMember, "method 'OnClickButton'");
    txtRegistMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickButton(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.btnLoginWithFacebook, "method 'OnClickButton'");
    btnLoginWithFacebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickButton(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.btnLoginWithTwitter, "method 'OnClickButton'");
    btnLoginWithTwitterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickButton(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.btnLoginWithGoogle, "method 'OnClickButton'");
    btnLoginWithGoogleView = view;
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
    ActLogin target = this.target;
    // A second unbind throws instead of silently doing nothing, because target is cleared before
    // anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtId = null;
    target.edtPassword = null;
    target.chkAutoLogin = null;
    target.btnSignWithFacebook = null;
    target.btnSignWithTwitter = null;
    target.btnSignWithGoogle = null;
    target.lySNSLogin = null;

    // Removing each listener drops the reference to the activity that the anonymous listener holds
    // through the captured target.
    chkAutoLoginView.setOnClickListener(null);
    chkAutoLoginView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    txtFindPasswordView.setOnClickListener(null);
    txtFindPasswordView = null;
    txtRegistMemberView.setOnClickListener(null);
    txtRegistMemberView = null;
    btnLoginWithFacebookView.setOnClickListener(null);
    btnLoginWithFacebookView = null;
    btnLoginWithTwitterView.setOnClickListener(null);
    btnLoginWithTwitterView = null;
    btnLoginWithGoogleView.setOnClickListener(null);
    btnLoginWithGoogleView = null;
  }
}
