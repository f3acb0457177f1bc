/*
 * An Activity with no overrides; tests expect the launcher to open it for start 0.
 */
package com.example.zarl.grounding.activity;

import android.app.Activity;

public class GroundingActivity extends Activity {
}
