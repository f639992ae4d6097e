/*
 * A dialog showing an indeterminate progress spinner beside a white message, with its layout built
 * in code rather than from XML. The constructor only captures the window. onCreate builds the
 * content through setupView and reads the message at that moment, so setMessage must come before
 * the dialog is first created. show and dispose swallow any exception from the underlying Dialog
 * calls.
 */
package com.baidu.common.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.rigel.lxb.R;

public class LoadingDialog extends Dialog implements View.OnClickListener {

	private Context	context;
	private String	message;

	private Window	window;

	public LoadingDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		this.context = context;
		init();
	}

	private void init() {
		window = getWindow();
	}

	private void setupView() {
		// The no-title request has to come before addContentView below, as window features can't
		// be requested once content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		Drawable backgroundDrawable = context.getResources().getDrawable(R.drawable.alert_dialog_bg);
		window.setBackgroundDrawable(backgroundDrawable);

		LinearLayout contentView = new LinearLayout(context);
		// Padding values here and on the message view are raw pixels, since setPadding takes
		// pixels.
		contentView.setPadding(15, 15, 15, 15);
		LinearLayout.LayoutParams contentViewLayout = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		contentView.setLayoutParams(contentViewLayout);

		ProgressBar progress = new ProgressBar(context);
		LinearLayout.LayoutParams progressLayout = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		progressLayout.gravity = Gravity.CENTER_VERTICAL;
		contentView.addView(progress, progressLayout);

		TextView messageView = new TextView(context);
		LinearLayout.LayoutParams textLayout = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		textLayout.gravity = Gravity.CENTER_VERTICAL;
		messageView.setLayoutParams(textLayout);
		messageView.setGravity(Gravity.CENTER);
		messageView.setText(message);
		messageView.setTextColor(Color.WHITE);
		// Left padding of 10 separates the text from the spinner in the horizontal row.
		messageView.setPadding(10, 0, 0, 0);
		contentView.addView(messageView);

		LinearLayout.LayoutParams contentLayout = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		contentLayout.gravity = Gravity.CENTER;
		addContentView(contentView, contentLayout);
	}

	public void dispose() {
		try {
			dismiss();
		} catch (Exception e) {
		}
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupView();
	}

	public void setMessage(String message) {
		this.message = message;
	}

	@Override
	public void show() {
		try {
			// Gravity is applied to the window before each show. Any exception from showing is
			// dropped, so a failed show leaves the dialog hidden without error.
			window.setGravity(Gravity.CENTER_VERTICAL);
			super.show();
		} catch (Exception e) {
		}
	}

}
