/*
 * Reports sync progress as items done out of total, then completion.
 */
package com.sk.lt.db.dao;

public interface SyncCallback {

    void onProgressUpdate(int total, int current);

    void onCompleted();
}
