/*
 * Binds the fragment's four view fields to views found by id in the inflated layout, and clears
 * them again in unbind; initView reads these fields, so binding has to come first, and unbind may
 * run once.
 */
package com.caldanor.vista.labor.module.main.fragment.main;

import android.view.View;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;

public class MainNoticeFragment_ViewBinding implements Unbinder {
  private MainNoticeFragment target;

  public MainNoticeFragment_ViewBinding(MainNoticeFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    MainNoticeFragment target = this.target;
    // A second unbind throws instead of doing nothing, because target is nulled right after this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.scrollView = null;
    target.tvContent = null;
    target.webView = null;
  }
}
