/*
 * Wires a KstarVoteCompleteDialog to its layout through ButterKnife. The constructor looks up five
 * views by id in the given root and stores them in the dialog's fields. It also routes clicks on
 * the free-ticket row and the confirm button to the dialog's OnClickButton. unbind undoes this and
 * may run only once per binding.
 */
package kr.lorreren.kstar.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.lorreren.kstar.R;

public class KstarVoteCompleteDialog_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private KstarVoteCompleteDialog target;

  /**
   * Each clickable view is kept here as well as on the dialog, so unbind can still detach its
   * listener after the dialog's fields are nulled.
   */
  private View lyBtnFreeTicketView;
  private View btnConfirmView;

  @UiThread
  public KstarVoteCompleteDialog_ViewBinding(KstarVoteCompleteDialog target) {
    // Searches the dialog window's decor view, so the dialog's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KstarVoteCompleteDialog_ViewBinding(final KstarVoteCompleteDialog target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if the id is absent from the layout, naming the quoted field
    // in the message.
    target.imgThumb = Utils.findRequiredViewAsType(source, R.id.imgThumb, "field 'imgThumb'", ImageView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txtContent, "field 'txtContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lyBtnFreeTicket, "field 'lyBtnFreeTicket' and method 'OnClickButton'");
    target.lyBtnFreeTicket = Utils.castView(view, R.id.lyBtnFreeTicket, "field 'lyBtnFreeTicket'", LinearLayout.class);
    lyBtnFreeTicketView = view;
    // Both listeners call the same method, and the dialog tells them apart by the view passed in.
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
    target.lyContentBody = Utils.findRequiredViewAsType(source, R.id.lyContentBody, "field 'lyContentBody'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KstarVoteCompleteDialog target = this.target;
    // A second call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgThumb = null;
    target.txtContent = null;
    target.lyBtnFreeTicket = null;
    target.btnConfirm = null;
    target.lyContentBody = null;

    lyBtnFreeTicketView.setOnClickListener(null);
    lyBtnFreeTicketView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
