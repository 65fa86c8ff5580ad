/*
 * Shows the details of one booking that are passed in as Intent string extras. initView sets a
 * fixed title, reads eight extras into fields and copies seven of them straight into TextViews.
 * The scene extra is split on ';' so that each session gets its own line in tvCi. The back button
 * finishes the screen.
 */
package com.caldanor.vista.labor.module.culture.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.module.base.BaseActivity;

/**
 * 文化预约详情页
 */
public class CultureOrderDetailActivity extends BaseActivity {

    /**
     * These eight fields are filled only from the Intent extras in initView and are not used
     * elsewhere.
     */
    private String userName;
    private String userPhone;
    private String laborName;
    private String personNum;
    private String createTime;
    private String courtName;
    private String scene;
    private String placeName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvGong)
    TextView tvGong;
    @BindView(R.id.tvPerson)
    TextView tvPerson;
    @BindView(R.id.tvChang)
    TextView tvChang;
    @BindView(R.id.tvSuo)
    TextView tvSuo;
    @BindView(R.id.tvCi)
    TextView tvCi;

    @Override
    public int initLayout() {
        return R.layout.activity_culture_order_detail;
    }

    @Override
    public void initView() {
        tvTitle.setText("预约详情");
        Intent intent = getIntent();
        // If there is no Intent, only the fixed title is set and every detail view keeps its
        // layout text.
        if (null != intent) {
            userName = intent.getStringExtra("userName");
            userPhone = intent.getStringExtra("userPhone");
            laborName = intent.getStringExtra("laborName");
            personNum = intent.getStringExtra("personNum");
            createTime = intent.getStringExtra("createTime");
            courtName = intent.getStringExtra("courtName");
            scene = intent.getStringExtra("scene");
            placeName = intent.getStringExtra("placeName");

            tvName.setText(userName);
            tvDate.setText(createTime);
            tvPhone.setText(userPhone);
            tvGong.setText(laborName);
            tvPerson.setText(personNum);
            tvChang.setText(courtName);
            tvSuo.setText(placeName);

            // one line per ';'-separated session
            String[] split = scene.split(";");
            String sss = "";
            // Joins the parts with a newline after every part but the last. For example, "A;B;C"
            // becomes "A\nB\nC". String.split drops trailing empty parts, so "A;B;" gives "A\nB"
            // with no blank last line.
            for (int i = 0; i < split.length; i++) {
                if (i != split.length - 1) {
                    sss += (split[i] + "\n");
                } else {
                    sss += split[i];
                }
            }
            tvCi.setText(sss);
        }

    }


    /**
     * Only the back button is bound; it closes the screen through finishAty.
     */
    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finishAty();
        }
    }
}
