/*
 * Base class for the app's screens. onCreate sets the subclass's layout, binds its annotated views
 * with ButterKnife, logs the class name and then calls initView, so subclasses supply only
 * initLayout and initView. The start helpers build intents from a class and an optional map of
 * extras. A second group of methods places a status view over a container found by id: an empty
 * page, a network error, an interface error or a loading animation. While that view shows, the
 * container's own children are hidden, and the matching hide method makes them visible again;
 * viewGroup remembers the last container used.
 */
package com.caldanor.vista.labor.module.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.L;
import com.caldanor.vista.labor.core.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;

import java.util.Map;

import butterknife.ButterKnife;

/**
 * 类描述：Activity基类
 */
public abstract class BaseActivity extends AppCompatActivity {
    public Context mContext;
    //沉浸式状态栏
    public ImmersionBar immersionBar;
    //最外层的View
    public ViewGroup viewGroup;
    //添加的Page页面
    public View addView;
    //添加的加载动画
    public View loadingAddView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else, so the start helpers and the inflation below can use it.
        mContext = this;
        setContentView(initLayout());
        // Binding must follow setContentView because views are looked up in that layout; initView
        // runs last so it sees the bound fields.
        ButterKnife.bind(this);
        L.d("===== 【当前所在页面】 ===== " + this.getClass().getSimpleName());
        initView();
    }

    /**
     * 初始化布局
     */
    public abstract int initLayout();

    /**
     * 初始化控件
     */
    public abstract void initView();

    public void startAty(Class<?> clz) {
        startActivity(new Intent(mContext, clz));
    }

    public void startAty(Class<?> clz, Map<String, Object> bundle) {
        startActivity(putExtras(new Intent(mContext, clz), bundle));
    }

    public void startAtyForResult(Class<?> clz, int requestCode) {
        startActivityForResult(new Intent(mContext, clz), requestCode);
    }

    /**
     * 使用默认请求码1001
     */
    public void startAtyForResult(Class<?> clz, Map<String, Object> bundle) {
        startAtyForResult(clz, bundle, 1001);
    }

    public void startAtyForResult(Class<?> clz, Map<String, Object> bundle, int requestCode) {
        startActivityForResult(putExtras(new Intent(mContext, clz), bundle), requestCode);
    }

    /**
     * 清除目标页面之上的页面并跳转（CLEAR_TOP + SINGLE_TOP）
     */
    public void startAtyForTop(Class<?> clz) {
        // With CLEAR_TOP and SINGLE_TOP, an instance of clz already in the task is kept and
        // receives the intent in onNewIntent, and every activity above it is finished.
        startActivity(new Intent(mContext, clz)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    public void finishAty() {
        finish();
    }

    /**
     * 与BaseFragment相同：只放入String、Integer、Boolean、Float、Long
     */
    private static Intent putExtras(Intent intent, Map<String, Object> bundle) {
        // bundle must not be null. Values of any other type, including null, are skipped without
        // notice, so a Double value never arrives as an extra.
        for (Map.Entry<String, Object> entry : bundle.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof String) {
                intent.putExtra(entry.getKey(), (String) value);
            } else if (value instanceof Integer) {
                intent.putExtra(entry.getKey(), ((Integer) value).intValue());
            } else if (value instanceof Boolean) {
                intent.putExtra(entry.getKey(), (Boolean) value);
            } else if (value instanceof Float) {
                intent.putExtra(entry.getKey(), (Float) value);
            } else if (value instanceof Long) {
                intent.putExtra(entry.getKey(), (Long) value);
            }
        }
        return intent;
    }

    /**
     * 主页面空布局
     *
     * @param isFitStatusBar 页面内容延伸到状态栏下时为true，提示页面下移状态栏的高度
     */
    public void showPageLayout(boolean isFitStatusBar) {
        // Type 0 with an empty text, which the private method replaces with the empty_data string.
        showPageLayout(R.id.main_page, 0, R.drawable.icon_error_loading, "", isFitStatusBar, null);
    }

    /**
     * 主页面空布局 带图和提示语
     */
    public void showPageLayout(int icon, String str, boolean isFitStatusBar) {
        showPageLayout(R.id.main_page, 0, icon, str, isFitStatusBar, null);
    }

    /**
     * 主页面网络错误布局，点击重试回调listener
     */
    public void showNetLayout(boolean isFitStatusBar, OnErrorNetListener listener) {
        showNetLayout(R.id.main_page, isFitStatusBar, listener);
    }

    public void showNetLayout(int layoutRes, boolean isFitStatusBar, OnErrorNetListener listener) {
        // The icon 0 and the empty text are ignored for type 1, which uses its own layout.
        showPageLayout(layoutRes, 1, 0, "", isFitStatusBar, listener);
    }

    /**
     * 主页面接口错误
     */
    public void showInterfaceErrorPageLayout(boolean isFitStatusBar) {
        showPageLayout(R.id.main_page, 2, R.drawable.icon_error_loading, "数据异常，请联系管理员", isFitStatusBar, null);
    }

    /**
     * 页面提示布局：type 0 空布局，1 网络错误，2 接口错误；同时只显示一个
     */
    private void showPageLayout(int layoutRes, int type, int icon, String str, boolean isFitStatusBar, final OnErrorNetListener listener) {
        ViewGroup container = findContainer(layoutRes);
        // Returns early while a page view is already shown, so there is at most one until
        // hidePageLayout runs; the loading view is guarded the same way by its own field.
        if (container == null || addView != null) {
            return;
        }
        // Remembered so that the hide methods know which container to restore.
        viewGroup = container;
        // Children are hidden before the new view is added, so the added view alone stays visible.
        hideChildren();
        switch (type) {
            case 0:
                // An icon of 0 picks the default empty icon, and an empty text picks the
                // empty_data string.
                addView = LayoutInflater.from(mContext).inflate(R.layout.page_layout_empty, null);
                ((ImageView) addView.findViewById(R.id.iv_message)).setImageResource(icon == 0 ? R.drawable.icon_empty_tips : icon);
                ((TextView) addView.findViewById(R.id.tv_message)).setText("".equals(str) ? getString(R.string.empty_data) : str);
                break;
            case 1:
                addView = LayoutInflater.from(mContext).inflate(R.layout.page_layout_error_net, null);
                // The click only calls the listener; the error view stays until hidePageLayout is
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
            default:
                // Type 2 and any other value end up here; the icon and text are used exactly as
                // given.
                addView = LayoutInflater.from(mContext).inflate(R.layout.page_layout_error_interface, null);
                ((ImageView) addView.findViewById(R.id.iv_message)).setImageResource(icon);
                ((TextView) addView.findViewById(R.id.tv_message)).setText(str);
                break;
        }
        if (isFitStatusBar) {
            // Moves the content down by the status bar height when the page draws under the status
            // bar.
            addView.setPadding(0, statusBarHeight(), 0, 0);
        }
        addView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        viewGroup.addView(addView);
    }

    /**
     * 加载动画
     */
    public void showLoadingLayout(int layoutRes, boolean isFitStatusBar) {
        ViewGroup container = findContainer(layoutRes);
        if (container == null || loadingAddView != null) {
            return;
        }
        viewGroup = container;
        hideChildren();
        loadingAddView = LayoutInflater.from(mContext).inflate(R.layout.page_layout_loading, null);
        if (isFitStatusBar) {
            loadingAddView.setPadding(0, statusBarHeight(), 0, 0);
        }
        loadingAddView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        viewGroup.addView(loadingAddView);
        AnimationDrawable loadingPage = (AnimationDrawable) ContextCompat.getDrawable(mContext, R.drawable.loading_view_page);
        ((ImageView) loadingAddView.findViewById(R.id.loadingImageView)).setImageDrawable(loadingPage);
        loadingPage.start();
    }

    /**
     * Returns false only when no show call has ever set viewGroup; otherwise it restores every
     * child of the last container used and removes the page view.
     */
    public boolean hidePageLayout() {
        if (viewGroup == null) {
            return false;
        }
        showChildren();
        viewGroup.removeView(addView);
        // Clearing addView lets the next showPageLayout add a new view.
        addView = null;
        return true;
    }

    public boolean hideLoadingLayout() {
        if (viewGroup == null) {
            return false;
        }
        showChildren();
        viewGroup.removeView(loadingAddView);
        loadingAddView = null;
        return true;
    }

    private ViewGroup findContainer(int layoutRes) {
        View view = findViewById(layoutRes);
        if (view instanceof ViewGroup) {
            return (ViewGroup) view;
        }
        // For an id that is missing or is not a ViewGroup, a toast is shown and the calling show
        // method does nothing.
        ToastUtils.getInstance().toast("未找到控件，请检查");
        return null;
    }

    private void hideChildren() {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            viewGroup.getChildAt(i).setVisibility(View.GONE);
        }
    }

    private void showChildren() {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            viewGroup.getChildAt(i).setVisibility(View.VISIBLE);
        }
    }

    private int statusBarHeight() {
        // Looks up the platform's status_bar_height dimension by name, and returns 0 when it isn't
        // found.
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Called from the retry button of the network error layout.
     */
    public interface OnErrorNetListener {
        void onErrorNetClick();
    }
}
