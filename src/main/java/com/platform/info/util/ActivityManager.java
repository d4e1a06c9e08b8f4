/*
 * Tracks open activities in a stack of weak references, so they can be finished in bulk, by class
 * or from the top without being kept alive by this list. Callers push a reference when an activity
 * starts and remove that same reference when it ends. The finishing methods call get() on each
 * reference and skip ones already collected. The singleton is created with double-checked locking,
 * but the stack methods add no locking of their own.
 */
package com.platform.info.util;

import android.app.Activity;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.Stack;

/**
 * activity堆栈式管理
 */

public class ActivityManager {

    /**
     * The bottom holds the first activity pushed and the top the last; weak references let
     * finished activities be collected while they are still listed.
     */
    private Stack<WeakReference<Activity>> activityStack;
    private static ActivityManager instance;

    private ActivityManager() {
        activityStack = new Stack<WeakReference<Activity>>();
    }

    /**
     * 单一实例
     */
    public static ActivityManager getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both passed the outer check from each creating an instance.
        if (instance == null) {
            synchronized (ActivityManager.class) {
                if (instance == null) {
                    instance = new ActivityManager();
                }
            }
        }
        return instance;
    }

    /**
     * 添加Activity到堆栈
     */
    public void push(WeakReference<Activity> activity) {
        activityStack.add(activity);
    }

    /**
     * 从堆栈移除Activity
     */
    public void remove(WeakReference<Activity> activity) {
        // WeakReference keeps identity equals, so only the exact reference object given to push is
        // removed here.
        activityStack.remove(activity);
    }

    /**
     * 结束所有Activity
     */
    public void finishAll() {
        // Walks from bottom to top by index and finishes each live activity; the stack is emptied
        // afterwards whether or not any entries had been collected.
        final int size = activityStack.size();
        WeakReference<Activity> weakReference;
        for (int i = 0; i < size; i++) {
            weakReference = activityStack.get(i);
            if (null != weakReference) {
                Activity activity = weakReference.get();
                if (null != activity) {
                    activity.finish();
                }

            }
        }
        activityStack.clear();
    }

    /**
     * 结束除栈底以外的所有Activity
     */
    public void finishAllExceptRoot() {
        // Starting at index 1 spares the bottom entry; the stack must hold at least one entry,
        // since get(0) below throws on an empty stack.
        final int size = activityStack.size();
        WeakReference<Activity> weakReference;
        for (int i = 1; i < size; i++) {
            weakReference = activityStack.get(i);
            if (null != weakReference) {
                Activity activity = weakReference.get();
                if (null != activity) {
                    activity.finish();
                }

            }
        }

        // 只保留栈底的activity
        WeakReference<Activity> rootReference = activityStack.get(0);
        // The root reference is kept even if its activity has already been collected.
        activityStack.clear();
        activityStack.add(rootReference);
    }

    /**
     * 结束栈中最上层的Activity
     */
    public void finishTop() {
        // lastElement throws on an empty stack; the reference is taken off before finishing, and a
        // collected activity is simply dropped.
        WeakReference<Activity> weakReference = activityStack.lastElement();
        activityStack.remove(weakReference);
        Activity activity = weakReference.get();
        if (null != activity)
            activity.finish();
    }

    /**
     * 结束指定的Activity
     */
    public void finishActivity(Class<?> cls) {
        // Only the first live activity whose class equals cls exactly is finished, and subclasses
        // do not match; the break right after remove stops iterating over the changed stack.
        for (WeakReference<Activity> activityWeakReference : activityStack) {
            Activity activity = activityWeakReference.get();
            if (activity != null && activity.getClass().equals(cls)) {
                activityStack.remove(activityWeakReference);
                activity.finish();
                Log.e("===", "cls--" + cls.getName());
                break;
            }
        }
    }

    /**
     * 获取当前的Activity
     */
    public Activity getTopActivity() {
        // Returns null when the top activity has been collected, and throws when the stack is
        // empty.
        return activityStack.lastElement().get();
    }

    /**
     * 结束其他的Activity
     */
    public void finishOthers(Class<?> cls) {
        // If several live activities have class cls, the last one in stack order is kept and the
        // earlier ones are neither finished nor kept in the stack; collected entries are dropped
        // too.
        WeakReference<Activity> retainWeakReference = null;

        for (WeakReference<Activity> activityWeakReference : activityStack) {
            Activity activity = activityWeakReference.get();

            if (activity != null) {
                if (activity.getClass().equals(cls))
                    retainWeakReference = activityWeakReference;
                else
                    activity.finish();
            }
        }

        activityStack.clear();
        if (retainWeakReference != null) {
            activityStack.add(retainWeakReference);
        }
    }

    /**
     * 退出应用程序
     */
    public void exitApp() {
        // Finishes every listed activity before ending the process; any exception is swallowed.
        try {
            finishAll();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        } catch (Exception e) {

        }
    }

}
