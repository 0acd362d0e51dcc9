/*
 * Connects a home fragment's five view fields to the views in its layout, and later clears them.
 * The constructor looks up each view by resource id in the given root view and casts it to the
 * field's type. It throws an exception naming the field if a view is missing or has another type.
 * unbind drops the fragment reference and nulls the same five fields.
 */
package kr.lorreren.kstar.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.lorreren.kstar.R;

public class FragmentHome_ViewBinding implements Unbinder {
  private FragmentHome target;

  @UiThread
  public FragmentHome_ViewBinding(FragmentHome target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.spSortOption = Utils.findRequiredViewAsType(source, R.id.spSortOption, "field 'spSortOption'", Spinner.class);
    target.txtUpdateTime = Utils.findRequiredViewAsType(source, R.id.txtUpdateTime, "field 'txtUpdateTime'", TextView.class);
    target.lySortOption = Utils.findRequiredViewAsType(source, R.id.lySortOption, "field 'lySortOption'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentHome target = this.target;
    // unbind works only once: the first call sets target to null, so a second call throws instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.spSortOption = null;
    target.txtUpdateTime = null;
    target.lySortOption = null;
  }
}
