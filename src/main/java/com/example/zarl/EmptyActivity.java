/*
 * Finishes as soon as initView runs, so its empty layout is never kept open.
 */
package com.example.zarl;

import org.xutils.view.annotation.ContentView;

/**
 * empty界面
 */
@ContentView(R.layout.empty)
public class EmptyActivity extends BaseActivity {
    @Override
    protected void initView() {
        finish();
    }
}
