/*
 * Keeps one static stack of activities, shared by the whole process. Screens push themselves onto
 * it so that other code can finish one instance, or every instance of a class. Both finish paths
 * take the activity off the stack first. They call finish only when the activity is not already
 * finishing.
 */
package com.norterio.hwlg.common.utils;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

/**
 * Stack of open activities, so one screen can close another.
 */
public class AppManager {

    private static final Stack<Activity> activityStack = new Stack<>();

    public static void addActivity(Activity activity) {
        // Duplicates are allowed, and Stack.remove(Object) drops only the first occurrence, so an
        // activity added twice keeps one entry after finishActivity(activity).
        activityStack.add(activity);
    }

    /**
     * Removes the activity from the stack and finishes it unless it is finishing already.
     */
    public static void finishActivity(Activity activity) {
        if (activity == null) return;
        activityStack.remove(activity);
        if (!activity.isFinishing()) activity.finish();
    }

    /**
     * Finishes every activity of the given class that is on the stack.
     */
    public static void finishActivity(Class<?> cls) {
        Iterator<Activity> it = activityStack.iterator();
        while (it.hasNext()) {
            Activity activity = it.next();
            // The match is on the exact class, so instances of a subclass of cls stay open.
            if (activity.getClass().equals(cls)) {
                // Removing through the iterator keeps the loop valid; activityStack.remove here
                // would make the next it.next() throw ConcurrentModificationException.
                it.remove();
                if (!activity.isFinishing()) activity.finish();
            }
        }
    }
}
