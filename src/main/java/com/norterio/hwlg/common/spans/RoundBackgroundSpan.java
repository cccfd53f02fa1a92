/*
 * Draws its text on a filled rounded rectangle, giving the text its own size, weight and color.
 * getSize sets up the paint and records the text width plus the horizontal padding in mSize, which
 * draw then uses as the rectangle's width.
 */
package com.norterio.hwlg.common.spans;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import com.norterio.hwlg.R;
import com.norterio.hwlg.app.App;
import com.norterio.hwlg.common.utils.SharedPreferencesUtil;

public class RoundBackgroundSpan extends ReplacementSpan {

	private int mColor;
	private int mRadius;
    private int mSize;
    private Context mContext=App.getContext();
	private final boolean isBold;
	private final float textSize;
	private final int textColor;
	/**
	 * @param color 边框颜色
	 * @param radius 圆弧半径
	 */
	public RoundBackgroundSpan(int color, int radius, boolean isBold, final  float textSize, final int textColor){
		this.mColor = color;
		this.mRadius = radius;
		this.isBold = isBold;
		// The given size is multiplied by the stored fontScale preference, default 1, once when
		// the span is built, so later changes to the preference do not reach it.
		this.textSize = SharedPreferencesUtil.getSharePreFloat("fontScale", 1f)*textSize;
		this.textColor = textColor;
	}

	/**
	 * Padding is read from dimension resources through App.getContext() each time a span is
	 * created.
	 */
	float	horPadding = mContext.getResources().getDimension(R.dimen.dp_6);
	float   verPadding = mContext.getResources().getDimension(R.dimen.dp_1);
	@Override
	public int getSize(Paint paint, CharSequence text, int start, int end,
			Paint.FontMetricsInt fm) {
		paint.setTextSize(textSize);
		paint.setFakeBoldText(isBold);
		float width = paint.measureText(text, start, end);
		mSize=(int) (width + horPadding *2);
		return mSize;
	}

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end,
			float x, int top, int y, int bottom, Paint paint) {
		paint.setColor(mColor);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		// The rectangle's height comes from the ascent and descent at the sp_14 dimension rather
		// than at textSize, so the box keeps the same height for any text size.
		paint.setTextSize(mContext.getResources().getDimension(R.dimen.sp_14));
		RectF rect = new RectF(x, y + paint.ascent()-verPadding, x + mSize, y + paint.descent() +verPadding);
		canvas.drawRoundRect(rect, mRadius, mRadius, paint);
		paint.setStyle(Paint.Style.FILL);
		paint.setFakeBoldText(isBold);
		paint.setTextSize(textSize);
		paint.setColor(textColor);
		Paint.FontMetricsInt metricsInt=paint.getFontMetricsInt();
		// This moves from the box's center to the baseline: top -30 and bottom 8 give 19 - 8 = 11,
		// so the baseline sits 11 px below the center.
		float padding=(metricsInt.bottom-metricsInt.top)/2-metricsInt.bottom;
		canvas.drawText(text, start, end, x+horPadding, rect.centerY()+padding, paint);

	}
}
