package com.baidu.common.views;

import android.view.animation.Animation;

/**
 * An AnimationListener that does nothing, so subclasses override only the events they need.
 */
public class BaseAnimationListener implements Animation.AnimationListener {

	@Override
	public void onAnimationEnd(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

}
