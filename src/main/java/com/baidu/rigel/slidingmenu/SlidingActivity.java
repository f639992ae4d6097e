package com.baidu.rigel.slidingmenu;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.baidu.rigel.lxb.R;

/**
 * Its own content is a SlidingMenu: the menu goes into sliding_menu_holder and the pages into
 * content_holder, both ready when onCreate returns.
 */
public class SlidingActivity extends FragmentActivity {

    private SlidingMenu slidingMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout behind = new FrameLayout(this);
        behind.setId(R.id.sliding_menu_holder);
        FrameLayout above = new FrameLayout(this);
        above.setId(R.id.content_holder);
        // The content gets the window background so the menu does not show through it.
        TypedArray a = obtainStyledAttributes(new int[] { android.R.attr.windowBackground });
        above.setBackgroundDrawable(a.getDrawable(0));
        a.recycle();
        slidingMenu = new SlidingMenu(this, behind, above);
        setContentView(slidingMenu);
    }

    public SlidingMenu getSlidingMenu() {
        return slidingMenu;
    }

    /**
     * Back released while the menu shows closes the menu.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && slidingMenu.isMenuShowing()) {
            toggle();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Opens the menu when closed, closes it when open.
     */
    public void toggle() {
        slidingMenu.toggle();
    }
}
