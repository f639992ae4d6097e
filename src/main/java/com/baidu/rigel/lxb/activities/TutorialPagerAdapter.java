package com.baidu.rigel.lxb.activities;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * 新手引导页面适配器
 */
class TutorialPagerAdapter extends PagerAdapter {
    final NewUserTutorialsActivity activity;
    private Context context;
    private ArrayList pageViews;

    public TutorialPagerAdapter(final NewUserTutorialsActivity newusertutorialsactivity, Context context1) {
        activity = newusertutorialsactivity;
        context = context1;
        pageViews = new ArrayList();
        for (int i = 0; i < activity.tutorialImages.length; i++)
            pageViews.add((ViewGroup) LayoutInflater.from(context).inflate(0x7f030012, null));

    }

    @Override
    public int getCount() {
        return activity.tutorialImages.length;
    }

    @Override
    public Object instantiateItem(View view, int i) {
        ((ViewPager) view).addView((View) pageViews.get(i));
        ImageView imageview = (ImageView) ((ViewGroup) pageViews.get(i)).findViewById(0x7f0c003c);
        imageview.setBackgroundDrawable(activity.getResources().getDrawable(activity.tutorialImages[i]));
        imageview.setLayoutParams(new android.widget.FrameLayout.LayoutParams(-1, -1));
        if (i == pageViews.size() - 1) {
            ((ViewGroup) pageViews.get(i)).findViewById(0x7f0c003d).setVisibility(0);
            ((ViewGroup) pageViews.get(i)).findViewById(0x7f0c003d).setOnClickListener(activity);
        } else {
            ((ViewGroup) pageViews.get(i)).findViewById(0x7f0c003d).setVisibility(8);
        }
        return pageViews.get(i);
    }

    @Override
    public void destroyItem(ViewGroup viewgroup, int i, Object obj) {
        viewgroup.removeView((View) pageViews.get(i));
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
