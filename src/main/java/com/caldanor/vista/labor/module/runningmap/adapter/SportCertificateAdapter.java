/*
 * Shows a list of image locations, one per row, each loaded into the row's ivShow view through
 * GlideUtils with the context given at construction.
 */
package com.caldanor.vista.labor.module.runningmap.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.GlideUtils;

import java.util.List;

public class SportCertificateAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Context passed by the caller and used for every image load, instead of the base adapter's
     * own context.
     */
    private Context context;

    public SportCertificateAdapter(Context context, int layoutResId, List<String> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        GlideUtils.loadNormalImg(context, item, (ImageView) helper.getView(R.id.ivShow));
    }
}
