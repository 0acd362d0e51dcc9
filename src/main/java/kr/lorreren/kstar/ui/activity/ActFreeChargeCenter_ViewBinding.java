/*
 * Connects an ActFreeChargeCenter activity to its layout. The constructor finds each view by id
 * under the given root and casts it into the activity's fields. Clicks on the close button and the
 * three layout buttons go to the activity's OnClickButton. The clickable views are also kept here
 * so that unbind can clear both the activity's fields and the listeners, and unbind may run only
 * once.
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

/**
 * Implements ButterKnife's Unbinder so the owner can release the bound views when it no longer
 * needs them.
 */
public class ActFreeChargeCenter_ViewBinding implements Unbinder {
  private ActFreeChargeCenter target;

  /**
   * These exist only so unbind can detach the click listeners; the activity's own fields are
   * cleared separately.
   */
  private View btnCloseView;
  private View lyBtnFreeChageCenterView;
  private View lyBtnChageFromMovieView;
  private View lyBtnBuyTicketView;

  @UiThread
  public ActFreeChargeCenter_ViewBinding(ActFreeChargeCenter target) {
    // Searches from the window's decor view, so every bound id must be in the activity's content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActFreeChargeCenter_ViewBinding(final ActFreeChargeCenter target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this description when the id is
    // missing, so a layout without btnClose fails here rather than later on a null field.
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'OnClickButton'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", ImageButton.class);
    btnCloseView = view;
    // The debouncing listener drops repeat clicks that arrive before the main thread has handled
    // the first, so a double tap calls OnClickButton once; the activity tells the buttons apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickButton(p0);
      }
    });
    // Plain text views are found and cast in one step and get no listener.
    target.txtLabel = Utils.findRequiredViewAsType(source, R.id.txtLabel, "field 'txtLabel'", TextView.class);
    target.txtRefundComment = Utils.findRequiredViewAsType(source, R.id.txtRefundComment, "field 'txtRefundComment'", TextView.class);
    target.txtFreeChargingComment = Utils.findRequiredViewAsType(source, R.id.txtFreeChargingComment, "field 'txtFreeChargingComment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lyBtnFreeChageCenter, "field 'lyBtnFreeChageCenter' and method 'OnClickButton'");
    target.lyBtnFreeChageCenter = Utils.castView(view, R.id.lyBtnFreeChageCenter, "field 'lyBtnFreeChageCenter'", LinearLayout.class);
    lyBtnFreeChageCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickButton(p0);
      }
    });
    target.txtGetTicket = Utils.findRequiredViewAsType(source, R.id.txtGetTicket, "field 'txtGetTicket'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lyBtnChageFromMovie, "field 'lyBtnChageFromMovie' and method 'OnClickButton'");
    target.lyBtnChageFromMovie = Utils.castView(view, R.id.lyBtnChageFromMovie, "field 'lyBtnChageFromMovie'", LinearLayout.class);
    lyBtnChageFromMovieView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickButton(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyBtnBuyTicket, "field 'lyBtnBuyTicket' and method 'OnClickButton'");
    target.lyBtnBuyTicket = Utils.castView(view, R.id.lyBtnBuyTicket, "field 'lyBtnBuyTicket'", LinearLayout.class);
    lyBtnBuyTicketView = view;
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
    ActFreeChargeCenter target = this.target;
    // target doubles as the bound flag, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.txtLabel = null;
    target.txtRefundComment = null;
    target.txtFreeChargingComment = null;
    target.lyBtnFreeChageCenter = null;
    target.txtGetTicket = null;
    target.lyBtnChageFromMovie = null;
    target.lyBtnBuyTicket = null;

    // Each listener refers to the activity through target, so removing it lets the view drop that
    // reference.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    lyBtnFreeChageCenterView.setOnClickListener(null);
    lyBtnFreeChageCenterView = null;
    lyBtnChageFromMovieView.setOnClickListener(null);
    lyBtnChageFromMovieView = null;
    lyBtnBuyTicketView.setOnClickListener(null);
    lyBtnBuyTicketView = null;
  }
}
