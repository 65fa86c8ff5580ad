/*
 * Binds SportPracticeFragment's recyclerView field from the fragment's root view and clears it
 * again in unbind(), which may run only once.
 */
package com.caldanor.vista.labor.module.runningmap.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;

public class SportPracticeFragment_ViewBinding implements Unbinder {
  private SportPracticeFragment target;

  @UiThread
  public SportPracticeFragment_ViewBinding(SportPracticeFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SportPracticeFragment target = this.target;
    // A second unbind finds target already null and throws, so the owning fragment must call it
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
