/*
 * Drives the countdown shown on a get-code TextView. Each tick disables clicks and shows the
 * remaining seconds, and finishing restores a clickable retry label. grayBackground picks one of
 * two styles. When false, the view swaps between the gray and normal background drawables and adds
 * a localised suffix. When true, the current background stays and a bare seconds count is shown.
 * Call start(), inherited from CountDownTimer, to begin.
 */
package com.selsarel.jihestock.androidproject.util;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.selsarel.jihestock.androidproject.R;

public class SmsCodeCountDownTimer extends CountDownTimer {
	private Context context;
	private TextView textView;
	/**
	 * Defaults to false. Set it before start(), since both onTick and onFinish read it.
	 */
	private boolean grayBackground;

	/**
	 * @param context
	 * @param millisInFuture 单位毫秒   为一个整数如：60*1000
	 * @param countDownInterval 每过一段时间的通知的时间，单位毫秒   如:1000
	 */
	public SmsCodeCountDownTimer(Context context, TextView textView, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);// 参数依次为总时长,过一段时间的通知的时间
		this.context = context;
		this.textView = textView;
	}
	
	public void setGrayBackground(boolean isGray) {
		this.grayBackground = isGray;
	}
	
	@Override
	public void onTick(long millisUntilFinished) {
		textView.setClickable(false);
		if (!grayBackground) {
			textView.setBackgroundResource(R.drawable.bg_code_gray);// 设置文本框背景
			// Integer division drops the fraction, so 59999 ms remaining shows as 59.
			textView.setText((millisUntilFinished / 1000) + context.getResources().getString(R.string.later_obtain_again));// 剩余秒数
		}
		else {
			textView.setText((millisUntilFinished / 1000) + "s");// 剩余秒数
		}
		SpannableString spanString = new SpannableString(textView.getText().toString());
		ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
		spanString.setSpan(span, 0, 0, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		textView.setText(spanString);
		textView.setTextColor(context.getResources().getColor(R.color.gray_bebebe));
		// setTextSize with a bare number uses scaled pixels, so 12 means 12sp.
		textView.setTextSize(12);
		// Padding is reapplied on each tick because setBackgroundResource can replace the view's
		// padding with that of the drawable.
		int padding = context.getResources().getDimensionPixelSize(R.dimen.layout_margin_5);
		textView.setPadding(padding, padding, padding, padding);
	}
	
	@Override
	public void onFinish() {
		textView.setText(context.getResources().getString(R.string.obtain_again));
		textView.setTextColor(context.getResources().getColor(R.color.red_ee5e5e));
		textView.setTextSize(12);
		// Clickability returns only here. Because CountDownTimer.cancel() does not call onFinish,
		// a cancelled timer leaves the view unclickable.
		textView.setClickable(true);
		if (!grayBackground) {
			textView.setBackgroundResource(R.drawable.bg_code_nomal);
		}
		int padding = context.getResources().getDimensionPixelSize(R.dimen.layout_margin_5);
		textView.setPadding(padding, padding, padding, padding);
	}
}
