/*
 * Draws its text at its own size, fontSizeSp in pixels times the stored fontScale preference. The
 * baseline is set below the line's top by the glyph height plus half the space left between that
 * height and the line's baseline. getSize and draw both get a new TextPaint from
 * getCustomTextPaint, so the measured width and the drawn text share that size.
 */
package com.norterio.hwlg.common.spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

import com.norterio.hwlg.common.utils.SharedPreferencesUtil;
import com.norterio.hwlg.common.utils.UIUtil;

/**
 * 垂直居中对齐
 */
public class VerticalCenterSpan extends ReplacementSpan {

    private int fontSizeSp;

    public VerticalCenterSpan(int fontSizeSp) {
        this.fontSizeSp = fontSizeSp;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        CharSequence subSequence = text.subSequence(start, end);
        TextPaint textPaint = getCustomTextPaint(paint);
        // The width is truncated to an int, and the line height is not changed, because fm is left
        // untouched.
        return (int) textPaint.measureText(subSequence.toString());
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        CharSequence subSequence = text.subSequence(start, end);
        TextPaint textPaint = getCustomTextPaint(paint);
        Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
        // Adds half the gap between the baseline's height above top and the glyph height, with
        // integer division. For example, ascent -20, descent 5 and y - top 40 give 25+7=32.
        float targetY = (float) (fontMetricsInt.descent - fontMetricsInt.ascent) + (y - top - (fontMetricsInt.descent - fontMetricsInt.ascent)) / 2;//垂直居中
        // targetY is measured from top, so adding top gives the baseline in canvas coordinates.
        canvas.drawText(subSequence.toString(), x, top + targetY, textPaint);
    }

    private TextPaint getCustomTextPaint(Paint srcPaint) {
        // This is a copy of the line's paint, so setting the size here leaves the line's own paint
        // as it was.
        TextPaint textPaint = new TextPaint(srcPaint);
        textPaint.setTextSize(UIUtil.sp2px(fontSizeSp) * SharedPreferencesUtil.getSharePreFloat("fontScale", 1f));
        return textPaint;
    }
}
