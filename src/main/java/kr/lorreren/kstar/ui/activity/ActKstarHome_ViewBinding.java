/*
 * Fills ActKstarHome's ten view fields from its layout by id, covering the tab, pager, banner,
 * toolbar and notice views. No listeners are set, so unbind only clears those fields and rejects a
 * second call.
 */
package kr.lorreren.kstar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.viewpagerindicator.CirclePageIndicator;

import kr.lorreren.kstar.R;

public class ActKstarHome_ViewBinding implements Unbinder {
  private ActKstarHome target;

  @UiThread
  public ActKstarHome_ViewBinding(ActKstarHome target) {
    // Uses the decor view as root, so the ids must be in the activity's content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActKstarHome_ViewBinding(ActKstarHome target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or the view has another type,
    // naming the field in the message.
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.pagerBanner = Utils.findRequiredViewAsType(source, R.id.pagerBanner, "field 'pagerBanner'", ViewPager.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.frBanner = Utils.findRequiredViewAsType(source, R.id.frBanner, "field 'frBanner'", FrameLayout.class);
    // CirclePageIndicator comes from the viewpagerindicator library, and the cast fails if the
    // layout uses another class for this id.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CirclePageIndicator.class);
    target.txtNoticeTitle = Utils.findRequiredViewAsType(source, R.id.txtNoticeTitle, "field 'txtNoticeTitle'", TextView.class);
    target.lyBtnNotice = Utils.findRequiredViewAsType(source, R.id.lyBtnNotice, "field 'lyBtnNotice'", LinearLayout.class);
    target.txtNoticeDate = Utils.findRequiredViewAsType(source, R.id.txtNoticeDate, "field 'txtNoticeDate'", TextView.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActKstarHome target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.pager = null;
    target.pagerBanner = null;
    target.collapsingToolbar = null;
    target.frBanner = null;
    target.indicator = null;
    target.txtNoticeTitle = null;
    target.lyBtnNotice = null;
    target.txtNoticeDate = null;
    target.appbar = null;
  }
}
