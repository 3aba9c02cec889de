/*
 * Backs a list view with sort models that wrap friends, showing each friend's display name and
 * showing the letter header only on the first row whose first letter matches. The list is held by
 * reference, so entries with the same letter must sit together for each group to get exactly one
 * header.
 */
package com.sk.lt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sk.lt.R;
import com.sk.lt.bean.Friend;
import com.sk.lt.sortlist.SortModel;

import java.util.List;

// Rows of friends, each under its letter header where a new letter starts.
public class FriendSortAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Not copied; changes the caller makes show after notifyDataSetChanged.
     */
    private final List<SortModel<Friend>> list;

    public FriendSortAdapter(Context context, List<SortModel<Friend>> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given and inflates only when none is.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.row_sort_friend, parent, false);
        }
        SortModel<Friend> model = list.get(position);
        TextView catalog = convertView.findViewById(R.id.catalog);
        catalog.setText(model.getFirstLetter());
        // The header shows only on the first row with this letter; for letters A, A, B, rows 0 and
        // 2 show it and row 1 hides it.
        catalog.setVisibility(position == getPositionForSection(model.getFirstLetter().charAt(0)) ? View.VISIBLE : View.GONE);
        ((TextView) convertView.findViewById(R.id.nick_name_tv)).setText(model.getBean().getShowName());
        return convertView;
    }

    // The first row under the letter, or -1 when no row has it.
    public int getPositionForSection(char section) {
        // A linear scan from the top, so each call is O(n) and getView pays it for every row.
        for (int i = 0; i < list.size(); i++) {
            // Compares only the first char, so each firstLetter must hold at least one character.
            if (list.get(i).getFirstLetter().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }
}
