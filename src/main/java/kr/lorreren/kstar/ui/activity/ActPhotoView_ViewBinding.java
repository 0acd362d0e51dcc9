/*
 * Fills the six @BindView fields of ActPhotoView from its view tree and sets them back to null on
 * unbind; ButterKnife.bind(this) in ActPhotoView.onCreate uses this class to fill them.
 */
package kr.lorreren.kstar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.lorreren.kstar.R;
import kr.lorreren.kstar.ui.widget.ExtendedViewPager;

public class ActPhotoView_ViewBinding implements Unbinder {
  private ActPhotoView target;

  @UiThread
  public ActPhotoView_ViewBinding(ActPhotoView target) {
    // Searches the window's decor view, the whole activity layout, so it has to run after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActPhotoView_ViewBinding(ActPhotoView target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the id is missing from the layout
    // or the view has another type.
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ExtendedViewPager.class);
    target.txtLabel = Utils.findRequiredViewAsType(source, R.id.txtLabel, "field 'txtLabel'", TextView.class);
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'btnClose'", ImageButton.class);
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btnLeft, "field 'btnLeft'", ImageButton.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btnRight, "field 'btnRight'", ImageButton.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActPhotoView target = this.target;
    // Unbinding is allowed once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.txtLabel = null;
    target.btnClose = null;
    target.btnLeft = null;
    target.btnRight = null;
    target.btnSave = null;
  }
}
