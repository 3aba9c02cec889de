/*
 * An EditText with just the code and XML constructors. Once registered with the keyboard manager,
 * the emoji keyboard types into it at the cursor.
 */
package com.valnezo.store.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class DTStoreEditView extends EditText {

  public DTStoreEditView(Context context) {
    super(context);
  }

  public DTStoreEditView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
