package com.melnemex.huaxiang.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.melnemex.huaxiang.activity.MainActivity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Keeps the app's open activities, in the order they were created. Screens register themselves
 * through BaseActivity; an activity leaves the list when it is destroyed.
 */
public class ActivityManager {

    private static ActivityManager instance;

    private final LinkedList<Activity> mList = new LinkedList<>();
    private Application mApplication;

    public static synchronized ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        // One application per process: the list belongs to it and is emptied when an activity of
        // a new application arrives.
        if (mApplication != activity.getApplication()) {
            mApplication = activity.getApplication();
            mList.clear();
            mApplication.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity a, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity a) {
                }

                @Override
                public void onActivityResumed(Activity a) {
                }

                @Override
                public void onActivityPaused(Activity a) {
                }

                @Override
                public void onActivityStopped(Activity a) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity a, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity a) {
                    mList.remove(a);
                }
            });
        }
        if (!mList.contains(activity)) {
            mList.add(activity);
        }
    }

    public LinkedList<Activity> getList() {
        return mList;
    }

    /**
     * "1" while a MainActivity is open, else "0".
     */
    public String getHasMainActivity() {
        for (Activity activity : mList) {
            if (activity instanceof MainActivity && !activity.isFinishing()) {
                return "1";
            }
        }
        return "0";
    }

    /**
     * Finishes the open activities whose class names are given.
     */
    public void removeActivity(List<String> classNames) {
        for (Activity activity : new ArrayList<>(mList)) {
            if (classNames.contains(activity.getClass().getName())) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every open activity.
     */
    public void exit() {
        for (Activity activity : new ArrayList<>(mList)) {
            activity.finish();
        }
    }

    /**
     * Closes every open screen before the caller opens a login screen.
     */
    public void goLogin() {
        exit();
    }
}
