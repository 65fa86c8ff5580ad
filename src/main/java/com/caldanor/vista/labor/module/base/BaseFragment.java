/*
 * Base for the app's fragments: it inflates the layout from initLayout, binds ButterKnife views,
 * then calls initView, and offers helpers that start activities with extras copied from a map. It
 * also swaps a container's content for an overlay: the show methods hide every child of the
 * container found by id, add an inflated empty, error or loading view and keep it in addView or
 * loadingAddView, and the hide methods restore visibility and remove it. viewGroup holds the
 * container of the last show call and is what both hide methods act on, so show and hide must
 * target the same container. The result-returning launches pass through the overridden
 * startActivityForResult, which consults Utils.checkDoubleClick.
 */
package com.caldanor.vista.labor.module.base;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.L;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.util.Utils;

import java.util.Map;

/**
 * 类描述：Fragment基类
 */
public abstract class BaseFragment extends Fragment {
    //最外层的View
    public ViewGroup viewGroup;
    //添加的Page页面
    public View addView;
    //添加的加载动画
    public View loadingAddView;
    //动画
    private AnimationDrawable loadingPage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the container only supplies layout params; the fragment
        // manager attaches the returned view itself.
        return inflater.inflate(initLayout(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding here, before initView, lets subclasses use their injected fields inside
        // initView.
        ButterKnife.bind(this, view);
        L.d("===== 【当前所在页面】 ===== " + this.getClass().getSimpleName());
        // Runs on every view creation, so it runs again when the view is recreated after
        // onDestroyView.
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the overlay references ties them to the current view: after the view is
        // recreated, the null checks in the show methods let a new overlay be inflated instead of
        // skipping because of a stale reference.
        addView = null;
        loadingAddView = null;
    }

    /**
     * 页面跳转
     *
     * @param clz activity.class
     */
    public void startAty(Class<?> clz) {
        startActivity(new Intent(getContext(), clz));
    }

    /**
     * 页面跳转
     *
     * @param clz      activity.class
     * @param bundle   传值param  Map<String,Object>
     */
    public void startAty(Class<?> clz, Map<String, Object> bundle) {
        Intent intent = new Intent(getContext(), clz);
        // Only String, Integer, Boolean, Float and Long values are copied, as primitive extras;
        // entries of any other type or with null values are dropped. For example {"id": 5, "name":
        // "a", "ts": 3L} yields an int, a String and a long extra. A null map throws.
        for (Map.Entry<String, Object> string : bundle.entrySet()) {
            if (string.getValue() instanceof String) {
                intent.putExtra(string.getKey(), (String) string.getValue());
            } else if (string.getValue() instanceof Integer) {
                intent.putExtra(string.getKey(), ((Integer) string.getValue()).intValue());
            } else if (string.getValue() instanceof Boolean) {
                intent.putExtra(string.getKey(), (Boolean) string.getValue());
            } else if (string.getValue() instanceof Float) {
                intent.putExtra(string.getKey(), (Float) string.getValue());
            } else if (string.getValue() instanceof Long) {
                intent.putExtra(string.getKey(), (Long) string.getValue());
            }
        }
        startActivity(intent);
    }

    /**
     * 页面跳转
     *
     * @param clz activity.class
     */
    public void startAtyForResult(Class<?> clz) {
        // Uses the fixed request code 1001, so onActivityResult must check for 1001 when this
        // overload is used.
        startActivityForResult(new Intent(getContext(), clz), 1001);
    }

    /**
     * 页面跳转
     *
     * @param clz         activity.class
     * @param requestCode 返回码
     */
    public void startAtyForResult(Class<?> clz, int requestCode) {
        startActivityForResult(new Intent(getContext(), clz), requestCode);
    }

    /**
     * 页面跳转
     *
     * @param clz         activity.class
     * @param requestCode 返回码
     * @param bundle      传值param  Map<String,Object>
     */
    public void startAtyForResult(Class<?> clz, int requestCode, Map<String, Object> bundle) {
        Intent intent = new Intent(getContext(), clz);
        // Same copying rules as startAty: only String, Integer, Boolean, Float and Long values
        // become extras.
        for (Map.Entry<String, Object> string : bundle.entrySet()) {
            if (string.getValue() instanceof String) {
                intent.putExtra(string.getKey(), (String) string.getValue());
            } else if (string.getValue() instanceof Integer) {
                intent.putExtra(string.getKey(), ((Integer) string.getValue()).intValue());
            } else if (string.getValue() instanceof Boolean) {
                intent.putExtra(string.getKey(), (Boolean) string.getValue());
            } else if (string.getValue() instanceof Float) {
                intent.putExtra(string.getKey(), (Float) string.getValue());
            } else if (string.getValue() instanceof Long) {
                intent.putExtra(string.getKey(), (Long) string.getValue());
            }
        }
        // Goes through the overridden startActivityForResult, so the launch may be suppressed by
        // the double-click check.
        startActivityForResult(intent, requestCode);
    }

    /**
     * 清除目标页面之上的页面并跳转（CLEAR_TOP + SINGLE_TOP）
     *
     * @param clz
     */
    public void startAtyForTop(Class<?> clz) {
        // If the target already exists in the task, the activities above it are finished and that
        // instance receives the intent through onNewIntent instead of being recreated.
        this.startActivity(new Intent(getContext(), clz)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    /**
     * 初始化布局
     *
     * @return
     */
    public abstract int initLayout();

    /**
     * 初始化控件
     */
    public abstract void initView();


    /**
     * 主页面空布局展现
     */
    public void showPageLayout() {
        // Type 0 over main_page; the empty message makes the overlay fall back to
        // R.string.empty_data.
        showPageLayout(R.id.main_page, 0, R.drawable.icon_error_loading, "", null);
    }

    /**
     * 主页面网络错误布局展现
     */
    public void showNetLayout(OnErrorNetListener listener) {
        // Type 1 ignores icon and text; the listener is wired to the retry view tv_error.
        showPageLayout(R.id.main_page, 1, 0, "", listener);
    }

    /**
     * 主页面空布局展现 带图和提示语
     *
     * @param icon
     * @param str
     */
    public void showPageLayout(int icon, String str) {
        showPageLayout(R.id.main_page, 0, icon, str, null);
    }

    /**
     * 主页面空布局展现 带图和提示语
     *
     * @param icon
     * @param str
     */
    public void showPageLayout(int icon, int type, String str) {
        // Note the argument order: icon comes before type here, unlike the five-argument method.
        showPageLayout(R.id.main_page, type, icon, str, null);
    }

    /**
     * 主页面接口错误
     */
    public void showInterfaceErrorPageLayout() {
        // Type 2 uses the given icon and this fixed message as they are.
        showPageLayout(R.id.main_page, 2, R.drawable.icon_error_loading, "数据异常，请联系管理员", null);
    }

    /**
     * 页面错误布局展现
     *
     * @param type  0  空布局   1  网络错误布局  2 接口错误
     */
    public void showPageLayout(int layoutRes, int type, int icon, String str, final OnErrorNetListener listener) {
        // Does nothing while the fragment has no view, that is before onCreateView returns or
        // after onDestroyView.
        if (getView() != null) {
            View view = getView().findViewById(layoutRes);
            // The id must name a ViewGroup; a plain view or an id not found in the layout shows a
            // toast instead.
            if (view instanceof ViewGroup) {
                // Recorded for hidePageLayout and hideLoadingLayout; the latest show call wins.
                viewGroup = (ViewGroup) view;
                // Only one page overlay at a time: while addView is set, later calls are ignored
                // even with a different type, so hidePageLayout must run before another state can
                // be shown.
                if (addView == null) {
                    // Hides every existing child, including a loading overlay that is still
                    // attached.
                    for (int i = 0; i < viewGroup.getChildCount(); i++) {
                        viewGroup.getChildAt(i).setVisibility(View.GONE);
                    }
                    // Callers must pass a type from 0 to 3. Types 0 and 3 replace icon 0 with
                    // icon_empty_tips, and types 0, 2 and 3 replace an empty message with
                    // R.string.empty_data.
                    switch (type) {
                        case 0:
                            addView = LayoutInflater.from(getContext()).inflate(R.layout.page_layout_empty, null);
                            ((ImageView) addView.findViewById(R.id.iv_message)).setImageResource(icon == 0 ? R.drawable.icon_empty_tips : icon);
                            ((TextView) addView.findViewById(R.id.tv_message)).setText("".equals(str) ?
                                    getString(R.string.empty_data) : str);
                            break;
                        case 1:
                            addView = LayoutInflater.from(getContext()).inflate(R.layout.page_layout_error_net, null);
                            // The listener is captured by the click handler; a null listener makes
                            // taps do nothing, and the overlay stays until hidePageLayout is
                            // called.
                            addView.findViewById(R.id.tv_error).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (listener != null) {
                                        listener.onErrorNetClick();
                                    }
                                }
                            });
                            break;
                        case 2:
                            addView = LayoutInflater.from(getContext()).inflate(R.layout.page_layout_error_interface, null);
                            ((ImageView) addView.findViewById(R.id.iv_message)).setImageResource(icon);
                            ((TextView) addView.findViewById(R.id.tv_message)).setText("".equals(str) ?
                                    getString(R.string.empty_data) : str);
                            break;
                        case 3:
                            addView = LayoutInflater.from(getContext()).inflate(R.layout.page_layout_empty_sports, null);
                            ((ImageView) addView.findViewById(R.id.iv_message)).setImageResource(icon == 0 ? R.drawable.icon_empty_tips : icon);
                            ((TextView) addView.findViewById(R.id.tv_message)).setText("".equals(str) ?
                                    getString(R.string.empty_data) : str);
                            break;
                    }
                    // MATCH_PARENT in both directions so the overlay covers the whole container.
                    addView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                    viewGroup.addView(addView);
                }
            } else {
                ToastUtils.getInstance().toast("未找到控件，请检查");
            }
        }
    }

