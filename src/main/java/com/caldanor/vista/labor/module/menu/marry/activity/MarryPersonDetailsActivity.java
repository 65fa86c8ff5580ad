/*
 * Shows one person's marriage profile and lets the viewer like or unlike them, shield or unshield
 * them, report them, or open a chat with them. initView flips the page in, then initData posts
 * lvCode to the detail service and fills the views from the reply, and the locally stored "marry"
 * message entries are loaded for the chat button. The parsed MarryPeopleDetailsBean is shared
 * state: the toggle handlers read its isLove and isHate flags to pick which request to send, then
 * write the new flag back on success and set changeState. Leaving by the back icon or the Back key
 * plays the reverse flip and, when changeState is set, returns result 1001 with the current flags.
 */
package com.caldanor.vista.labor.module.menu.marry.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.util.db.DBInformationChildUtils;
import com.caldanor.vista.labor.core.util.db.entity.InformationChildBean;
import com.caldanor.vista.labor.core.view.CornerAllImageView;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.main.fragment.message.activity.MessageConversationListActivity;
import com.caldanor.vista.labor.module.menu.marry.bean.MarryFavorBean;
import com.caldanor.vista.labor.module.menu.marry.bean.MarryPeopleDetailsBean;
import com.caldanor.vista.labor.module.menu.marry.bean.MarryShieldBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 婚恋人员详情
 */
