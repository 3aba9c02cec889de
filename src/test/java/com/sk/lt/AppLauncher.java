/*
 * Runs the contacts screen end to end as a launcher rather than an assertion-based test. It seeds
 * the login preferences, opens MainActivity and pulls to refresh. It then waits for the
 * contact-count footer to change and prints each laid-out row, followed by the footer, the sidebar
 * letters and the refresh state. It finishes by saving a screenshot of the decor view.
 */
package com.sk.lt;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sk.lt.sortlist.SideBar;
import com.sk.lt.ui.MainActivity;
import com.sk.lt.ui.base.CoreManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import testing.Screen;

// Starts the app: saves a signed-in user, starts MainActivity, pulls to refresh from the chat API
// at -DfriendsAttentionListUrl, prints the rows shown and saves target/contacts.png.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void run() throws Exception {
        // The stored user id and token make the activity start signed in; commit writes them
        // synchronously, before the activity reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences(CoreManager.LOGIN_PREFERENCES, 0).edit()
                .putString("userId", "1001").putString("nickName", "Me").putString("accessToken", "token-1001").commit();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        PullToRefreshListView refreshView = activity.findViewById(R.id.pull_refresh_list);
        TextView footer = activity.findViewById(R.id.contact_num_tv);
        // The footer text before the refresh is the baseline, and a change to it is taken as the
        // refresh having arrived.
        String before = footer.getText().toString();

        Screen.pullDown(refreshView);
        // Waits up to 5000 ms for the footer to change. The next wait has a condition that never
        // holds, so it runs its full 500 ms and gives the list time to lay out.
        Screen.until(() -> !footer.getText().toString().equals(before), 5000);
        Screen.until(() -> false, 500);

        ListView list = refreshView.getRefreshableView();
        // Only child views that are actually laid out are walked, not every adapter item. Children
        // with no catalog view are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView catalog = row.findViewById(R.id.catalog);
            if (catalog != null) {
                // The letter is visible only on the first row of each group; elsewhere a space
                // keeps the names aligned.
                System.out.println((catalog.getVisibility() == View.VISIBLE ? catalog.getText() : " ") + "  "
                        + ((TextView) row.findViewById(R.id.nick_name_tv)).getText());
            }
        }
        System.out.println(footer.getText() + "; sidebar: " + ((SideBar) activity.findViewById(R.id.sidebar)).getLetters()
                + "; refreshing: " + refreshView.isRefreshing());
        Screen.screenshot(activity.getWindow().getDecorView(), "target/contacts.png");
    }
}
