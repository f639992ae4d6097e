/*
 * Runnable that calls the splash activity's checkVersionAndNavigate when run, so that step can be
 * posted or delayed on a handler.
 */
package com.baidu.rigel.lxb.activities;

/**
 * 启动画面
 */
class SplashStartRunnable implements Runnable {
    final SplashActivity activity;

    SplashStartRunnable(final SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.checkVersionAndNavigate();
    }
}
