/*
 * Wraps a PopupWindow that is set to wrap its content, take focus and, by default, close itself
 * when a touch lands outside its content, and exposes it through the DialogInterface cancel and
 * dismiss calls. Both constructors build the window through createPopupWindow. With only a
 * Context, setContentView has to be called before showAsDropDown or showAtLocation, since both
 * show nothing while contentView is null. setOutsideDismiss switches the outside-touch behaviour,
 * and a PopupWindowEventListener is told when it fires.
 */
package com.baidu.common.views;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.baidu.common.util.ViewUtils;

public class CustomPopupWindow implements DialogInterface {

	public interface PopupWindowEventListener {
		void onOutsideDismiss(CustomPopupWindow popupWindow);
	}

	protected int					animationStyle;
	protected View				contentView;
	protected Context			context;
	protected int					offsetX			= 0;
	protected int					offsetY			= 0;
	/**
	 * Called after an outside touch has closed the window; may be null.
	 */
	PopupWindowEventListener	onEventListener;
	boolean						outsideDismiss	= true;
	protected PopupWindow	window;
	protected WindowManager	windowManager;

	public CustomPopupWindow(Context context) {
		this.context = context;
		window = createPopupWindow(context, null);
		windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
	}

	public CustomPopupWindow(View view) {
		contentView = view;
		context = view.getContext();
		window = createPopupWindow(context, view);
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	}

	private PopupWindow createPopupWindow(Context context, View view) {
		PopupWindow popup = null;
		if (view != null) {
			popup = new PopupWindow(view);
		} else {
			popup = new PopupWindow(context);
		}

		popup.setHeight(LayoutParams.WRAP_CONTENT);
		popup.setWidth(LayoutParams.WRAP_CONTENT);
		popup.setBackgroundDrawable(new BitmapDrawable());
		popup.setTouchable(true);
		popup.setFocusable(true);
		popup.setOutsideTouchable(true);
		popup.setTouchInterceptor(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// The touch counts as outside when its raw screen coordinates fall beyond any edge
				// of the rect ViewUtils.getViewRect returns for the touched view v.
				Rect viewRect = ViewUtils.getViewRect(v);

				boolean outSideView = viewRect.left > event.getRawX() || viewRect.right < event.getRawX()
						|| viewRect.top > event.getRawY() || viewRect.bottom < event.getRawY();

				boolean consumed = false;
				// Only an outside ACTION_DOWN closes the window. Returning true consumes that
				// event; every other event is passed on by returning false.
				if (outSideView && outsideDismiss && event.getAction() == MotionEvent.ACTION_DOWN) {
					dismiss();
					if (onEventListener != null)
						onEventListener.onOutsideDismiss(CustomPopupWindow.this);

					consumed = true;
				}
				return consumed;
			}
		});
		return popup;
	}

	@Override
	public void cancel() {
		dismiss();
	}

	@Override
	public void dismiss() {
		// Any exception thrown by PopupWindow.dismiss is swallowed, so dismiss and cancel never
		// throw.
		try {
			window.dismiss();
		} catch (Exception e) {
		}
	}

	public void setAnimStyle(int animationStyle) {
		this.animationStyle = animationStyle;
	}

	public void setBackgroundDrawable(Drawable drawable) {
		if (window != null) {
			window.setBackgroundDrawable(drawable);
		}
	}

	public final void setContentView(View contentView) {
		this.contentView = contentView;
		window.setContentView(contentView);
	}

	public void setHeight(int height) {
		if (window != null) {
			window.setHeight(height);
		}
	}

	public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
		if (window != null) {
			window.setOnDismissListener(listener);
		}
	}

	public void setOnEventListener(PopupWindowEventListener listener) {
		onEventListener = listener;
	}

	/**
	 * Besides setting the flag the touch interceptor reads, this turns the window's focus and
	 * outside touch on or off together.
	 */
	public void setOutsideDismiss(boolean outsideDismiss) {
		this.outsideDismiss = outsideDismiss;
		window.setFocusable(outsideDismiss);
		window.setOutsideTouchable(outsideDismiss);
	}

	public void setWidth(int width) {
		if (window != null) {
			window.setWidth(width);
		}
	}

	public final void showAsDropDown(View anchor, int offsetX, int offsetY) {
		if (contentView != null) {
			window.showAsDropDown(anchor, offsetX, offsetY);
		}
	}

	public final void showAtLocation(View root, int gravity, int offsetX, int offsetY) {
		if (contentView != null) {
			window.showAtLocation(root, gravity, offsetX, offsetY);
		}
	}

}
