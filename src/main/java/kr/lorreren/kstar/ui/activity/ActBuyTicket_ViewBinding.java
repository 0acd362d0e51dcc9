/*
 * Connects an ActBuyTicket's header views to its fields and sends clicks on the close button and
 * on btnSub to the activity's OnClickButton. The constructor finds each view by id under the given
 * root, which is the decor view by default. It keeps both clicked views in private fields so that
 * unbind can detach their listeners after nulling the activity's fields.
 */
package kr.lorreren.kstar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.lorreren.kstar.R;

public class ActBuyTicket_ViewBinding implements Unbinder {
  private ActBuyTicket target;

  /**
   * Holds the close button only so unbind can remove its listener.
   */
  private View view2131296307;

  private View view2131296324;

  @UiThread
  public ActBuyTicket_ViewBinding(ActBuyTicket target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActBuyTicket_ViewBinding(final ActBuyTicket target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'OnClickButton'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", ImageButton.class);
    view2131296307 = view;
    // Both listeners pass the clicked view itself, so OnClickButton must tell the close button and
    // btnSub apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickButton(v);
      }
    });
    target.txtLabel = Utils.findRequiredViewAsType(source, R.id.txtLabel, "field 'txtLabel'", TextView.class);
    target.lyItemBody = Utils.findRequiredViewAsType(source, R.id.lyItemBody, "field 'lyItemBody'", LinearLayout.class);
    target.imgHeader = Utils.findRequiredViewAsType(source, R.id.imgHeader, "field 'imgHeader'", ImageView.class);
    // btnSub is looked up only for its click listener, and no activity field receives it.
    view = Utils.findRequiredView(source, R.id.btnSub, "method 'OnClickButton'");
    view2131296324 = view;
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
    ActBuyTicket target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.txtLabel = null;
    target.lyItemBody = null;
    target.imgHeader = null;

    // Listeners are removed before the references are dropped, so these views stop calling into
    // the released activity.
    view2131296307.setOnClickListener(null);
    view2131296307 = null;
    view2131296324.setOnClickListener(null);
    view2131296324 = null;
  }
}
