/*
 * Keeps friends in one SQLite table keyed by owner and friend id, so one device can hold the lists
 * of several users. A static instance, created by init, serves reads and writes.
 * syncAttentionUsers replaces one owner's list with a server list on a background thread inside a
 * single transaction, reporting progress and completion through a Handler. The new-friend record
 * lives in the same table but getFriends leaves it out, so a sync never deletes it.
 */
package com.sk.lt.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;

import com.sk.lt.bean.AttentionUser;
import com.sk.lt.bean.Friend;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

// The friends of each signed-in user, in the app's SQLite database.
public class FriendManager extends SQLiteOpenHelper {

    // The system record that carries the unread new-friend count; it is not a contact.
    public static final String NEW_FRIEND_ID = "10001";

    /**
     * Null until init runs; getInstance returns whatever init last set.
     */
    private static FriendManager instance;

    private FriendManager(Context context) {
        // Database file lt.db at schema version 1; SQLiteOpenHelper calls onCreate on the first
        // open when the file has no schema.
        super(context, "lt.db", null, 1);
    }

    public static void init(Context context) {
        instance = new FriendManager(context);
    }

    public static FriendManager getInstance() {
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The composite primary key makes each (owner, friend) pair unique, which saveFriend
        // relies on when it tries an update before an insert.
        db.execSQL("CREATE TABLE friend (ownerId TEXT NOT NULL, userId TEXT NOT NULL, nickName TEXT,"
                + " remarkName TEXT, unReadNum INTEGER DEFAULT 0, PRIMARY KEY (ownerId, userId))");
    }

    /**
     * At version 1 this is never called; it runs only when the constructor's version number rises.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public List<Friend> getFriends(String ownerId) {
        // Excludes the new-friend record, so callers get contacts only.
        return query("ownerId=? AND userId<>?", ownerId, NEW_FRIEND_ID);
    }

    public Friend getFriend(String ownerId, String friendId) {
        // The key lets at most one row match; null when none does.
        List<Friend> friends = query("ownerId=? AND userId=?", ownerId, friendId);
        return friends.isEmpty() ? null : friends.get(0);
    }

    private List<Friend> query(String selection, String... args) {
        List<Friend> friends = new ArrayList<>();
        // A null column list selects all columns in table order, so indexes 0 to 4 below are
        // ownerId, userId, nickName, remarkName and unReadNum as created.
        try (Cursor c = getReadableDatabase().query("friend", null, selection, args, null, null, null)) {
            while (c.moveToNext()) {
                // Columns are read by position, so this depends on the CREATE TABLE column order.
                friends.add(new Friend(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getInt(4)));
            }
        }
        return friends;
    }

    // Updates the names of a stored friend, keeping its unread count, or inserts the friend.
    public void saveFriend(Friend friend) {
        ContentValues values = new ContentValues();
        values.put("nickName", friend.getNickName());
        values.put("remarkName", friend.getRemarkName());
        String[] key = {friend.getOwnerId(), friend.getUserId()};
        // update returns the number of rows changed; 0 means no row has this key, so the friend is
        // inserted with its unread count, while an update touches only the names and keeps the
        // stored unReadNum.
        if (getWritableDatabase().update("friend", values, "ownerId=? AND userId=?", key) == 0) {
            values.put("ownerId", key[0]);
            values.put("userId", key[1]);
            values.put("unReadNum", friend.getUnReadNum());
            getWritableDatabase().insert("friend", null, values);
        }
    }

    /**
     * Stores the server's list as the user's friends off the main thread: listed users are saved,
     * friends no longer listed are removed. Progress and completion are posted through the handler.
     */
    public void syncAttentionUsers(final Handler handler, final String ownerId, final List<AttentionUser> users,
                                   final SyncCallback callback) {
        // Runs on a new thread so disk writes stay off the caller's thread; the callback runs
        // wherever the handler's looper runs.
        new Thread(() -> {
            // The helper hands out the same database object, so saveFriend and getFriends on this
            // thread take part in this transaction.
            SQLiteDatabase db = getWritableDatabase();
            Set<String> listed = new HashSet<>();
            db.beginTransaction();
            try {
                for (int i = 0; i < users.size(); i++) {
                    AttentionUser user = users.get(i);
                    listed.add(user.getToUserId());
                    saveFriend(new Friend(ownerId, user.getToUserId(), user.getToNickName(), user.getRemarkName(), 0));
                    // Copied into a final local so each posted lambda sees its own count; for 3
                    // users progress posts (3,1), (3,2) and (3,3).
                    final int current = i + 1;
                    handler.post(() -> callback.onProgressUpdate(users.size(), current));
                }
                // Reads inside the transaction, so it sees the rows just saved; those are all
                // listed, so only friends missing from the server list are deleted.
                for (Friend friend : getFriends(ownerId)) {
                    if (!listed.contains(friend.getUserId())) {
                        db.delete("friend", "ownerId=? AND userId=?", new String[]{ownerId, friend.getUserId()});
                    }
                }
                // Without this mark endTransaction rolls back, so an exception in either loop
                // undoes every save and delete.
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            // Posted after the transaction ends; if an exception escaped above, the thread ends
            // first and onCompleted is not posted.
            handler.post(callback::onCompleted);
        }).start();
    }
}
