/*
 * Lets the user write a consultation question, attach up to nine pictures, pick a question type
 * and post it all as one multipart request. initView builds the picture grid with an add-picture
 * placeholder kept as the last item of selectList, then fetches the type list, whose first entry
 * becomes the default askType. Each picture pick appends files to uploadList in the same order as
 * selectList, and each removal takes the same index out of both lists. Submitting first shows a
 * dialog that sets pubStatus, and only then does submitAsk read it together with the checkbox,
 * askType and the filtered text.
 */
package com.caldanor.vista.labor.module.newpsy.activity;

import android.content.DialogInterface;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.http.StatusCodeUtils;
import com.caldanor.vista.labor.core.util.EmojiFilterUtils;
import com.caldanor.vista.labor.core.util.NetUtils;
import com.caldanor.vista.labor.core.util.PermissionUtils;
import com.caldanor.vista.labor.core.util.PictureSelectorUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.view.dialog.NormalDialog;
import com.caldanor.vista.labor.core.view.dialog.ProgressDialog;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.common.adapter.PicShowAdapter;
import com.caldanor.vista.labor.module.common.bean.RespondBean;
import com.caldanor.vista.labor.module.menu.web.utils.GsonUtils;
import com.caldanor.vista.labor.module.newpsy.model.TypeChooseBean;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apmem.tools.layouts.FlowLayout;

