/*
 * An activity that adds no layout or behaviour to the base Activity.
 */
package com.sk.lt.ui.other;

import android.app.Activity;

public class BasicInfoActivity extends Activity {
}
