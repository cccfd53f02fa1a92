/*
 * Draws its text inside a rounded outline, using the border color and corner radius given at
 * construction, with the text in a fixed color. getSize stores the width in mSize and draw reads
 * it, so draw depends on getSize having been called first for this text.
 */
package com.norterio.hwlg.common.spans;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public class RadiusBorderSpan extends ReplacementSpan {

	private int mColor;
	private int mRadius;
    private int mSize;
    private Context mContext;

	/**
	 * @param color 边框颜色
	 * @param radius 圆弧半径
	 */
	public RadiusBorderSpan(int  color, int radius){
		this.mColor = color;
		this.mRadius = radius;
		
	}
	
	@Override
	public int getSize(Paint paint, CharSequence text, int start, int end,
			Paint.FontMetricsInt fm) {
		float width = paint.measureText(text, start, end);
		// Adds the radius on each side: 40 px of text with a radius of 8 gives 56.
		mSize=(int) (width + mRadius *2);
		return mSize;
	}

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end,
			float x, int top, int y, int bottom, Paint paint) {
		paint.setColor(mColor);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		RectF rect = new RectF(x, y + paint.ascent(), x + mSize + 6, y + paint.descent());
		canvas.drawRoundRect(rect, mRadius, mRadius, paint);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.parseColor("#1890FF"));
		canvas.drawText(text, start, end, x+mRadius+3, y, paint);

	}
}
