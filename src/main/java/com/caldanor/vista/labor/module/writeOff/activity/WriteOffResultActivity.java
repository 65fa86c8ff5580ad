/*
 * Shows the outcome of a scanned write-off from the launching intent's extras. The ticket name is
 * always shown. On success it adds a pass icon with the user and organisation names; on failure it
 * adds a fail icon with the message from the "msg" extra. initLayout supplies the layout, the
 * annotated fields are bound to it, and initView fills them. The back button only closes the
 * screen.
 */
package com.caldanor.vista.labor.module.writeOff.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.module.base.BaseActivity;

/**
 * 扫码核销结果
 *
 */

public class WriteOffResultActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_card_name)
    TextView tvCardName;
    @BindView(R.id.iv_write_off_result)
    ImageView ivWriteOffResult;
    @BindView(R.id.tv_write_off_result)
    TextView tvWriteOffResult;
    @BindView(R.id.tv_write_off_msg)
    TextView tvWriteOffMsg;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_organ_name)
    TextView tvOrganName;

    /**
     * Filled only on failure; stays null on success or when the "msg" extra is missing.
     */
    private String errorMsg;

    @Override
    public int initLayout() {
        return R.layout.activity_write_off_result;
    }

    @Override
    public void initView() {
        tvTitle.setText("扫描结果");
        // With no intent, only the title is set and the other views keep their layout defaults.
        if (getIntent() != null) {
            String laborName = getIntent().getStringExtra("laborName");
            String nickName = getIntent().getStringExtra("nickName");
            String cardName = getIntent().getStringExtra("ticketName");
            // A missing flag defaults to true, so an intent without "successOrError" is shown as a
            // pass.
            boolean success = getIntent().getBooleanExtra("successOrError", true);
            if (!success) {
                errorMsg = getIntent().getStringExtra("msg");
            }
            // The ticket name goes through TextUtil.isEmptyConvert in both outcomes, as do the two
            // names on success; the failure message is set unconverted.
            tvCardName.setText(TextUtil.isEmptyConvert(cardName));
            if (success) {
                ivWriteOffResult.setImageResource(R.drawable.icon_write_off_right);
                tvWriteOffResult.setText("验证通过");

                // Visibility is set in both branches, so each outcome shows exactly its own rows:
                // names on success, message on failure.
                tvUserName.setVisibility(View.VISIBLE);
                tvOrganName.setVisibility(View.VISIBLE);
                tvWriteOffMsg.setVisibility(View.GONE);

                tvUserName.setText(TextUtil.isEmptyConvert(nickName));
                tvOrganName.setText(TextUtil.isEmptyConvert(laborName));
            } else {
                ivWriteOffResult.setImageResource(R.drawable.icon_write_off_fail);
                tvWriteOffResult.setText("验证失败");

                // A null errorMsg makes the TextView show empty text.
                tvWriteOffMsg.setText(errorMsg);

                tvUserName.setVisibility(View.GONE);
                tvOrganName.setVisibility(View.GONE);
                tvWriteOffMsg.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        // Only iv_back is routed here, so the switch has a single case.
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
        }
    }
}
