/*
 * An Activity with no overrides; tests expect the launcher to open it for start 1.
 */
package com.example.zarl.addfunction;

import android.app.Activity;

public class SplashActivity extends Activity {
}
