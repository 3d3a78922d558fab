/*
 * Keeps one static, process-wide list of live activities so they can be closed together. Callers
 * register with addActivity, drop one with removeActivity, which also finishes it, and close every
 * registered activity with finishAll.
 */
package com.brireria.ledclazz.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class ActivityCollector{

    private ActivityCollector(){
    }

    private static List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity){
        // A second add of the same instance is ignored, so each activity appears at most once.
        if (!activities.contains(activity))
            activities.add(activity);
    }

    public static void removeActivity(Activity activity){
        if (activities.contains(activity)) {
            activities.remove(activity);
            if (!activity.isFinishing())
                activity.finish();
        }
    }

    public static void finishAll(){
        if (activities.size() > 0){
            for (Activity activity : activities){
                if (!activity.isFinishing())
                    activity.finish();
            }
            activities.clear();
        }
    }
}
