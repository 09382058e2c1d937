/*
 * Tracks whether the app is visible by counting started activities across all screens, and reports
 * switches to the foreground and background to one listener. register hooks the lifecycle
 * callbacks into the Application and must run before any events arrive; unRegister removes them.
 * Activities recreated from saved state restart the app at the splash screen, and a pending intent
 * may be launched on resume while the main activity exists.
 */
package com.melnemex.huaxiang.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.melnemex.huaxiang.activity.MainActivity;
import com.melnemex.huaxiang.activity.SplashActivity;

/**
 * @desc 判断App切到前台后台(监听整个应用程序的所有页面的声明周期)
 */
public class AppFrontBackHelper {

    private OnAppStatusListener mOnAppStatusListener;

    private Application mApplication;

    private String lastVisibleActivityName;

    private boolean isAppInForeground;

    private boolean isMainActivityIsCreated;

    private Intent nextOnForegroundIntent;

    public void register(Application application, OnAppStatusListener onAppStatusListener) {
        mApplication = application;
        mOnAppStatusListener = onAppStatusListener;
        application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }

    public void unRegister(Application application) {
        application.unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }

    private Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

        // Counts activities between onStart and onStop. Moving from A to B keeps it above zero
        // because B starts before A stops, so no back/front pair is reported.
        private int activityStartCount = 0;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // A non-null bundle means the system is recreating this activity, so the whole task is
            // cleared and restarted from SplashActivity.
            if (savedInstanceState != null) {  //注：如果是系统保存状态，或者异常崩溃就会调用这里
                Intent intent = new Intent(activity, SplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
            } else {
                if (activity instanceof MainActivity) {
                    isMainActivityIsCreated = true;
                }
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Only the 0-to-1 transition reports onFront; with two screens started, the second
            // start (count 2) reports nothing.
            if (++activityStartCount == 1 && mOnAppStatusListener != null) {
                //从后台切换到前台
                mOnAppStatusListener.onFront(activity);
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // The pending intent fires once, only while MainActivity exists and before a resume
            // has marked the app as foreground, and is then cleared so it is not relaunched.
            if (isMainActivityIsCreated && !isAppInForeground && nextOnForegroundIntent != null) {
                activity.startActivity(nextOnForegroundIntent);
                nextOnForegroundIntent = null;
            }
            //记录最后一个打开的Activity的名字
            lastVisibleActivityName = activity.getClass().getSimpleName();
            //记录当前应用正处于可被操作状态
            isAppInForeground = true;
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Reaching zero means no activity is started any more, so the app is reported as
            // backgrounded.
            if (--activityStartCount == 0 && mOnAppStatusListener != null) {
                //从前台退到后台
                mOnAppStatusListener.onBack(activity);
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (activity instanceof MainActivity) {
                isMainActivityIsCreated = false;
            }
        }
    };


    public interface OnAppStatusListener {
        /**
         * 从后台切换到前台
         * 从Activity.onStart生命周期来判断
         */
        void onFront(Activity activity);

        /**
         * 从前台退到后台
         * 从Activity.onStop生命周期来判断
         */
        void onBack(Activity activity);
    }
}
