/*
 * Pager adapter for the new-user tutorial. It inflates one page view per entry of the activity's
 * tutorialImages up front and keeps them in a list, so instantiateItem and destroyItem only attach
 * and detach the same views by position. The page object returned is the view itself, which
 * isViewFromObject depends on. Only the last page shows the continue button, with the activity as
 * its click listener.
 */
package com.baidu.rigel.lxb.activities;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.rigel.lxb.R;

import java.util.ArrayList;

/**
 * 新手引导页面适配器
 */
class TutorialPagerAdapter extends PagerAdapter {
    final NewUserTutorialsActivity activity;
    private Context context;
    private ArrayList<ViewGroup> pageViews;

    public TutorialPagerAdapter(final NewUserTutorialsActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
        // Pages are built eagerly; four images, for example, give four inflated layouts that are
        // kept for the adapter's lifetime.
        pageViews = new ArrayList<ViewGroup>();
        for (int i = 0; i < activity.tutorialImages.length; i++)
            pageViews.add((ViewGroup) LayoutInflater.from(context).inflate(R.layout.rigel_layout_tutorial, null));

    }

    @Override
    public int getCount() {
        // The count follows the image array, whose length must stay as it was at construction or
        // positions would run past pageViews.
        return activity.tutorialImages.length;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(pageViews.get(position));
        ImageView image = (ImageView) pageViews.get(position).findViewById(R.id.tutorial_img);
        // The image is set again on every instantiation, because a page can be removed and
        // re-added as the user swipes.
        image.setBackgroundDrawable(activity.getResources().getDrawable(activity.tutorialImages[position]));
        image.setLayoutParams(new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // With three pages, position 2 is the last: its continue button is shown and wired, while
        // positions 0 and 1 hide theirs.
        if (position == pageViews.size() - 1) {
            pageViews.get(position).findViewById(R.id.btn_continue).setVisibility(View.VISIBLE);
            pageViews.get(position).findViewById(R.id.btn_continue).setOnClickListener(activity);
        } else {
            pageViews.get(position).findViewById(R.id.btn_continue).setVisibility(View.GONE);
        }
        return pageViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; it stays in pageViews for reuse when the position comes back.
        container.removeView(pageViews.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // An identity check works because instantiateItem returns the page view itself as the key
        // object.
        return view == object;
    }
}
