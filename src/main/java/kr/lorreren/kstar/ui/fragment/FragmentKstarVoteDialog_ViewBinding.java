/*
 * Binds the vote dialog's twelve view fields to its layout and routes clicks on eight of them to
 * the dialog's single OnClickButton handler. The constructor finds each view by id in the given
 * root and casts it to the field's type. It throws an exception naming the field, and the handler
 * where one applies, if a view is missing or has another type. This object keeps the eight
 * clickable views in its own fields so that unbind can detach their listeners after nulling the
 * dialog's fields.
 */
package kr.lorreren.kstar.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.lorreren.kstar.R;

public class FragmentKstarVoteDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value marks the bindings as already released.
   */
  private FragmentKstarVoteDialog target;

  /**
   * Kept only so unbind can remove the click listeners, because the dialog's own fields are
   * already null by then.
   */
  private View btnClearView;
  private View lyVoteCount1View;
  private View lyVoteCount10View;
  private View lyVoteCount100View;
  private View lyVoteCountAllView;
  private View lyBtnFreeTicketView;
  private View btnCancelView;
  private View btnConfirmView;

  @UiThread
  public FragmentKstarVoteDialog_ViewBinding(final FragmentKstarVoteDialog target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtTicketCount = Utils.findRequiredViewAsType(source, R.id.txtTicketCount, "field 'txtTicketCount'", TextView.class);
    target.edtVoteCount = Utils.findRequiredViewAsType(source, R.id.edtVoteCount, "field 'edtVoteCount'", EditText.class);
    // The view is looked up untyped first so it can serve both as the field and as the click
    // source. The error text names both uses.
    view = Utils.findRequiredView(source, R.id.btnClear, "field 'btnClear' and method 'OnClickButton'");
    target.btnClear = Utils.castView(view, R.id.btnClear, "field 'btnClear'", ImageButton.class);
    btnClearView = view;
    // DebouncingOnClickListener ignores repeat clicks in quick succession, so a fast double tap
    // does not run OnClickButton twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so that OnClickButton can switch on its id.
        target.OnClickButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyVoteCount1, "field 'lyVoteCount1' and method 'OnClickButton'");
    target.lyVoteCount1 = Utils.castView(view, R.id.lyVoteCount1, "field 'lyVoteCount1'", LinearLayout.class);
    lyVoteCount1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyVoteCount10, "field 'lyVoteCount10' and method 'OnClickButton'");
    target.lyVoteCount10 = Utils.castView(view, R.id.lyVoteCount10, "field 'lyVoteCount10'", LinearLayout.class);
    lyVoteCount10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyVoteCount100, "field 'lyVoteCount100' and method 'OnClickButton'");
    target.lyVoteCount100 = Utils.castView(view, R.id.lyVoteCount100, "field 'lyVoteCount100'", LinearLayout.class);
    lyVoteCount100View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyVoteCountAll, "field 'lyVoteCountAll' and method 'OnClickButton'");
    target.lyVoteCountAll = Utils.castView(view, R.id.lyVoteCountAll, "field 'lyVoteCountAll'", LinearLayout.class);
    lyVoteCountAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyBtnFreeTicket, "field 'lyBtnFreeTicket' and method 'OnClickButton'");
    target.lyBtnFreeTicket = Utils.castView(view, R.id.lyBtnFreeTicket, "field 'lyBtnFreeTicket'", LinearLayout.class);
    lyBtnFreeTicketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'OnClickButton'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'OnClickButton'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickButton(p0);
      }
    });
    // lyContentBody is only looked up and has no click handler.
    target.lyContentBody = Utils.findRequiredViewAsType(source, R.id.lyContentBody, "field 'lyContentBody'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentKstarVoteDialog target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the dialog's code detect the unbound state, as setVoteCount does
    // with txtTicketCount.
    target.txtTitle = null;
    target.txtTicketCount = null;
    target.edtVoteCount = null;
    target.btnClear = null;
    target.lyVoteCount1 = null;
    target.lyVoteCount10 = null;
    target.lyVoteCount100 = null;
    target.lyVoteCountAll = null;
    target.lyBtnFreeTicket = null;
    target.btnCancel = null;
    target.btnConfirm = null;
    target.lyContentBody = null;

    // The anonymous listeners capture the dialog, so removing them stops the views from holding
    // the dialog through their listeners.
    btnClearView.setOnClickListener(null);
    btnClearView = null;
    lyVoteCount1View.setOnClickListener(null);
    lyVoteCount1View = null;
    lyVoteCount10View.setOnClickListener(null);
    lyVoteCount10View = null;
    lyVoteCount100View.setOnClickListener(null);
    lyVoteCount100View = null;
    lyVoteCountAllView.setOnClickListener(null);
    lyVoteCountAllView = null;
    lyBtnFreeTicketView.setOnClickListener(null);
    lyBtnFreeTicketView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
