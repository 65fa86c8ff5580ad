/*
 * Fills rows from plain strings. Each string becomes the row's content, shown alongside a random
 * count, a fixed date text and a name chosen by row position.
 */
package com.caldanor.vista.labor.module.main.fragment.help.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.TextUtil;

import java.util.List;
import java.util.Random;

/**
 * 创业求助-全部提问适配器
 */
public class HelpStartBusinessAllAskAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public HelpStartBusinessAllAskAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // A new Random on each bind gives a count from 0 to 49, so the number changes whenever the
        // row is rebound.
        Random random = new Random();
        helper.setText(R.id.tv_count, String.valueOf(random.nextInt(50)));
        helper.setText(R.id.tv_time, "02-19");
        helper.setText(R.id.tv_content, TextUtil.isEmptyConvert(item));

        // Only positions 0 to 3 set a name. Later rows keep whatever tv_name held from the layout
        // or from a recycled row.
        switch (helper.getAdapterPosition()){
            case 0:
                helper.setText(R.id.tv_name,"小肥羊");
                break;
            case 1:
                helper.setText(R.id.tv_name,"肥羊");
                break;
            case 2:
                helper.setText(R.id.tv_name,"花开花朵");
                break;
            case 3:
                helper.setText(R.id.tv_name,"别说了我喝");
                break;
        }


    }
}
