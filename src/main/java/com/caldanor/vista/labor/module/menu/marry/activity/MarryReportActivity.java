/*
 * Lets the user report the person named by the lvCode intent extra: they pick one of four report
 * types, write a description and attach up to six pictures, and everything is posted as one
 * multipart request. selectList drives the three-column picture grid and ends with a marker entry
 * for the add cell while fewer than six pictures are chosen. upLoadList holds the matching files
 * at the same indices. A submit tap disables the button and shows a progress dialog. Every outcome
 * of submitData re-enables and dismisses them, except the one silent resubmit after a first token
 * error.
 */
package com.caldanor.vista.labor.module.menu.marry.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.util.EmojiFilterUtils;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.NetUtils;
import com.caldanor.vista.labor.core.util.PermissionUtils;
import com.caldanor.vista.labor.core.util.PictureSelectorUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.view.dialog.ProgressDialog;
import com.caldanor.vista.labor.core.view.dialog.ReportDialog;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.common.adapter.PicShowAdapter;
import com.caldanor.vista.labor.module.menu.marry.bean.MarryReportBean;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarryReportActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_choose_type)
    TextView tvChooseType;
    @BindView(R.id.ed_describe)
    EditText edDescribe;
    @BindView(R.id.recyclerView_pic)
    RecyclerView recyclerViewPic;
    @BindView(R.id.tv_btn)
    TextView tvBtn;
    /**
     * Report type choices, built on the first tap on the type row and reused by later dialogs.
     */
    private List<ReportDialog.ListDialogItemBean> data;
    /**
     * Grid source: chosen pictures in pick order, followed by localMediaAdd while there is room
     * for more.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private PicShowAdapter picShowAdapter;
    /**
     * Marker entry for the add cell; contains and remove find it by reference, so this same
     * instance must be reused rather than a new one created.
     */
    private LocalMedia localMediaAdd;
    /**
     * Picture limit; counting the marker, selectList.size() stays at or below this value.
     */
    private final int checkPicCount = 6;
    /**
     * Files to upload, index-aligned with the picture entries of selectList so a single
     * remove(position) drops both.
     */
    private List<File> upLoadList = new ArrayList<>();
    private ProgressDialog progressDialog;
    /**
     * Report type id returned by the dialog (1 to 4); it stays 0, and 0 is sent, if no type was
     * picked.
     */
    private int reportId = 0;
    private String lvCode = "";//通过intent传过来
    /**
     * Set once a token error has triggered a resubmit, so a second token error ends the attempt
     * instead of looping; cleared on each submit tap.
     */
    private boolean tokenRetried = false;

    @Override
    public int initLayout() {
        return R.layout.activity_marry_report;
    }

    @Override
    public void initView() {
        tvTitle.setText("举报");
        // Replaces the empty default; getStringExtra yields null when the extra is absent, and
        // that value goes into the request parameters unchanged.
        lvCode = getIntent().getStringExtra("lvCode");
        progressDialog = new ProgressDialog(mContext);
        localMediaAdd = new LocalMedia();
        localMediaAdd.setPath(String.valueOf(R.drawable.icon_add_pic_2));
        localMediaAdd.setPosition(-1);//用来标记最后一个是加号
        selectList.add(localMediaAdd);
        // Three columns, so six pictures fill two rows.
        recyclerViewPic.setLayoutManager(new GridLayoutManager(mContext, 3));
        picShowAdapter = new PicShowAdapter(R.layout.layout_choose_pic_for_marry, selectList);
        recyclerViewPic.setAdapter(picShowAdapter);
        picShowAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Removing at the same position in both lists works only because the marker sits
                // after every picture, so picture indices match upLoadList indices. If the grid
                // was full (six pictures, no marker), the marker is appended again so the add cell
                // comes back.
                if (view.getId() == R.id.iv_remove) {
                    selectList.remove(position);
                    upLoadList.remove(position);
                    if (!selectList.contains(localMediaAdd)) {
                        selectList.add(localMediaAdd);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
        picShowAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                PermissionUtils.getInstance(mContext).requestAlbumForImageUpload(new PermissionUtils.PermissionResultListener() {
                    @Override
                    public void onSuccess() {
                        // Only a tap on the last cell opens the album, and index 5 counts only
                        // while it still holds the marker; with six pictures the last cell is a
                        // picture, so nothing opens. Example: two pictures give [p0, p1, add];
                        // tapping index 2 passes 6 - 3 + 1 = 4 as the number still allowed, the +1
                        // cancelling the marker counted in size().
                        if (position == selectList.size() - 1 && (position != 5 || String.valueOf(R.drawable.icon_add_pic_2).equals(selectList.get(position).getPath()))) {
                            PictureSelectorUtils.getInstance()
                                    .openAlbum(MarryReportActivity.this,
                                            checkPicCount - selectList.size() + 1,
                                            true, true, new OnResultCallbackListener<LocalMedia>() {
                                                @Override
                                                public void onResult(ArrayList<LocalMedia> result) {
                                                    List<File> compressPaths = new ArrayList<>();
                                                    for (int i = 0; i < result.size(); i++) {
                                                        String pathResult = "";
                                                        if (result.get(i).isCompressed()) {
                                                            //有压缩路径
                                                            pathResult = result.get(i).getCompressPath();
                                                        } else if (result.get(i).isCut()) {
                                                            //有裁剪路径
                                                            pathResult = result.get(i).getCutPath();
                                                        } else {
                                                            //原始路径
                                                            pathResult = result.get(i).getRealPath();
                                                        }
                                                        // A picture with an empty path is dropped from
                                                        // result as well, so upLoadList stays in step
                                                        // with selectList.
                                                        if (!TextUtil.isEmpty(pathResult)) {
                                                            File file = new File(pathResult);
                                                            compressPaths.add(file);
                                                        } else {
                                                            // Removing shifts later entries down, so i steps
                                                            // back to examine the element that moved into slot
                                                            // i.
                                                            result.remove(i);
                                                            i--;
                                                        }
                                                    }
                                                    // Files and pictures are appended in the same order,
                                                    // which keeps the two lists aligned.
                                                    upLoadList.addAll(compressPaths);
                                                    selectList.addAll(result);
                                                    // The marker moves back to the end, or is left out
                                                    // once the limit is reached. Example: four pictures
                                                    // plus the marker make five entries; picking two
                                                    // gives seven, dropping the marker leaves six, so no
                                                    // add cell is shown.
                                                    selectList.remove(localMediaAdd);
                                                    if (selectList.size() != checkPicCount) {
                                                        selectList.add(localMediaAdd);
                                                    }
                                                    picShowAdapter.notifyDataSetChanged();
                                                }

                                                @Override
                                                public void onCancel() {

                                                }
                                            });
                        }
                    }

                    @Override
                    public void onFail() {
                        ToastUtils.getInstance().toastLong("未获取到存储、拍照权限，请前往系统设置-权限管理打开齐鲁工惠存储、拍照权限");
                    }
                });
            }
        });

    }

    @OnClick({R.id.iv_back, R.id.ll_choose_type, R.id.rl_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.ll_choose_type:// 选择举报类型
                // Built only once; the ids set here are what the dialog hands back and what ends
                // up in reportId.
                if (data == null) {
                    data = new ArrayList<>();
                    ReportDialog.ListDialogItemBean bean = new ReportDialog.ListDialogItemBean();
                    bean.setId(1);
                    bean.setText("广告、营销");
                    data.add(bean);

                    ReportDialog.ListDialogItemBean bean2 = new ReportDialog.ListDialogItemBean();
                    bean2.setId(2);
                    bean2.setText("诈骗、托儿");
                    data.add(bean2);

                    ReportDialog.ListDialogItemBean bean3 = new ReportDialog.ListDialogItemBean();
                    bean3.setId(3);
                    bean3.setText("恶意骚扰、不文明语言");
                    data.add(bean3);

                    ReportDialog.ListDialogItemBean bean4 = new ReportDialog.ListDialogItemBean();
                    bean4.setId(4);
                    bean4.setText("信息或婚姻状态不符");
                    data.add(bean4);
                }

                ReportDialog reportDialog = ReportDialog.show(mContext, data);
                reportDialog.setOnSubmitClick(new ReportDialog.OnSubmitClick() {
                    @Override
                    public void onSubmitClick(String typeName, int id) {
                        // The chosen text is shown on the type row and the id kept for the
                        // request.
                        reportId = id;
                        tvChooseType.setText(typeName);
                    }
                });
                reportDialog.show();
                break;
            case R.id.rl_btn:
                // When offline, the tap only shows a toast and leaves the button enabled, so no
                // request starts.
                if (NetUtils.isNetworkAvailable(mContext)) {
                    // The button stays disabled until submitData or a request callback re-enables
                    // it, so a second submission cannot start while one is running.
                    tvBtn.setEnabled(false);
                    if (progressDialog != null) {
                        progressDialog.show(mContext, "提交中...", false, null);
                    }
                    // Resetting here gives each tap its own single token retry.
                    tokenRetried = false;
                    submitData();
                } else {
                    ToastUtils.getInstance().toast("网络连接不可用，请稍后重试");
                }
                break;
        }
    }

    //网络请求
    private void submitData() {
        String reportDescribe = "";
        // Text containing emoji is rejected outright rather than cleaned. Each early return
        // restores the button and dismisses the dialog, because the tap handler left them disabled
        // and showing.
        if (EmojiFilterUtils.hasEmoji(edDescribe.getText().toString().trim())) {
            ToastUtils.getInstance().toast("请不要输入表情符号");
            tvBtn.setEnabled(true);
            if (progressDialog != null) {
                progressDialog.dialogDismiss();
            }
            return;
        } else {
            reportDescribe = EmojiFilterUtils.filterEmoji(edDescribe.getText().toString().trim());
            // The description is the only input checked here; an empty result after trimming and
            // filtering blocks the report, while a missing type or no pictures do not.
            if (TextUtil.isEmpty(reportDescribe)) {
                ToastUtils.getInstance().toast("请补充详细描述");
                tvBtn.setEnabled(true);
                if (progressDialog != null) {
                    progressDialog.dialogDismiss();
                }
                return;
            }
        }

        // Sent as form fields alongside the pictures, which go under the imgFiles part name.
        Map<String, Object> params = new HashMap<>();
        params.put("lvCode", lvCode);
        params.put("content", reportDescribe);//举报描述
        params.put("tipType", reportId);// 举报类型Id

        OkGoUtils.getInstance().PostAndFile("https://gateway.example/api-gateway/marriage-api/base/report/v2", null, params,
                "imgFiles", upLoadList, "v1", new OnResultListener() {
                    @Override
                    public void onLoading() {
                        super.onLoading();
                    }

                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        MarryReportBean marryReportBean = GsonHelper.getInstance().convert(result, MarryReportBean.class);
                        // Only a parsed response whose code equals the expected success code
                        // counts as success; a null parse result or any other code shows the
                        // failure toast.
                        if (marryReportBean != null && "P00000".equals(marryReportBean.getCode())) {
                            ToastUtils.getInstance().toast("举报成功");
                        } else {
                            ToastUtils.getInstance().toast("举报失败");
                        }
                        tvBtn.setEnabled(true);
                        if (progressDialog != null) {
                            progressDialog.dialogDismiss();
                        }
                        // The screen closes after any server response, successful or not, whereas
                        // the error callbacks below keep it open so the user can try again.
                        finishAty();
                    }

                    @Override
                    public void onError(String error) {
                        super.onError(error);
                        ToastUtils.getInstance().toast("举报失败");
                        tvBtn.setEnabled(true);
                        if (progressDialog != null) {
                            progressDialog.dialogDismiss();
                        }
                    }

                    @Override
                    public void onErrorNet() {
                        // Only the button and dialog are restored here; this class adds no message
                        // of its own.
                        super.onErrorNet();
                        tvBtn.setEnabled(true);
                        if (progressDialog != null) {
                            progressDialog.dialogDismiss();
                        }
                    }

                    @Override
                    public void onErrorToken() {
                        super.onErrorToken();

                        // Resubmits once after a token error, with the button still disabled and the
                        // dialog still showing; a second token error restores both.
                        if (!tokenRetried) {
                            tokenRetried = true;
                            submitData();
                        } else {
                            tokenRetried = false;
                            tvBtn.setEnabled(true);
                            if (progressDialog != null) {
                                progressDialog.dialogDismiss();
                            }
                        }
                    }
                });
    }
}
