package com.baidu.rigel.lxb.adapters;

import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

class AdScrollHandler extends Handler {

	final AdGalleryAdapter adapter;

	AdScrollHandler(AdGalleryAdapter adapter) {
	    this.adapter = adapter;
    }

	/**
	 * Ping-pong scroll, stepping with the D-pad keys. At the last item a forward step
	 * reverses, and at the first a back step reverses. Removing before re-posting keeps one
	 * pending message per direction. Under two items nothing is re-posted, so scrolling stops.
	 */
	@Override
    public void dispatchMessage(Message msg) {
	    super.dispatchMessage(msg);

	    if (adapter.getCount() >= 2 ) {
	    	int index = adapter.gallery.getSelectedItemPosition();
	    	if (index == adapter.getCount() - 1 && msg.what == 30) {
				adapter.gallery.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
				adapter.handler.removeMessages(31);
				adapter.handler.sendEmptyMessageDelayed(31, 5000);
			} else if (index == 0 && msg.what == 31) {
				adapter.gallery.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
				adapter.handler.removeMessages(30);
				adapter.handler.sendEmptyMessageDelayed(30, 5000);
			} else if (msg.what == 30) {
				adapter.gallery.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
				adapter.handler.removeMessages(30);
				adapter.handler.sendEmptyMessageDelayed(30, 5000);
			} else if (msg.what == 31) {
				adapter.gallery.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
				adapter.handler.removeMessages(31);
				adapter.handler.sendEmptyMessageDelayed(31, 5000);
			}
	    }
    }

}
