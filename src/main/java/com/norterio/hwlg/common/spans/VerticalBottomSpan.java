/*
 * Draws its text at a size of its own, fontSizeSp converted to pixels and multiplied by the stored
 * fontScale preference, on the baseline of the line it sits in. getSize and draw each build a
 * fresh TextPaint from the line's paint through getCustomTextPaint. As a result, the width they
 * measure and the text they draw use the same size.
 */
package com.norterio.hwlg.common.spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

import com.norterio.hwlg.common.utils.SharedPreferencesUtil;
import com.norterio.hwlg.common.utils.UIUtil;

/**
 * 垂直居底对齐
 */
public class VerticalBottomSpan extends ReplacementSpan {

    private int fontSizeSp;

    public VerticalBottomSpan(int fontSizeSp) {
        this.fontSizeSp = fontSizeSp;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        CharSequence subSequence = text.subSequence(start, end);
        TextPaint textPaint = getCustomTextPaint(paint);
        // The width is truncated to an int, so a fraction of a pixel may be lost.
        return (int) textPaint.measureText(subSequence.toString());
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        CharSequence subSequence = text.subSequence(start, end);
        TextPaint textPaint = getCustomTextPaint(paint);
        Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
        // y is already the line's baseline, so the text is drawn on it.
        int targetY = y;//垂直居底
        canvas.drawText(subSequence.toString(), x, targetY, textPaint);
    }

    private TextPaint getCustomTextPaint(Paint srcPaint) {
        // Copying the source paint keeps its typeface and color and leaves the line's own paint
        // unchanged.
        TextPaint textPaint = new TextPaint(srcPaint);
        textPaint.setTextSize(UIUtil.sp2px(fontSizeSp) * SharedPreferencesUtil.getSharePreFloat("fontScale", 1f));
        return textPaint;
    }
}
