/*
 * Binds the five views MarryRecommendFragment uses, two recycler views, the refresh layout, its
 * footer and the iv_love_anim image, into the fragment's fields, with no click handlers. unbind
 * clears them again and can run only once.
 */
package com.caldanor.vista.labor.module.menu.marry.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class MarryRecommendFragment_ViewBinding implements Unbinder {
  private MarryRecommendFragment target;

  public MarryRecommendFragment_ViewBinding(MarryRecommendFragment target, View source) {
    this.target = target;

    target.recyclerViewCard = Utils.findRequiredViewAsType(source, R.id.recyclerView_card, "field 'recyclerViewCard'", RecyclerView.class);
    target.recyclerViewList = Utils.findRequiredViewAsType(source, R.id.recyclerView_list, "field 'recyclerViewList'", RecyclerView.class);
    target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.classicsFooter, "field 'classicsFooter'", ClassicsFooter.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.ivLoveAnim = Utils.findRequiredViewAsType(source, R.id.iv_love_anim, "field 'ivLoveAnim'", ImageView.class);
  }

  @Override
  public void unbind() {
    MarryRecommendFragment target = this.target;
    // target doubles as the bound flag, so a second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's hold on the view tree once bindings are released.
    target.recyclerViewCard = null;
    target.recyclerViewList = null;
    target.classicsFooter = null;
    target.smartRefresh = null;
    target.ivLoveAnim = null;
  }
}
