package com.baidu.rigel.slidingmenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

/**
 * A menu view behind a content view. Opening moves the content right so that only behindOffset
 * pixels of it stay on screen; the menu fills the rest. Open and close happen at once; the
 * open or closed listener is told afterwards, once, of where the menu has come to rest.
 */
public class SlidingMenu extends ViewGroup {

    private final View behind;
    private final View above;

    private int behindOffset;
    private int shadowWidth;
    private Drawable shadowDrawable;
    private float behindScrollScale;
    private float fadeDegree;

    private boolean menuShowing;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable rest = new Runnable() {
        @Override
        public void run() {
            OnMenuToggleListener listener = menuShowing ? openListener : closedListener;
            if (listener != null) {
                listener.onToggle();
            }
        }
    };
    private OnMenuToggleListener openListener;
    private OnMenuToggleListener closedListener;

    public SlidingMenu(Context context, View behind, View above) {
        super(context);
        this.behind = behind;
        this.above = above;
        // The content takes every touch on it, so the covered menu cannot be tapped through it.
        above.setClickable(true);
        addView(behind);
        addView(above);
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    public void toggle() {
        menuShowing = !menuShowing;
        updatePositions();
        // The menu comes to rest after the work already queued on the main thread (such as a page
        // that was just added loading its contents); only then is the listener of where it rests told.
        handler.removeCallbacks(rest);
        handler.post(rest);
    }

    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
        requestLayout();
    }

    public void setShadowWidthRes(int resId) {
        shadowWidth = getResources().getDimensionPixelSize(resId);
        invalidate();
    }

    public void setShadowDrawable(int resId) {
        shadowDrawable = getResources().getDrawable(resId);
        invalidate();
    }

    /**
     * How far the menu moves along with the content: 0 keeps it still, 1 moves it as far.
     */
    public void setBehindScrollScale(float scale) {
        behindScrollScale = scale;
        updatePositions();
    }

    /**
     * How much the menu is faded while closed; it is shown fully when open.
     */
    public void setFadeDegree(float degree) {
        fadeDegree = degree;
        updatePositions();
    }

    public void setOnOpenListener(OnMenuToggleListener listener) {
        openListener = listener;
    }

    public void setOnClosedListener(OnMenuToggleListener listener) {
        closedListener = listener;
    }

    private int getMenuWidth() {
        return Math.max(0, getWidth() - behindOffset);
    }

    private void updatePositions() {
        int menuWidth = getMenuWidth();
        above.setTranslationX(menuShowing ? menuWidth : 0);
        behind.setTranslationX(menuShowing ? 0 : -menuWidth * behindScrollScale);
        behind.setAlpha(menuShowing ? 1f : 1f - fadeDegree);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        above.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
        behind.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width - behindOffset), MeasureSpec.EXACTLY),
                heightSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        above.layout(0, 0, above.getMeasuredWidth(), above.getMeasuredHeight());
        behind.layout(0, 0, behind.getMeasuredWidth(), behind.getMeasuredHeight());
        updatePositions();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The shadow lies along the content's left edge.
        if (shadowDrawable != null && shadowWidth > 0) {
            int left = (int) (above.getLeft() + above.getTranslationX());
            shadowDrawable.setBounds(left - shadowWidth, 0, left, getHeight());
            shadowDrawable.draw(canvas);
        }
    }
}
