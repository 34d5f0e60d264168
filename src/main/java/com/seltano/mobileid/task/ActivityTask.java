package com.seltano.mobileid.task;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's screens opened after login, so that leaving the login screen closes them all.
 */
public enum ActivityTask {
    INSTANCE;

    private final List<Activity> activities = new ArrayList<>();

    public void add(Activity activity) {
        activities.add(activity);
    }

    public void clear() {
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
    }
}
