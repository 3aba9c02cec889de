/*
 * An activity that adds no layout or behaviour to the base Activity.
 */
package com.sk.lt.ui.nearby;

import android.app.Activity;

public class UserSearchActivity extends Activity {
}
