/*
 * Shows a basket summary bar with the total item count, the total amount and a send button. The
 * count and amount labels of every bar on screen are kept in static vectors shared by all
 * instances. refreshTotals rewrites every registered label from PlayStyleHelper's basket count and
 * total. The constructor registers its labels and fills them at once. The window attach and detach
 * callbacks add or remove the labels, so only bars on screen are updated.
 */
package com.mimerex.components.store;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrivo.utils.dimen.DimenUtils;
import com.welrivo.utils.screen.ScreenUtils;
import com.mimerex.FirstPage;
import com.mimerex.LayoutIds;
import com.mimerex.ResourceIds;
import com.mimerex.page.ComponentConfig;
import com.mimerex.subtitle.Style;

import java.util.Enumeration;
import java.util.Vector;

import org.json.JSONObject;

public class StoreState extends LinearLayout {
	FirstPage page;
	JSONObject shopSettings;
	ComponentConfig basket; 
	private LinearLayout sendButton;
	private LinearLayout stateView;
	private View.OnClickListener sendClickListener = new SendClickListener(this);
	private TextView sumCount;
	private TextView sumAmount;
	private TextView stateHeadLabel;
	private TextView sendText;
	private int width;
	private int height;
	private TextView sumCountTitle;
	private TextView sumAmountTitle;
	/**
	 * These are shared by all instances; the nth entry of countViews and of amountViews come from
	 * the same bar, because they are always added and removed in pairs.
	 */
	private static Vector countViews = new Vector();
	private static Vector amountViews = new Vector();
	
	public StoreState(FirstPage page, JSONObject json, ComponentConfig basket, int width, int height) {
		super(page);
		this.page = page;
		shopSettings = json;
		this.basket = basket;
		this.width = width;
		this.height = height;
		stateView = (LinearLayout) this.page.getLayoutInflater().inflate(LayoutIds.store_state, null);
		addView(stateView);
		stateView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
	
		float scale = ScreenUtils.getScale(page) * 0.8f;
		//apply fonts and sizes
		ScreenUtils.applyFont(this, ScreenUtils.getTypeface(page), ScreenUtils.baseTextSize * scale);
		
		sendButton = (LinearLayout)findViewById(ResourceIds.btnSend);
		Style sendButtonStyle = PlayStyleHelper.getStyle("btn_send");
		LayoutParams params = (LayoutParams)sendButton.getLayoutParams();
		basket.applyStyle(this.width, this.height, sendButton, params, sendButtonStyle);
		sendButton.setGravity(Gravity.TOP);
		params.gravity = Gravity.TOP;
		// The send button takes 40% of the width and the items column 60%; width 360 gives
		// dpToPx(144) and dpToPx(216).
		params.width = DimenUtils.dpToPx((int) (this.width * 0.4), page);
		sendButton.setLayoutParams(params);
		View items = findViewById(ResourceIds.llItems);
		params = (LayoutParams)items.getLayoutParams();
		params.width = DimenUtils.dpToPx((int) (this.width * 0.6), page);		
		items.setLayoutParams(params);
		
		sendText = (TextView)findViewById(ResourceIds.btnSendIn);
		sendButton.setOnClickListener(sendClickListener);
		stateHeadLabel = (TextView)findViewById(ResourceIds.lblHeadState);
		stateHeadLabel.setTextColor(0xff888888);
		sumAmountTitle = (TextView)findViewById(ResourceIds.lblSumAmountTitle);
		sumAmountTitle.setTextColor(0xff698014);
		sumCountTitle = (TextView)findViewById(ResourceIds.lblSumCountTitle);
		sumCountTitle.setTextColor(0xff698014);
		sumAmount = (TextView)findViewById(ResourceIds.lblSumAmount);
		sumAmount.setTextColor(0xfffb552f);
		// Here the total goes through formatPrice and then formatNumber, whereas refreshTotals
		// applies formatNumber first.
		sumAmount.setText(DimenUtils.formatNumber(PlayStyleHelper.formatPrice(String.valueOf(PlayStyleHelper.getBasketTotal(page)))));
		sumAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.3f * (ScreenUtils.baseTextSize * scale));
		sendText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (1.3f * (ScreenUtils.baseTextSize * scale) * 0.9));
		sumCount = (TextView)findViewById(ResourceIds.lblSumCount);
		sumCount.setTextColor(0xfffb552f);
		sumCount.setText(DimenUtils.formatNumber(PlayStyleHelper.formatPrice(String.valueOf(PlayStyleHelper.getBasketCount(page)))));
		Style stateStyle = PlayStyleHelper.getStyle("state_bg");
		// The "state_bg" style is used only if it names a background image or has a border;
		// otherwise a 4dp gray drawable is used.
		if (stateStyle != null && ((stateStyle.backgroundImage != null && stateStyle.backgroundImage.length() > 0) || stateStyle.borderWidth != 0))
			stateView.setBackgroundDrawable(stateStyle.createDrawable(page));
		else {
			stateView.setBackgroundDrawable(Style.createDrawable(DimenUtils.dpToPx(4, page), 0xffbbbbbb, page));
		}
		
		sumAmount.setBackgroundDrawable(Style.createRoundDrawable(0xffeff0f4, 0xffeff0f4, DimenUtils.dpToPx(15, page), 0xffeff0f4, 0));
		sumCount.setBackgroundDrawable(Style.createRoundDrawable(0xffeff0f4, 0xffeff0f4, DimenUtils.dpToPx(15, page), 0xffeff0f4, 0));
		sumCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.3f * (ScreenUtils.baseTextSize * scale));
		// Registering here and then refreshing makes the new bar show the current totals at once.
		countViews.addElement(sumCount);
		amountViews.addElement(sumAmount);
		refreshTotals(page);
		params = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		params.topMargin = DimenUtils.dpToPx(20, page);
		setLayoutParams(params);
	}
	
	// only the bars on the screen are kept for refreshTotals
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The contains check keeps the labels registered by the constructor from being added a
		// second time on the first attach.
		if (!countViews.contains(sumCount)) {
			countViews.addElement(sumCount);
			amountViews.addElement(sumAmount);
			refreshTotals(page);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Removing the labels on detach stops refreshTotals from writing to bars that are off
		// screen.
		countViews.removeElement(sumCount);
		amountViews.removeElement(sumAmount);
		super.onDetachedFromWindow();
	}

	/**
	 * The count is shown through formatPrice only, and the total through formatNumber and then
	 * formatPrice.
	 */
	public static void refreshTotals(FirstPage page) {
		int count = PlayStyleHelper.getBasketCount(page);
		TextView text;
		Enumeration en2 = countViews.elements();
		while (en2.hasMoreElements()) {
			text = (TextView)en2.nextElement();
			// A failure on one label is swallowed, so the remaining labels are still updated.
			try {
				text.setText(PlayStyleHelper.formatPrice(String.valueOf(count)));
			}
			catch(Exception e) {
			}
		}
		// The count variable is reused to hold the basket total for the amount labels.
		count = PlayStyleHelper.getBasketTotal(page);
		en2 = amountViews.elements();
		while (en2.hasMoreElements()) {
			text = (TextView) en2.nextElement();
			try {
				text.setText(PlayStyleHelper.formatPrice(DimenUtils.formatNumber(String.valueOf(count))));
			}
			catch(Exception e) {
			}
		}
	}
}
