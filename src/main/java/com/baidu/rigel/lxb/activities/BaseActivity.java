/*
 * Base screen for the app's activities. Before the window is built it drops the title bar and
 * locks portrait, unless the launching intent sets the "isNeedOritation" extra to true, and it
 * reports every pause and resume to StatisticsAgent. Subclasses also get helpers to show and hide
 * the soft keyboard, which swallow exceptions, and a way to swap the single view in the title
 * container.
 */
package com.baidu.rigel.lxb.activities;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.baidu.statistics.StatisticsAgent;

public class BaseActivity extends Activity {

	private LinearLayout titleContainer;

	/**
	 *  hide editor keyboard <p>
	 * @param token
	 */
    public void hideSoftInput(IBinder token) {
		try{
	            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);  
	            // HIDE_NOT_ALWAYS leaves the keyboard up when it was forced open.
	            inputManager.hideSoftInputFromWindow(token,InputMethodManager.HIDE_NOT_ALWAYS);
		}catch(Exception e){
			
		}
	}


    protected void setPortraitOrientation() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is added, so this runs ahead of
		// super.onCreate and ahead of any setContentView in a subclass.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The extra defaults to false, so an intent without it gets portrait.
		if (!getIntent().getBooleanExtra("isNeedOritation", false)) {
            setPortraitOrientation();
        }
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onPause() {
		super.onPause();
		StatisticsAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		StatisticsAgent.onResume(this);
	}


    /**
     * open editor keyboard <p>
     * @param view
     */
    public void openInputMethod(View view) {
        try {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception e) {
        }
    }
    
	public void setTitleView(View view) {
		if (view != null) {
			// Clearing first keeps exactly one title view; a null argument leaves the current one
			// in place.
			titleContainer.removeAllViews();
			titleContainer.addView(view);
		}
	}

}
