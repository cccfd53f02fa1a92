/*
 * Builds styled comment-board text, either as a SpannableString with colored and resized runs or
 * as an HTML-like string.
 */
package com.norterio.hwlg.common.utils;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

public class TextStringUtils {

    public static SpannableString getCommentBoardContent(String nickName, String content, String timeBefore) {
        if (content == null) {
            content = "";
        }
        if (nickName == null) {
            nickName = "";
        }
        //设置评论板内容
        String data = nickName + " ：" + content + " " + timeBefore;
        // Span bounds follow the pieces of data. For nickName "Ann", content "hi" and timeBefore
        // "1m", data is "Ann ：hi 1m": orange covers 0 to 5, dark gray covers 5 to 8, and the 12sp
        // size covers 8 to 10.
        int start1 = 0;
        int end1 = nickName.length() + " ：".length();
        int start2 = end1;
        int end2 = start2 + content.length() + " ".length();
        SpannableString spannableString = new SpannableString(data);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6600")), start1, end1, Spannable
                .SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), start2, end2, Spannable
                .SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(UIUtil.sp2px(12f)), end2, data.length(), Spannable
                .SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }


    /**
     * @param number  圆角背景中显示的内容，为空时不显示
     * @param content 内容
     * @param extra   未使用
     */
    public static String getCommentBoardContentHtmlStr(String number, String content, String extra) {
        StringBuilder builder = new StringBuilder();
        // When a number is given, its badge comes first, followed by two spaces, then the gray
        // content.
        if (!TextUtils.isEmpty(number)) {
            builder.append("<roundBg>" + number + "</roundBg>" + "  ");
        }
        builder.append("<font color='#333333'>" + content + " " + "</font>");
        return builder.toString();
    }
}
