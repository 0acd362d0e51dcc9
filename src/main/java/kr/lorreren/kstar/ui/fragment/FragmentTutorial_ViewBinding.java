/*
 * Links FragmentTutorial's imgManual field to the R.id.imgManual view and clears it again, acting
 * as the Unbinder that ButterKnife.bind returns.
 */
package kr.lorreren.kstar.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.lorreren.kstar.R;

public class FragmentTutorial_ViewBinding implements Unbinder {
  private FragmentTutorial target;

  @UiThread
  public FragmentTutorial_ViewBinding(FragmentTutorial target, View source) {
    this.target = target;

    // Throws if the source has no such view or the view is not an ImageView.
    target.imgManual = Utils.findRequiredViewAsType(source, R.id.imgManual, "field 'imgManual'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentTutorial target = this.target;
    // target is nulled on the first unbind, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgManual = null;
  }
}
