/*
 * Binds the tab strip and pager of NewsFragment by id and clears those fields again on unbind.
 */
package com.caldanor.vista.labor.module.visit;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  @UiThread
  public NewsFragment_ViewBinding(NewsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when either id is missing or has another type, so the news
    // layout must contain both views.
    target.newsMagicIndicator = Utils.findRequiredViewAsType(source, R.id.newsMagicIndicator, "field 'newsMagicIndicator'", MagicIndicator.class);
    target.newsViewPager = Utils.findRequiredViewAsType(source, R.id.newsViewPager, "field 'newsViewPager'", ViewPager.class);
  }

  /**
   * Clears both view fields so the fragment no longer holds its views after unbind; a second call
   * throws because the target is already dropped.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newsMagicIndicator = null;
    target.newsViewPager = null;
  }
}
