/*
 * Lets the user write a post, choose one category tag and attach up to nine pictures, then sends
 * the text, category and picture files in one multipart request. On start it loads categories from
 * the server into a flow layout and preselects the one at the index passed in the "checkPosition"
 * extra; tag clicks then overwrite checkTag. The picture grid and its adapter share selectList,
 * where a placeholder "add" item sits at the end while there is room, and the chosen files are
 * collected in upLoadList for upload. The submit button turns on once the text has non-blank
 * content, is switched off while a submit is under way, and is switched back on after a validation
 * failure or a server reply. On success it sends a "showWorkerSpace" broadcast and closes the
 * screen.
 */
package com.caldanor.vista.labor.module.main.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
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
import com.caldanor.vista.labor.module.main.bean.IAskTypeBean;
import com.caldanor.vista.labor.module.menu.web.activity.WebLinkActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apmem.tools.layouts.FlowLayout;

public class PostCardActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.flowLayout)
    FlowLayout flowLayout;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.recyclerView_pic)
    RecyclerView recyclerView_pic;
    @BindView(R.id.ed_content)
    PLEditText ed_content;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.checkbox_agree)
    CheckBox checkboxAgree;
    /**
     * Backing list of the picture grid: the chosen media in pick order, plus localMediaAdd as the
     * last element while fewer than nine are chosen.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private LocalMedia localMediaAdd;
    private PicShowAdapter picShowAdapter;
    /**
     * Upper limit on attached pictures, also used to size each album request.
     */
    private final int checkPicCount = 9;
    /**
     * Id of the selected category, sent as categoryId; stays "" if the tags never load or
     * checkPosition matches no tag.
     */
    private String checkTag="";
    private List<String> upPath = new ArrayList<>();
    /**
     * Files sent under the "files" part name, appended in the order their items were added to
     * selectList.
     */
    private List<File> upLoadList = new ArrayList<>();
    private ProgressDialog dialog;

    /**
     * Index of the tag to preselect when the categories arrive; 0 when the extra is absent.
     */
    private int checkPosition;

    @Override
    public void initView() {
        dialog = new ProgressDialog(mContext);
        tv_title.setText(R.string.post);
        tv_submit.setText(R.string.release);
        // Starts disabled; only the text watcher in initWatcher turns it on.
        tv_submit.setEnabled(false);
        // Read before the tag request starts, so the response handler can compare it against each
        // tag's index.
        checkPosition=getIntent().getIntExtra("checkPosition",0);
        initTagData();
        // The placeholder is added before the adapter is created, so the grid opens with a single
        // item, the add tile at index 0.
        localMediaAdd = new LocalMedia();
        localMediaAdd.setPath(String.valueOf(R.drawable.icon_add_pic_2));
        localMediaAdd.setPosition(-1);
        selectList.add(localMediaAdd);
        recyclerView_pic.setLayoutManager(new GridLayoutManager(mContext, 3));
        picShowAdapter = new PicShowAdapter(R.layout.layout_choose_pic, selectList);
        recyclerView_pic.setAdapter(picShowAdapter);
        picShowAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_remove://删除图片按钮
                        // Removes by row index from both lists, which line up one to one.
                        selectList.remove(position);
                        upLoadList.remove(position);
                        // Removing a picture leaves room under the limit, so the add tile is put
                        // back at the end if it had been dropped when nine pictures were chosen.
                        if (!selectList.contains(localMediaAdd)) {
                            selectList.add(localMediaAdd);
                        }
                        adapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }
        });
        picShowAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter picAdapter, View view, int position) {
                // Only the last position can hold the add tile; with nine pictures the last item
                // is a real picture, so the check below screens that case out.
                if (position == selectList.size() - 1) {//点击“+”号
                    PermissionUtils.getInstance(mContext).requestAlbumForImageUpload(new PermissionUtils.PermissionResultListener() {
                        @Override
                        public void onSuccess() {
                            // With nine pictures the last index is 8 and its path is not the
                            // placeholder's, so this branch is taken and nothing happens.
                            if (position == checkPicCount - 1 && !String.valueOf(R.drawable.icon_add_pic_2).equals(selectList.get(position).getPath())) {//已达到最大图片数量
                            } else {
                                // selectList still holds the placeholder here, hence the +1: with
                                // 3 pictures chosen the size is 4, so 9 - 4 + 1 = 6 more may be
                                // picked.
                                PictureSelectorUtils.getInstance().openAlbum(PostCardActivity.this, checkPicCount - selectList.size() + 1,
                                        true, true, new OnResultCallbackListener<LocalMedia>() {
                                            @Override
                                            public void onResult(ArrayList<LocalMedia> resultList) {
                                                selectList.addAll(resultList);
                                                // New items were appended after the placeholder, so
                                                // it is removed from the middle and re-added at the
                                                // end unless the count reached nine; for example, 3
                                                // existing plus 6 new gives 9 and no add tile.
                                                selectList.remove(localMediaAdd);
                                                if (selectList.size() != checkPicCount) {
                                                    selectList.add(localMediaAdd);
                                                }
                                                List<File> tempList = new ArrayList<>();
                                                for (int i = 0; i < resultList.size(); i++) {
                                                    String filePath;
                                                    // Upload source order is compressed file, then
                                                    // cropped file, then original; an item with no
                                                    // usable path is dropped from both lists.
                                                    if (resultList.get(i).isCompressed()) {
                                                        filePath = resultList.get(i).getCompressPath();
                                                    } else if (resultList.get(i).isCut()) {
                                                        filePath = resultList.get(i).getCutPath();
                                                    } else {
                                                        filePath = resultList.get(i).getRealPath();
                                                    }
                                                    if (!TextUtil.isEmpty(filePath)) {
                                                        tempList.add(new File(filePath));
                                                    } else selectList.remove(resultList.get(i));
                                                }
                                                upLoadList.addAll(tempList);
                                                picShowAdapter.notifyDataSetChanged();
                                            }

                                            @Override
                                            public void onCancel() { }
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
        initWatcher();

    }

    /**
     * Turns on submit and darkens its text the first time the content has a non-whitespace
     * character; clearing the text later does not turn it off again, which is why submitData
     * checks the content once more.
     */
    private void initWatcher() {
        ed_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length() > 0) {
                    tv_submit.setEnabled(true);
                    tv_submit.setTextColor(getResources().getColor(R.color.black_353535));
                }
            }
        });
    }

    /**
     * Requests up to 100 categories of the "workmate" column for the current organisation and
     * builds one tag view per category in the flow layout.
     */
    private void initTagData() {
        Map<String, Object> map = new HashMap<>();
        map.put("organId", UserInfoManager.getCheckLaborId(mContext));
        map.put("page", 1);
        map.put("pageSize", 100);
        map.put("column", "workmate");
        OkGoUtils.getInstance().UpJson("https://union-portal.example/api-gateway/iask/api/qa/question/categoryList", map,"v1",new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                IAskTypeBean normalBean = GsonHelper.getInstance().convert(result, IAskTypeBean.class);
                // Tags are built only when parsing succeeds, the code is "P00000" and the list is
                // non-empty; otherwise the layout stays as it was and checkTag stays "".
                if (normalBean != null&&"P00000".equals(normalBean.getCode())&&normalBean.getData()!=null&&normalBean.getData().getList().size()>0) {
                    List<IAskTypeBean.DateDto.Bean> dataDtoList = normalBean.getData().getList();
                   for (int i=0;i<dataDtoList.size();i++){
                       RelativeLayout relativeLayout=(RelativeLayout)LayoutInflater.from(mContext).inflate(R.layout.activity_post_card_tag_item, flowLayout, false);
                       TextView tag=relativeLayout.findViewById(R.id.tv_tag);
                       tag.setText(dataDtoList.get(i).getName());
                       // The category id is stored as the view's tag so the click handler below
                       // can read it back without the list.
                       tag.setTag(dataDtoList.get(i).getId());
                       flowLayout.addView(relativeLayout);
                       TextView textView= flowLayout.getChildAt(i).findViewById(R.id.tv_tag);
                       // The preselected tag gets the red style and its id becomes checkTag, so a
                       // post sent without touching the tags still carries a category.
                       if(i==checkPosition){
                           flowLayout.getChildAt(i).setSelected(true);
                           textView.setTextColor(getResources().getColor(R.color.red_f13232));
                           textView.setBackgroundResource(R.drawable.sh_all_white_red_line_50);
                           checkTag=dataDtoList.get(i).getId();
                       }else{
                           textView.setTextColor(getResources().getColor(R.color.gray_999999));
                           textView.setBackgroundResource(R.drawable.sh_all_white_gray_line_50);
                       }
                       // Single choice: a click first resets every tag to the gray style and
                       // clears both selected flags, then gives the clicked tag the red style and
                       // copies its stored id into checkTag.
                       relativeLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                for(int i=0;i<flowLayout.getChildCount();i++){
                                    RelativeLayout relativeLayout=(RelativeLayout)flowLayout.getChildAt(i);
                                    relativeLayout.findViewById(R.id.tv_tag).setSelected(false);
                                    TextView textView=relativeLayout.findViewById(R.id.tv_tag);
                                    textView.setTextColor(getResources().getColor(R.color.gray_999999));
                                    textView.setBackgroundResource(R.drawable.sh_all_white_gray_line_50);

                                    relativeLayout.findViewById(R.id.iv_checked).setSelected(false);

                                }
                               v.findViewById(R.id.tv_tag).setSelected(true);
                                TextView textView=v.findViewById(R.id.tv_tag);
                                textView.setTextColor(getResources().getColor(R.color.red_f13232));
                                textView.setBackgroundResource(R.drawable.sh_all_white_red_line_50);
                                v.findViewById(R.id.iv_checked).setSelected(true);
                                checkTag= (String) v.findViewById(R.id.tv_tag).getTag();
                           }
                       });

                   }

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
                // After the base token handling the same category request is sent again.
                initTagData();
            }
        });
    }



    @OnClick({R.id.tv_submit, R.id.iv_close, R.id.tv_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // The button is switched off before sending so repeated taps do not start a second
                // request; the validation failures and the request callbacks switch it back on.
                if (NetUtils.isNetworkAvailable(mContext)){
                    tv_submit.setEnabled(false);
                    submitData();}
                else
                    ToastUtils.getInstance().toast("网络连接不可用，请稍后重试");
                break;
            case R.id.iv_close:
                finishAty();
                break;
            case R.id.tv_agreement:
                // Opens the posting agreement page in WebLinkActivity with sharing and collecting
                // turned off.
                Map<String, Object> params = new HashMap<>();
                params.put("link", "https://union-portal.example/portal/#/uploadAgree");
                params.put("titleName", "工友圈发帖规范协议");
                params.put("hasShare", false);
                params.put("hasCollect", false);
                startAty(WebLinkActivity.class, params);
                break;
        }
    }
    /**
     * Checks the input in order (no emoji, non-empty text after filtering, agreement box ticked),
     * stopping at the first failure with a toast, then posts the question fields together with
     * upLoadList as a multipart request.
     */
    private void submitData(){
        if (EmojiFilterUtils.hasEmoji(ed_content.getText().toString().trim())) {
            ToastUtils.getInstance().toast("请不要输入表情符号");
            tv_submit.setEnabled(true);
            return;
        }
        // The text is trimmed before filtering, so input made only of spaces ends up empty and is
        // rejected below.
        String content = EmojiFilterUtils.filterEmoji(ed_content.getText().toString().trim());
        if (TextUtil.isEmpty(content)) {
            ToastUtils.getInstance().toast(getString(R.string.please_input_post_card_content));
            tv_submit.setEnabled(true);
            return;
        }
        if (!checkboxAgree.isChecked()) {
            ToastUtils.getInstance().toast("请阅读并同意《工友圈发帖规范协议》");
            tv_submit.setEnabled(true);
            return;
        }
        if (!checkboxAgree.isChecked()) {
            ToastUtils.getInstance().toast("请阅读并同意《工友圈发帖规范协议》");
            return;
        }
        // Fixed values go with every post: seq 1, empty expertId, isAnonymous 0, isOpen 1;
        // nickName comes from the stored user info.
        Map<String, Object> map = new HashMap<>();
        map.put("question", TextUtil.isEmptyConvertNoTrim(content));
        map.put("categoryId", checkTag);
        map.put("seq", 1);
        map.put("expertId", "");
        map.put("isAnonymous", 0);
        map.put("isOpen", 1);
        map.put("nickName", UserInfoManager.getNickName(mContext));

        // Each file in upLoadList is sent under the part name "files"; with no pictures the list
        // is empty.
        OkGoUtils.getInstance().PostAndFile("https://union-portal.example/api-gateway/iask/api/qa/question/save", null, map, "files", upLoadList,"v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
                //提交中效果
                if (dialog.dialog == null) {
                    dialog.show(mContext, null, true, null);
                }
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                NormalBean normalBean = GsonHelper.getInstance().convert(result, NormalBean.class);
                // On "P00000" other screens are notified by broadcast and the screen closes; any
                // other code shows the server's message, and a reply that cannot be parsed only
                // switches the button back on.
                if (normalBean != null&&"P00000".equals(normalBean.getCode())) {
                    ToastUtils.getInstance().toast("提交成功");
                    Intent intent = new Intent();
                    intent.setAction("showWorkerSpace");
                    sendBroadcast(intent);
                    finishAty();
                }else if (normalBean != null)
                    ToastUtils.getInstance().toast(normalBean.getMsg());
                tv_submit.setEnabled(true);
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                //隐藏提交中效果
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                ToastUtils.getInstance().toast("提交失败");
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
               // A token error repeats the whole submit, validation included; the button stays off
               // until that attempt's callbacks or checks switch it back on.
               submitData();
            }
        });
    }

    @Override
    public int initLayout() {
        return R.layout.activity_post_card;
    }
}
