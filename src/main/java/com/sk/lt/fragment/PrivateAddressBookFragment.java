/*
 * Shows the signed-in user's contacts from the local database as a list sorted by pinyin, with a
 * letter sidebar for jumping and a footer showing the contact count. initData sets the title bar,
 * reads the user id, builds the list and registers a broadcast receiver, then fills the list from
 * the database. Pulling down fetches the followed-user list from the server, syncs it into the
 * database, and reloads the list. friendList is the single list the adapter draws from; it is
 * cleared, refilled, sorted, and then the adapter is notified. The title-bar popup menu opens the
 * group, search, nearby and QR-scan screens.
 */
package com.sk.lt.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.network.http.request.HttpUtils;
import com.network.http.request.callback.ListCallback;
import com.network.http.request.result.ListResult;
import com.sk.lt.R;
import com.sk.lt.adapter.FriendSortAdapter;
import com.sk.lt.db.dao.FriendManager;
import com.sk.lt.db.dao.SyncCallback;
import com.sk.lt.bean.AttentionUser;
import com.sk.lt.bean.Friend;
import com.sk.lt.helper.DialogUtil;
import com.sk.lt.sortlist.PinyinComparator;
import com.sk.lt.sortlist.PinyinUtil;
import com.sk.lt.sortlist.SideBar;
import com.sk.lt.sortlist.SortModel;
import com.sk.lt.ui.MainActivity;
import com.sk.lt.ui.base.EasyFragment;
import com.sk.lt.ui.groupchat.SelectContactsActivity;
import com.sk.lt.ui.me.NearPersonActivity;
import com.sk.lt.ui.nearby.UserSearchActivity;
import com.sk.lt.ui.other.BasicInfoActivity;
import com.sk.lt.util.ErrorToast;
import com.sk.lt.view.MorePopupWindow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

//私信联系人列表
public class PrivateAddressBookFragment extends EasyFragment {

    private TextView titleView;
    private PullToRefreshListView refreshListView;
    private SideBar sideBar;
    private TextView dialogTextView;

