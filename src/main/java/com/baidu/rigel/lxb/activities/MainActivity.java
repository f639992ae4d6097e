/*
 * Hosts the app's three content screens behind a sliding menu. onCreate makes the phone record
 * list the initial, retained content, places it and the menu fragment in their holders, and
 * configures the menu. It then creates the push message and settings fragments, handles the launch
 * intent, registers a refresh receiver and starts a silent version check. switchFragment maps an
 * index to a fragment and either just toggles the menu or hides the current fragment and adds or
 * shows the next one. onDestroy unregisters the receiver and saves recall data, and Back with the
 * menu closed asks the user to confirm exit.
 */
package com.baidu.rigel.lxb.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import com.baidu.common.cache.FileCache;
import com.baidu.common.gcm.Utils;
import com.baidu.common.util.DeviceInfo;
import com.baidu.rigel.documents.AppConfig;
import com.baidu.rigel.documents.RecallHelper;
import com.baidu.rigel.lxb.R;
import com.baidu.rigel.lxb.fragments.MenuFragment;
import com.baidu.rigel.lxb.fragments.PhoneRecordListFragment;
import com.baidu.rigel.lxb.fragments.PushMessageFragment;
import com.baidu.rigel.lxb.fragments.SettingPageFragment;
import com.baidu.rigel.lxb.request.VersionCheckRequest;
import com.baidu.rigel.lxb.response.VersionCheckResponse;
import com.baidu.rigel.slidingmenu.SlidingActivity;
import com.baidu.rigel.slidingmenu.SlidingMenu;

public class MainActivity extends SlidingActivity {

    PhoneRecordListFragment phoneRecordFragment;
    Fragment pushMessageFragment;
    SettingPageFragment settingPageFragment;
    Fragment menuFragment;

    /**
     * Starts as the phone record fragment; switchFragment replaces it and hides the previous one
     * on each switch.
     */
    Fragment currentFragment;

    private RefreshReceiver refreshReceiver;

    VersionCheckResponse versionCheckResponse;

    /**
     * Uses settingPageFragment, so it is only valid after onCreate. forceUpdate goes only to the
     * cancel button's listener, while the detail button uses OpenUpdateUrlClickListener.
     */
    void showUpdateDialog(String desc, boolean forceUpdate) {
        settingPageFragment.refreshNewVersion();
        new AlertDialog.Builder(MainActivity.this)
                .setMessage(desc)
                .setPositiveButton(getString(R.string.mirgo_title_view_detail),
                        new OpenUpdateUrlClickListener(MainActivity.this))
                .setNegativeButton(getString(R.string.update_dialog_cancel),
                        new NewVersionDismissListener(MainActivity.this, forceUpdate)).create().show();
    }

    private void handleLaunchIntent() {
        // push registration is skipped when the activity is reached with CLEAR_TOP
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) == 0) {
            registerPush();
        }
        // Example: an intent carrying push=true opens the push message screen (index 1) right
        // after startup.
        if (getIntent().getBooleanExtra("push", false)) {
            this.switchFragment(1);
        }
    }

    private void registerPush() {
        com.baidu.android.pushservice.c.a(this.getApplicationContext(), 0, Utils.getMetaValue(MainActivity.this, "api_key"));
    }

    private void setupSlidingMenu() {
        SlidingMenu sm = getSlidingMenu();
        sm.setBehindOffsetRes(R.dimen.slidingmenu_width);
        sm.setShadowWidthRes(R.dimen.slidingmenu_shadow_width);
        sm.setShadowDrawable(R.drawable.drawer_shadow);
        sm.setBehindScrollScale(0.25f);
        sm.setFadeDegree(0.25f);

        sm.setOnClosedListener(new MainMenuListener(this));
        sm.setOnOpenListener(new MenuStateListener(this));
    }

    /**
     * Indices 0, 1 and 2 select records, push messages and settings. For any other index no
     * transaction is committed and currentFragment becomes null.
     */
    public void switchFragment(int index) {
        Fragment nextFragment = null;
        if (index == 0) {
            nextFragment = phoneRecordFragment;
        } else if (index == 1) {
            nextFragment = pushMessageFragment;
        } else if (index == 2) {
            nextFragment = settingPageFragment;
        }

        // Picking the screen that is already visible only opens or closes the menu.
        if (nextFragment == currentFragment) {
            toggle();
        } else {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            if (nextFragment != null) {
                if (!nextFragment.isAdded()) {
                    try {
                        // onPause and onResume are called by hand because hide and show leave a
                        // fragment's lifecycle unchanged. Exceptions are printed and ignored so
                        // the switch still goes ahead.
                        currentFragment.onPause();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // On first use the fragment is added next to the hidden current one rather
                    // than replacing it, so both views and their state survive later switches.
                    fragmentTransaction.hide(currentFragment).add(R.id.content_holder, nextFragment).commit();
                } else {
                    try {
                        currentFragment.onPause();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    fragmentTransaction.hide(currentFragment).show(nextFragment).commit();
                    try {
                        nextFragment.onResume();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            currentFragment = nextFragment;

            toggle();
        }
    }

    /**
     * silent is passed through to VersionCheckCallback; startup passes true.
     */
    public void checkVersion(boolean silent) {
        new VersionCheckRequest(AppConfig.VERSION, AppConfig.channel).execute(new VersionCheckCallback(this, silent));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both fields point to the same instance, so at start the identity check in switchFragment
        // treats index 0 as the visible screen.
        currentFragment = phoneRecordFragment = new PhoneRecordListFragment();

        phoneRecordFragment.setRetainInstance(true);

        menuFragment = new MenuFragment();

        // These are two separate transactions, each committed asynchronously by the fragment
        // manager.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_holder, currentFragment).commit();

        getSupportFragmentManager().beginTransaction().replace(R.id.sliding_menu_holder, menuFragment).commit();

        setupSlidingMenu();

        pushMessageFragment = new PushMessageFragment();

        settingPageFragment = new SettingPageFragment();

        handleLaunchIntent();

        refreshReceiver = new RefreshReceiver(this);

        refreshReceiver.register();

        checkVersion(true);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call made in onCreate.
        refreshReceiver.unregister();
        try {
            RecallHelper.save(this);
            // Saving always runs first; the sync step is attempted only when the device reports a
            // network connection.
            if (DeviceInfo.getInstance().isNetworkConnected(this)) {
                RecallHelper.sycCache(this);
            }
            FileCache.startBackgroundTask();
        } catch (Exception e) {
            // failures during cleanup on exit are ignored
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean bConsume = false;
        // Back is always consumed here. With the menu closed, it shows a non-cancelable exit
        // confirmation; with the menu open, nothing happens in this method.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!getSlidingMenu().isMenuShowing()) {
                AlertDialog.Builder alert = new AlertDialog.Builder(this);
                alert.setMessage(getResources().getString(R.string.alert_dialog_exit)).setCancelable(false)
                        .setPositiveButton(getResources().getString(R.string.confirm), new ExitClickListener(this))
                        .setNegativeButton(getResources().getString(R.string.cancel), new CancelClickListener(this));
                alert.create().show();
            }
            bConsume = true;
        } else {
            bConsume = super.onKeyDown(keyCode, event);
        }
        return bConsume;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The refresh item is consumed with no action.
        if (item.getItemId() == R.id.action_refresh) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
