/*
 * Screen for editing a work-unit name. The clear icon empties the input and cancel closes the
 * screen. Finish checks that the trimmed text is non-empty and contains no emoji, then posts it as
 * a PassName event on the default EventBus and closes. The name reaches other screens only through
 * that event, so any screen that needs it must be subscribed before finish is tapped.
 */
package com.caldanor.vista.labor.module.menu.newjoin;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.EmojiFilterUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.menu.newjoin.model.PassName;

import org.greenrobot.eventbus.EventBus;

public class ChooseCompanyActivity extends BaseActivity {
    @BindView(R.id.iv_clean)
    ImageView iv_clean;
    @BindView(R.id.ed_input)
    EditText ed_input;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @Override
    public int initLayout() {
        return R.layout.activity_choose_company;
    }

    @Override
    public void initView() {
        tv_title.setText("编辑工作单位名称");

    }

    /**
     * One handler serves all three views and dispatches on the clicked view's id.
     */
    @OnClick({R.id.iv_clean, R.id.tv_cancel, R.id.tv_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clean:
                ed_input.setText("");
                break;

            case R.id.tv_cancel:
                finishAty();
                break;


            case R.id.tv_finish:
                // The text is trimmed first, so input made only of whitespace is rejected as
                // empty.
                String com = ed_input.getText().toString().trim();
                if (TextUtil.isEmpty(com)) {
                    ToastUtils.getInstance().toast("请输入工作单位名称");
                    // Returning early keeps the screen open so the user can correct the input.
                    return;
                }

                if (EmojiFilterUtils.hasEmoji(com)) {
                    ToastUtils.getInstance().toast("请不要输入表情符号");
                    return;
                }

                PassName passName = new PassName();
                passName.setCompanyName(com);

                // The event is posted before the screen closes, so subscribers receive the name
                // even though this activity finishes right after.
                EventBus.getDefault().post(passName);
                finishAty();


        }
    }
}
