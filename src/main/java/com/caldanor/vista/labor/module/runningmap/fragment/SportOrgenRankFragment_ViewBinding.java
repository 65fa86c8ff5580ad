/*
 * Binds tvRankShow and rankRecyclerView of SportOrgenRankFragment by id from the inflated layout,
 * and on unbind clears both fields and drops its own reference.
 */
package com.caldanor.vista.labor.module.runningmap.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;

public class SportOrgenRankFragment_ViewBinding implements Unbinder {
  private SportOrgenRankFragment target;

  public SportOrgenRankFragment_ViewBinding(SportOrgenRankFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the layout or the view has
    // another type.
    target.tvRankShow = Utils.findRequiredViewAsType(source, R.id.tvRankShow, "field 'tvRankShow'", TextView.class);
    target.rankRecyclerView = Utils.findRequiredViewAsType(source, R.id.rankRecyclerView, "field 'rankRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SportOrgenRankFragment target = this.target;
    // Because target is nulled on the first unbind, calling unbind a second time throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRankShow = null;
    target.rankRecyclerView = null;
  }
}
