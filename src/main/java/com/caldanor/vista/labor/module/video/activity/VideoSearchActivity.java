/*
 * Sets up a search screen. It sets the title, gives each result row a bottom gap equal to the
 * dp_10 dimension, and closes on back taps unless FastUtils reports a rapid repeat click.
 */
package com.caldanor.vista.labor.module.video.activity;

import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.FastUtils;
import com.caldanor.vista.labor.module.base.BaseActivity;

/**
 * 视频搜索
 */

public class VideoSearchActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.etSearchContent)
    EditText etSearchContent;
    @BindView(R.id.ivGoSearch)
    ImageView ivGoSearch;
    @BindView(R.id.resultRecyclerView)
    RecyclerView resultRecyclerView;

    @Override
    public void initView() {
        tv_title.setText("搜索");

        // The gap is applied below every row, including the last one.
        int dividerHeight = (int) getResources().getDimension(R.dimen.dp_10);
        resultRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.bottom = dividerHeight;
            }
        });


    }


    /**
     * Taps on both the back arrow and the search icon arrive here and are separated by view id.
     */
    @OnClick({R.id.iv_back, R.id.ivGoSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (FastUtils.isFastClick(view.getId())) {
                    return;
                }
                finishAty();
                break;
            case R.id.ivGoSearch:
                break;

        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_video_search;
    }
}
