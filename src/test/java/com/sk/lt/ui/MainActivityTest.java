/*
 * Drives MainActivity, the contact list, against a local stub IM server and the friend database.
 * Before each test it signs in user 1001 through the login preferences and starts the stub on a
 * free port with a stubbed attention list. It points the friendsAttentionListUrl property at that
 * server before any activity opens, and stops the server after each test. Tests seed friends
 * through FriendManager and open the activity. They then read the adapter's SortModel rows, the
 * sidebar letters, the footer count, toasts, popups and started intents to check sorting, refresh,
 * broadcasts, navigation and the plus menu.
 */
package com.sk.lt.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sk.lt.R;
import com.sk.lt.bean.Friend;
import com.sk.lt.db.dao.FriendManager;
import com.sk.lt.sortlist.SideBar;
import com.sk.lt.sortlist.SortModel;
import com.sk.lt.ui.base.CoreManager;
import com.sk.lt.ui.groupchat.SelectContactsActivity;
import com.sk.lt.ui.me.NearPersonActivity;
import com.sk.lt.ui.nearby.UserSearchActivity;
import com.sk.lt.ui.other.BasicInfoActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import im.ImServer;
import testing.Screen;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The signed-in user's id; every seeded friend is saved under this owner.
     */
    private static final String SELF = "1001";

    private HttpServer server;

    /**
     * Writes the login preferences the activity reads at startup; passing a different token lets a
     * test provoke an error reply from the stub.
     */
    private static void signIn(String token) {
        RuntimeEnvironment.getApplication().getSharedPreferences(CoreManager.LOGIN_PREFERENCES, 0).edit()
                .putString("userId", SELF).putString("accessToken", token).commit();
    }

    @Before
    public void start() throws Exception {
        signIn("token-1001");
        // Port 0 takes any free port, and the real port is read back for the URL.
        server = ImServer.start(0, Path.of("stubs/im/attention.txt"));
        // Set before the activity starts, so its refresh calls go to this stub.
        System.setProperty("friendsAttentionListUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/friends/attentionList");
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private static void addFriend(String id, String name, int unread) {
        // Passes a null fourth argument. When that argument is set, the row shows it instead of
        // the name, as the second listing test does.
        FriendManager.getInstance().saveFriend(new Friend(SELF, id, name, null, unread));
    }

    private static MainActivity open() {
        return Robolectric.setupActivity(MainActivity.class);
    }

    private static ListView list(MainActivity activity) {
        return ((PullToRefreshListView) activity.findViewById(R.id.pull_refresh_list)).getRefreshableView();
    }

    // Each row as "letter name".
    private static List<String> rows(MainActivity activity) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list(activity).getCount(); i++) {
            // Header items are not SortModel instances, and getCount includes them, so they are
            // skipped.
            if (list(activity).getItemAtPosition(i) instanceof SortModel) {
                SortModel<Friend> model = (SortModel<Friend>) list(activity).getItemAtPosition(i);
                rows.add(model.getFirstLetter() + " " + model.getBean().getShowName());
            }
        }
        return rows;
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void listsFriendsSortedUnderTheirLetters() {
        addFriend("2001", "张三", 0);
        // A name with no letters goes under '#', after A to Z.
        addFriend("2005", "123", 0);
        FriendManager.getInstance().saveFriend(new Friend(SELF, "2002", "李四", "老李", 0));
        addFriend("2003", "Alice", 0);
        // The new-friend record is kept out of the rows and the count.
        addFriend(FriendManager.NEW_FRIEND_ID, "新的朋友", 2);

        MainActivity activity = open();

        assertEquals("通讯录", text(activity, R.id.tv_title_center));
        assertEquals(Arrays.asList("A Alice", "L 老李", "Z 张三", "# 123"), rows(activity));
        // The sidebar lists only the letters in use, without '#'.
        assertEquals(Arrays.asList("A", "L", "Z"), ((SideBar) activity.findViewById(R.id.sidebar)).getLetters());
        // Five records are saved, but the new-friend entry is not counted, so the footer shows
        // four.
        assertEquals("4位联系人", text(activity, R.id.contact_num_tv));
    }

    @Test
    public void loadsAThousandFriendsBehindTheProgressDialog() throws Exception {
        // A single transaction around the 1000 inserts keeps setup short.
        FriendManager.getInstance().getWritableDatabase().beginTransaction();
        for (int i = 0; i < 1000; i++) {
            addFriend("u" + i, "Name" + i, 0);
        }
        FriendManager.getInstance().getWritableDatabase().setTransactionSuccessful();
        FriendManager.getInstance().getWritableDatabase().endTransaction();

        MainActivity activity = open();
        // The dialog shown while loading; once it closes, the load has finished.
        Dialog progress = ShadowDialog.getLatestDialog();

        Screen.until(() -> !progress.isShowing());
        assertEquals(1000, rows(activity).size());
        assertEquals("1000位联系人", text(activity, R.id.contact_num_tv));

        // A reload changes the adapter's rows only on the main thread.
        int shown = list(activity).getAdapter().getCount();
        addFriend("u1000", "Name1000", 0);
        Intent update = new Intent("com.sk.lt.action.cardcast.update_ui");
        // Delivers the update intent straight to the registered receiver on the test thread.
        shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(update).get(0).onReceive(activity, update);
        Thread.sleep(1000);
        // After a second the adapter still holds the old count, because the reload's rows reach
        // the adapter only when the main thread runs.
        assertEquals(shown, list(activity).getAdapter().getCount());
        // Polling lets the main thread apply the reload, and the footer then counts the added
        // friend: 1001.
        Screen.until(() -> text(activity, R.id.contact_num_tv).equals("1001位联系人"));
    }

    @Test
    public void pullToRefreshStoresTheServerListAndKeepsTheNewFriendRecord() {
        // This friend is not in the stub's list, so a refresh that stores the server list drops
        // it.
        addFriend("2999", "Gone", 0);
        addFriend(FriendManager.NEW_FRIEND_ID, "新的朋友", 2);
        MainActivity activity = open();

        Screen.pullDown(activity.findViewById(R.id.pull_refresh_list));

        // The refreshed rows come from the stub's attention list: six entries.
        Screen.until(() -> rows(activity).size() == 6);
        assertEquals(Arrays.asList("A Alice", "B bob", "L 老李", "W 王五", "Z 张三", "# 123"), rows(activity));
        // The new-friend record survives the refresh with its unread count of 2.
        assertEquals(2, FriendManager.getInstance().getFriend(SELF, FriendManager.NEW_FRIEND_ID).getUnReadNum());
    }

    @Test
    public void refreshWithAnErrorCodeChangesNothing() {
        addFriend("2999", "Kept", 0);
        // This token makes the stub reply with an error code instead of a list.
        signIn("unknown");
        MainActivity activity = open();

        Screen.pullDown(activity.findViewById(R.id.pull_refresh_list));

        // The condition never holds, so this waits the full 1500 ms, after which the stored friend
        // must still be the only row.
        Screen.until(() -> false, 1500);
        assertEquals(Arrays.asList("K Kept"), rows(activity));
    }

    @Test
    public void refreshWithoutTheServerShowsTheNetworkErrorToast() {
        // Stopped before the activity opens, so the refresh cannot connect.
        server.stop(0);
        MainActivity activity = open();

        Screen.pullDown(activity.findViewById(R.id.pull_refresh_list));

        Screen.until(() -> ShadowToast.getLatestToast() != null);
        assertEquals("网络异常，请稍后重试", ShadowToast.getTextOfLatestToast());
        // The failure also ends the refreshing state.
        assertFalse(((PullToRefreshListView) activity.findViewById(R.id.pull_refresh_list)).isRefreshing());
    }

    @Test
    public void tappingARowOpensTheContact() {
        addFriend("2003", "Alice", 0);
        addFriend("2006", "bob", 0);
        MainActivity activity = open();
        ListView list = list(activity);
        // The second sorted row, just past the headers: bob, which sorts after Alice.
        int position = list.getHeaderViewsCount() + 1;

        list.performItemClick(null, position, list.getItemIdAtPosition(position));

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(BasicInfoActivity.class.getName(), intent.getComponent().getClassName());
        // The tapped row's friend id is passed as the userId extra.
        assertEquals("2006", intent.getStringExtra("userId"));
    }

    @Test
    public void touchingALetterShowsItAndMovesTheListToItsFirstContact() {
        // 52 friends, two per letter and named like "Aa" and "Ab", so every letter from A to Z has
        // rows.
        for (char c = 'A'; c <= 'Z'; c++) {
            addFriend("a" + c, c + "a", 0);
            addFriend("b" + c, c + "b", 0);
        }
        MainActivity activity = open();
        SideBar sideBar = activity.findViewById(R.id.sidebar);
        // The centre of the 23rd of 26 equal bands: 22.5 / 26 of the height, band index 22, which
        // is W.
        float y = sideBar.getHeight() * 22.5f / 26; // "W"

        // A down event at x 5 selects the letter under y.
        sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
        Screen.until(() -> false, 100);

        assertEquals("W", text(activity, R.id.text_dialog));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.text_dialog).getVisibility());
        SortModel<Friend> first = (SortModel<Friend>) list(activity).getItemAtPosition(list(activity).getFirstVisiblePosition());
        // The list has scrolled so that W's first row, "Wa", is at the top.
        assertEquals("Wa", first.getBean().getShowName());
    }

    @Test
    public void broadcastsReloadTheListAndShowTheNewFriendCount() {
        // Opened before seeding, so only the broadcasts can bring the new data into view.
        MainActivity activity = open();
        addFriend("2003", "Alice", 0);
        addFriend(FriendManager.NEW_FRIEND_ID, "新的朋友", 3);

        activity.sendBroadcast(new Intent("com.sk.lt.action.cardcast.update_ui"));
        activity.sendBroadcast(new Intent("com.sk.lt.intent.action.msg_num_update_new_friend"));
        Screen.until(() -> false, 100);

        assertEquals(Arrays.asList("A Alice"), rows(activity));
        // The new-friend unread count of 3 appears as a visible badge.
        assertEquals("3", text(activity, R.id.new_friend_num_tv));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.new_friend_num_tv).getVisibility());
    }

    @Test
    public void thePlusMenuStartsEachOfItsFourTargets() {
        MainActivity activity = open();
        // Three menu items map to activities started normally; scanning is checked separately
        // because it starts for a result.
        int[] items = {R.id.create_group, R.id.add_friends, R.id.near_person};
        Class<?>[] targets = {SelectContactsActivity.class, UserSearchActivity.class, NearPersonActivity.class};

        for (int i = 0; i < items.length; i++) {
            activity.findViewById(R.id.iv_title_right).performClick();
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(popup.isShowing());
            popup.getContentView().findViewById(items[i]).performClick();
            // Each choice dismisses the popup before starting its target.
            assertFalse(popup.isShowing());
            assertEquals(targets[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        activity.findViewById(R.id.iv_title_right).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.scanning).performClick();
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The scan entry starts an intent carrying the zxing scan action.
        assertEquals("com.google.zxing.client.android.SCAN", scan.getAction());
    }
}
