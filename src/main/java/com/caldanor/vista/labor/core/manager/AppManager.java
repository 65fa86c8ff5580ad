/*
 * Tracks live activities by pushing each one when it is created and removing it when it is
 * destroyed, fed by the lifecycle callbacks MyApplication registers. AppExit pops the whole stack
 * and finishes every activity not already finishing, newest first. The other lifecycle callbacks
 * do nothing.
 */
package com.caldanor.vista.labor.core.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Stack;

/**
 * 页面栈管理：记录打开的页面，退出时全部关闭
 */
public class AppManager implements Application.ActivityLifecycleCallbacks {
    private static final AppManager appManager = new AppManager();
    private final Stack<Activity> activityStack = new Stack<>();

    public static AppManager getInstance() {
        return appManager;
    }

    /**
     * 退出应用
     */
    public void AppExit() {
        while (!activityStack.isEmpty()) {
            // Popping before finish empties the stack as it goes. The onActivityDestroyed removal
            // that follows later finds nothing to remove.
            Activity activity = activityStack.pop();
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activityStack.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activityStack.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
