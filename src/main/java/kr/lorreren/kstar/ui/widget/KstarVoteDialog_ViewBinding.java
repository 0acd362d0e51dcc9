/*
 * Wires a KstarVoteDialog to its layout through ButterKnife. The constructor looks up twelve views
 * by id in the given root and stores them in the dialog's fields. Eight of them get click
 * listeners that all call the dialog's OnClickButton, which picks an action by view id. unbind
 * clears those fields, detaches the eight listeners and marks the binding as released, so it may
 * be called only once.
 */
package kr.lorreren.kstar.ui.widget;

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

public class KstarVoteDialog_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private KstarVoteDialog target;

  /**
   * One field per clickable view, held apart from the dialog's fields so unbind can remove
   * listeners after those fields are cleared.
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
  public KstarVoteDialog_ViewBinding(KstarVoteDialog target) {
    // Searches the dialog window's decor view, so the dialog's content view must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KstarVoteDialog_ViewBinding(final KstarVoteDialog target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if its id is missing from the layout, naming the field, and
    // any bound method, from the quoted text.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtTicketCount = Utils.findRequiredViewAsType(source, R.id.txtTicketCount, "field 'txtTicketCount'", TextView.class);
    target.edtVoteCount = Utils.findRequiredViewAsType(source, R.id.edtVoteCount, "field 'edtVoteCount'", EditText.class);
    // The lookup is split from the cast so the untyped view can take the listener while the field
    // gets the typed view; castView fails if the view is not of the stated class.
    view = Utils.findRequiredView(source, R.id.btnClear, "field 'btnClear' and method 'OnClickButton'");
    target.btnClear = Utils.castView(view, R.id.btnClear, "field 'btnClear'", ImageButton.class);
    btnClearView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a fast double tap on a
    // button does not normally run OnClickButton twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    // lyContentBody is bound without a listener; it only gets a field.
    target.lyContentBody = Utils.findRequiredViewAsType(source, R.id.lyContentBody, "field 'lyContentBody'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KstarVoteDialog target = this.target;
    // A second call throws here, before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Listeners are removed through the saved views because the dialog's fields were nulled just
    // above.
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
