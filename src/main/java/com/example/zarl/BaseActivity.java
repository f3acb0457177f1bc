package com.example.zarl;

import android.app.Activity;
import android.os.Bundle;

import org.xutils.x;

/**
 * Sets the layout named by the subclass's @ContentView, then calls initView().
 */
public class BaseActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        initView();
    }

    protected void initView() {
    }
}
