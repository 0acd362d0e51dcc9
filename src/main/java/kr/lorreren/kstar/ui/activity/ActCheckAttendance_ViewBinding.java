/*
 * Connects an ActCheckAttendance's title, message image, event period text, list, refresh layout
 * and two buttons to its fields. Clicks on the close and attendance buttons go to OnClickButton.
 * Views are found under the given root, which is the decor view in the one-argument form, and the
 * two clickable views are kept in private fields. unbind nulls the seven activity fields first and
 * then detaches both listeners.
 */
package kr.lorreren.kstar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.lorreren.kstar.R;

public class ActCheckAttendance_ViewBinding implements Unbinder {
  private ActCheckAttendance target;

  private View view2131296307;

  /**
   * Keeps the attendance button for listener removal, apart from target.btnAttendance, which
   * unbind clears earlier.
   */
  private View view2131296303;

  @UiThread
  public ActCheckAttendance_ViewBinding(ActCheckAttendance target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActCheckAttendance_ViewBinding(final ActCheckAttendance target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'OnClickButton'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", ImageButton.class);
    view2131296307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickButton(v);
      }
    });
    target.txtLabel = Utils.findRequiredViewAsType(source, R.id.txtLabel, "field 'txtLabel'", TextView.class);
    target.imgAttendanceMsg = Utils.findRequiredViewAsType(source, R.id.imgAttendanceMsg, "field 'imgAttendanceMsg'", ImageView.class);
    target.txtEventPeriod = Utils.findRequiredViewAsType(source, R.id.txtEventPeriod, "field 'txtEventPeriod'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // The view is fetched untyped so the same reference can take the listener. castView then
    // checks that it is an AppCompatButton and fails if it is not.
    view = Utils.findRequiredView(source, R.id.btnAttendance, "field 'btnAttendance' and method 'OnClickButton'");
    target.btnAttendance = Utils.castView(view, R.id.btnAttendance, "field 'btnAttendance'", AppCompatButton.class);
    view2131296303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickButton(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActCheckAttendance target = this.target;
    // Throws on a repeated unbind, because the target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.txtLabel = null;
    target.imgAttendanceMsg = null;
    target.txtEventPeriod = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.btnAttendance = null;

    // Both listeners are cleared before the views are released, so a late click cannot reach the
    // unbound activity.
    view2131296307.setOnClickListener(null);
    view2131296307 = null;
    view2131296303.setOnClickListener(null);
    view2131296303 = null;
  }
}
