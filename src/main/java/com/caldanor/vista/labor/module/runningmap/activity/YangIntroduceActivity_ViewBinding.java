/*
 * Butter Knife binding for YangIntroduceActivity. The constructor looks up the title and the two
 * clickable views in a root view and sends both clicks to onViewClicked, which switches on the
 * view ID; unbind reverses each step.
 */
package com.caldanor.vista.labor.module.runningmap.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;

public class YangIntroduceActivity_ViewBinding implements Unbinder {
  private YangIntroduceActivity target;

  private View viewIvBack;

  private View viewRlYangStart;

  public YangIntroduceActivity_ViewBinding(YangIntroduceActivity target) {
    // The one-argument form searches the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public YangIntroduceActivity_ViewBinding(final YangIntroduceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the ID is absent from the layout; the quoted text names the
    // field or method in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    // The debouncing listener drops a click that arrives before the previous debounced click has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlYangStart, "method 'onViewClicked'");
    viewRlYangStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    YangIntroduceActivity target = this.target;
    // A second unbind throws, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewRlYangStart.setOnClickListener(null);
    viewRlYangStart = null;
  }
}
