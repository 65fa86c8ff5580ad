/*
 * Wires CommonRecordActivity to its layout: it finds each bound view by id, stores it in the
 * activity's field and sends taps on the back view to onViewClicked. unbind undoes all of this and
 * may be called only once.
 */
package com.caldanor.vista.labor.module.runningmap.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommonRecordActivity_ViewBinding implements Unbinder {
  private CommonRecordActivity target;

  private View ivBackView;

  @UiThread
  public CommonRecordActivity_ViewBinding(CommonRecordActivity target) {
    // Searches from the window's decor view, so it must run after the activity's layout has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonRecordActivity_ViewBinding(final CommonRecordActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is absent or the view is of another type, naming the field in
    // the message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rlCommonFinalBack = Utils.findRequiredViewAsType(source, R.id.rlCommonFinalBack, "field 'rlCommonFinalBack'", RelativeLayout.class);
    target.tvCommonText = Utils.findRequiredViewAsType(source, R.id.tvCommonText, "field 'tvCommonText'", TextView.class);
    target.ivCommonIcon = Utils.findRequiredViewAsType(source, R.id.ivCommonIcon, "field 'ivCommonIcon'", ImageView.class);
    target.ll3Show = Utils.findRequiredViewAsType(source, R.id.ll3Show, "field 'll3Show'", LinearLayout.class);
    target.ivChangeIcon = Utils.findRequiredViewAsType(source, R.id.ivChangeIcon, "field 'ivChangeIcon'", ImageView.class);
    target.ivChangeText = Utils.findRequiredViewAsType(source, R.id.ivChangeText, "field 'ivChangeText'", TextView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.commonRecyclerView = Utils.findRequiredViewAsType(source, R.id.commonRecyclerView, "field 'commonRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // The back view is kept here only so unbind can remove its listener; the activity has no field
    // for it.
    ivBackView = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a quick double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CommonRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target on the first call makes any second unbind throw instead of running again.
    this.target = null;

    target.tv_title = null;
    target.rlCommonFinalBack = null;
    target.tvCommonText = null;
    target.ivCommonIcon = null;
    target.ll3Show = null;
    target.ivChangeIcon = null;
    target.ivChangeText = null;
    target.smartRefresh = null;
    target.commonRecyclerView = null;

    // Removing the listener drops the anonymous class that still holds the activity through the
    // captured target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