public class MarryPersonDetailsActivity extends BaseActivity {
    /**
     * Butter Knife injects these views from activity_marry_person_details, and the code below uses
     * them without null checks. Their content comes only from a successful detail response.
     */
    @BindView(R.id.iv_header)
    CornerAllImageView ivHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    /**
     * This icon is also the shield toggle. Its image tracks isHate: the revert image when the
     * person is shielded, the shield image otherwise.
     */
    @BindView(R.id.iv_marry_shield)
    ImageView ivMarryShield;
    @BindView(R.id.tv_marriage_state)
    TextView tvMarriageState;
    @BindView(R.id.tv_old)
    TextView tvOld;
    @BindView(R.id.tv_height_weight)
    TextView tvHeightWeight;
    @BindView(R.id.tv_education)
    TextView tvEducation;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_child)
    TextView tvChild;
    /**
     * Heart overlay that doFavor shows only while its success animation runs. It ends up GONE
     * again afterwards.
     */
    @BindView(R.id.iv_love_anim)
    ImageView ivLoveAnim;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_vow)
    TextView tvVow;
    /**
     * This icon is also the like toggle. Its image tracks isLove, and the same flag decides which
     * request a tap sends.
     */
    @BindView(R.id.iv_marry_love)
    ImageView ivMarryLove;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    /**
     * Content block that fades in over 1 s once the detail request ends, whether it succeeded or
     * returned an error.
     */
    @BindView(R.id.ll_main)
    LinearLayout llMain;
    /**
     * Container that is rotated around Y for the entry and exit flips.
     */
    @BindView(R.id.rl_main_page)
    RelativeLayout rlMainPage;

    /**
     * Set from the detail response and sent only by doFavor and doShield. It stays null until a
     * response with the accepted code arrives.
     */
    private Long id;
    /**
     * Read from the intent. It keys the detail request, the report screen, unlike and unshield.
     */
    private String lvCode;
    /**
     * The "" defaults are overwritten in initView by getStringExtra, which gives null when the
     * extra is absent. These values are used only by the chat button.
     */
    private String userCode = "";
    private String userName = "";
    /**
     * Created with Glide.with(this), so image loads follow this activity's lifecycle.
     */
    private RequestManager glide;

    /**
     * Last parsed detail response, assigned on every success callback even when its code is
     * rejected. The toggle callbacks change its base flags in place, so it is the source for the
     * result intent.
     */
    private MarryPeopleDetailsBean marryPeopleDetailsBean;

    /**
     * Stored message entries of type "marry". The chat button searches them for an existing
     * conversation id. Null until getInformationDB runs.
     */
    private List<InformationChildBean> informationChildBeans;

    /**
     * Becomes true after any successful like, unlike, shield or unshield and is never reset.
     * Liking and then unliking still returns a result, carrying the flags as they now stand.
     */
    private boolean changeState = false;

    @Override
    public int initLayout() {
        return R.layout.activity_marry_person_details;
    }

    @Override
    public void initView() {
        lvCode = getIntent().getStringExtra("lvCode");
        userCode = getIntent().getStringExtra("userCode");
        userName = getIntent().getStringExtra("userName");
        glide = Glide.with(this);
        // A large camera distance keeps the Y rotation from looking strongly distorted or being
        // clipped as the page turns.
        rlMainPage.setCameraDistance(16000.0f);
        // At 270 degrees the page is edge-on, and at 360 it faces the viewer. With alpha going
        // from 0 to 1, the page turns in and fades in over 300 ms. The exit runs both animations
        // in reverse.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(rlMainPage, "rotationY", 270, 360);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(rlMainPage, "alpha", 0, 1);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animator1,animator2);
        set.setDuration(300);
        set.start();
        // initData only starts an asynchronous request, so getInformationDB runs straight after it
        // without waiting for the details.
        initData();
        getInformationDB();
    }

    private void getInformationDB() {
        // Replaces the list with every stored entry of type "marry".
        informationChildBeans = DBInformationChildUtils.queryInformationChildListForType(mContext, "marry");
    }

    private void initData() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("lvCode", lvCode);
        OkGoUtils.getInstance().POST("https://labor-gateway.example/api-gateway/marriage-api/base/detailnew", null, maps, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                // Called before parsing, so the page placeholder is hidden even when the reply is
                // rejected.
                hidePageLayout();
                marryPeopleDetailsBean = GsonHelper.getInstance().convert(response, MarryPeopleDetailsBean.class);
                // Views are filled only when the code equals "P00000" and data is present.
                // Otherwise they keep their layout defaults but still fade in below.
                if (marryPeopleDetailsBean != null && "P00000".equals(marryPeopleDetailsBean.getCode())
                        && marryPeopleDetailsBean.getData() != null) {
                    MarryPeopleDetailsBean.DataBean.BaseBean baseBean = marryPeopleDetailsBean.getData().getBase();
                    id = baseBean.getId();
                    tvName.setText(TextUtil.isEmptyConvert(baseBean.getNickname()));
                    // Commas are removed from the address, so "A,B" shows as "工作地：AB".
                    tvAddress.setText("工作地：" + TextUtil.isEmptyConvert(baseBean.getAddress()).replace(",", ""));
                    GlideShowUtils.GlidePicture(glide,
                            TextUtil.isEmptyConvert(baseBean.getDisplayUrl()),
                            ivHeader, R.drawable.sh_all_gray_10_2, true);
                    // Codes 1, 2 and 3 each set a label and a coloured background. Any other
                    // value, such as 0, hides the tag completely.
                    switch (baseBean.getMaritalStatus()) {
                        case 1:
                            tvMarriageState.setText("未婚");
                            tvMarriageState.setBackgroundResource(R.drawable.sh_all_green_4);
                            break;
                        case 2:
                            tvMarriageState.setText("离异");
                            tvMarriageState.setBackgroundResource(R.drawable.sh_all_orange_4);
                            break;
                        case 3:
                            tvMarriageState.setText("丧偶");
                            tvMarriageState.setBackgroundResource(R.drawable.sh_all_red_4_3);
                            break;
                        default:
                            tvMarriageState.setVisibility(View.GONE);
                            break;
                    }
                    // Age and height get their units appended. No weight is written into this
                    // view.
                    tvOld.setText(baseBean.getAge() + "岁");
                    tvHeightWeight.setText(baseBean.getHeight() + "cm");
                    String education;
                    // The education code is a string from "1" to "7", each mapped to a level. Any
                    // other string shows 未设置.
                    switch (TextUtil.isEmptyConvert(baseBean.getEducation())) {
                        case "1":
                            education = "小学";
                            break;
                        case "2":
                            education = "高中";
                            break;
                        case "3":
                            education = "中专";
                            break;
                        case "4":
                            education = "大专";
                            break;
                        case "5":
                            education = "本科";
                            break;
                        case "6":
                            education = "硕士";
                            break;
                        case "7":
                            education = "博士";
                            break;
                        default:
                            education = "未设置";
                            break;
                    }
                    tvEducation.setText(education);
                    // Float division gives values in thousands. For example, a bottom of 5000 and
                    // a top of 8000 show as "月收入5.0k-8.0k", and 4500 becomes "4.5k".
                    float inCome1 = (float)baseBean.getIncomeBottom()/(float)1000;
                    float inCome2 = (float)baseBean.getIncomeTop()/(float)1000;
                    tvMoney.setText("月收入" + inCome1 + "k-" + inCome2 + "k");
                    // Only 0 and 1 set text. Any other value leaves tvChild with its layout text.
                    switch (baseBean.getHasChild()) {
                        case 0:
                            tvChild.setText("没有孩子");
                            break;
                        case 1:
                            tvChild.setText("有孩子");
                            break;
                    }
                    tvVow.setText(TextUtil.isEmptyConvert(baseBean.getIntroduce()));

                    // Only "F" selects the woman icon. Any other value, including null, shows the
                    // man icon.
                    if ("F".equals(baseBean.getSex())) {
                        ivSex.setImageResource(R.drawable.icon_marry_woman);
                    } else {
                        ivSex.setImageResource(R.drawable.icon_marry_man);
                    }
                    if (baseBean.getIsLove()==1){
                        ivMarryLove.setImageResource(R.drawable.icon_marry_love);
                    }else{
                        ivMarryLove.setImageResource(R.drawable.icon_marry_un_love);
                    }
                    if (baseBean.getIsHate()==1){
                        ivMarryShield.setImageResource(R.drawable.icon_marry_revert);
                    }else{
                        ivMarryShield.setImageResource(R.drawable.icon_marry_shield);
                    }
                }
                // Runs after the code check, so the content fades in even for a rejected reply.
                // onError does the same.
                ObjectAnimator mObjectAnimatorAlpha = ObjectAnimator.ofFloat(llMain, "alpha", 0, 1);
                AnimatorSet setAlpha = new AnimatorSet();
                setAlpha.playTogether(mObjectAnimatorAlpha);
                setAlpha.setDuration(1000);
                setAlpha.start();
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
                ObjectAnimator mObjectAnimatorAlpha = ObjectAnimator.ofFloat(llMain, "alpha", 0, 1);
                AnimatorSet setAlpha = new AnimatorSet();
                setAlpha.playTogether(mObjectAnimatorAlpha);
                setAlpha.setDuration(1000);
                setAlpha.start();
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                // On a network failure, the network error layout is shown and llMain is not faded
                // in. Tapping retry reruns initData.
                showNetLayout(false, new BaseActivity.OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        initData();
                    }
                });
            }

            @Override
            public void onErrorToken() {
                // After the base class handles the token error, the same detail request is sent
                // again.
                super.onErrorToken();
                initData();
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_marry_love, R.id.iv_marry_shield, R.id.tv_report,R.id.tv_talk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Mirrors the entry flip: from facing the viewer back to edge-on while fading out,
                // over 300 ms.
                rlMainPage.setCameraDistance(16000.0f);
                ObjectAnimator animator1 = ObjectAnimator.ofFloat(rlMainPage, "rotationY", 360, 270);
                ObjectAnimator animator2 = ObjectAnimator.ofFloat(rlMainPage, "alpha", 1, 0);
                AnimatorSet set = new AnimatorSet();
                set.playTogether(animator1,animator2);
                set.setDuration(300);
                set.start();
                // The listener is attached after start(). Only onAnimationEnd does any work, and
                // it still fires because the set runs over later frames.
                set.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (changeState){
                            // The result is set before finishAty so the caller receives it. Code
                            // 1001 carries isHate and isLove as ints.
                            setResult(1001, new Intent().putExtra("isHate", marryPeopleDetailsBean.getData().getBase().getIsHate()).putExtra("isLove", marryPeopleDetailsBean.getData().getBase().getIsLove()));
                        }
                        finishAty();
                        // Passing zero animations suppresses the default window transition,
                        // because the flip has already played as the exit.
                        MarryPersonDetailsActivity.this.overridePendingTransition(0,0);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                break;
            case R.id.tv_report:
                Map<String, Object> maps = new HashMap<>();
                maps.put("lvCode", lvCode);
                startAty(MarryReportActivity.class, maps);
                break;
            case R.id.iv_marry_love:
                // Taps are ignored until a detail response with a base section has been parsed.
                if (marryPeopleDetailsBean == null || marryPeopleDetailsBean.getData() == null
                        || marryPeopleDetailsBean.getData().getBase() == null) {
                    break;
                }
                // isLove 0 sends a like request. Any other value sends an unlike request.
                if (marryPeopleDetailsBean.getData().getBase().getIsLove()==0){
                    doFavor();
                }else{
                    cancelFavor();
                }
                break;
            case R.id.iv_marry_shield:
                if (marryPeopleDetailsBean == null || marryPeopleDetailsBean.getData() == null
                        || marryPeopleDetailsBean.getData().getBase() == null) {
                    break;
                }
                // isHate 0 sends a shield request. Any other value sends an unshield request.
                if (marryPeopleDetailsBean.getData().getBase().getIsHate()==0){
                    doShield();
                }else{
                    cancelShield();
                }
                break;
            case R.id.tv_talk:
                // Chat parameters: the avatar is always empty and the realm is always "marry".
                Map<String, Object> mapsIM = new HashMap<>();
                mapsIM.put("userCode", userCode);
                mapsIM.put("userName", userName);
                mapsIM.put("userAvatar", "");
                mapsIM.put("msgRealm", "marry");
                // The first stored entry whose sender code equals userCode supplies the
                // informationId. If the list exists but nothing matches, for example an empty
                // list, no informationId key is added. Only a null list adds an empty one.
                if (informationChildBeans != null) {
                    for (int i = 0; i < informationChildBeans.size(); i++) {
                        if (userCode.equals(informationChildBeans.get(i).getSendUserCode())) {
                            mapsIM.put("informationId", informationChildBeans.get(i).getInformationId());
                            break;
                        }
                    }
                } else {
                    mapsIM.put("informationId", "");
                }
                startAty(MessageConversationListActivity.class, mapsIM);
                break;
        }
    }

    private void doFavor() {
        Map<String, Object> maps = new HashMap<>();
        // The like request is keyed by the profile id from the detail response, whereas unlike
        // uses lvCode.
        maps.put("id", id);
        OkGoUtils.getInstance().POST("https://labor-gateway.example/api-gateway/marriage-api/base/toLove", null, maps, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                MarryFavorBean marryFavorBean = GsonHelper.getInstance().convert(response,MarryFavorBean.class);
                if (marryFavorBean!=null && "P00000".equals(marryFavorBean.getCode())){
                    // Writing the flag back makes the next tap call cancelFavor and puts isLove 1
                    // into the result intent.
                    marryPeopleDetailsBean.getData().getBase().setIsLove(1);
                    ivMarryLove.setImageResource(R.drawable.icon_marry_love);
                    changeState = true;
                    ivLoveAnim.setVisibility(View.VISIBLE);
                    ivLoveAnim.setAlpha(1);
                    ivLoveAnim.setCameraDistance(16000.0f);
                    // The pivot sits at the horizontal centre (half of 48 dp) and at 42 dp down,
                    // so the heart grows upward from that point.
                    ivLoveAnim.setPivotX(ScreenUtils.dip2px(mContext,48)/2);
                    ivLoveAnim.setPivotY(ScreenUtils.dip2px(mContext,42));
                    // Two stages: scale from 0.5 to 1 over 500 ms, then, once that ends, fade out
                    // over another 500 ms. That is about 1 s in total.
                    ObjectAnimator anim1 = ObjectAnimator.ofFloat(ivLoveAnim, "scaleX",
                            0.5f,  1.0f);
                    ObjectAnimator anim2 = ObjectAnimator.ofFloat(ivLoveAnim, "scaleY",
                            0.5f,  1.0f);
                    AnimatorSet set = new AnimatorSet();
                    set.playTogether(anim1, anim2);
                    set.setDuration(500);
                    set.start();
                    set.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            ObjectAnimator anim3 = ObjectAnimator.
                                    ofFloat(ivLoveAnim, "alpha", 1, 0);
                            AnimatorSet set2 = new AnimatorSet();
                            set2.playTogether(anim3);
                            set2.setDuration(500);
                            set2.start();
                            set2.addListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    // Hiding the view at the end restores the state it had before
                                    // the like.
                                    ivLoveAnim.setVisibility(View.GONE);
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }
                            });
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                }else{
                    // The server's message is shown when the reply parsed. Otherwise a generic
                    // failure toast is shown.
                    if (marryFavorBean!=null){
                        ToastUtils.getInstance().toast(marryFavorBean.getMsg());
                    }else{
                        ToastUtils.getInstance().toast("操作失败");
                    }
                }
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
                ToastUtils.getInstance().toast("操作失败");
            }

            @Override
            public void onErrorNet() {
                // On a network failure only the base handling runs. The flag, the icon and
                // changeState stay as they were.
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // After a token error the same like request is sent again.
                doFavor();
            }
        });
    }

    private void cancelFavor() {
        Map<String, Object> maps = new HashMap<>();
        // The unlike request is keyed by lvCode.
        maps.put("lvCode", lvCode);
        OkGoUtils.getInstance().POST("https://labor-gateway.example/api-gateway/marriage-api/base/toUnLove", null, maps, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                MarryFavorBean marryFavorBean = GsonHelper.getInstance().convert(response,MarryFavorBean.class);
                if (marryFavorBean!=null && "P00000".equals(marryFavorBean.getCode())){
                    // The flag goes back to 0, so the next tap likes again. Unlike shows only a
                    // toast and no animation.
                    marryPeopleDetailsBean.getData().getBase().setIsLove(0);
                    ivMarryLove.setImageResource(R.drawable.icon_marry_un_love);
                    ToastUtils.getInstance().toast("操作成功");
                    changeState = true;
                }else{
                    if (marryFavorBean!=null){
                        ToastUtils.getInstance().toast(marryFavorBean.getMsg());
                    }else{
                        ToastUtils.getInstance().toast("操作失败");
                    }
                }
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
                ToastUtils.getInstance().toast("操作失败");
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // After a token error the same unlike request is sent again.
                cancelFavor();
            }
        });
    }

    private void doShield() {
        Map<String, Object> maps = new HashMap<>();
        // The shield request is keyed by the profile id, like the like request.
        maps.put("id", id);
        OkGoUtils.getInstance().POST("https://labor-gateway.example/api-gateway/marriage-api/base/toHate", null, maps, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                MarryShieldBean marryShieldBean = GsonHelper.getInstance().convert(response,MarryShieldBean.class);
                if (marryShieldBean!=null && "P00000".equals(marryShieldBean.getCode())){
                    // The flag becomes 1 and the icon changes to the revert image, so the next tap
                    // sends unshield.
                    marryPeopleDetailsBean.getData().getBase().setIsHate(1);
                    ivMarryShield.setImageResource(R.drawable.icon_marry_revert);
                    ToastUtils.getInstance().toast("操作成功");
                    changeState = true;
                }else{
                    if (marryShieldBean!=null){
                        ToastUtils.getInstance().toast(marryShieldBean.getMsg());
                    }else{
                        ToastUtils.getInstance().toast("操作失败");
                    }
                }
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
                ToastUtils.getInstance().toast("操作失败");
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // After a token error the same shield request is sent again.
                doShield();
            }
        });
    }

    private void cancelShield() {
        Map<String, Object> maps = new HashMap<>();
        // The unshield request is keyed by lvCode.
        maps.put("lvCode", lvCode);
        OkGoUtils.getInstance().POST("https://labor-gateway.example/api-gateway/marriage-api/base/toUnHate", null, maps, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                MarryShieldBean marryShieldBean = GsonHelper.getInstance().convert(response,MarryShieldBean.class);
                if (marryShieldBean!=null && "P00000".equals(marryShieldBean.getCode())){
                    // The flag goes back to 0 and the shield image returns, so the next tap
                    // shields again.
                    marryPeopleDetailsBean.getData().getBase().setIsHate(0);
                    ivMarryShield.setImageResource(R.drawable.icon_marry_shield);
                    ToastUtils.getInstance().toast("操作成功");
                    changeState = true;
                }else{
                    if (marryShieldBean!=null){
                        ToastUtils.getInstance().toast(marryShieldBean.getMsg());
                    }else{
                        ToastUtils.getInstance().toast("操作失败");
                    }
                }
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
                ToastUtils.getInstance().toast("操作失败");
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // After a token error the same unshield request is sent again.
                cancelShield();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On Back the activity finishes only after the 300 ms reverse flip ends. Every other key
        // falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            // The same reverse flip as the back icon: 360 to 270 degrees and alpha 1 to 0 over 300
            // ms.
            rlMainPage.setCameraDistance(16000.0f);
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(rlMainPage, "rotationY", 360, 270);
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(rlMainPage, "alpha", 1, 0);
            AnimatorSet set = new AnimatorSet();
            set.playTogether(animator1,animator2);
            set.setDuration(300);
            set.start();
            set.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Like the iv_back path, this puts the current isHate and isLove values into
                    // the result Intent. Either way, a result is set only if a favor or shield
                    // call succeeded during this visit.
                    if (changeState){
                        Intent data = new Intent();
                        data.putExtra("isHate",marryPeopleDetailsBean.getData().getBase().getIsHate());
                        data.putExtra("isLove",marryPeopleDetailsBean.getData().getBase().getIsLove());
                        setResult(1001,data);
                    }
                    finishAty();
                    MarryPersonDetailsActivity.this.overridePendingTransition(0,0);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            // Returning true consumes Back, so the default handling does not close the activity
            // before the flip ends.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
