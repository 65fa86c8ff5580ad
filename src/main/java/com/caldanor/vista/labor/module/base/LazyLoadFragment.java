/*
 * Runs lazyLoadData at most once per fragment instance, on the first onResume where the fragment
 * is not hidden. A fragment hidden at that time waits for a later resume.
 */
package com.caldanor.vista.labor.module.base;

/**
 * 类描述：懒加载Fragment，第一次可见时调用lazyLoadData
 */
public abstract class LazyLoadFragment extends BaseFragment {
    private boolean hasLoaded;

    @Override
    public void onResume() {
        super.onResume();
        if (!hasLoaded && !isHidden()) {
            hasLoaded = true;
            lazyLoadData();
        }
    }

    /**
     * 懒加载数据
     */
    public abstract void lazyLoadData();
}
