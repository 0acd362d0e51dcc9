/*
 * Binds ActMyPage's close button, title label, list and refresh layout to its fields, looking each
 * up under the given root and failing if an id is missing or has another type; unbind nulls those
 * fields and may be called only once.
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

public class ActMyPage_ViewBinding implements Unbinder {
  private ActMyPage target;

  @UiThread
  public ActMyPage_ViewBinding(ActMyPage target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActMyPage_ViewBinding(ActMyPage target, View source) {
    this.target = target;

    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'btnClose'", ImageButton.class);
    target.txtLabel = Utils.findRequiredViewAsType(source, R.id.txtLabel, "field 'txtLabel'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActMyPage target = this.target;
    // Clearing target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.txtLabel = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
