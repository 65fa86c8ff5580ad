/*
 * Lets the user write a question, attach up to nine pictures and post them with form fields to a
 * consult endpoint. initView reads the launch extras, sets up the picture grid with a trailing add
 * tile and wires the listeners. The album callback appends chosen images to selectList and their
 * files to uploadList, and the remove handler keeps those two lists index-aligned. Typing enables
 * the submit button; the submit click rejects emoji input and, for tag 4, asks whether to make the
 * question public before submitAsk posts the text, flags and files. The request callbacks close
 * the page on success, re-enable the button otherwise, and retry once on a token error.
 */
package com.caldanor.vista.labor.module.newjob.activity;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.caldanor.vista.labor.core.view.dialog.NormalDialog;
import com.caldanor.vista.labor.core.view.dialog.ProgressDialog;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.base.NormalBean;
import com.caldanor.vista.labor.module.common.adapter.PicShowAdapter;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apmem.tools.layouts.FlowLayout;

/**
 * 提交问题页
 */
public class SubmitNewActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Only made visible for tag 4; its checked state is sent as anonymousStatus, not as pubStatus,
     * which the dialog in onViewClicked sets.
     */
    @BindView(R.id.checkbox_public)
    CheckBox checkbox_public;
    @BindView(R.id.recyclerView_pic)
    RecyclerView recyclerView_pic;

    @BindView(R.id.edit_ask)
    EditText edit_ask;

    @BindView(R.id.tv_submit)
    TextView tv_submit;

    @BindView(R.id.view_line)
    View view_line;

    /**
     * Shown together with view_line only when tag is 0, and hidden for every other tag.
     */
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.flowLayout)
    FlowLayout flowLayout;
    @BindView(R.id.etTitle)
    EditText etTitle;
    /**
     * Chosen pictures in pick order, followed by localMediaAdd as the last item while fewer than
     * checkPicCount pictures are held; it backs the adapter, so every change needs
     * notifyDataSetChanged.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private PicShowAdapter picShowAdapter;
    /**
     * Placeholder that draws the add tile: its path is the drawable id as a string, so the path
     * test in the album callback and the contains/remove checks can tell it from real pictures.
     */
    private LocalMedia localMediaAdd;
    private String title;
    /**
     * Taken from the launching intent; the value "1" also sends the teacher fields and makes
     * success handling read the response code.
     */
    private String consultType;
    private String workTeacherId;
    private String workTeacherName;

    /**
     * Upper limit on grid items; when nine pictures fill every slot, the add tile is left out.
     */
    private final int checkPicCount = 9;
    /**
     * Launch mode from the intent, 0 by default: 0 shows the type row, and 4 shows the public
     * checkbox and the open/not-open dialog.
     */
    private int tag = 0;
    /**
     * Set after the first token error of a submit so the retry happens only once; cleared on
     * success or when the second error gives up.
     */
    private boolean tokenRetried;

    private ProgressDialog dialog;

    /**
     * 是否公开（0否，1是）     pubStatus
     */
    private int pubStatus = 0;

    /**
     * 是否匿名 (0否，1是)    anonymousStatus
     */
    private int anonymousStatus = 0;

    /**
     * 问题描述   proDesc
     */
    private String askQuestion;

    /**
     * Files posted under the "files" field, one per picture in selectList and in the same order.
     */
    private List<File> uploadList = new ArrayList<>();

    @Override
    public int initLayout() {
        return R.layout.activity_submit_new;
    }

    @Override
    public void initView() {
        // Created up front so the request callbacks can show and dismiss it; onLoading uses it
        // without a null check.
        dialog = new ProgressDialog(mContext);
        tag = getIntent().getIntExtra("tag", 0);
        title = getIntent().getStringExtra("title");
        tv_title.setText(title);
        consultType = getIntent().getStringExtra("consultType");
        workTeacherId = getIntent().getStringExtra("workTeacherId");
        workTeacherName = getIntent().getStringExtra("workTeacherName");

        if (tag == 4) {
            //问答
            checkbox_public.setVisibility(View.VISIBLE);
            checkbox_public.setChecked(false);
        }

        if (tag == 0) {
            view_line.setVisibility(View.VISIBLE);
            llType.setVisibility(View.VISIBLE);
        } else {
            view_line.setVisibility(View.GONE);
            llType.setVisibility(View.GONE);
        }

        // Stays disabled until the text watcher sees non-empty description text.
        tv_submit.setEnabled(false);

        // The add tile starts as the only item, so the grid first shows just the add button at
        // position 0.
        localMediaAdd = new LocalMedia();
        localMediaAdd.setPath(String.valueOf(R.drawable.icon_add_pic_2));
        localMediaAdd.setPosition(-1);
        selectList.add(localMediaAdd);

        //图片
        recyclerView_pic.setLayoutManager(new GridLayoutManager(mContext, 3));
        picShowAdapter = new PicShowAdapter(R.layout.layout_choose_pic, selectList);
        recyclerView_pic.setAdapter(picShowAdapter);

        // The listeners use picShowAdapter, so they are attached only after it is created above.
        setListener();
    }

    private void setListener() {
        picShowAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // Only a tap on the last item reacts; that item is the add tile unless nine
                // pictures fill the grid.
                if (position == selectList.size() - 1) {
                    PermissionUtils.getInstance(mContext).requestAlbumForImageUpload(new PermissionUtils.PermissionResultListener() {
                        @Override
                        public void onSuccess() {
                            // 已达最大张数且最后一项不是添加按钮时不再打开相册
                            if (position != checkPicCount - 1 || String.valueOf(R.drawable.icon_add_pic_2).equals(selectList.get(position).getPath())) {
                                // The allowance leaves out the add tile: three pictures plus the
                                // tile give size 4, so 9 - 4 + 1 = 6 more can be picked.
                                PictureSelectorUtils.getInstance().openAlbum(SubmitNewActivity.this, checkPicCount - selectList.size() + 1, true, true, new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(ArrayList<LocalMedia> result) {
                                        // 结果回调
                                        selectList.addAll(result);
                                        // Moves the tile to the end: three pictures plus the tile
                                        // and six picked give ten after addAll and nine after the
                                        // removal, so the tile is not put back.
                                        selectList.remove(localMediaAdd);
                                        if (selectList.size() != 9) {
                                            selectList.add(localMediaAdd);
                                        }

                                        // uploadList is kept in the same order as the pictures in
                                        // selectList, because removal by index below drops an
                                        // entry from both lists. A result with no usable path is
                                        // taken out of selectList as well, keeping that pairing.
                                        List<File> tmpUrlList = new ArrayList<>();
                                        for (int i = 0; i < result.size(); i++) {
                                            String url = "";
                                            // The file to upload is chosen in order of preference:
                                            // the compressed copy, then the cropped copy, then the
                                            // real path.
                                            if (result.get(i).isCompressed()) {
                                                url = result.get(i).getCompressPath();
                                            } else {
                                                if (result.get(i).isCut()) {
                                                    url = result.get(i).getCutPath();
                                                } else {
                                                    url = result.get(i).getRealPath();
                                                }
                                            }

                                            if (!TextUtil.isEmpty(url)) {
                                                tmpUrlList.add(new File(url));
                                            } else {
                                                selectList.remove(result.get(i));
                                            }
                                        }
                                        // Dropping results without a path can leave fewer than
                                        // nine items after the tile was left out, so the tile is
                                        // added back here if it is missing.
                                        if (selectList.size() < checkPicCount && !selectList.contains(localMediaAdd)) {
                                            selectList.add(localMediaAdd);
                                        }
                                        // Appended after the loop, so uploadList grows by exactly
                                        // the results that stayed in selectList.
                                        uploadList.addAll(tmpUrlList);
                                        picShowAdapter.notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onCancel() {
                                        // 取消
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
            }
        });

        picShowAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the remove icon inside an item reacts; other child clicks are ignored.
                if (view.getId() == R.id.iv_remove) {
                    if (position >= selectList.size()) {//图片还没上传完成
                        ToastUtils.getInstance().toast("图片正在上传，请稍后...");
                        return;
                    }

                    // The same index is used for both lists, which depends on pictures coming
                    // before the add tile and on uploadList following selectList's order.
                    selectList.remove(position);
                    uploadList.remove(position);
                    // Removing a picture from a full grid leaves no tile, so the tile is restored
                    // at the end.
                    if (!selectList.contains(localMediaAdd)) {
                        selectList.add(localMediaAdd);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });


        edit_ask.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button follows the description field: empty text disables it and greys it
                // out, and any text enables it with the dark colour.
                if (TextUtil.isEmpty(edit_ask.getText().toString())) {
                    tv_submit.setEnabled(false);
                    tv_submit.setTextColor(getResources().getColor(R.color.gray_cccccc));
                } else {
                    tv_submit.setEnabled(true);
                    tv_submit.setTextColor(getResources().getColor(R.color.black_353535));
                }
            }
        });

    }


    /**
     * 点击事件
     */
    @OnClick({R.id.iv_close, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // Closes the page without sending anything.
                finishAty();
                break;
            case R.id.tv_submit:
                // The emoji test runs on the trimmed text, while the stored question is the
                // untrimmed text passed through filterEmoji.
                if (!EmojiFilterUtils.hasEmoji(edit_ask.getText().toString().trim())) {
                    askQuestion = EmojiFilterUtils.filterEmoji(edit_ask.getText().toString());
                    // Tag 4 asks whether the question is public; the chosen button sets
                    // pubStatus before sending. Other tags send it as it is.
                    if (tag == 4) {
                        NormalDialog.Builder builder = new NormalDialog.Builder(mContext);
                        builder.setTitle(getString(R.string.is_this_consultation_open), true);
                        builder.setConfirmButton(getString(R.string.open), R.color.blue_0070f9, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                pubStatus = 1;
                                submitAsk();
                            }
                        });
                        builder.setCancelButton(getString(R.string.not_open), R.color.blue_0070f9, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                pubStatus = 0;
                                submitAsk();
                            }
                        });
                        builder.setCancle(true);
                        builder.create().show();
                    } else {
                        submitAsk();
                    }

                } else {
                    ToastUtils.getInstance().toast("请不要输入表情符号");
                }
                break;
        }
    }


    private void submitAsk() {
        // Disabled to block a second submit while the request runs. Each callback path that can
        // leave the page open enables it again, as does the no-network branch.
        tv_submit.setEnabled(false);
        // Without a network nothing is posted, and the button is enabled again at once.
        if (NetUtils.isNetworkAvailable(mContext)) {
            // The checkbox is read at send time, so anonymousStatus is set again on every submit,
            // token retries included.
            if (checkbox_public.isChecked()) {
                anonymousStatus = 1;
            } else {
                anonymousStatus = 0;
            }

            // Form fields sent beside the files; pubStatus is 0 for tags other than 4, since only
            // the dialog changes it.
            Map<String, Object> mapBody = new HashMap<>();
            mapBody.put("consultType", consultType);
            mapBody.put("proDesc", askQuestion);
            mapBody.put("pubStatus", pubStatus);
            mapBody.put("anonymousStatus", anonymousStatus);


            // Teacher id and name are sent only for consult type "1"; for other types they are
            // left out even if the intent carried them.
            if ("1".equals(consultType)) {
                mapBody.put("workTeacherId", workTeacherId);
                mapBody.put("workTeacherName", workTeacherName);
            }

            // Files from uploadList go under the "files" key, and the listener's callbacks drive
            // the progress dialog, the page close and the button state.
            OkGoUtils.getInstance().PostAndFile("https://labor-portal.example/api-gateway/employ-api/app/consult/qst/add", null, mapBody, "files", uploadList, "v2", new OnResultListener() {

                @Override
                public void onSuccess(String resultStr) {
                    super.onSuccess(resultStr);
                    // A successful reply ends any token retry cycle.
                    tokenRetried = false;
                    if (dialog != null) {
                        dialog.dialogDismiss();
                    }
                    // Only consult type "1" checks the reply body: code "P00000" closes the page,
                    // another code shows the server message, and a reply that converts to null
                    // shows nothing. Other types treat any successful reply as accepted.
                    if ("1".equals(consultType)) {
                        NormalBean bean = GsonHelper.getInstance().convert(resultStr,NormalBean.class);
                        if (null != bean && "P00000".equals(bean.getCode())) {
                            ToastUtils.getInstance().toast("提交成功");
                            finish();
                        } else if (bean != null) {
                            ToastUtils.getInstance().toast(bean.getMsg());
                        }
                    } else {
                        ToastUtils.getInstance().toast("提交成功");
                        finishAty();
                    }
                    // Re-enabled on every success path; this matters when the page stays open
                    // after a rejected code.
                    tv_submit.setEnabled(true);
                }

                @Override
                public void onError(String errorMsg) {
                    super.onError(errorMsg);
                    if (dialog != null) {
                        dialog.dialogDismiss();
                    }
                    tv_submit.setEnabled(true);
                }

                @Override
                public void onErrorNet() {
                    super.onErrorNet();
                    if (dialog != null) {
                        dialog.dialogDismiss();
                    }
                    tv_submit.setEnabled(true);
                }

                @Override
                public void onLoading() {
                    super.onLoading();
                    // Shown here and dismissed by the success and error callbacks.
                    dialog.show(mContext, null, true, null);
                }

                @Override
                public void onErrorToken() {
                    super.onErrorToken();
                    tv_submit.setEnabled(true);
                    // On a token error the same request is sent once more; a second token error
                    // in a row ends it as an error does.
                    if (!tokenRetried) {
                        tokenRetried = true;
                        submitAsk();
                    } else {
                        tokenRetried = false;
                        // Handled as a plain error: the dialog is dismissed and the button is
                        // enabled.
                        onError(null);
                    }
                }
            });

        } else {
            ToastUtils.getInstance().toast("网络连接不可用，请稍后重试");
            tv_submit.setEnabled(true);
        }
    }
}
