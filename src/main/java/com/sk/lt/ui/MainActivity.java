/*
 * Hosts the address book fragment in the main content area, shows the unread new-friend count on a
 * badge and can start a QR code scan.
 */
package com.sk.lt.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sk.lt.R;
import com.sk.lt.fragment.PrivateAddressBookFragment;

public class MainActivity extends Activity {

    /**
     * Request code to match in onActivityResult when the scan returns.
     */
    public static final int REQUEST_SCAN_QR_CODE = 888;

    private TextView newFriendNumView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        newFriendNumView = findViewById(R.id.new_friend_num_tv);
        // Only on first creation; after recreation the fragment manager restores the fragment
        // itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(R.id.main_content, new PrivateAddressBookFragment()).commit();
        }
    }

    // Shows the unread new-friend count on the badge; 0 hides it.
    public void updateNewFriendMsgNum(int num) {
        newFriendNumView.setText(String.valueOf(num));
        newFriendNumView.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
    }

    // Scanning is left to the device's barcode scanner app.
    public static void requestQrCodeScan(Activity activity) {
        // An implicit intent; startActivityForResult throws ActivityNotFoundException when no
        // installed app handles this action.
        activity.startActivityForResult(new Intent("com.google.zxing.client.android.SCAN"), REQUEST_SCAN_QR_CODE);
    }
}
