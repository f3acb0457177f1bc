/*
 * Initialises xUtils at app start, which the x.view() and x.http() calls need.
 */
package com.example.zarl;

import android.app.Application;

import org.xutils.x;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        x.Ext.init(this);
    }
}
