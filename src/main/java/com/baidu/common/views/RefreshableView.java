/*
 * Adds pull-to-refresh to a LinearLayout. A header inflated in init sits above the visible area,
 * and dragging down scrolls the whole layout to a negative scrollY to reveal it.
 * onInterceptTouchEvent uses the scrollable child found in onFinishInflate to decide whether a
 * gesture is a pull, and onTouchEvent moves the layout through doMovement. On release, fling
 * either starts refresh or animates back, with a Scroller driven by computeScroll. refresh parks
 * the header at -refreshViewHeight and calls the RefreshListener, and the caller ends that state
 * with finishRefresh or finishRefreshWithoutAnimation.
 */
package com.baidu.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Scroller;
import android.widget.TextView;

import com.baidu.common.util.CommonUtils;
import com.baidu.rigel.lxb.R;

/**
 * 带刷新的view
 */
public class RefreshableView extends LinearLayout {
	public static interface Refreshable {
		boolean canFlickDown();
	}

	public static interface RefreshListener {
		public void onRefresh(RefreshableView refreshableView);
	}

	/**
	 * Share of a downward finger move applied to scrollY: a 20px move pulls the header 6px.
	 */
	private static final float	MOVEMENT_FACTOR		= 0.3F;
	private static int			ARROW_DOWN			= 0;
	private static int			ARROW_UP			= 1;
	private View				scrollableView;
	private int					refreshMarginTop;

	private Long				refreshTime;
	private boolean				isRefreshing		= false;
	private boolean				isRefreshEnabled	= false;
	private RefreshListener		refreshListener;
	private TextView			refreshTimeView;
	private String				refreshTimeText;
	/**
	 * Remembers which way the arrow last flipped, so the flip animation runs only when the pull
	 * crosses the threshold, not on every move.
	 */
	private int					arrowDirection		= ARROW_DOWN;
	private ImageView			refreshIndicator;
	private TextView			refreshHint;
	private ProgressBar			progressView;
	/**
	 * Pull distance in pixels past which a release starts a refresh; it is also the distance the
	 * layout stays scrolled up (scrollY -refreshViewHeight) while refreshing.
	 */
	private int					refreshViewHeight;
	private View				refreshView;
	private int					layoutId			= -1;

	private Scroller			scroller;

	private int					lastY				= Integer.MIN_VALUE;
	private int					touchSlop;
	private boolean				isBeingDragged		= false;

	private String				refreshText;
	private String				releaseText;
	private String				downText;

