/*
 * Holds one process-wide stack of live activities, created lazily by the synchronized getInstance.
 * Activities are added and removed one at a time. Both kill methods take activities off the stack
 * and finish them. getmActivityStack returns the live stack itself, so callers can change it.
 */
package com.ralreto.jh.utils;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

/**
 * Activity 栈管理：BaseApplication 在每个 Activity 创建时入栈、销毁时出栈，
 * 供按类型关闭界面和退出时关闭全部界面使用。
 */
public class AppManager {
    private static AppManager instance;
    private final Stack<Activity> mActivityStack = new Stack<>();

    private AppManager() {
    }

    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public Stack<Activity> getmActivityStack() {
        return mActivityStack;
    }

    public void addActivity(Activity activity) {
        mActivityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivityStack.remove(activity);
    }

    /**
     * 关闭栈中所有该类型的 Activity
     */
    public void killActivity(Class<?> cls) {
        for (Iterator<Activity> it = mActivityStack.iterator(); it.hasNext(); ) {
            Activity activity = it.next();
            if (activity.getClass().equals(cls)) {
                // Removing through the iterator keeps the scan going after a removal. Only the
                // exact class matches, so subclasses are left open.
                it.remove();
                activity.finish();
            }
        }
    }

    /**
     * 关闭栈中全部 Activity
     */
    public void killAllActivity() {
        while (!mActivityStack.isEmpty()) {
            // Each activity is popped before it is finished, so the loop ends once the stack is
            // empty.
            mActivityStack.pop().finish();
        }
    }
}
