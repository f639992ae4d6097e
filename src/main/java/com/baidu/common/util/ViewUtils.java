/*
 * View helpers: one turns a view into its on-screen bounds, and the other checks whether a list
 * currently shows the layout_no_items view.
 */
package com.baidu.common.util;

import android.graphics.Rect;
import android.view.View;
import android.widget.AbsListView;

import com.baidu.rigel.lxb.R;

public class ViewUtils {

    public static Rect getViewRect(View view) {
        int location[] = new int[2];
        view.getLocationOnScreen(location);

        return new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }

    public static boolean hasFooterView(AbsListView listView) {
        int count = listView.getChildCount();
        boolean hasFooterView = false;
        // Only attached children are scanned, so a matching view that is scrolled out of sight is
        // not found.
        for (int i = 0; i < count; i++) {
            View v = listView.getChildAt(i);
            int id = v.getId();
            if (id == R.id.layout_no_items) {
                hasFooterView = true;
                break;
            }
        }

        return hasFooterView;
    }
}
