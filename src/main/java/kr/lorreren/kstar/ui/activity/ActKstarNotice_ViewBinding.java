/*
 * Assigns the four view fields of ActKstarNotice from views found by id under a source view, and
 * sets them back to null on unbind. The one-argument constructor looks the views up under the
 * activity's decor view. If an id is missing or its view has another type, findRequiredViewAsType
 * throws an error naming the field.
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

public class ActKstarNotice_ViewBinding implements Unbinder {
  private ActKstarNotice target;

  @UiThread
  public ActKstarNotice_ViewBinding(ActKstarNotice target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActKstarNotice_ViewBinding(ActKstarNotice target, View source) {
    // The target is stored first so that unbind can later clear the same object.
    this.target = target;

    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'btnClose'", ImageButton.class);
    target.txtLabel = Utils.findRequiredViewAsType(source, R.id.txtLabel, "field 'txtLabel'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind works only once: the target is cleared before the fields, so any later call throws
    // IllegalStateException.
    ActKstarNotice target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.txtLabel = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
