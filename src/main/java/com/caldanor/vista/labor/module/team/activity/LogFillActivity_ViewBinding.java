/*
 * Binds LogFillActivity's start and end time labels, teacher and company labels, picture list,
 * description box and title views, each looked up in source and cast to its type. Eight views get
 * a DebouncingOnClickListener that calls target.onViewClicked with the clicked view, so the
 * activity tells them apart by id. The same eight are held in private fields so unbind can remove
 * their listeners. unbind also nulls every bound field and may run only once.
 */
package com.caldanor.vista.labor.module.team.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;

/**
 * Binds LogFillActivity's views and routes its clicks to onViewClicked.
 */
public class LogFillActivity_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind. A null here means the bindings were already released.
   */
  private LogFillActivity target;

  /**
   * These fields exist only for unbind. Apart from tv_title_text, the views they hold (iv_back,
   * rlGoCompany, tvLogSave, tvLogCommit, rlGoStart, rlGoEnd, rlTeacher) have no field on the
   * activity.
   */
  private View view7f0b0186;
  private View view7f0b0153;
  private View view7f0b0199;
  private View view7f0b01a2;
  private View view7f0b01a3;
  private View view7f0b019b;
  private View view7f0b019d;
  private View view7f0b019f;

  /**
   * Roots every lookup at the window's decor view, so each id must be present in the activity's
   * content.
   */
  public LogFillActivity_ViewBinding(LogFillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LogFillActivity_ViewBinding(final LogFillActivity target, View source) {
    this.target = target;

    // These views are only stored and receive no click listener. A missing id or a wrong type
    // throws with a message naming the field.
    target.tvChooseStartTime = Utils.findRequiredViewAsType(source, R.id.tvChooseStartTime, "field 'tvChooseStartTime'", TextView.class);
    target.tvChooseEndTime = Utils.findRequiredViewAsType(source, R.id.tvChooseEndTime, "field 'tvChooseEndTime'", TextView.class);
    target.tvTeacher = Utils.findRequiredViewAsType(source, R.id.tvTeacher, "field 'tvTeacher'", TextView.class);
    target.tvChooseCompany = Utils.findRequiredViewAsType(source, R.id.tvChooseCompany, "field 'tvChooseCompany'", TextView.class);
    target.recyclerView_pic = Utils.findRequiredViewAsType(source, R.id.recyclerView_pic, "field 'recyclerView_pic'", RecyclerView.class);
    // etDes is bound as an EditText, so the layout view with this id must be one.
    target.etDes = Utils.findRequiredViewAsType(source, R.id.etDes, "field 'etDes'", EditText.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    View view;
    // tv_title_text is the only view here that is both a field and a click target, so it is cast
    // after being found.
    view = Utils.findRequiredView(source, R.id.tv_title_text, "field 'tv_title_text' and method 'onViewClicked'");
    target.tv_title_text = Utils.castView(view, R.id.tv_title_text, "field 'tv_title_text'", TextView.class);
    view7f0b0186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining click targets are not stored on the activity. A missing id throws with a
    // message naming onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0b0153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlGoCompany, "method 'onViewClicked'");
    view7f0b0199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The save and commit targets share onViewClicked with the row targets. The activity branches
    // on the view id.
    view = Utils.findRequiredView(source, R.id.tvLogSave, "method 'onViewClicked'");
    view7f0b01a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLogCommit, "method 'onViewClicked'");
    view7f0b01a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlGoStart, "method 'onViewClicked'");
    view7f0b019b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlGoEnd, "method 'onViewClicked'");
    view7f0b019d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlTeacher, "method 'onViewClicked'");
    view7f0b019f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LogFillActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled, so the activity keeps no view references after unbind.
    target.tvChooseStartTime = null;
    target.tvChooseEndTime = null;
    target.tvTeacher = null;
    target.tvChooseCompany = null;
    target.recyclerView_pic = null;
    target.etDes = null;
    target.tv_title = null;
    target.tv_title_text = null;

    // All eight listeners are removed and then their references are dropped. Any new click target
    // added in the constructor needs a matching pair of lines here.
    view7f0b0186.setOnClickListener(null);
    view7f0b0186 = null;
    view7f0b0153.setOnClickListener(null);
    view7f0b0153 = null;
    view7f0b0199.setOnClickListener(null);
    view7f0b0199 = null;
    view7f0b01a2.setOnClickListener(null);
    view7f0b01a2 = null;
    view7f0b01a3.setOnClickListener(null);
    view7f0b01a3 = null;
    view7f0b019b.setOnClickListener(null);
    view7f0b019b = null;
    view7f0b019d.setOnClickListener(null);
    view7f0b019d = null;
    view7f0b019f.setOnClickListener(null);
    view7f0b019f = null;
  }
}