public class CommitPsyActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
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
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.flowLayout)
    FlowLayout flowLayout;
    @BindView(R.id.etTitle)
    EditText etTitle;

    private String title;
    private List<LocalMedia> selectList = new ArrayList<>();
    private PicShowAdapter picShowAdapter;
    private LocalMedia localMediaAdd;
    private ProgressDialog dialog;
    /**
     * Caps the real pictures at nine; the placeholder is shown only while fewer than nine are
     * chosen.
     */
    private final int checkPicCount = 9;
    private String memberCode;
    private String askQuestion;
    /**
     * Sent as isOpen: 1 when the dialog's confirm button was used, 0 when its cancel button was
     * used.
     */
    private int pubStatus = 0;
    /**
     * Sent as isAnonymous and recomputed from checkbox_public on each submit: 1 when checked, 0
     * otherwise.
     */
    private int anonymousStatus = 0;

    @Override
    public int initLayout() {
        return R.layout.activity_commit_psy;
    }

    @OnClick({R.id.iv_close,R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finishAty();
                break;
            case R.id.tv_submit:
                // Text that contains emoji is rejected outright, and this check runs on the
                // trimmed text. The stored question below is taken untrimmed, so it keeps the
                // surrounding whitespace.
                if (EmojiFilterUtils.hasEmoji(edit_ask.getText().toString().trim())) {
                    ToastUtils.getInstance().toast("请不要输入表情符号");
                    return;
                }
                askQuestion = EmojiFilterUtils.filterEmoji(edit_ask.getText().toString());
                // Both dialog buttons submit and differ only in the pubStatus they set first, so
                // the choice is always made before submitAsk builds its parameters.
                NormalDialog.Builder builder = new NormalDialog.Builder(mContext);
                builder.setTitle(getString(R.string.is_this_consultation_open),true);//是否将此条咨询设为公开？
                builder.setConfirmButton(getString(R.string.open), R.color.blue_0070f9,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                pubStatus = 1;
                                submitAsk();
                            }
                        });//公开
                builder.setCancelButton(getString(R.string.not_open), R.color.blue_0070f9,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                pubStatus = 0;
                                submitAsk();
                            }
                        });
                builder.setCancle(true);
                builder.create().show();//show 马上显示
                break;
        }
    }

    @Override
    public void initView() {
        // Created before any request, because the submit callbacks show and dismiss this same
        // dialog.
        dialog = new ProgressDialog(mContext);
        title = getIntent().getStringExtra("title");
        memberCode = getIntent().getStringExtra("memberCode");
        tv_title.setText(title);
        view_line.setVisibility(View.VISIBLE);
        llType.setVisibility(View.VISIBLE);
        // Starts disabled; the text watcher enables it once edit_ask holds any text.
        tv_submit.setEnabled(false);
        localMediaAdd = new LocalMedia();
        // The placeholder's path is the add-picture drawable's resource id turned into a string,
        // and the item-click handler compares paths against that same string.
        localMediaAdd.setPath(String.valueOf(R.drawable.icon_add_pic_2));
        localMediaAdd.setPosition(-1);
        selectList.add(localMediaAdd);
        recyclerView_pic.setLayoutManager(new GridLayoutManager(mContext, 3));
        picShowAdapter = new PicShowAdapter(R.layout.layout_choose_pic, selectList);
        recyclerView_pic.setAdapter(picShowAdapter);
        setListener();

        // Called after setListener; the type tags fill in only when this asynchronous request
        // succeeds.
        getConsultationType();
    }

    /**
     * Files to upload, kept in step with the real pictures in selectList; only picks with a
     * non-empty path are added.
     */
    private List<File> uploadList = new ArrayList<>();

    private void setListener() {
        //调取相册
        picShowAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the last tile opens the album. That tile is the placeholder while fewer
                // than nine pictures are chosen; once nine are chosen, it is a real picture.
                if (position == selectList.size() - 1) {
                    PermissionUtils.getInstance(mContext).requestAlbumForImageUpload(new PermissionUtils.PermissionResultListener() {
                        @Override
                        public void onSuccess() {
                            // Position 8 is the ninth tile. When it holds a real picture rather
                            // than the placeholder, all nine slots are full and nothing opens.
                            if (position == 8 && !String.valueOf(R.drawable.icon_add_pic_2).equals(selectList.get(position).getPath())) {
                            } else {
                                // The limit is 9 - size + 1, where the +1 cancels out the
                                // placeholder. For example, three pictures plus the placeholder
                                // give size 4, so 9 - 4 + 1 = 6 more can be picked.
                                PictureSelectorUtils.getInstance().openAlbum(CommitPsyActivity.this, checkPicCount - selectList.size() + 1, true, true, new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(ArrayList<LocalMedia> result) {
                                        selectList.addAll(result);
                                        // Moves the placeholder to the end, and leaves it out only
                                        // when exactly nine real pictures remain.
                                        selectList.remove(localMediaAdd);
                                        if (selectList.size() != checkPicCount) {
                                            selectList.add(localMediaAdd);
                                        }
                                        List<File> secondUploadList = new ArrayList<>();
                                        for (int i = 0; i < result.size(); i++) {
                                            String picPath = "";
                                            // Path preference: compressed, then cropped, then
                                            // original. Entries with an empty path are taken out of
                                            // selectList, as they never reach uploadList.
                                            if (result.get(i).isCompressed()) {
                                                picPath = result.get(i).getCompressPath();
                                            } else {
                                                if (result.get(i).isCut()) {
                                                    picPath = result.get(i).getCutPath();
                                                } else {
                                                    picPath = result.get(i).getRealPath();
                                                }
                                            }
                                            if (!TextUtil.isEmpty(picPath)) {
                                                File file = new File(picPath);
                                                secondUploadList.add(file);
                                            } else {
                                                selectList.remove(result.get(i));
                                            }
                                        }
                                        // Entries dropped in the loop can bring the count back
                                        // below nine after the placeholder was left out, so it is
                                        // restored here; the contains check prevents a second
                                        // copy.
                                        if (selectList.size() < checkPicCount && !selectList.contains(localMediaAdd)) {
                                            selectList.add(localMediaAdd);
                                        }
                                        // Appended after filtering, so uploadList gains files in
                                        // the same order as the kept entries of result.
                                        uploadList.addAll(secondUploadList);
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
                            ToastUtils.getInstance().toastLong("未获取到存储、拍照权限，请前往系统设置-权限管理打开示例应用存储、拍照权限");
                        }
                    });
                }
            }
        });

        picShowAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                if (view.getId() == R.id.iv_remove) {
                    // Guards an index that lies past the end of selectList by showing a wait toast
                    // instead of removing anything.
                    if (i >= selectList.size()) {
                        ToastUtils.getInstance().toast("图片正在上传，请稍后...");
                        return;
                    }
                    // Removes the same index from both lists, which relies on them staying in
                    // step: real pictures appear in the same order in each, and the placeholder
                    // sits after them.
                    selectList.remove(i);
                    uploadList.remove(i);
                    // Removing a picture from a full set of nine frees a slot, so the placeholder
                    // comes back at the end.
                    if (!selectList.contains(localMediaAdd)) {
                        selectList.add(localMediaAdd);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
        //编辑监听
        edit_ask.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checks the untrimmed text, so input made only of spaces still enables the
                // button.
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

    private void submitAsk() {
        // Blocks double submits; success, error, token and network-error callbacks enable it
        // again, and so does a missing network.
        tv_submit.setEnabled(false);
        if (NetUtils.isNetworkAvailable(mContext)) {
            if (checkbox_public.isChecked()) {
                anonymousStatus = 1;
            } else {
                anonymousStatus = 0;
            }
            Map<String, Object> params = new HashMap<>();
            params.put("memberCode",memberCode);
            // askType stays null if the type request has not yet succeeded or returned no types.
            params.put("type",askType);
            params.put("isOpen",pubStatus);
            params.put("isAnonymous",anonymousStatus);
            params.put("content",askQuestion);

            // Posts the form fields and every file in uploadList under the part name files.
            OkGoUtils.getInstance().PostAndFile("https://labor-cloud.example/api-gateway/ment-api/api/question/add", null, params, "files", uploadList, "v2", new OnResultListener() {
                @Override
                public void onLoading() {
                    super.onLoading();
                    dialog.show(mContext, null, true, null);
                }

                @Override
                public void onSuccess(String respond) {
                    super.onSuccess(respond);
                    if (dialog != null) {
                        dialog.dialogDismiss();
                    }
                    RespondBean respondBean = GsonUtils.json2Bean(respond, RespondBean.class);
                    // Finishes only on a success code. On a failed code or a response that cannot
                    // be parsed, the screen stays open and the button below is re-enabled for
                    // another try.
                    if (respondBean != null && StatusCodeUtils.isSuccess(respondBean.getCode())) {
                        ToastUtils.getInstance().toast("提交成功");
                        finish();
                    }
                    tv_submit.setEnabled(true);
                }

                @Override
                public void onError(String e) {
                    super.onError(e);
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
                public void onErrorToken() {
                    super.onErrorToken();
                    tv_submit.setEnabled(true);
                    // Resubmits, which rebuilds the parameters from the current fields and
                    // disables the button again straight away.
                    submitAsk();
                }
            });
        } else {
            ToastUtils.getInstance().toast("网络连接不可用，请稍后重试");
            tv_submit.setEnabled(true);
        }

    }

    /**
     * Type entries appended on each successful load; each one becomes a single tag view in
     * flowLayout.
     */
    private List<TypeChooseBean.DataDTO> typeData = new ArrayList<>();
    private void getConsultationType() {
        OkGoUtils.getInstance().Get("https://labor-cloud.example/api-gateway/ment-api/api/question/type", null, null, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String respond) {
                super.onSuccess(respond);
                TypeChooseBean typeChooseBean =  GsonUtils.json2Bean(respond, TypeChooseBean.class);
                // Only code P00000 with a non-empty list is handled. Any other response leaves the
                // tag area empty and askType null.
                if(typeChooseBean != null && "P00000".equals(typeChooseBean.getCode()) && typeChooseBean.getData() != null && typeChooseBean.getData().size()>0){
                    typeData.addAll(typeChooseBean.getData());
                    for (int i = 0; i < typeData.size(); i++) {
                        RelativeLayout layoutItem = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.activity_post_card_tag_item, flowLayout, false);
                        TextView tvDes = layoutItem.findViewById(R.id.tv_tag);
                        tvDes.setText(typeData.get(i).getValue());
                        // The view tag holds the type that the click handler later reads back into
                        // askType, while the visible text shows the value.
                        tvDes.setTag(typeData.get(i).getType());
                        flowLayout.addView(layoutItem);
                        // Reads back the child that was just added at index i, which matches only
                        // while flowLayout held no children before this loop.
                        TextView tv = (TextView) flowLayout.getChildAt(i).findViewById(R.id.tv_tag);
                        // checkPosition is 0, so the first tag starts selected and its type
                        // becomes the default askType.
                        if (i == checkPosition) {
                            flowLayout.getChildAt(i).setSelected(true);
                            tv.setTextColor(getResources().getColor(R.color.red_f13232));
                            // SDK_INT above 20 means API 21 or later, which gets the outlined red
                            // or gray shapes; older versions get the filled gray shapes.
                            if (Build.VERSION.SDK_INT > 20) {
                                tv.setBackgroundResource(R.drawable.sh_all_white_red_line_50);
                            } else {
                                tv.setBackgroundResource(R.drawable.sh_all_gray_50_6);
                            }
                            askType= typeData.get(i).getType();
                        } else {
                            tv.setTextColor(getResources().getColor(R.color.gray_999999));
                            if (Build.VERSION.SDK_INT > 20) {
                                tv.setBackgroundResource(R.drawable.sh_all_white_gray_line_50);
                            } else {
                                tv.setBackgroundResource(R.drawable.sh_all_gray_50);
                            }
                        }
                        layoutItem.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Every tag is reset to the unselected look before the clicked one
                                // is marked, so exactly one tag is selected at a time.
                                for (int i = 0; i < flowLayout.getChildCount(); i++) {
                                    RelativeLayout childAt = (RelativeLayout) flowLayout.getChildAt(i);
                                    childAt.findViewById(R.id.tv_tag).setSelected(false);
                                    TextView tv = (TextView) childAt.findViewById(R.id.tv_tag);
                                    tv.setTextColor(getResources().getColor(R.color.gray_999999));
                                    if (Build.VERSION.SDK_INT > 20) {
                                        tv.setBackgroundResource(R.drawable.sh_all_white_gray_line_50);
                                    } else {
                                        tv.setBackgroundResource(R.drawable.sh_all_gray_50);
                                    }
                                    childAt.findViewById(R.id.iv_checked).setSelected(false);
                                }
                                view.findViewById(R.id.tv_tag).setSelected(true);
                                TextView tv = (TextView) view.findViewById(R.id.tv_tag);
                                tv.setTextColor(getResources().getColor(R.color.red_f13232));
                                if (Build.VERSION.SDK_INT > 20) {
                                    tv.setBackgroundResource(R.drawable.sh_all_white_red_line_50);
                                } else {
                                    tv.setBackgroundResource(R.drawable.sh_all_gray_50_6);
                                }
                                view.findViewById(R.id.iv_checked).setSelected(true);
                                askType = (String) view.findViewById(R.id.tv_tag).getTag();
                            }
                        });
                    }
                }
            }

            @Override
            public void onError(String e) {
                super.onError(e);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // Retries the type request after a token error; the other error callbacks leave
                // the tag area empty.
                getConsultationType();
            }
        });
    }

    /**
     * Index of the tag that is preselected when the types load.
     */
    private int checkPosition = 0;
    /**
     * Type sent with the question. It is set by the preselected tag and by each tag click, and
     * read in submitAsk.
     */
    private String askType;
}
