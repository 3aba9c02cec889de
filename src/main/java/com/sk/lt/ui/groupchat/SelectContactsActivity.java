/*
 * An activity that adds no layout or behaviour to the base Activity.
 */
package com.sk.lt.ui.groupchat;

import android.app.Activity;

public class SelectContactsActivity extends Activity {
}