    /**
     * 页面错误布局展现
     *
     * @param type  0  空布局   1  网络错误布局  2 接口错误
     */
    public void showPageLayout(int layoutRes, int type, int icon, String str,int color, final OnErrorNetListener listener) {
        // Same flow as the five-argument variant with three differences: type 0 also paints the rl
        // background with gray_fafafa, type 2 is inflated without setting icon or text, and only
        // types 0 to 2 are handled.
        if (getView() != null) {
            View view = getView().findViewById(layoutRes);
            if (view instanceof ViewGroup) {
                viewGroup = (ViewGroup) view;
                if (addView == null) {
                    for (int i = 0; i < viewGroup.getChildCount(); i++) {
                        viewGroup.getChildAt(i).setVisibility(View.GONE);
                    }
                    switch (type) {
                        case 0:
                            addView = LayoutInflater.from(getContext()).inflate(R.layout.page_layout_empty, null);
                            addView.findViewById(R.id.rl).setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray_fafafa));
                            ((ImageView) addView.findViewById(R.id.iv_message)).setImageResource(icon == 0 ? R.drawable.icon_empty_tips : icon);
                            ((TextView) addView.findViewById(R.id.tv_message)).setText("".equals(str) ?
                                    getString(R.string.empty_data) : str);
                            break;
                        case 1:
                            addView = LayoutInflater.from(getContext()).inflate(R.layout.page_layout_error_net, null);
                            addView.findViewById(R.id.tv_error).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (listener != null) {
                                        listener.onErrorNetClick();
                                    }
                                }
                            });
                            break;
                        case 2:
                            addView = LayoutInflater.from(getContext()).inflate(R.layout.page_layout_error_interface, null);
                            break;
                    }
                    addView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                    viewGroup.addView(addView);
                }
            } else {
                ToastUtils.getInstance().toast("未找到控件，请检查");
            }
        }
    }


    /**
     * 控件加载
     *
     * @param layoutRes
     */
    public void showLoadingLayout(int layoutRes) {
        // Like showPageLayout, repeated calls are ignored while loadingAddView is set, so loading
        // overlays do not stack.
        View view = getView().findViewById(layoutRes);
        if (view instanceof ViewGroup) {
            viewGroup = (ViewGroup) view;
            if (loadingAddView == null) {
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    viewGroup.getChildAt(i).setVisibility(View.GONE);
                }
                loadingAddView = LayoutInflater.from(getContext()).inflate(R.layout.page_layout_loading, null);

                loadingAddView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                viewGroup.addView(loadingAddView);
                // The drawable is cast to AnimationDrawable, so loading_view_page must be an
                // animation list; its frames only play after start is called, and the reference is
                // kept in loadingPage.
                loadingPage = (AnimationDrawable) getResources().getDrawable(R.drawable.loading_view_page);
                ImageView loadingView = (ImageView) loadingAddView.findViewById(R.id.loadingImageView);
                loadingView.setImageDrawable(loadingPage);
                loadingPage.start();
            }
        } else {
            ToastUtils.getInstance().toast("未找到控件，请检查");
        }
    }

    /**
     * Makes every child visible again, including a loading overlay still attached, then removes
     * the page overlay. Returns true whenever a container was recorded by an earlier show call,
     * not only when an overlay was removed.
     */
    public boolean hidePageLayout() {
        boolean flag = false;
        if (viewGroup != null) {
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                viewGroup.getChildAt(i).setVisibility(View.VISIBLE);
            }
            viewGroup.removeView(addView);
            addView = null;
            flag = true;
        }
        return flag;
    }

    public boolean hideLoadingLayout() {
        boolean flag = false;
        if (viewGroup != null) {
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                // If a page overlay is attached to this container, only it stays visible;
                // otherwise all children are restored. Example: children A, B, page overlay P and
                // loading L give A and B gone, P visible, and L removed below.
                child.setVisibility(addView == null || addView.getParent() != viewGroup || child == addView
                        ? View.VISIBLE : View.GONE);
            }
            // Clearing the reference lets the next showLoadingLayout inflate a fresh loading view.
            viewGroup.removeView(loadingAddView);
            loadingAddView = null;
            flag = true;
        }
        return flag;
    }

    /**
     * Callback for the retry tap on the network error overlay (type 1).
     */
    public interface OnErrorNetListener {
        void onErrorNetClick();
    }

    /**
     * 限制页面多次点击启动
     *
     * @param intent
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // When Utils.checkDoubleClick returns false the launch is dropped without notice; this
        // covers every startAtyForResult variant and any subclass call to startActivityForResult.
        if (Utils.checkDoubleClick(intent)) {
            super.startActivityForResult(intent, requestCode);
        }
    }
}
