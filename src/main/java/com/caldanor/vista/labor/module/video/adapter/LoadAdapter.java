/*
 * Adapter for a list of strings shown in rows of the layout passed in; the layout id and the list
 * go straight to BaseQuickAdapter, which keeps the list as its data.
 */
package com.caldanor.vista.labor.module.video.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LoadAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    public LoadAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull  BaseViewHolder baseViewHolder, String s) {

    }
}
