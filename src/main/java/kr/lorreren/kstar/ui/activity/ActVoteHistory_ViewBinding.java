/*
 * Connects ActVoteHistory's four view fields to views in its layout by id, checking each view's
 * type. The single-argument constructor searches the window's decor view and the two-argument one
 * searches the given source, and no click listeners are set here. unbind clears the four fields
 * and throws if the binding was already cleared.
 */
package kr.lorreren.kstar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.lorreren.kstar.R;

public class ActVoteHistory_ViewBinding implements Unbinder {
  private ActVoteHistory target;

  @UiThread
  public ActVoteHistory_ViewBinding(ActVoteHistory target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActVoteHistory_ViewBinding(ActVoteHistory target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source or the view is of another type.
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'btnClose'", ImageButton.class);
    target.txtLabel = Utils.findRequiredViewAsType(source, R.id.txtLabel, "field 'txtLabel'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActVoteHistory target = this.target;
    // Because target is cleared before the fields, a second call fails here instead of repeating
    // the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.txtLabel = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