	public RefreshableView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RefreshableView, 0, 0);
		if (a != null) {
			final int N = a.getIndexCount();
			for (int i = 0; i < N; ++i) {
				int attr = a.getIndex(i);
				switch (attr) {
					case R.styleable.RefreshableView_layout:
						layoutId = a.getInteger(attr, -1);
					default:
						break;
				}
			}
		}
		a.recycle();
		init();
	}

	/**
	 * Tells whether the content can still scroll back toward its start, in which case a downward
	 * drag belongs to the content rather than to the pull.
	 */
	private boolean canScroll() {
		if (this.scrollableView instanceof ScrollView) {
			return ((ScrollView) scrollableView).getScrollY() != 0;
		} else if (this.scrollableView instanceof ListView) {
			ListView listView = (ListView) scrollableView;
			if (listView.getChildCount() > 0) {
				// A list counts as at the top when its first child is within 3px of the top
				// padding and position 0 is showing. An empty list, or any other kind of view,
				// also counts as at the top.
				boolean atTop = Math.abs(listView.getChildAt(0).getTop() - listView.getListPaddingTop()) < 3;
				return atTop ? listView.getFirstVisiblePosition() != 0 : true;
			}
		} else if (this.scrollableView instanceof ClassifiedListView) {
			ListView listView = ((ClassifiedListView) scrollableView).getListView();
			if (listView.getChildCount() > 0) {
				boolean atTop = Math.abs(listView.getChildAt(0).getTop() - listView.getListPaddingTop()) < 3;
				return atTop ? listView.getFirstVisiblePosition() != 0 : true;
			}
		}
		return false;
	}

	/**
	 * Pulling down (moveY > 0) is damped by MOVEMENT_FACTOR with no limit. Pushing up is applied
	 * 1:1 only while the header shows and is clamped at 0: scrollY -60 with moveY -20 gives -40,
	 * and with moveY -80 gives 0.
	 */
	private void doMovement(int moveY) {
		if (!isRefreshEnabled) { return; }
		int scrollY = getScrollY();
		if (moveY > 0) {
			scrollTo(0, (int) ((scrollY - (moveY * MOVEMENT_FACTOR))));
		} else if (moveY < 0 && scrollY < 0) {
			scrollTo(0, Math.min(0, scrollY + -moveY));
		}
		if (!isRefreshing) {
			if (refreshTime != null) {
				setRefreshTime(refreshTime);
			}
			refreshIndicator.setVisibility(View.VISIBLE);
			progressView.setVisibility(View.GONE);
			// The hint and arrow switch to the release state once the pull exceeds
			// refreshViewHeight.
			if (getScrollY() < -refreshViewHeight) {
				refreshHint.setText(releaseText);
				refreshIndicator.setImageResource(R.drawable.ptr_indicator_arrow_on);
				if (arrowDirection != ARROW_UP) {
					Animation animation = AnimationUtils.loadAnimation(this.getContext(), R.anim.ptr_flip_up);
					refreshIndicator.setAnimation(animation);
					arrowDirection = ARROW_UP;
				}
			} else {
				refreshHint.setText(downText);
				refreshIndicator.setImageResource(R.drawable.ptr_indicator_arrow);
				if (arrowDirection != ARROW_DOWN) {
					Animation animation = AnimationUtils.loadAnimation(this.getContext(), R.anim.ptr_flip_down);
					refreshIndicator.setAnimation(animation);
					arrowDirection = ARROW_DOWN;
				}
			}
		}
	}

	/**
	 * Called on release. Past the threshold it starts a refresh, or snaps back to the parked
	 * position if one is already running. A partial pull animates back to 0, and scrollY >= 0
	 * needs nothing.
	 */
	private void fling() {
		int scrollY = getScrollY();
		if (scrollY < -refreshViewHeight) {
			if (isRefreshing) {
				flingToRefresh();
			} else {
				refresh();
			}
		} else if (scrollY < 0) {
			scroller.startScroll(0, scrollY, 0, 0 - scrollY);
			invalidate();
		}
	}

	private void flingToRefresh() {
		// Animates to -refreshViewHeight from wherever the layout is: with scrollY -150 and a
		// height of 100, the scroll moves by +50.
		scroller.startScroll(0, getScrollY(), 0, -refreshViewHeight - getScrollY());
		invalidate();
	}

	/**
	 * Depth-first search in child order. It returns group itself when that is a ScrollView or
	 * ListView, otherwise the first such descendant, or null.
	 */
	private View getFirstScrollableView(ViewGroup group) {
		View result = null;
		if (group instanceof ScrollView || group instanceof ListView) {
			result = group;
		} else if (group.getChildCount() > 0) {
			for (int j = 0; j < group.getChildCount(); j++) {
				View child = group.getChildAt(j);
				if (child instanceof ScrollView || child instanceof ListView) {
					result = child;
					break;
				} else if (child instanceof ViewGroup) {
					result = getFirstScrollableView((ViewGroup) child);
					if (result != null) {
						break;
					}
				}
			}
		}
		return result;
	}

	private void init() {
		scroller = new Scroller(getContext());

		if (!isInEditMode()) {
			refreshView = LayoutInflater.from(getContext()).inflate(R.layout.pull_to_refresh_header, null);
			refreshIndicator = (ImageView) refreshView.findViewById(R.id.ptr_indicator);
			refreshIndicator.setImageResource(R.drawable.ptr_indicator_arrow);
			arrowDirection = ARROW_DOWN;

			refreshHint = (TextView) refreshView.findViewById(R.id.ptr_hint);
			refreshTimeView = (TextView) refreshView.findViewById(R.id.refresh_time);
			refreshTimeView.setVisibility(View.GONE);
			setRefreshTime(0L);
			progressView = (ProgressBar) refreshView.findViewById(R.id.progress_bar);
			// The header is as tall as the negated margin, so the negative top margin hides it
			// fully above the layout until scrollY goes below 0.
			refreshMarginTop = -CommonUtils.dipToPx(getContext(), 55);
			LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, -refreshMarginTop);
			headerParams.topMargin = refreshMarginTop;
			refreshView.setLayoutParams(headerParams);
			headerParams.gravity = Gravity.CENTER;
			addView(refreshView);

			touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
			downText = getContext().getString(R.string.rotate_header_pull_to_refresh);
			releaseText = getContext().getString(R.string.rotate_header_release_to_refresh);
			refreshText = getContext().getString(R.string.rotate_header_refreshing);

			LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			setLayoutParams(lp);
			refreshViewHeight = CommonUtils.dipToPx(getContext(), 50);
		}
	}

	@Override
	public void computeScroll() {
		// While the Scroller runs, each draw applies its current y and invalidates again to
		// request the next frame.
		if (scroller.computeScrollOffset()) {
			scrollTo(0, scroller.getCurrY());
			invalidate();
		}
	}

	public void finishRefresh() {
		if (getScrollY() < 0) {
			scroller.startScroll(0, getScrollY(), 0, 0 - getScrollY());
			invalidate();
		}
		isRefreshing = false;
	}

	public void finishRefreshWithoutAnimation() {
		scrollTo(0, 0);
		invalidate();
		isRefreshing = false;
	}

	public RefreshListener getRefreshListener() {
		return refreshListener;
	}

	public boolean isRefreshing() {
		return isRefreshing;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// A ClassifiedListView with id favor_list takes precedence over the generic search. A
		// layout with neither throws, so every layout must contain a scrollable view.
		ClassifiedListView classifiedListView = (ClassifiedListView) findViewById(R.id.favor_list);
		if (classifiedListView == null) {
			scrollableView = getFirstScrollableView(this);
		} else {
			scrollableView = classifiedListView;
		}
		if (scrollableView == null) { throw new IllegalArgumentException(
				"can not find a scrollable view in refresh view"); }
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		boolean ret = false;
		// No interception while refreshing or disabled, so touches go to the children.
		if (isRefreshing || !isRefreshEnabled) { return ret; }

		int action = e.getAction();
		if (action == MotionEvent.ACTION_MOVE && isBeingDragged) { return true; }

		int y = (int) e.getRawY();
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				lastY = y;
				// A down while the header is partly visible stops any running animation and claims
				// the gesture, so the user can catch the header mid-animation.
				if (getScrollY() < 0) {
					if (!scroller.isFinished()) {
						scroller.abortAnimation();
					}
					isBeingDragged = true;
				} else {
					isBeingDragged = false;
				}
				break;

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				isBeingDragged = false;
				break;

			case MotionEvent.ACTION_MOVE:
				final int yDiff = Math.abs(y - lastY);
				// Past touchSlop, an upward move counts as a drag only while the header is
				// showing, and a downward move only when the content is at its top.
				if (yDiff > touchSlop) {
					isBeingDragged = true;
					if (y - lastY < 0) {
						if (getScrollY() >= 0) {
							isBeingDragged = false;
						}
					} else if (y - lastY > 0) {
						if (canScroll()) {
							isBeingDragged = false;
						}
					}
				}
				break;
			default:
				break;
		}
		ret = isBeingDragged;
		return ret;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		super.onTouchEvent(e);
		int action = e.getAction();
		int y = (int) e.getRawY();
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				lastY = y;
				break;

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				fling();
				break;

			case MotionEvent.ACTION_MOVE:
				if (lastY == Integer.MIN_VALUE) {
					lastY = y;
				} else {
					int diff = y - lastY;

					// Moves from -2 to 5 pixels are ignored without updating lastY, so small moves
					// add up until they leave this band, and small downward jitter doesn't pull
					// the header.
					if (diff < 6 && diff >= -2) break;
					if (isBeingDragged || scrollableView == null || scrollableView.getVisibility() != View.VISIBLE) {
						doMovement(diff);
						lastY = y;
					}
				}
				break;
		}
		return true;
	}

	/**
	 * Can also be started from code. isRefreshing is set before the listener runs, so a listener
	 * that calls finishRefresh synchronously isn't overridden.
	 */
	public void refresh() {
		flingToRefresh();
		arrowDirection = ARROW_DOWN;
		refreshIndicator.setVisibility(View.GONE);
		refreshIndicator.clearAnimation();
		progressView.setVisibility(View.VISIBLE);
		refreshTimeView.setVisibility(View.GONE);
		refreshHint.setText(refreshText);
		isRefreshing = true;
		if (refreshListener != null) {
			refreshListener.onRefresh(this);
		}
	}

	public void setDownText(String text) {
		this.downText = text;
	}

	public void setLayout(int layoutId) {
		if (layoutId > 0) {
			this.layoutId = layoutId;
			removeAllViews();
			addView(refreshView);
			addView(LayoutInflater.from(getContext()).inflate(layoutId, null));
		}
	}

	public void setRefreshEnabled(boolean refreshEnabled) {
		isRefreshEnabled = refreshEnabled;
	}

	public void setRefreshListener(RefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	public void setRefreshText(String text) {
		this.refreshText = text;
	}

	public void setRefreshTime(Long time) {
		// Resets the label to the refresh_time string followed by a colon and a space; time is
		// only stored, not written into the text.
		refreshTimeText = getContext().getString(R.string.refresh_time) + "： ";
		refreshTimeView.setText(refreshTimeText);
		this.refreshTime = time;
	}

	public void setRefreshTimeText(String timeText) {
		// A text set here lasts only until setRefreshTime runs again, which doMovement does on
		// each move while a time is stored and no refresh is running.
		this.refreshTimeText = timeText;
		refreshTimeView.setText(refreshTimeText);
	}

	public void setReleaseText(String releaseText) {
		this.releaseText = releaseText;
	}

	public void setTextHintColor(int color) {
		if (refreshHint != null) {
			refreshHint.setTextColor(color);
		}
	}
}
