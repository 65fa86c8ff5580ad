/*
 * Connects AddressSelectActivity's view fields to views in its layout by ID, and sends back-button
 * clicks to onViewClicked through a listener that ignores rapid repeat taps. unbind nulls those
 * fields and detaches the listener, and it can only succeed once.
 */
package com.caldanor.vista.labor.module.menu.member.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.caldanor.vista.labor.R;

public class AddressSelectActivity_ViewBinding implements Unbinder {
  private AddressSelectActivity target;

  private View view2131231269;

  public AddressSelectActivity_ViewBinding(AddressSelectActivity target) {
    // With only the activity given, lookups start from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AddressSelectActivity_ViewBinding(final AddressSelectActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the ID is absent or the view has the wrong type, so layout and
    // fields must stay in step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.poiRecyclerView = Utils.findRequiredViewAsType(source, R.id.poiRecyclerView, "field 'poiRecyclerView'", RecyclerView.class);
    target.etSearchContent = Utils.findRequiredViewAsType(source, R.id.etSearchContent, "field 'etSearchContent'", EditText.class);
    target.tvSearchCancel = Utils.findRequiredViewAsType(source, R.id.tvSearchCancel, "field 'tvSearchCancel'", TextView.class);
    target.ivCloseText = Utils.findRequiredViewAsType(source, R.id.ivCloseText, "field 'ivCloseText'", ImageView.class);
    target.tvPoiNoResult = Utils.findRequiredViewAsType(source, R.id.tvPoiNoResult, "field 'tvPoiNoResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // The view is kept so unbind can remove its listener.
    view2131231269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddressSelectActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mapView = null;
    target.poiRecyclerView = null;
    target.etSearchContent = null;
    target.tvSearchCancel = null;
    target.ivCloseText = null;
    target.tvPoiNoResult = null;

    view2131231269.setOnClickListener(null);
    view2131231269 = null;
  }
}
