/*
 * Lets a user create or edit a work log for one company: start and end dates, whether on-site
 * guidance took place, a description and a set of pictures, then save it as a draft or submit it.
 * initView reads the launch extras. When "from" is "2" it prefills the form and fetches the log's
 * stored pictures, whose remote URLs go into the same prevList that the gallery picker fills with
 * local media. commitData sends the form fields and picture files in one multipart post, to the
 * add endpoint when "from" is "1" or the update endpoint when it is "2". A successful save keeps
 * the returned id and offers to submit; a successful submit posts a refresh event and closes the
 * screen.
 */
package com.caldanor.vista.labor.module.team.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.http.StatusCodeUtils;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.DateUtils;
import com.caldanor.vista.labor.core.util.FastUtils;
import com.caldanor.vista.labor.core.util.FileUtils;
import com.caldanor.vista.labor.core.util.GlideEngine;
import com.caldanor.vista.labor.core.util.GridSpaceDecoration;
import com.caldanor.vista.labor.core.util.PermissionUtils;
import com.caldanor.vista.labor.core.util.PickerViewUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.core.view.dialog.NormalMessageDialog;
import com.caldanor.vista.labor.core.view.dialog.ProgressDialog;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.menu.web.utils.GsonUtils;
import com.caldanor.vista.labor.module.team.adapter.PictureAdapter;
import com.caldanor.vista.labor.module.team.model.FlushLogDetailBean;
import com.caldanor.vista.labor.module.team.model.LogResponseBean;
import com.caldanor.vista.labor.module.team.model.PictureBean;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lzy.okgo.model.HttpHeaders;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LogFillActivity extends BaseActivity {
    @BindView(R.id.tvChooseStartTime)
    TextView tvChooseStartTime;
    @BindView(R.id.tvChooseEndTime)
    TextView tvChooseEndTime;
    @BindView(R.id.tvTeacher)
    TextView tvTeacher;
    @BindView(R.id.tvChooseCompany)
    TextView tvChooseCompany;
    @BindView(R.id.recyclerView_pic)
    RecyclerView recyclerView_pic;
    @BindView(R.id.etDes)
    EditText etDes;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_title_text)
    TextView tv_title_text;

    /**
     * Set by the date picker or parsed from the launch extras. isFillAll compares the two, and
     * commitData formats them into the jobDate parameter.
     */
    private Date startDate;
    private Date endDate;
    private String companyId;
    private String companyName;
    /**
     * Empty for a new log. Filled from the extras when editing, or from the server's reply after a
     * save, and sent as the "id" parameter.
     */
    private String logID;
    private String remark;
    /**
     * Holds "0" or "1". It is set by workChoose or read from the extras, and sent to the server as
     * is.
     */
    private String isSite;
    /**
     * Per the code's own comments, "1" means a new log and "2" means editing an earlier one. It
     * decides the prefill, the picture fetch and which endpoint commitData posts to.
     */
    private String from;
    private String startLogTime;
    private String endLogTime;
    private ProgressDialog dialog;

    private NormalMessageDialog normalMessageDialog;

    private PictureAdapter pictureAdapter;
    /**
     * Shared by the adapter, the gallery picker, initPicture and commitData. Entries whose path
     * starts with "http" are already on the server; all others are local media still to be
     * uploaded.
     */
    private List<LocalMedia> prevList;

    /**
     * When the picker returns this many pictures or more, the add tile is removed from the grid.
     */
    private final int checkPicCount = 9;//图片可选9张
    /**
     * Rebuilt on every commitData call. It holds only the local files that must be uploaded with
     * that request.
     */
    private List<File> fileList = new ArrayList<>();

    private final int permissionCode = 6002;
    private int pic_position = 0;
    /**
     * Set once and never reset, so the picture fetch is repeated at most once for the life of the
     * screen.
     */
    private boolean pictureTokenRetried = false;
    /**
     * Cleared on success, on error, on a network error and after a second token error in a row.
     * This gives each chain of commitData calls exactly one retry.
     */
    private boolean commitTokenRetried = false;

    @Override
    public int initLayout() {
        return R.layout.activity_log_fill;
    }

    @Override
    public void initView() {
        tv_title.setText("日志填写");
        tv_title_text.setText("历史日志");
        Intent intent = getIntent();
        if (intent != null) {
            companyId = intent.getStringExtra("companyId");
            companyName = intent.getStringExtra("companyName");
            from = intent.getStringExtra("from");
            tvChooseCompany.setText(companyName);
            // Edit mode. If isSite is neither "0" nor "1", the guidance label keeps its layout
            // text.
            if ("2".equals(from)) {
                logID = intent.getStringExtra("logID");
                remark = intent.getStringExtra("remark");
                startLogTime = intent.getStringExtra("startLogTime");
                endLogTime = intent.getStringExtra("endLogTime");
                isSite = intent.getStringExtra("isSite");
                if ("0".equals(isSite)) {
                    tvTeacher.setText("否");
                } else if ("1".equals(isSite)) {
                    tvTeacher.setText("是");
                }
                tvChooseStartTime.setText(startLogTime);
                tvChooseEndTime.setText(endLogTime);
                etDes.setText(remark);
                // The extras arrive as strings and are parsed back to Date, so isFillAll can
                // compare them even if the user never opens the picker.
                startDate = DateUtils.stringToDate(startLogTime);
                endDate = DateUtils.stringToDate(endLogTime);
            }
        }


        immersionBar = ImmersionBar.with(this);
        // White bars with dark status icons. ADJUST_PAN pans the window when the keyboard opens,
        // so the focused description field stays in view.
        immersionBar.navigationBarColor(R.color.white).barAlpha(0.f)
                .statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN).init();
        tv_title_text.setTextColor(getResources().getColor(R.color.history_color));

        // The adapter wraps prevList directly. Changing the list and then calling
        // notifyDataSetChanged is how the three-column grid is refreshed everywhere in this class.
        prevList = new ArrayList<>();
        int itemDecorationWidth = (int) getResources().getDimension(R.dimen.dp_5);
        pictureAdapter = new PictureAdapter(R.layout.layout_choose_pic, prevList);
        // Lays the footer out as one more grid cell after the pictures, so the add tile sits in
        // the flow of images.
        pictureAdapter.setFooterViewAsFlow(true);
        recyclerView_pic.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
        recyclerView_pic.setAdapter(pictureAdapter);
        recyclerView_pic.addItemDecoration(new GridSpaceDecoration(itemDecorationWidth));

        View footView = View.inflate(this, R.layout.add_one_layout, null);
        pictureAdapter.addFooterView(footView);
        // Must run after pictureAdapter exists, because setListener registers on it.
        setListener();

        ImageView ivAddPicture = footView.findViewById(R.id.ivAddPicture);
        ivAddPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The gallery opens only after the album and camera permissions are granted;
                // otherwise a long toast points the user to system settings.
                PermissionUtils.getInstance(mContext).requestAlbumForImageUpload(new PermissionUtils.PermissionResultListener() {
                    @Override
                    public void onSuccess() {
                        PictureSelector.create(mContext)
                                .openGallery(SelectMimeType.ofImage())
                                .setImageEngine(GlideEngine.createGlideEngine())
                                .isPreviewImage(true)
                                .setSelectedData(prevList)
                                .setImageSpanCount(3)
                                .isDisplayCamera(true)
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(ArrayList<LocalMedia> result) {
                                        // For example, picking nine images removes the add tile so
                                        // no more can be added from the grid.
                                        if (result.size() >= checkPicCount) {
                                            pictureAdapter.removeAllFooterView();
                                        }
                                        prevList.clear();
                                        prevList.addAll(result);
                                        pictureAdapter.notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onCancel() {
                                    }
                                });
                    }

                    @Override
                    public void onFail() {
                        ToastUtils.getInstance().toastLong("未获取到存储、拍照权限，请前往系统设置-权限管理打开齐鲁工惠存储、拍照权限");
                    }
                });
            }
        });
        // Runs after the adapter is attached, because the reply appends to prevList and refreshes
        // the adapter.
        if ("2".equals(from)) {
            initPicture();
        }
        // Keeps the keyboard from opening over the form when the screen first shows.
        hideSoftKeyboard(this);
    }

    private void setListener() {
        pictureAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Repeated taps on the same view id within FastUtils' window are ignored.
            if (FastUtils.isFastClick(view.getId())) {
                return;
            }
            switch (view.getId()) {
                case R.id.iv_remove:
                    // Footers come after the items, so an item position is also the index in
                    // prevList.
                    prevList.remove(position);
                    pictureAdapter.notifyDataSetChanged();
                    break;
            }
        });
    }

    //请求服务器（历史数据）的图片数据
    private void initPicture() {
        // Sends the user's token, a JSON content type and a device uuid with the request.
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("Authorization", UserInfoManager.getUserToken(this));
        httpHeaders.put("Content-Type", "application/json");
        httpHeaders.put("uuid", Utils.getUUID());
        Map<String, Object> map = new HashMap<>();
        // The stored pictures are looked up by the log's id alone.
        map.put("id", logID);

        OkGoUtils.getInstance().UserPost("https://api.labor.example/api-gateway/coll-api/app/files", httpHeaders, map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                PictureBean pictureBean = GsonUtils.json2Bean(result, PictureBean.class);
                // Each returned URL becomes a LocalMedia whose path is that remote URL. commitData
                // later spots these by their "http" prefix and sends them back as fileIds instead
                // of uploading them again.
                if (StatusCodeUtils.isSuccess(pictureBean.getCode())) {
                    List<PictureBean.DataDTO> data = pictureBean.getData();
                    for (int i = 0; i < data.size(); i++) {
                        PictureBean.DataDTO dataDTO = data.get(i);
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setPath(dataDTO.getUrl());
                        prevList.add(localMedia);
                    }
                    pictureAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String result) {
                super.onError(result);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // On a token error the request repeats in the same way, once only.
                if (!pictureTokenRetried) {
                    // The flag is set before the nested call, so a token error on the retried
                    // request finds it true and stops.
                    pictureTokenRetried = true;
                    initPicture();
                }
            }
        });
    }

    private void hideSoftKeyboard(Context context) {
        // Returns quietly when the view is not bound or no context is given.
        if (etDes == null || context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        imm.hideSoftInputFromWindow(etDes.getWindowToken(), 0);
    }

    @OnClick({R.id.tv_title_text, R.id.iv_back, R.id.rlGoCompany, R.id.tvLogSave, R.id.tvLogCommit, R.id.rlGoStart, R.id.rlGoEnd, R.id.rlTeacher})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (FastUtils.isFastClick(view.getId())) {
                    return;
                }
                finishAty();
                break;
            case R.id.rlGoCompany:
                if (FastUtils.isFastClick(view.getId())) {
                    return;
                }
                break;
            case R.id.rlGoStart:
                if (FastUtils.isFastClick(view.getId())) {
                    return;
                }
                // Index 1 fills the start date; any other index fills the end date.
                chooseDate(1, "开始时间");
                break;
            case R.id.rlGoEnd:
                if (FastUtils.isFastClick(view.getId())) {
                    return;
                }
                chooseDate(2, "结束时间");
                break;
            case R.id.rlTeacher:
                workChoose();
                break;
            case R.id.tvLogSave:
                if (FastUtils.isFastClick(view.getId())) {
                    return;
                }
                // Saving validates the form first, then posts with ifSubmit 0.
                if (isFillAll()) {
                    //没有id就不传id，有id传id
                    commitData(0);//0是保存  1是提交
                }
                break;
            case R.id.tvLogCommit:
                if (FastUtils.isFastClick(view.getId())) {
                    return;
                }
                if (isFillAll()) {
                    // The null check stops a second dialog from opening. Both buttons reset the
                    // field so the dialog can be built again on the next tap.
                    if (normalMessageDialog == null) {
                        NormalMessageDialog builder = new NormalMessageDialog(this);
                        builder.setTitle(getString(R.string.prompt));
                        builder.setMessage("日志确认提交？");
                        builder.setConfirmButton("确认", R.color.red_f13232, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                normalMessageDialog = null;
                                //直接传递信息
                                commitData(1);
                            }
                        });
                        builder.setCancelButton(getString(R.string.cancel), R.color.red_f13232, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                normalMessageDialog = null;
                            }
                        });
                        normalMessageDialog = builder.create(R.style.dialog_message_normal_white);
                        normalMessageDialog.show();
                    }
                }
                break;
            case R.id.tv_title_text:
                if (FastUtils.isFastClick(view.getId())) {
                    return;
                }
                //跳转到历史日志
                startAty(HistoryLogActivity.class);
                break;
        }
    }

    //status  0是保存  1是提交
    private void commitData(final int status) {
        Map<String, Object> params = new HashMap<>();
        params.put("entId", companyId);
        // Both dates are formatted by DateUtils and joined with a single comma into one value.
        params.put("jobDate", DateUtils.formatDate(startDate) + "," + DateUtils.formatDate(endDate));
        params.put("remark", etDes.getText().toString());
        params.put("ifSubmit", status);//保存：0    提交：1
        params.put("isSite", isSite);//是指是否现场指导 0-否，1-是
        // A new log sends an empty id rather than leaving the key out.
        if (TextUtils.isEmpty(logID)) {
            params.put("id", "");
        } else {
            params.put("id", logID);
        }

        int size = prevList.size();
        fileList.clear();
        String url = "";
        if ("1".equals(from)) {//新建的
            url = "https://api.labor.example/api-gateway/coll-api/app/log/add";
            for (int i = 0; i < size; i++) {
                String path = prevList.get(i).getPath();
                // Content URIs are turned into file-system paths so a File can be built for the
                // upload.
                if (path.contains("content://")) {
                    path = FileUtils.getFilePathByUri_BELOWAPI11(Uri.parse(path), this);
                }
                Log.e("admin", "commitData:=====" + " " + path);
                fileList.add(new File(path));
            }
        } else if ("2".equals(from)) {//编辑之前的
            List<String> urls = new ArrayList<>();
            url = "https://api.labor.example/api-gateway/coll-api/app/log/update";
            for (int i = 0; i < size; i++) {
                LocalMedia localMedia = prevList.get(i);
                String path = localMedia.getPath();
                if (path.startsWith("http")) {//往后台传递已存在的图片id数组
                    urls.add(localMedia.getPath());
                } else {//需要另外再上传的图片（就是上传了一个新图片）
                    if (path.contains("content://")) {
                        path = FileUtils.getFilePathByUri_BELOWAPI11(Uri.parse(path), this);
                    }
                    fileList.add(new File(path));
                }
            }
            // fileIds is sent only when editing; a new log uploads every picture as a file.
            params.put("fileIds", TextUtils.join(",", urls));
        }

        // The files go under the "files" field together with params, and no extra headers are
        // passed here.
        OkGoUtils.getInstance().PostAndFile(url, null, params, "files", fileList, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
                // The progress dialog opens when loading starts. It is closed on success, on
                // error, on onErrorNet and on a token error.
                dialog = new ProgressDialog(mContext);
                dialog.show(mContext, null, true, null);
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // Any response ends the current chain of attempts, so the next one may retry a
                // token error again.
                commitTokenRetried = false;
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                LogResponseBean logResponseBean = GsonUtils.json2Bean(result, LogResponseBean.class);
                if (logResponseBean != null) {
                    if (StatusCodeUtils.isSuccess(logResponseBean.getCode())) {
                        // A save stores the new id and offers to submit at once. A submit notifies
                        // EventBus subscribers to refresh and then closes the screen.
                        if (status == 0) {
                            logID = logResponseBean.getData().getId();
                            goCommit();
                        } else if (status == 1) {
                            EventBus.getDefault().post(new FlushLogDetailBean());
                            ToastUtils.getInstance().toast("提交成功");
                            finish();
                        }
                    } else {
                        // A failing code shows the server's own message, and the screen stays
                        // open.
                        ToastUtils.getInstance().toast(logResponseBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(String result) {
                super.onError(result);
                commitTokenRetried = false;
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                commitTokenRetried = false;
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                // On a token error the same request is sent again with the same status, once per
                // attempt.
                if (commitTokenRetried) {
                    commitTokenRetried = false;
                } else {
                    commitTokenRetried = true;
                    commitData(status);
                }
            }
        });
    }

    //保存后，温馨提示，是否进行日志提交
    private void goCommit() {
        // Shown after a successful save. Confirming calls commitData(1) with logID now holding the
        // id from the save reply.
        if (normalMessageDialog == null) {
            NormalMessageDialog builder = new NormalMessageDialog(this);
            builder.setTitle(getString(R.string.prompt));
            builder.setMessage("日志保存成功，是否进行日志提交？");
            builder.setConfirmButton("确认", R.color.red_f13232, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    normalMessageDialog = null;
                    //直接传递信息
                    commitData(1);
                }
            });
            builder.setCancelButton(getString(R.string.cancel), R.color.red_f13232, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    normalMessageDialog = null;
                }
            });
            normalMessageDialog = builder.create(R.style.dialog_message_normal_white);
            normalMessageDialog.show();
        }
    }

    /**
     * Checks run in order and stop at the first failure, which shows its own toast. The picker
     * placeholder text "请选择" counts as empty.
     */
    private boolean isFillAll() {
        String startStr = tvChooseStartTime.getText().toString();
        if (TextUtil.isEmpty(startStr) || "请选择".equals(startStr)) {
            ToastUtils.getInstance().toast("请选择工作开始时间");
            return false;
        }
        String endStr = tvChooseEndTime.getText().toString();
        if (TextUtil.isEmpty(endStr) || "请选择".equals(endStr)) {
            ToastUtils.getInstance().toast("请选择工作结束时间");
            return false;
        }
        String indecateStr = tvTeacher.getText().toString();
        if (TextUtil.isEmpty(indecateStr) || "请选择".equals(indecateStr)) {
            ToastUtils.getInstance().toast("请选择是否现场指导");
            return false;
        }
        //增加时间判断，如果工作结束时间早于工作开始时间，则不让提交
        if (startDate.after(endDate)) {
            ToastUtils.getInstance().toast("工作结束时间不能早于工作开始时间");
            return false;
        }
        if (TextUtil.isEmpty(etDes.getText().toString())) {
            ToastUtils.getInstance().toast("请输入工作描述");
            return false;
        }
        return true;
    }

    private void chooseDate(final int index, String title) {
        // The picker always opens at the current time, not at the date already chosen.
        Calendar selectedDate = Calendar.getInstance();
        PickerViewUtils.showTimePicker(mContext, title, new PickerViewUtils.onTimePickListener() {
            @Override
            public void onPick(Date date) {
                if (index == 1) {
                    startDate = date;
                    tvChooseStartTime.setText(DateUtils.formatDate(date));
                } else {
                    endDate = date;
                    tvChooseEndTime.setText(DateUtils.formatDate(date));
                }
            }
        }, selectedDate);
    }

    private void workChoose() {
        List<String> workList = new ArrayList<>();
        workList.add("是");
        workList.add("否");
        // "是" maps to "1" and any other choice maps to "0". The list opens on its first entry.
        PickerViewUtils.showPickerView(mContext, "是否现场指导", workList, new PickerViewUtils.onPickListenerOnePick() {
            @Override
            public void onPick(String pick) {
                if ("是".equals(pick)) {
                    isSite = "1";
                    tvTeacher.setText("是");
                } else {
                    isSite = "0";
                    tvTeacher.setText("否");
                }
            }
        }, 0);
    }
}
