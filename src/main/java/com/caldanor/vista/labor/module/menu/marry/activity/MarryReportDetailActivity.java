/*
 * Shows one submitted report. initView reads the id extra, and initData requests that report's
 * details. The success callback fills the text fields, colours the status by its numeric value and
 * lays out the attached pictures. The pictures arrive as one comma-separated string of URLs, which
 * initMenu turns into a grid of up to three columns, where each image opens the full-screen viewer
 * at its own index. The error callbacks only defer to the base listener, while a token error
 * starts the same request again.
 */
package com.caldanor.vista.labor.module.menu.marry.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.util.GlideShowUtils;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.ScreenUtils;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.base.ShowFullImageActivity;
import com.caldanor.vista.labor.module.menu.marry.bean.MarryReportDetailBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarryReportDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvLaborName)
    TextView tvLaborName;
    @BindView(R.id.tvReason)
    TextView tvReason;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvDoDate)
    TextView tvDoDate;
    @BindView(R.id.tvReportedName)
    TextView tvReportedName;
    @BindView(R.id.glImgContainer)
    GridLayout glImgContainer;
    /**
     * Glide request manager tied to this activity, created in initView and shared by every image
     * in the grid.
     */
    private RequestManager glide;
    /**
     * Report id from the intent, appended to the request path.
     */
    private String id;

    @Override
    public int initLayout() {
        return R.layout.activity_marry_report_detail;
    }

    @Override
    public void initView() {
        id = getIntent().getStringExtra("id");
        tvTitle.setText("举报详情");
        // Must be set before initData, whose callback passes it to every image load.
        glide = Glide.with(this);
        initData();
    }

    private void initData() {
        Map<String, Object> map = new HashMap<>();
        // A null id is turned into the text "null".
        String url = "https://gateway.example/api-gateway/marriage-api/base/getTipOff/" + id;
        OkGoUtils.getInstance().Get(url, null, map, "v1",
                new OnResultListener() {
                    @Override
                    public void onLoading() {
                        super.onLoading();
                    }

                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        hidePageLayout();
                        MarryReportDetailBean bean = GsonHelper.getInstance().convert(result, MarryReportDetailBean.class);
                        MarryReportDetailBean.DataBean dataBean = bean.getData();
                        tvDate.setText(dataBean.getCreateTime());
                        tvContent.setText(dataBean.getContent());
                        tvType.setText(dataBean.getTipTypeName());
                        tvLaborName.setText(dataBean.getLaborName());
                        tvReason.setText(dataBean.getReason());
                        tvState.setText(dataBean.getAuditStatusName());
                        tvDoDate.setText(dataBean.getUpdateTime());
                        tvReportedName.setText(dataBean.getTaglvname());
                        // Status 1 is shown in the green colour and 2 to 5 in the black_3c3c41
                        // colour; any other value keeps the current text colour.
                        switch (dataBean.getAuditStatus()) {
                            case 1:
                                tvState.setTextColor(Utils.getColor(mContext, R.color.green_3d996d));
                                break;
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                                tvState.setTextColor(Utils.getColor(mContext, R.color.black_3c3c41));
                                break;
                        }
                        try {
                            // A null or empty URL string hides the grid entirely; otherwise a
                            // value such as "a,b" yields two entries. The try block covers only
                            // the picture grid, so a failure there leaves the text fields already
                            // filled.
                            if (dataBean.getImgUrl() == null || dataBean.getImgUrl().isEmpty()) {
                                glImgContainer.setVisibility(View.GONE);
                            } else {
                                String[] imgUrlArr = dataBean.getImgUrl().split(",");
                                initMenu(glImgContainer, imgUrlArr);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        super.onError(error);
                    }

                    @Override
                    public void onErrorNet() {
                        super.onErrorNet();
                    }

                    @Override
                    public void onErrorToken() {
                        super.onErrorToken();
                        // Each token error sends the request again with the same id; no counter
                        // limits these repeats.
                        initData();
                    }
                });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finishAty();
        }
    }

    /**
     * The row count is the number of URLs divided by three and rounded up; three or fewer URLs use
     * one row with one column per URL. Example: five URLs give 3 columns and 2 rows, so six cells
     * are made and the sixth is left invisible; two URLs give 2 columns and 1 row.
     */
    private void initMenu(GridLayout frameLayout, String[] menuData) {
        int columns = 3;
        int rows = menuData.length % 3 != 0 ? menuData.length / 3 + 1 : menuData.length / 3;
        if (menuData.length <= 3) {
            columns = menuData.length;
            rows = 1;
        }
        frameLayout.setColumnCount(columns);
        frameLayout.setRowCount(rows);
        for (int i = 0; i < columns * rows; i++) {
            ImageView imageView = new ImageView(mContext);
            imageView.setTag(i);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GridLayout.LayoutParams l = new GridLayout.LayoutParams();
            //平分
            if (columns == 1) {
                l.width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else if (columns == 2) {
                l.width = (int) (ScreenUtils.getScreenWidth(mContext) * 0.4);
            } else {
                l.width = (int) (ScreenUtils.getScreenWidth(mContext) * 0.3);
                l.height = (int) (ScreenUtils.getScreenWidth(mContext) * 0.3);
            }
            // Margins are raw pixel values, not scaled by screen density.
            l.topMargin = 5;
            l.bottomMargin = 5;
            l.leftMargin = 5;
            l.rightMargin = 5;
            imageView.setLayoutParams(l);
            if (i < menuData.length) {
                GlideShowUtils.loadFromUrlGlobalPlaceholder(glide, menuData[i], imageView);
            } else {
                // Padding cells are made invisible rather than gone, so they still hold their grid
                // slot.
                imageView.setVisibility(View.INVISIBLE);
            }
            // The viewer gets the whole URL list plus this cell's index so it opens at the tapped
            // picture; i is copied to an effectively final variable for the lambda.
            List images = new ArrayList<>(Arrays.asList(menuData));
            int finalI = i;
            imageView.setOnClickListener(v -> {
                startActivity(new Intent(mContext, ShowFullImageActivity.class)
                        .putExtra("imgs", (Serializable) images)
                        .putExtra("position", finalI));
            });
            frameLayout.addView(imageView);
        }
    }
}
