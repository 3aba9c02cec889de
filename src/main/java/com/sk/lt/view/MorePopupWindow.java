/*
 * Inflates the menu layout into a popup sized to its content, wires each of the four items to one
 * click listener and hides the items that the config turns off.
 */
package com.sk.lt.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.sk.lt.R;

// The title's + menu; its items' clicks go to the given listener.
public class MorePopupWindow extends PopupWindow {

    /**
     * Order matches the config array's indexes: create group, add friends, near person, scan.
     */
    private static final int[] ITEMS = {R.id.create_group, R.id.add_friends, R.id.near_person, R.id.scanning};

    // config[i] tells whether ITEMS[i] is shown.
    public MorePopupWindow(Activity context, View.OnClickListener listener, boolean[] config) {
        super(View.inflate(context, R.layout.popu_more, null), ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable lets the popup handle touches outside it and back presses by
        // dismissing.
        setBackgroundDrawable(new ColorDrawable(context.getColor(R.color.popup_bg)));
        for (int i = 0; i < ITEMS.length; i++) {
            View item = getContentView().findViewById(ITEMS[i]);
            item.setOnClickListener(listener);
            // config needs at least four entries; GONE also removes the item's space from the
            // layout.
            item.setVisibility(config[i] ? View.VISIBLE : View.GONE);
        }
    }
}
