package com.example.uilibrary.manager;

import android.app.Activity;

import java.util.Stack;

/**
 * Stack of the open activities; activities add themselves when created and remove themselves
 * when destroyed.
 */
public class AppManager {
    private static AppManager instance;
    private Stack<Activity> activityStack = new Stack<>();

    /**
     * Lazily created and not synchronized.
     */
    public static AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * Finishes every activity on the stack except the given one, which the caller finishes itself.
     */
    public void finishAllActivity(Activity activity) {
        // finish() only schedules destruction, so removeActivity is not called on the stack while
        // this loop iterates it.
        for (Activity item : activityStack) {
            if (item != activity && !item.isFinishing()) {
                item.finish();
            }
        }
        // Cleared here, so the later removeActivity calls from the finished activities find
        // nothing to remove.
        activityStack.clear();
        // With null, every activity is finished and none is kept.
        if (activity != null) {
            activityStack.add(activity);
        }
    }
}
