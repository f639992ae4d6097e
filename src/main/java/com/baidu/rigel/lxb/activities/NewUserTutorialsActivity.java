/*
 * Shows a swipeable introduction through a TutorialPagerAdapter that gets this activity as both
 * context and click listener. Any click reaching onClick closes the tutorial and opens
 * LoginActivity.
 */
package com.baidu.rigel.lxb.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;

import com.baidu.rigel.lxb.R;

public class NewUserTutorialsActivity extends BaseActivity implements OnClickListener {

    int[] tutorialImages = new int[] { R.drawable.introduction_1, R.drawable.introduction_2, R.drawable.introduction_3 };

    private ViewPager viewPager;

    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.tutorial_pager);
        TutorialPagerAdapter adapter = new TutorialPagerAdapter(this, this);
        viewPager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // finish only marks this activity to end, so the login screen still starts and the
        // tutorial does not stay on the back stack.
        finish();
        startActivity(new Intent(NewUserTutorialsActivity.this, LoginActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_new_user_tutorials);

        initViewPager();
    }
}
