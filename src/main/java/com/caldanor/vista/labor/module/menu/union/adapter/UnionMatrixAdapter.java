/*
 * Binds each union entry's name and circular logo into a row, and can also turn rows into an
 * empty-state placeholder. When the flag set through setEmpty is on, convert clears the row
 * background, hides the row's existing children and appends an inflated empty layout that carries
 * a marker tag. When the flag is off, convert shows the children again and strips any tagged
 * placeholder. The flag is only read at bind time, so rows already on screen change only after
 * they are bound again.
 */
package com.caldanor.vista.labor.module.menu.union.adapter;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.GlideShowUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.view.CircleImageView;
import com.caldanor.vista.labor.module.menu.union.bean.UnionListBean;

import java.util.List;

/**
 * 工会矩阵列表
 */
public class UnionMatrixAdapter extends BaseQuickAdapter<UnionListBean.DataBean, BaseViewHolder> {

    private RequestManager glide;
    /**
     * Read only inside convert, so it affects only rows bound after it changes.
     */
    private boolean empty;
    private View emptyView;

    public UnionMatrixAdapter(int mLayoutId, List<UnionListBean.DataBean> mData, RequestManager mGlide) {
        super(mLayoutId, mData);
        this.glide = mGlide;
    }

    @Override
    protected void convert(BaseViewHolder helper, UnionListBean.DataBean item) {
        LinearLayout linearLayout = helper.getView(R.id.main_page);
        // Counted before any placeholder is added in this call, so both loops cover only the
        // children present when binding starts.
        int childCount = linearLayout.getChildCount();
        helper.setText(R.id.tv_name, TextUtil.isEmptyConvert(item.getORGAN_NAME()));

        GlideShowUtils.GlidePicture(glide, TextUtil.isEmptyConvert(item.getLogo()), (CircleImageView) helper.getView(R.id.iv_logo), R.drawable.icon_union_icon, R.drawable.icon_union_icon, true);
        if (empty) {
            // setBackground exists from API 16, so older levels use the deprecated
            // setBackgroundDrawable to clear the row background.
            if (Build.VERSION.SDK_INT > 16)
                linearLayout.setBackground(null);
            else
                linearLayout.setBackgroundDrawable(null);

            for (int i = 0; i < childCount; i++) {
                View childView = linearLayout.getChildAt(i);
                childView.setVisibility(View.GONE);
            }
            emptyView = LayoutInflater.from(mContext).inflate(R.layout.page_layout_empty, null);
            // The tag, keyed by the empty layout's id, is how the other branch tells a placeholder
            // apart from the row's own children.
            emptyView.setTag(R.layout.page_layout_empty, Boolean.TRUE);
            emptyView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            linearLayout.addView(emptyView);
        } else {
            for (int i = 0; i < childCount; i++) {
                View childView = linearLayout.getChildAt(i);
                childView.setVisibility(View.VISIBLE);
            }
            // Every empty view added to this row is removed here.
            for (int i = childCount - 1; i >= 0; i--) {
                // The loop walks from the last index down, so removeViewAt never shifts an index
                // that has yet to be checked.
                if (linearLayout.getChildAt(i).getTag(R.layout.page_layout_empty) != null) {
                    linearLayout.removeViewAt(i);
                }
            }
        }
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }
}
