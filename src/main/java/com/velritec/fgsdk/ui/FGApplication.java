/*
 * Application base that, on creation, first runs the subclass's initTPParams, then an empty
 * compatibility hook, and then uses reflection to suppress the platform's hidden-API warning. Both
 * reflective blocks catch every exception and only print it, so a failure there does not stop
 * start-up.
 */
package com.velritec.fgsdk.ui;

import android.app.Application;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class FGApplication extends Application {

    /**
     * Runs first in onCreate, before the compatibility and reflection steps.
     */
    protected abstract void initTPParams();

    private void initCompat() {
    }

    /**
     * Sets mHiddenApiWarningShown to true on the current ActivityThread, so the framework treats
     * the warning as already shown.
     */
    private void disableHiddenApiWarning() {
        try {
            Class.forName("android.content.pm.PackageParser$Package").getDeclaredConstructor(String.class)
                    .setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class<?> cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread", new Class[0]);
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null, new Object[0]);
            Field declaredField = cls.getDeclaredField("mHiddenApiWarningShown");
            declaredField.setAccessible(true);
            declaredField.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        initTPParams();
        initCompat();
        disableHiddenApiWarning();
    }
}
