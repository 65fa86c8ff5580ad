/*
 * Shows a tabbed list of videos for one group, with one VideoListFragment per tab. initView reads
 * the title and group code from the intent and requests the group's tabs with an auth token, a
 * JSON content type and a device uuid. On success, initFragment builds the fragment and title
 * lists, and initMagicIndicator joins a ViewPager to a MagicIndicator tab strip. The search box
 * passes its text to every fragment. `data` and `mFragmentListNews` share the same index order,
 * and both search paths depend on that. A token error reloads the tabs once.
 */
package com.caldanor.vista.labor.module.video.activity;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.http.StatusCodeUtils;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.FastUtils;
import com.caldanor.vista.labor.core.util.ScaleTransitionPagerTitleView;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.util.Utils;
import com.caldanor.vista.labor.core.view.dialog.ProgressDialog;
import com.caldanor.vista.labor.module.base.BaseActivity;
import com.caldanor.vista.labor.module.base.ViewPagerAdapter;
import com.caldanor.vista.labor.module.menu.web.utils.GsonUtils;
import com.caldanor.vista.labor.module.video.fragment.VideoListFragment;
import com.caldanor.vista.labor.module.video.model.VideoTabBean;
import com.lzy.okgo.model.HttpHeaders;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class JobVideoActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_title_text)
    TextView tv_title_text;
    @BindView(R.id.llSearchContainer)
    LinearLayout llSearchContainer;
    @BindView(R.id.videoMagicIndicator)
    MagicIndicator videoMagicIndicator;
    @BindView(R.id.videoViewPager)
    ViewPager videoViewPager;
    @BindView(R.id.etSearchContent)
    EditText etSearchContent;

    /**
     * Both come from the intent extras "titleName" and "code"; `code` is sent as the groupCode
     * query parameter.
     */
    private String titleName, code;
    /**
     * Tabs from the last successful response; element i matches fragment i in mFragmentListNews.
     */
    private List<VideoTabBean.DataDTO> data;
    /**
     * Created anew in each onLoading and dismissed in every result callback.
     */
    private ProgressDialog dialog;
    /**
     * Set once the load has been repeated after a token error.
     */
    private boolean tokenRetried;

    @Override
    public int initLayout() {
        return R.layout.activity_job_video;
    }

    @Override
    public void initView() {
        titleName = getIntent().getStringExtra("titleName");
        code = getIntent().getStringExtra("code");
        tv_title.setText(titleName);
        // The search listener is attached before the tabs arrive; until then its loop runs over an
        // empty fragment list and does nothing.
        initBaseData();
        setListener();
        hideSoftKeyboard(this);
    }

    /**
     * Uses the search field's window token, so it returns quietly when the field or the input
     * service is missing.
     */
    private void hideSoftKeyboard(Context instance) {
        if (etSearchContent == null || instance == null) {
            return;
        }
        //得到InputMethodManager的实例
        InputMethodManager imm = (InputMethodManager) instance.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        imm.hideSoftInputFromWindow(etSearchContent.getWindowToken(), 0);
    }

    /**
     * Each call builds fresh headers, so the token is read again from UserInfoManager when this
     * runs a second time after a token error.
     */
    private void initBaseData() {
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", UserInfoManager.getUserToken(JobVideoActivity.this));
        headers.put("Content-Type", "application/json");
        headers.put("uuid", Utils.getUUID());

        Map<String, Object> params = new HashMap<>();
        params.put("groupCode", code);

        OkGoUtils.getInstance().UserGet("https://api.example/api-gateway/leader-course-api/open/v1/list/group", headers, params, "v1", new OnResultListener() {

            @Override
            public void onLoading() {
                super.onLoading();

                // Replaces the previous dialog reference each time a request starts loading.
                dialog = new ProgressDialog(mContext);
                dialog.show(mContext, null, true, null);
            }

            @Override
            public void onSuccess(String backData) {
                if (dialog != null) {
                    dialog.dialogDismiss();
                }

                VideoTabBean mRoot = GsonUtils.json2Bean(backData, VideoTabBean.class);
                // An unparseable body ends here without a message and leaves the tabs unchanged.
                if (mRoot == null) {
                    return;
                }

                // A non-success code shows the server's message and keeps the previous tab data.
                if (!StatusCodeUtils.isSuccess(mRoot.getCode())) {
                    ToastUtils.getInstance().toast(mRoot.getMsg());
                    return;
                }
                data = mRoot.getData();
                initFragment(data);
            }

            @Override
            public void onError(String result) {
                super.onError(result);
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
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

                // Reloads once after a token error. A further token error does not start another
                // request.
                if (!tokenRetried) {
                    tokenRetried = true;
                    // tokenRetried is never reset, so at most one reload happens per activity
                    // instance.
                    initBaseData();
                }
            }
        });
    }


    /**
     * Parallel lists: the fragment at index i is shown under the title at the same index.
     */
    private List<Fragment> mFragmentListNews = new ArrayList<>();
    private List<String> mTitleListNews = new ArrayList<>();

    /**
     * A null list changes nothing. An empty list clears both lists but sets no adapter or
     * indicator.
     */
    private void initFragment(List<VideoTabBean.DataDTO> data) {
        if (data == null) {
            return;
        }
        // Clearing first makes a later successful load replace the tabs rather than append to
        // them.
        mFragmentListNews.clear();
        mTitleListNews.clear();
        for (int i = 0; i < data.size(); i++) {
            VideoTabBean.DataDTO dataDTO = data.get(i);
            // Each fragment gets its tab's code, and the tab name becomes its title.
            mFragmentListNews.add(VideoListFragment.newInstance(dataDTO.getCode()));
            mTitleListNews.add(dataDTO.getName());
        }

        if (!mFragmentListNews.isEmpty()) {
            ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), mFragmentListNews, mTitleListNews);
            videoViewPager.setAdapter(viewPagerAdapter);
            initMagicIndicator();
        }
    }

    private int currentPosition = 0;

    /**
     * 分类标签指示器
     */
    private void initMagicIndicator() {
        CommonNavigator mNoticeNavigator = new CommonNavigator(this);

        if (mFragmentListNews != null) {
            // With more than four tabs, adjust mode is off, so titles keep their own width and the
            // strip scrolls. For example, five tabs scroll and four share the full width.
            if (mFragmentListNews.size() > 4) {
                mNoticeNavigator.setAdjustMode(false);
            } else {
                mNoticeNavigator.setAdjustMode(true);
            }
        } else {
            mNoticeNavigator.setAdjustMode(true);
        }

        mNoticeNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleListNews.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title animates between the normal and selected colours; clicking it moves
                // the pager to that title's index.
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(JobVideoActivity.this);
                simplePagerTitleView.setText(mTitleListNews.get(index));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(getResources()
                        .getColor(R.color.common_text_color));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.history_color));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        videoViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // A line under the selected title with rounded ends; the radius of 3dp is
                // converted to pixels for this context.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(getResources().getColor(R.color.history_color));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                return indicator;
            }
        });
        videoMagicIndicator.setNavigator(mNoticeNavigator);
        // A limit equal to the tab count keeps every page's fragment alive when it is scrolled
        // away, so search updates reach tabs that are not on screen.
        videoViewPager.setOffscreenPageLimit(mFragmentListNews.size());
        // Forwards every pager callback so the tab strip follows swipes as well as clicks.
        videoViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                videoMagicIndicator.onPageScrolled(i, v, i1);
            }

            @Override
            public void onPageSelected(int i) {
                videoMagicIndicator.onPageSelected(i);
                currentPosition = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                videoMagicIndicator.onPageScrollStateChanged(i);

            }
        });
    }

    private void setListener() {
        etSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // On each change, including an empty one, the full current text goes to every
                // fragment with its own tab code; `data.get(i)` relies on `data` matching the
                // fragment list in size and order.
                String key = editable.toString();
                for (int i = 0; i < mFragmentListNews.size(); i++) {
                    VideoListFragment videoListFragment = (VideoListFragment) mFragmentListNews.get(i);
                    videoListFragment.searchFlush(key, data.get(i).getCode());
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tvSearchCancel, R.id.ivCloseText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // The fast-click check is keyed by view id, so rapid taps on the same button are
                // ignored.
                if (FastUtils.isFastClick(view.getId())) {
                    return;
                }
                finishAty();
                break;
            case R.id.tvSearchCancel:
                if (FastUtils.isFastClick(view.getId())) {
                    return;
                }
                break;
            case R.id.ivCloseText:
                // Setting empty text also fires afterTextChanged, which sends the empty key to
                // every fragment; the loop below then sends it to each fragment once more.
                etSearchContent.setText("");
                for (int i = 0; i < mFragmentListNews.size(); i++) {
                    VideoListFragment videoListFragment = (VideoListFragment) mFragmentListNews.get(i);
                    videoListFragment.searchFlush("", data.get(i).getCode());
                }
                break;
        }
    }
}
