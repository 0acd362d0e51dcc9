/*
 * Connects ActTutorial's fields to the views of its layout and wires the four clickable views to
 * onBtnClicked. The constructor looks each view up by id in the source view, casts it to the
 * field's type and stores it on the target; the clickable views are also kept in this class's own
 * fields. unbind reverses this by clearing the target's view fields and removing each click
 * listener, and it may run only once per binding.
 */
package kr.lorreren.kstar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.viewpagerindicator.CirclePageIndicator;

import kr.lorreren.kstar.R;

public class ActTutorial_ViewBinding implements Unbinder {
  private ActTutorial target;

  private View btnCloseView;
  private View lyPrevView;
  private View lyNextView;
  private View btnStartView;

  @UiThread
  public ActTutorial_ViewBinding(ActTutorial target) {
    // Without an explicit root, the lookup starts from the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActTutorial_ViewBinding(final ActTutorial target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is absent from the source or the view has a different
    // type, so a layout change shows up here rather than as a later null.
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", CirclePageIndicator.class);
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onBtnClicked'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", ImageButton.class);
    // Kept so that unbind can detach the listener after the target's field has been nulled.
    btnCloseView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding a click to the
    // activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClicked(p0);
      }
    });
    target.imgLeft = Utils.findRequiredViewAsType(source, R.id.imgLeft, "field 'imgLeft'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lyPrev, "field 'lyPrev' and method 'onBtnClicked'");
    target.lyPrev = Utils.castView(view, R.id.lyPrev, "field 'lyPrev'", LinearLayout.class);
    lyPrevView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClicked(p0);
      }
    });
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.imgRight, "field 'imgRight'", ImageView.class);
    target.txtRightTitle = Utils.findRequiredViewAsType(source, R.id.txtRightTitle, "field 'txtRightTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lyNext, "field 'lyNext' and method 'onBtnClicked'");
    target.lyNext = Utils.castView(view, R.id.lyNext, "field 'lyNext'", LinearLayout.class);
    lyNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStart, "field 'btnStart' and method 'onBtnClicked'");
    target.btnStart = Utils.castView(view, R.id.btnStart, "field 'btnStart'", AppCompatButton.class);
    btnStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActTutorial target = this.target;
    // A second unbind fails here instead of working on views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so any later call hits the check above.
    this.target = null;

    target.mPager = null;
    target.mIndicator = null;
    target.btnClose = null;
    target.imgLeft = null;
    target.lyPrev = null;
    target.imgRight = null;
    target.txtRightTitle = null;
    target.lyNext = null;
    target.btnStart = null;

    // Listeners are removed through the saved views, because the target's fields were cleared
    // above.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    lyPrevView.setOnClickListener(null);
    lyPrevView = null;
    lyNextView.setOnClickListener(null);
    lyNextView = null;
    btnStartView.setOnClickListener(null);
    btnStartView = null;
  }
}
