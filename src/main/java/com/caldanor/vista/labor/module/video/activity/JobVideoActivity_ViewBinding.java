/*
 * Connects JobVideoActivity's annotated fields and click handler to the views of its layout. The
 * constructor looks up each view by id, stores it in the activity's field and sends clicks on the
 * three button ids to onViewClicked. unbind clears those fields and detaches the listeners, and it
 * may be called only once.
 */
package com.caldanor.vista.labor.module.video.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class JobVideoActivity_ViewBinding implements Unbinder {
  private JobVideoActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View view7f080225;

  private View view7f080671;

  private View view7f0801c6;

  public JobVideoActivity_ViewBinding(JobVideoActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public JobVideoActivity_ViewBinding(final JobVideoActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type; the quoted field name appears in
    // the error message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_title_text = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tv_title_text'", TextView.class);
    target.llSearchContainer = Utils.findRequiredViewAsType(source, R.id.llSearchContainer, "field 'llSearchContainer'", LinearLayout.class);
    target.videoMagicIndicator = Utils.findRequiredViewAsType(source, R.id.videoMagicIndicator, "field 'videoMagicIndicator'", MagicIndicator.class);
    target.videoViewPager = Utils.findRequiredViewAsType(source, R.id.videoViewPager, "field 'videoViewPager'", ViewPager.class);
    target.etSearchContent = Utils.findRequiredViewAsType(source, R.id.etSearchContent, "field 'etSearchContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f080225 = view;
    // Debouncing filters rapid repeat clicks before onViewClicked applies its own fast-click
    // check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSearchCancel, "method 'onViewClicked'");
    view7f080671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCloseText, "method 'onViewClicked'");
    view7f0801c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    JobVideoActivity target = this.target;
    // A second call throws because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to its views after unbinding.
    target.tv_title = null;
    target.tv_title_text = null;
    target.llSearchContainer = null;
    target.videoMagicIndicator = null;
    target.videoViewPager = null;
    target.etSearchContent = null;

    view7f080225.setOnClickListener(null);
    view7f080225 = null;
    view7f080671.setOnClickListener(null);
    view7f080671 = null;
    view7f0801c6.setOnClickListener(null);
    view7f0801c6 = null;
  }
}
