/*
 * Keeps a lazily created, process-wide list of open activities in the order they were added, so
 * the last entry is the top one. Screens add and remove themselves, and callers use the list to
 * find the top screen or to finish whole groups.
 */
package com.base.core.ui;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Activity栈，最后加入的在栈顶
 */
public class ActivityHandler {
    private static ActivityHandler instance;
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityHandler getInstance() {
        if (instance == null) {
            instance = new ActivityHandler();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivityNotFinish(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭并移除这个类的所有页面
     */
    public void removeActivity(Class<?> cls) {
        // The iterator's own remove is used so entries can be dropped while the loop walks the
        // list.
        Iterator<Activity> iterator = activities.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            if (activity.getClass().equals(cls)) {
                iterator.remove();
                activity.finish();
            }
        }
    }

    public Activity currentActivity() {
        // Returns null when no activity is registered.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public String getTopActivityName() {
        Activity top = currentActivity();
        // An empty list gives "" instead of null, so callers can compare names without a null
        // check.
        return top == null ? "" : top.getClass().getName();
    }

    public void finishAllActivity() {
        // Walks a copy, so the list can change while each activity is finished; the list is
        // cleared afterwards.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    public void finishAllActivityEcepteCurrent() {
        Activity current = currentActivity();
        // Every entry except the top one is finished and removed, so only the current screen is
        // left.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity != current) {
                activity.finish();
                activities.remove(activity);
            }
        }
    }

    public void AppExit() {
        finishAllActivity();
        // Finishing runs first, then the app's own process is killed.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
