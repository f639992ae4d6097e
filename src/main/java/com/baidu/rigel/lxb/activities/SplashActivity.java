/*
 * Shows the splash layout in portrait without a title, then hands off to SplashStartRunnable after
 * 1.5 s. checkVersionAndNavigate picks the next screen from the stored "cacheMaxVersion" value,
 * which it reads before overwriting it with the installed version code. With no stored value (-1)
 * it opens NewUserTutorialsActivity, otherwise LoginActivity, and then finishes the splash.
 */
package com.baidu.rigel.lxb.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.baidu.common.prefs.UserPrefs;
import com.baidu.rigel.lxb.R;
import com.baidu.statistics.StatisticsAgent;

/**
 * Splash activity before login
 * 
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // requestFeature has to come before setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.spalsh_layout);
        Handler handler = new Handler();
        // Waits 1.5 seconds before SplashStartRunnable runs.
        handler.postDelayed(new SplashStartRunnable(this), 1500L);
    }

    /**
     * 检查版本号，并跳转到下个界面
     */
    final void checkVersionAndNavigate() {
        String packageName = getPackageName();
        // Read before the save below; in the reverse order, every launch would look like a
        // returning one.
        int maxCacheVersion = UserPrefs.getShared().getInt("cacheMaxVersion", -1);
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo( packageName,
                    PackageManager.GET_CONFIGURATIONS);
            // Stays 0 when no package info comes back; 0 is then stored, so the next launch goes
            // to login.
            int verCode = 0;
            if (packageInfo != null) {
                verCode = packageInfo.versionCode;
            }
            if (verCode != -1) {
                UserPrefs.getShared().save("cacheMaxVersion", verCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = null;
        if (maxCacheVersion == -1) {
            intent = new Intent(this, NewUserTutorialsActivity.class);

        } else {
            intent = new Intent(this, LoginActivity.class);
        }
        startActivity(intent);
        // Finishing takes the splash off the back stack, so back from the next screen does not
        // return here.
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticsAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatisticsAgent.onPause(this);
    }

}
