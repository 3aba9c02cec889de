/*
 * An activity that adds no layout or behaviour to the base Activity.
 */
package com.sk.lt.ui.me;

import android.app.Activity;

public class NearPersonActivity extends Activity {
}