    private FriendSortAdapter friendAdapter;
    private List<SortModel<Friend>> sortModelList;
    /**
     * The same list object is given to the adapter, so it must be changed in place; replacing it
     * would leave the adapter showing the old list.
     */
    private List<SortModel<Friend>> friendList = new ArrayList<>();
    private PinyinComparator<Friend> pinyinComparator = new PinyinComparator<>();
    private View footerView;
    private TextView contactNumView;
    private String userId;
    /**
     * Created with no looper argument, so it is bound to the looper of the thread that creates the
     * fragment. Posted loads and the friend sync both run through it.
     */
    private Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_friend;
    }

    @Override
    protected void initData(Bundle savedInstanceState, boolean createNew) {
        initTitleBar();
        // Must be set before refreshContactList and before any broadcast arrives, because both
        // read contacts by this id.
        userId = coreManager.getSelf().getUserId();
        initListView();
        refreshContactList();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered in initListView. initData must therefore have run before
        // the fragment is destroyed.
        getActivity().unregisterReceiver(updateReceiver);
    }

    private MorePopupWindow morePopupWindow;
    private void initTitleBar() {
        findViewById(R.id.iv_title_left).setVisibility(View.GONE);
        titleView = (TextView) findViewById(R.id.tv_title_center);
        titleView.setText(getString(R.string.private_friends_list));
        findViewById(R.id.iv_title_right).setOnClickListener(this);
    }

    private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.sk.lt.action.cardcast.update_ui")) {
                refreshContactList();
            } else if (action.equals("com.sk.lt.intent.action.msg_num_update_new_friend")) {
                // The badge is updated only when the new-friend record exists and has unread
                // messages.
                Friend friend = FriendManager.getInstance().getFriend(userId, FriendManager.NEW_FRIEND_ID);
                if (friend != null && friend.getUnReadNum() > 0)  {
                    ((MainActivity) getActivity()).updateNewFriendMsgNum(friend.getUnReadNum());
                }
            }
        }
    };

    private void initListView() {
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.message_footer_view, null);
        contactNumView = footerView.findViewById(R.id.contact_num_tv);
        refreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // The footer is added as not selectable, so it does not respond to item clicks.
        refreshListView.getRefreshableView().addFooterView(footerView, null, false);

        friendAdapter = new FriendSortAdapter(getActivity(), friendList);
        refreshListView.getRefreshableView().setAdapter(friendAdapter);
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                requestFriendList();
            }
        });
        refreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Uses the row id, not the position, as the index into friendList.
                Friend member = friendList.get((int) id).getBean();
                Intent intent = new Intent(getActivity(), BasicInfoActivity.class);
                intent.putExtra("userId" , member.getUserId());
                startActivity(intent);
            }
        });

        sideBar = (SideBar) this.findViewById(R.id.sidebar);
        dialogTextView = (TextView) this.findViewById(R.id.text_dialog);
        sideBar.setTextView(dialogTextView);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // The sidebar passes a one-character label, and only its first character is used;
                // -1 means no contact starts with that letter, and the list is left where it is.
                // The list's own header (the pull-to-refresh frame) comes before the adapter's rows.
                int position = friendAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    refreshListView.getRefreshableView().setSelection(position + refreshListView.getRefreshableView().getHeaderViewsCount());
                }
            }
        });

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.sk.lt.action.cardcast.update_ui");
        filter.addAction("com.sk.lt.intent.action.msg_num_update_new_friend");
        getActivity().registerReceiver(updateReceiver, filter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_right:
                morePopupWindow = new MorePopupWindow(getActivity(), this, coreManager.getConfig().popupMenuConfig);
                // Measuring with zero specs means unspecified size. This gives the content width
                // before the popup is shown.
                morePopupWindow.getContentView().measure(0, 0);
                int w = morePopupWindow.getContentView().getMeasuredWidth();
                // With width w=300 and anchor width 100 the x offset is -(300-50-40) = -210. The
                // popup's right edge then lands 40 px right of the anchor's horizontal centre.
                morePopupWindow.showAsDropDown(v, -(w - v.getWidth() / 2 -40), 0);
                break;
            case R.id.create_group:
                // The popup was given this fragment as its listener, so its menu clicks arrive
                // here. Each case closes the popup before starting its screen.
                morePopupWindow.dismiss();
                startActivity(new Intent(getActivity(), SelectContactsActivity.class));
                break;
            case R.id.add_friends:
                morePopupWindow.dismiss();
                Intent intent = new Intent(getActivity(), UserSearchActivity.class);
                startActivity(intent);
                break;
            case R.id.near_person:
                morePopupWindow.dismiss();
                startActivity(new Intent(getActivity(), NearPersonActivity.class));
                break;
            case R.id.scanning:
                morePopupWindow.dismiss();
                MainActivity.requestQrCodeScan(getActivity());
                break;
            default:
                break;
        }
    }

    private void refreshContactList() {
        final List<Friend> friends = FriendManager.getInstance().getFriends(userId);

        // large lists are loaded behind a progress dialog
        if (friends.size() >= 1000) {
            DialogUtil.showProgressDialog(getActivity());
            // The load is posted to the main thread's handler, so it runs after the progress dialog
            // is shown.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The list and sidebar letters are cleared first, because loadFriends appends
                    // and would otherwise duplicate entries.
                    friendList.clear();
                    sideBar.clearLetters();
                    loadFriends(friends);
                    DialogUtil.dismissProgressDialog();
                    // Invalidation makes the adapter re-read friendList from scratch rather than
                    // only refreshing the visible rows.
                    friendAdapter.notifyDataSetInvalidated();
                    // This also closes the pull-to-refresh indicator when the reload was triggered
                    // by a server sync.
                    refreshListView.onRefreshComplete();
                    contactNumView.setText(String.format("%s位联系人", String.valueOf(friendAdapter.getCount())));
                }
            }, 0);
        } else {
            friendList.clear();
            sideBar.clearLetters();
            if (friends.size() > 0) {
                loadFriends(friends);
            }
            friendAdapter.notifyDataSetInvalidated();
            refreshListView.onRefreshComplete();
            // For lists of 1000 or more the count is shown once the posted load has run.
            contactNumView.setText(String.format("%s位联系人", String.valueOf(friendAdapter.getCount())));
        }
    }

    /**
     * Wraps each Friend in a SortModel and fills its sort keys, which also registers the initial
     * with the sidebar. The finished list is then sorted once with the pinyin comparator. The
     * caller must clear friendList and the sidebar letters first.
     */
    private void loadFriends(List<Friend> friends) {
        for (int i = 0; i < friends.size(); i++) {
            SortModel<Friend> sortModel = new SortModel<>();
            sortModel.setBean(friends.get(i));
            fillSortFields(sortModel);
            friendList.add(sortModel);
        }
        Collections.sort(friendList, pinyinComparator);
    }

    /**
     * Runs from the pull-to-refresh listener. On success the server list is synced into the local
     * database, and the list is rebuilt only from the database afterwards, never straight from the
     * response.
     */
    private void requestFriendList() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("access_token", coreManager.getSelfStatus().accessToken);
        HttpUtils.get().url(coreManager.getConfig().friendsAttentionListUrl).params(params).build().execute(new ListCallback<AttentionUser>(AttentionUser.class) {
            @Override
            public void onResponse(ListResult<AttentionUser> response) {
                // Dismisses any progress dialog that may still be open before handling the result.
                DialogUtil.dismissProgressDialog();
                // Only a result code of 1 syncs the server list into the local database; other
                // codes leave the local list unchanged and end the refresh indicator.
                if (response.getResultCode() == 1) {
                    // The sync is given the handler so its callbacks can be delivered through it.
                    // The refresh indicator stays open until onCompleted triggers the reload.
                    FriendManager.getInstance().syncAttentionUsers(handler, coreManager.getSelf().getUserId(), response.getData(), new SyncCallback() {
                        @Override
                        public void onProgressUpdate(int total, int current) {

                        }

                        @Override
                        public void onCompleted() {
                            // Re-reads the database so the list reflects the synced data. This
                            // call also ends the refresh indicator.
                            refreshContactList();
                        }
                    });
                } else {
                    refreshListView.onRefreshComplete();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // On a network error a toast is shown and the refresh indicator is closed.
                ErrorToast.showNetError(getActivity());
                refreshListView.onRefreshComplete();
            }
        });
    }

    /**
     * Derives the whole spell, first letter and initials from the friend's display name. For
     * example, a name whose pinyin is "zhangsan" gets the letter "z" and the whole spell
     * "zhangsan". A null bean leaves all three fields unset.
     */
    private void fillSortFields(final SortModel<Friend> data) {
        Friend friend = data.getBean();
        if (friend != null) {
            String name = friend.getShowName();
            String pinyin = PinyinUtil.toPinyin(name);
            if (!TextUtils.isEmpty(pinyin)) {
                String letter = Character.toString(pinyin.charAt(0));
                // Only names with a non-empty pinyin add a letter to the sidebar, so "#" is never
                // added here.
                sideBar.addLetter(letter);
                data.setWholeSpell(pinyin);
                data.setFirstLetter(letter);
                data.setSimpleSpell(PinyinUtil.toInitials(name));
            } else {
                // When the name yields no pinyin, all three keys become "#". These contacts then
                // share one section in the sort and in the section lookup.
                data.setWholeSpell("#");
                data.setFirstLetter("#");
                data.setSimpleSpell("#");
            }
        }
    }
}
