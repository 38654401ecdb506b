/*
 * Main tabbed screen, with action-bar tabs (one per pager page) driving a swipeable pager and the
 * chat service's user list mirrored into chatUsers. onCreate builds the action bar and pager and
 * adds the tabs. Selecting a tab moves the pager and changes the header, while PageChangeListener
 * moves the tab when the pager is swiped. Once the chat service connects, the session's account is
 * ensured there and the refresh and update listeners are attached. onStart and onResume start the
 * account's connection task if none exists, and onResume also blocks the screen until location is
 * on.
 */
package com.drarevo.becool;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.androidquery.AQuery;
import com.bugsense.trace.BugSenseHandler;
import com.drarevo.becool.chat.listener.ChatListener;
import com.drarevo.becool.chat.model.ChatPreview;
import com.drarevo.becool.chat.model.ChatUser;
import com.drarevo.becool.chat.ui.ChatBaseActivity;
import com.drarevo.becool.chat.ui.ChatRefreshCallback;
import com.drarevo.becool.function.CustomViewPager;
import com.drarevo.becool.function.UiHelper;
import com.drarevo.becool.function.UserSession;
import com.jfeinstein.jazzyviewpager.JazzyViewPager.TransitionEffect;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class MainActivity extends ChatBaseActivity implements ActionBar.TabListener {

    /**
     * Lets onChatServiceConnected repeat ensureChatUser only once, on the first connection that
     * finds no users.
     */
    protected boolean firstLaunch = true;
    /**
     * Filled from chatService.getUsers() by onChatServiceConnected and by ChatRefreshListener,
     * which both clear it first.
     */
    protected List<ChatUser> chatUsers = new ArrayList<ChatUser>();
    protected ChatListener chatListener = new ChatUpdateListener(this);
    protected ChatRefreshCallback refreshListener = new ChatRefreshListener(this);
    private UiHelper locationChecker;
    private ProgressDialog progressDialog;
    private UserSession session;
    /**
     * Package-visible, like viewPager below, so PageChangeListener can sync the selected tab and
     * swiping with the pager.
     */
    ActionBar actionBar;
    MainPagerAdapter pagerAdapter;
    CustomViewPager viewPager;
    private List<ChatPreview> chatPreviews = new ArrayList<ChatPreview>();

    /**
     * Maps tab positions 0 to 4 to their icon, using the red variant when selected; any other
     * position yields 0.
     */
    private int getTabIcon(int position, boolean selected) {
        int id = 0;

        switch (position) {
            case 0:
                id = selected ? R.drawable.btn_meet_red : R.drawable.btn_meet;
                break;
            case 1:
                id = selected ? R.drawable.btn_discover_red : R.drawable.btn_discover;
                break;
            case 2:
                id = selected ? R.drawable.btn_chat_red : R.drawable.btn_chat;
                break;
            case 3:
                id = selected ? R.drawable.btn_leaderboard_red : R.drawable.btn_leaderboard;
                break;
            case 4:
                id = selected ? R.drawable.btn_more_red : R.drawable.btn_more;
                break;
        }
        return id;
    }

    /**
     * Builds a tab's custom view showing its unselected icon; onTabSelected and onTabUnselected
     * switch the icon later.
     */
    private View createTabView(int position) {
        View root = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_tab, null);
        ImageView imageView = (ImageView) root.findViewById(R.id.img_tab_icon);
        switch (position) {
            case 0:
                imageView.setImageResource(R.drawable.btn_meet);
                break;
            case 1:
                imageView.setImageResource(R.drawable.btn_discover);
                break;
            case 2:
                imageView.setImageResource(R.drawable.btn_chat);
                break;
            case 3:
                imageView.setImageResource(R.drawable.btn_leaderboard);
                break;
            case 4:
                imageView.setImageResource(R.drawable.btn_more);
                break;
        }
        return root;
    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
        // Hides the soft keyboard first so it does not stay open over the new page.
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        ImageView imageView = (ImageView) ((RelativeLayout) tab.getCustomView()).findViewById(R.id.img_tab_icon);
        imageView.setImageResource(getTabIcon(tab.getPosition(), true));
        
        try {
            // Moving the pager to another page fires PageChangeListener, which enables swiping on
            // every page except 0.
            viewPager.setCurrentItem(tab.getPosition());
            // Page 0 shows the app icon in the header; every other page hides the icon and shows
            // that tab's title string instead.
            if (tab.getPosition() == 0) {

            AQuery views = new AQuery(actionBar.getCustomView());
            views.id(R.id.img_actionbar_icon).visibility(View.VISIBLE);
            views.id(R.id.txt_navbar_title).visibility(View.GONE);
            }
            else if (tab.getPosition() == 1) {
                AQuery views = new AQuery(actionBar.getCustomView());
                views.id(R.id.img_actionbar_icon).visibility(View.GONE);
                views.id(R.id.txt_navbar_title).visibility(View.VISIBLE).text(getString(R.string.tab_discover));
            }
            else if (tab.getPosition() == 2) {
                AQuery views = new AQuery(actionBar.getCustomView());
                views.id(R.id.img_actionbar_icon).visibility(View.GONE);
                views.id(R.id.txt_navbar_title).visibility(View.VISIBLE).text(getString(R.string.tab_chat));
            }
            else if (tab.getPosition()== 3) {
                AQuery views = new AQuery(actionBar.getCustomView());
                views.id(R.id.img_actionbar_icon).visibility(View.GONE);
                views.id(R.id.txt_navbar_title).visibility(View.VISIBLE).text(getString(R.string.tab_leaderboard));
            }
            else if (tab.getPosition()== 4) {
                AQuery views = new AQuery(actionBar.getCustomView());
                views.id(R.id.img_actionbar_icon).visibility(View.GONE);
                views.id(R.id.txt_navbar_title).visibility(View.VISIBLE).text(getString(R.string.tab_more));
            }
        } catch (Exception ex) {
            // errors while switching tabs are ignored
        }
    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
        ImageView imageView = (ImageView) ((RelativeLayout) tab.getCustomView()).findViewById(R.id.img_tab_icon);
        imageView.setImageResource(getTabIcon(tab.getPosition(), false));
    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
    }

    /**
     * Runs once the chat service is bound. ensureChatUser first registers or updates the session's
     * account, whose address is username@host. If the service then reports no users, chatUsers is
     * refilled from it; otherwise the account's connection is prepared. The listeners are attached
     * in both branches, so refreshes and actions reach this screen either way.
     */
    @Override
    public void onChatServiceConnected() {
        ensureChatUser();
        UserSession session = new UserSession(this);
        if (chatService.getUsers().size() == 0) {
            chatService.setRefreshCallback(refreshListener);
            chatService.setChatListener(chatListener);
            chatUsers.clear();
            chatUsers.addAll(chatService.getUsers());
            // An empty list on the first connection triggers one more ensureChatUser; clearing
            // firstLaunch stops this from repeating.
            if (chatUsers.size() == 0 && firstLaunch) {
                ensureChatUser();
                firstLaunch = false;
            }
        } else {
            chatService.prepareConnection(chatService.findUser(session.getJabberUsername() + "@" + session.getJabberHost()), true);
            chatService.setRefreshCallback(refreshListener);
            chatService.setChatListener(chatListener);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BugSenseHandler.initAndStartSession(getApplicationContext(), getString(R.string.bugsense_code));
        setContentView(R.layout.activity_main);
        session = new UserSession(this);
        Bundle bundle = getIntent().getExtras();
        locationChecker = new UiHelper();
        progressDialog = new ProgressDialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        actionBar = getSupportActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setHomeButtonEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowHomeEnabled(true);
        // Above Gingerbread MR1 the home view's parent is hidden to drop the home area from the
        // bar; older versions get a transparent bar background instead.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            View home = getWindow().getDecorView().findViewById(android.R.id.home); if (home != null) ((View) home.getParent()).setVisibility(View.GONE);
        } else {
            ColorDrawable cd = new ColorDrawable(getResources().getColor(android.R.color.transparent));
            actionBar.setBackgroundDrawable(cd);
        }
        actionBar.setCustomView(R.layout.action_bar_main);
        pagerAdapter = new MainPagerAdapter(this, getSupportFragmentManager());
        viewPager = (CustomViewPager) findViewById(R.id.pager);
        viewPager.setTransitionEffect(TransitionEffect.RotateDown);
        // Keeps one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(pagerAdapter);
        // Swiping stays disabled while actionBar.getSelectedNavigationIndex() returns -1. PageChangeListener re-evaluates
        // this on every page change.
        if (actionBar.getSelectedNavigationIndex() == -1) {
            viewPager.setPagingEnabled(false);
        }
        viewPager.setOnPageChangeListener(new PageChangeListener(this));
        // One tab per pager page, in page order, so tab position and page index match as
        // onTabSelected and PageChangeListener assume.
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            ActionBar.Tab tab = actionBar.newTab().setTabListener(this).setCustomView(createTabView(i));
            actionBar.addTab(tab);
        }
        // A launch with type "chat", as from a push notification, opens the chat page at index 2.
        if (bundle != null) {
            if ("chat".equals(bundle.getString("type"))) {
                viewPager.setCurrentItem(2);
            }
        }
    }

    /**
     * Looks up the session's account in the chat service by username@host. A missing account is
     * built from the session's username, host and password, with flags 2 and 0 cleared and flag 3
     * set, and then added. An existing account gets flag 1 cleared and is written back with
     * updateUser.
     */
    private void ensureChatUser() {
        UserSession session = new UserSession(this);
        ChatUser chatUser = chatService.findUser(session.getJabberUsername() + "@" + session.getJabberHost());
        if (chatUser == null) {
            String name = session.getJabberUsername();
            String domain = session.getJabberHost();
            String password = session.getJabberPassword();
            chatUser = new ChatUser(name, domain, password);
            chatUser.setFlag(2, false);
            chatUser.setFlag(0, false);
            chatUser.setFlag(3, true);
            chatService.addUser(chatUser);
        } else {
            chatUser.setFlag(1, false);
            chatService.updateUser(chatUser);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (chatService != null) {
            Log.d("HesapMEvcut", chatService.getUsers().size() + "");
            // Only while the service is bound: if the session's account has no connection task
            // yet, prepareConnection creates one, and it runs on a new thread so the connection
            // does not block the UI thread.
            if (chatService.findUser(session.getJabberUsername() + "@" + session.getJabberHost()).getConnectionTask() == null) {
                ChatUser chatUser = chatService.findUser(session.getJabberUsername() + "@" + session.getJabberHost());
                chatService.prepareConnection(chatUser, true);
                new Thread(chatUser.getConnectionTask()).start();
            }
        }

        // Without location the screen is covered by a non-cancelable, full-screen dialog showing
        // the location layout; a later resume with location on cancels it.
        if (!locationChecker.isLocationEnabled(getApplicationContext())) {
            // show dialog
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(true);
            progressDialog.show();
            progressDialog.setContentView(R.layout.activity_location);
        } else {
            if (progressDialog.isShowing()) {
                progressDialog.cancel();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Same connection start as in onResume, so the account starts connecting whichever of the
        // two runs with the service bound.
        if (chatService != null)
            if (chatService.findUser(session.getJabberUsername() + "@" + session.getJabberHost()).getConnectionTask() == null) {
                ChatUser chatUser = chatService.findUser(session.getJabberUsername() + "@" + session.getJabberHost());
                chatService.prepareConnection(chatUser, true);
                new Thread(chatUser.getConnectionTask()).start();
            }
    }
}
