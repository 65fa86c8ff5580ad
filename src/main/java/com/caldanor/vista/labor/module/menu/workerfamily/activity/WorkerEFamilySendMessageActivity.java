/*
 * Lets the user write a message and attach up to nine pictures, then sends the text and the files
 * in one multipart request. selectList drives the grid: it holds the chosen pictures plus a
 * trailing add tile while fewer than nine are chosen. upLoadList holds the file for each chosen
 * picture at the same index. The submit button is enabled only while the trimmed text is
 * non-empty, is disabled during a request, and is enabled again if the page stays open.
 */
package com.caldanor.vista.labor.module.menu.workerfamily.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.EmojiFilterUtils;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.NetUtils;
import com.caldanor.vista.labor.core.util.PermissionUtils;
import com.caldanor.vista.labor.core.util.PictureSelectorUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.view.PLEditText;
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

/**
 * 职工留言板发布留言：文字内容和最多9张图片，发布成功后通知留言板刷新
 */
public class WorkerEFamilySendMessageActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.recyclerView_pic)
    RecyclerView recyclerView_pic;
    @BindView(R.id.ed_content)
    PLEditText ed_content;

    /**
     * 已选图片，未满9张时末尾为“+”号
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Sentinel tile that the code finds by reference. Its path is the add icon's resource id
     * turned into text, and its position is set to -1.
     */
    private LocalMedia localMediaAdd;
    private PicShowAdapter picShowAdapter;
    /**
     * Limit on real pictures. The add tile is not counted toward it.
     */
    private final int checkPicCount = 9;
    /**
     * 上传的图片文件，与已选图片一一对应
     */
    private List<File> upLoadList = new ArrayList<>();
    /**
     * Created in initView and shared by the request callbacks, which show and dismiss it.
     */
    private ProgressDialog dialog;

    @Override
    public int initLayout() {
        return R.layout.activity_worker_e_family_send_message;
    }

    @Override
    public void initView() {
        dialog = new ProgressDialog(mContext);
        tv_title.setText("发布留言");
        tv_submit.setText(R.string.release);
        // Starts disabled because the text is empty. The TextWatcher enables it once the trimmed
        // text has content.
        tv_submit.setEnabled(false);
        localMediaAdd = new LocalMedia();
        localMediaAdd.setPath(String.valueOf(R.drawable.icon_add_pic_2));
        localMediaAdd.setPosition(-1);
        // The add tile is the only item at first, so a fresh grid shows just the plus.
        selectList.add(localMediaAdd);
        // Three columns, so a full set of nine pictures fills three rows and the add tile is gone.
        recyclerView_pic.setLayoutManager(new GridLayoutManager(mContext, 3));
        picShowAdapter = new PicShowAdapter(R.layout.layout_choose_pic, selectList);
        recyclerView_pic.setAdapter(picShowAdapter);
        picShowAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Removes the same index from both lists. This works because the add tile always
                // sits last, so positions 0 to n-1 match upLoadList; for example, removing
                // position 2 of five pictures also drops the third file.
                if (view.getId() == R.id.iv_remove) {//删除图片
                    selectList.remove(position);
                    upLoadList.remove(position);
                    // When the grid was full at nine, the tile was absent. It comes back here,
                    // once, at the end.
                    if (!selectList.contains(localMediaAdd)) {
                        selectList.add(localMediaAdd);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // Only a tap on the add tile does anything. The album opens only after the storage and
        // camera permission request succeeds; a refusal shows a long toast instead.
        picShowAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //点击“+”号选择图片
                if (selectList.get(position) == localMediaAdd) {
                    PermissionUtils.getInstance(mContext).requestAlbumForImageUpload(new PermissionUtils.PermissionResultListener() {
                        @Override
                        public void onSuccess() {
                            openAlbum();
                        }

                        @Override
                        public void onFail() {
                            ToastUtils.getInstance().toastLong("未获取到存储、拍照权限，请前往系统设置-权限管理打开齐鲁工惠存储、拍照权限");
                        }
                    });
                }
            }
        });
        ed_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming keeps the button disabled for text made only of whitespace.
                tv_submit.setEnabled(s.toString().trim().length() > 0);
            }
        });
    }

    /**
     * Asks the album for the free slots only. With three pictures, selectList holds four entries,
     * so the call asks for 9 - 4 + 1 = 6.
     */
    private void openAlbum() {
        //剩余可选数量，selectList中包含“+”号
        PictureSelectorUtils.getInstance().openAlbum(this, checkPicCount - selectList.size() + 1, true, true, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> resultList) {
                // The tile is taken out first so new pictures land before it, and it can then be
                // put back as the last entry.
                selectList.remove(localMediaAdd);
                for (int i = 0; i < resultList.size(); i++) {
                    String filePath;
                    // Picks the compressed file first, then the cropped file, then the real path,
                    // so the upload uses the most processed file available.
                    if (resultList.get(i).isCompressed()) {
                        filePath = resultList.get(i).getCompressPath();
                    } else if (resultList.get(i).isCut()) {
                        filePath = resultList.get(i).getCutPath();
                    } else {
                        filePath = resultList.get(i).getRealPath();
                    }
                    //没有可上传文件的图片不加入
                    if (!TextUtil.isEmpty(filePath)) {
                        // The picture and its file are appended together, which keeps the indexes
                        // of the two lists aligned.
                        selectList.add(resultList.get(i));
                        upLoadList.add(new File(filePath));
                    }
                }
                // At exactly nine pictures the tile is not added back, which hides the add
                // control.
                if (selectList.size() < checkPicCount) {
                    selectList.add(localMediaAdd);
                }
                picShowAdapter.notifyDataSetChanged();
            }

            // Cancelling leaves both lists and the grid unchanged.
            @Override
            public void onCancel() {
            }
        });
    }

    @OnClick({R.id.tv_submit, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // The button is disabled before the request so a second tap cannot send it twice.
                // Each outcome of the request enables it again or resends.
                if (NetUtils.isNetworkAvailable(mContext)) {
                    tv_submit.setEnabled(false);
                    submitData();
                } else {
                    ToastUtils.getInstance().toast("网络连接不可用，请稍后重试");
                }
                break;
            case R.id.iv_close:
                finishAty();
                break;
        }
    }

    /**
     * Checks the trimmed text, then posts it with fixed board fields and the current nickname,
     * uploading upLoadList under the part name "files".
     */
    private void submitData() {
        // The emoji check runs before the empty check. Both failures enable the button again
        // because the caller disabled it before this call.
        if (EmojiFilterUtils.hasEmoji(ed_content.getText().toString().trim())) {
            ToastUtils.getInstance().toast("请不要输入表情符号");
            tv_submit.setEnabled(true);
            return;
        }
        String content = ed_content.getText().toString().trim();
        // Repeats the condition the TextWatcher already enforces on the button.
        if (TextUtil.isEmpty(content)) {
            ToastUtils.getInstance().toast("请输入留言内容");
            tv_submit.setEnabled(true);
            return;
        }
        // Only question and nickName change between submissions. columnCode "message_board", seq
        // 1, an empty expertId, isAnonymous 0 and isOpen 1 are fixed.
        Map<String, Object> map = new HashMap<>();
        map.put("question", content);
        map.put("columnCode", "message_board");
        map.put("seq", 1);
        map.put("expertId", "");
        map.put("isAnonymous", 0);
        map.put("isOpen", 1);
        map.put("nickName", UserInfoManager.getNickName(mContext));
        OkGoUtils.getInstance().PostAndFile("https://union-portal.example/api-gateway/iask/api/qa/question/save", null, map, "files", upLoadList, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
                // Checking the inner dialog keeps repeated loading callbacks from opening a second
                // dialog.
                if (dialog.dialog == null) {
                    dialog.show(mContext, null, true, null);
                }
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                dialog.dialogDismiss();
                NormalBean normalBean = GsonHelper.getInstance().convert(result, NormalBean.class);
                // Only the code P00000 counts as success and closes the page after the broadcast.
                // Any other code shows the server's message, and a result that parses to null
                // shows nothing.
                if (normalBean != null && "P00000".equals(normalBean.getCode())) {
                    ToastUtils.getInstance().toast("提交成功");
                    //通知留言板刷新
                    Intent intent = new Intent();
                    intent.setAction("refreshMessageBoard");
                    sendBroadcast(intent);
                    finishAty();
                } else if (normalBean != null) {
                    ToastUtils.getInstance().toast(normalBean.getMsg());
                }
                // Runs after every success result, including the one where the page has already
                // finished.
                tv_submit.setEnabled(true);
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                dialog.dialogDismiss();
                ToastUtils.getInstance().toast("提交失败");
                tv_submit.setEnabled(true);
            }

            // A network failure closes the dialog and enables the button again without showing a
            // toast of its own.
            @Override
            public void onErrorNet() {
                super.onErrorNet();
                dialog.dialogDismiss();
                tv_submit.setEnabled(true);
            }

            // A token error runs the whole submission again, validation included. The button stays
            // disabled until that retry reaches one of the other outcomes.
            @Override
            public void onErrorToken() {
                super.onErrorToken();
                submitData();
            }
        });
    }
}
