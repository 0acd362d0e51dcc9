/*
 * Connects the drawer fragment to its inflated layout. The constructor looks up each required view
 * by id, fills the fragment's bound fields and sets click listeners that forward to
 * onClickedButtons; unbind undoes all of it. A missing id or wrong view type makes the constructor
 * throw, with a message naming the field or method that needed it. ButterKnife.bind in the
 * fragment's onCreateView creates this object, and the Unbinder it returns is released in
 * onDestroyView.
 */
package kr.lorreren.kstar.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.lorreren.kstar.R;

public class FragmentNavigationDrawer_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the binding as released.
   */
  private FragmentNavigationDrawer target;

  /**
   * Views that received a click listener, kept so unbind can remove each one; only the free charge
   * and attendance views also have a field in the fragment.
   */
  private View lyBtnFreeChargeView;
  private View lyAttendanceView;
  private View imgBtnCloseView;
  private View lyBtnHomeView;
  private View lyBtnMyPageView;
  private View lyBtnSettingView;
  private View lyBtnNoticeView;
  private View lyUserInfoBodyView;
  private View lyBtnHelpView;

  @UiThread
  public FragmentNavigationDrawer_ViewBinding(FragmentNavigationDrawer target, View source) {
    this.target = target;

    // These five views are bound to fields only and get no click listener.
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txtUserName, "field 'txtUserName'", TextView.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txtEmail, "field 'txtEmail'", TextView.class);
    target.txtLeftVoteCount = Utils.findRequiredViewAsType(source, R.id.txtLeftVoteCount, "field 'txtLeftVoteCount'", TextView.class);
    target.profieCircieView = Utils.findRequiredViewAsType(source, R.id.imgProfile, "field 'profieCircieView'", ImageView.class);
    target.profileBg = Utils.findRequiredViewAsType(source, R.id.imgProfileBg, "field 'profileBg'", ImageView.class);
    View view;
    // The message names both the field and the click method, so a missing view reports everything
    // that relied on it.
    view = Utils.findRequiredView(source, R.id.lyBtnFreeCharge, "field 'lyBtnFreeCharge' and method 'onClickedButtons'");
    target.lyBtnFreeCharge = Utils.castView(view, R.id.lyBtnFreeCharge, "field 'lyBtnFreeCharge'", LinearLayout.class);
    lyBtnFreeChargeView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not run
    // onClickedButtons twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedButtons(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyAttendance, "field 'lyAttendance' and method 'onClickedButtons'");
    target.lyAttendance = Utils.castView(view, R.id.lyAttendance, "field 'lyAttendance'", LinearLayout.class);
    lyAttendanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedButtons(v);
      }
    });
    // Bound only for the click method; the fragment keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.imgBtnClose, "method 'onClickedButtons'");
    imgBtnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedButtons(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyBtnHome, "method 'onClickedButtons'");
    lyBtnHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedButtons(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyBtnMyPage, "method 'onClickedButtons'");
    lyBtnMyPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedButtons(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyBtnSetting, "method 'onClickedButtons'");
    lyBtnSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedButtons(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyBtnNotice, "method 'onClickedButtons'");
    lyBtnNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedButtons(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyUserInfoBody, "method 'onClickedButtons'");
    lyUserInfoBodyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedButtons(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyBtnHelp, "method 'onClickedButtons'");
    lyBtnHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedButtons(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentNavigationDrawer target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment's null checks, such as the one before writing the vote
    // count, see that the views are gone.
    target.txtUserName = null;
    target.txtEmail = null;
    target.txtLeftVoteCount = null;
    target.profieCircieView = null;
    target.profileBg = null;
    target.lyBtnFreeCharge = null;
    target.lyAttendance = null;

    // Each listener holds the fragment, so removing it stops the views from keeping the fragment
    // reachable.
    lyBtnFreeChargeView.setOnClickListener(null);
    lyBtnFreeChargeView = null;
    lyAttendanceView.setOnClickListener(null);
    lyAttendanceView = null;
    imgBtnCloseView.setOnClickListener(null);
    imgBtnCloseView = null;
    lyBtnHomeView.setOnClickListener(null);
    lyBtnHomeView = null;
    lyBtnMyPageView.setOnClickListener(null);
    lyBtnMyPageView = null;
    lyBtnSettingView.setOnClickListener(null);
    lyBtnSettingView = null;
    lyBtnNoticeView.setOnClickListener(null);
    lyBtnNoticeView = null;
    lyUserInfoBodyView.setOnClickListener(null);
    lyUserInfoBodyView = null;
    lyBtnHelpView.setOnClickListener(null);
    lyBtnHelpView = null;
  }
}
