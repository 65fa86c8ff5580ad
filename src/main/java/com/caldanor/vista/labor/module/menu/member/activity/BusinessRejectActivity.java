/*
 * Shows why a merchant application was rejected, using the serialized "history" record from the
 * intent. "Reapply" passes that same record on to BusinessSettledInActivity and closes this
 * screen.
 */
package com.caldanor.vista.labor.module.menu.member.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.menu.member.bean.BusinessStatusBean;

/**
 * 商家入驻审核不通过：显示原因，可重新申请
 * 参数：history 上次提交的入驻信息
 */
public class BusinessRejectActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tvReason)
    TextView tvReason;

    /**
     * Null when the "history" extra is absent. In that case the reason view keeps its layout text.
     */
    private BusinessStatusBean.DataBean.StoreApplyBean history;

    @Override
    public int initLayout() {
        return R.layout.activity_business_reject;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.business_settled_in);
        history = (BusinessStatusBean.DataBean.StoreApplyBean) getIntent().getSerializableExtra("history");
        if (history != null) {
            tvReason.setText(TextUtil.isEmptyConvert(history.getReason()));
        }
    }

    @OnClick({R.id.iv_back, R.id.tvReapply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.tvReapply:
                //重新申请，带入上次的入驻信息
                Intent intent = new Intent(mContext, BusinessSettledInActivity.class);
                // The object received is forwarded as is, under the same "history" key.
                intent.putExtra("history", history);
                startActivity(intent);
                // Finishing after starting the new screen removes this one from the back stack, so
                // Back does not return to the rejection.
                finishAty();
                break;
        }
    }
}
