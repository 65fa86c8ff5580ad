/*
 * Wires ScanResultUserInfoActivity's eight annotated views and its click method. Seven views are
 * looked up by id and type. The confirm view is found once, cast into tvConfirm and given a
 * listener, while the back view only gets a listener. Both listeners debounce and forward to
 * onViewClicked. unbind nulls every field and removes both listeners, and throws if it is called
 * twice.
 */
package com.caldanor.vista.labor.module.scan.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;

public class ScanResultUserInfoActivity_ViewBinding implements Unbinder {
  private ScanResultUserInfoActivity target;

  /**
   * Held only so unbind can detach the confirm view's listener.
   */
  private View view2131232509;

  private View view2131231269;

  @UiThread
  public ScanResultUserInfoActivity_ViewBinding(ScanResultUserInfoActivity target) {
    // Searches under the activity's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanResultUserInfoActivity_ViewBinding(final ScanResultUserInfoActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvScanTitle = Utils.findRequiredViewAsType(source, R.id.tv_scan_title, "field 'tvScanTitle'", TextView.class);
    target.tvScanUsername = Utils.findRequiredViewAsType(source, R.id.tv_scan_username, "field 'tvScanUsername'", TextView.class);
    target.tvScanPhone = Utils.findRequiredViewAsType(source, R.id.tv_scan_phone, "field 'tvScanPhone'", TextView.class);
    target.llScanTitle = Utils.findRequiredViewAsType(source, R.id.ll_scan_title, "field 'llScanTitle'", LinearLayout.class);
    target.llUsername = Utils.findRequiredViewAsType(source, R.id.ll_username, "field 'llUsername'", LinearLayout.class);
    target.llScanPhone = Utils.findRequiredViewAsType(source, R.id.ll_scan_phone, "field 'llScanPhone'", LinearLayout.class);
    // One lookup serves both the field and the click binding, which is why the description names
    // both.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    // Checks that the view already found is a TextView before storing it in the field.
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view2131232509 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131231269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanResultUserInfoActivity target = this.target;
    // target is the bound flag, and null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvScanTitle = null;
    target.tvScanUsername = null;
    target.tvScanPhone = null;
    target.llScanTitle = null;
    target.llUsername = null;
    target.llScanPhone = null;
    target.tvConfirm = null;

    // Listeners are removed from the stored views because the activity no longer holds them after
    // the field reset above.
    view2131232509.setOnClickListener(null);
    view2131232509 = null;
    view2131231269.setOnClickListener(null);
    view2131231269 = null;
  }
}
