/*
 * Fills WebLinkFragment's webView and progressBar fields with the views that have matching ids
 * under the given root view, and nulls them again on unbind. findRequiredViewAsType throws if
 * either view is missing or has another type. A second unbind throws IllegalStateException,
 * because the first one clears target.
 */
package com.caldanor.vista.labor.module.menu.web.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;

public class WebLinkFragment_ViewBinding implements Unbinder {
  private WebLinkFragment target;

  public WebLinkFragment_ViewBinding(WebLinkFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    WebLinkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressBar = null;
  }
}
