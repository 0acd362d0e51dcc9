/*
 * Binds the views of an ActBuyTicketHistory to its fields and clears them again. The one-argument
 * constructor searches the window's decor view. The two-argument constructor looks up each view by
 * id under the given root, checks its type and stores it on the activity. unbind nulls those
 * fields, and a second unbind fails.
 */
package kr.lorreren.kstar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.lorreren.kstar.R;

public class ActBuyTicketHistory_ViewBinding implements Unbinder {
  private ActBuyTicketHistory target;

  @UiThread
  public ActBuyTicketHistory_ViewBinding(ActBuyTicketHistory target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActBuyTicketHistory_ViewBinding(ActBuyTicketHistory target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so the
    // layout must contain all five views.
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'btnClose'", ImageButton.class);
    target.txtLabel = Utils.findRequiredViewAsType(source, R.id.txtLabel, "field 'txtLabel'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.lyCounsel = Utils.findRequiredViewAsType(source, R.id.lyCounsel, "field 'lyCounsel'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActBuyTicketHistory target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.txtLabel = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.lyCounsel = null;
  }
}
