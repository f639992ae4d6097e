/*
 * Shows a static about screen: onCreate drops the window title, inflates the layout and calls
 * initViews, which labels the custom title bar, wires its back image to close the activity and
 * fills in the version text.
 */
package com.baidu.rigel.lxb.activities;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.rigel.documents.AppConfig;
import com.baidu.rigel.lxb.R;

public class AboutActivity extends BaseActivity implements OnClickListener {
	
	private RelativeLayout titleBar;
	private TextView titleText;
	private ImageView backButton;
	private TextView versionText;

	public void initViews() {
		
		titleBar = (RelativeLayout) findViewById(R.id.titlebar);
        titleText = (TextView) titleBar.findViewById(R.id.title);
        backButton = (ImageView) titleBar.findViewById(R.id.back);
        versionText = (TextView) findViewById(R.id.about_version);
        
        titleText.setText(getResources().getString(R.string.menu_about));
        backButton.setBackgroundResource(R.drawable.title_bar_back_selector);
        backButton.setOnClickListener(this); 

        // The localized prefix is joined directly to AppConfig.VERSION with no separator, so any
        // spacing must come from the string resource.
        String version = AppConfig.VERSION;
        versionText.setText(getResources().getString(R.string.version_title) + version);
	}
	
	@Override
	public void onClick(View v) {
		// Only the back image is registered with this listener, so clicks from any other view are
		// ignored.
		if (v == backButton) {
			finish();
		}
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestFeature has to come before setContentView, because Android rejects window
        // features requested after content is set.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_about);
        
        initViews();
    }
}
