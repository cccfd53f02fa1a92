/*
 * Turns three custom tags into spans on the text that HtmlParser builds: font with a size becomes
 * a vertically aligned replacement span, roundBg becomes a rounded background span, and del
 * becomes a strikethrough. Each start tag pushes the current text length onto startIndex. The
 * matching end tag pops that length and spans from it to the new length. Because all three tags
 * share one stack, they must close in reverse order of opening. Font also pushes its size onto
 * propertyValue, which only the font end tag pops.
 */
package com.norterio.hwlg.common.taghandlers;

import android.graphics.Color;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;
import android.text.style.StrikethroughSpan;

import com.norterio.hwlg.R;
import com.norterio.hwlg.app.App;
import com.norterio.hwlg.common.parser.HtmlParser;
import com.norterio.hwlg.common.spans.RoundBackgroundSpan;
import com.norterio.hwlg.common.spans.VerticalBottomSpan;
import com.norterio.hwlg.common.spans.VerticalCenterSpan;
import com.norterio.hwlg.common.spans.VerticalTopSpan;
import com.tencent.liteav.demo.beauty.utils.BeautyUtils;

import java.util.Stack;

import org.xml.sax.Attributes;

public class CustomerTagHandler implements HtmlParser.TagHandler {
    public enum VerticalPosition {
        POSITION_TOP, POSITION_CENTER, POSITION_BOTTOM
    }

    /**
     * Chooses which vertical-alignment span a font size produces; the no-argument constructor
     * keeps centre alignment.
     */
    private VerticalPosition position = VerticalPosition.POSITION_CENTER;
    /**
     * Created lazily by the first start tag of any kind and shared by font, roundBg and del, so
     * offsets pop in LIFO order across all three.
     */
    private Stack<Integer> startIndex;
    private Stack<String> propertyValue;

    public CustomerTagHandler() {
    }

    public CustomerTagHandler(VerticalPosition position) {
        this.position = position;
    }

    @Override
    public boolean handleTag(boolean isStart, String tag, Editable editable, Attributes attributes) {
        if (isStart) {
            handlerStartTAG(tag, editable, attributes);
        } else {
            handlerEndTAG(tag, editable, attributes);
        }
        return handlerBYDefault(tag);
    }

    private void handlerStartTAG(String tag, Editable editable, Attributes attributes) {
        if (tag.equalsIgnoreCase("font")) {
            handlerStartFONT(editable, attributes);
        } else if (tag.equalsIgnoreCase("roundBg")) {
            handlerStartRoundBg(editable, attributes);
        } else if (tag.equalsIgnoreCase("del")) {
            handlerStartDEL(editable);
        }
    }

    private void handlerEndTAG(String tag, Editable editable, Attributes attributes) {
        if (tag.equalsIgnoreCase("font")) {
            handlerEndFONT(editable);
        } else if (tag.equalsIgnoreCase("roundBg")) {
            handlerEndRoundBg(editable);
        } else if (tag.equalsIgnoreCase("del")) {
            handlerEndDEL(editable);
        }
    }

    private void handlerStartFONT(Editable editable, Attributes attributes) {
        if (startIndex == null) {
            startIndex = new Stack<>();
        }
        // Offset where the tag's content will begin: for <font size="14">abc</font> appended after
        // five characters this is 5, and the end tag spans 5 to 8.
        startIndex.push(editable.length());
        if (propertyValue == null) {
            propertyValue = new Stack<>();
        }
        propertyValue.push(HtmlParser.getValue(attributes, "size"));
    }

    private void handlerStartRoundBg(Editable editable, Attributes attributes) {
        if (startIndex == null) {
            startIndex = new Stack<>();
        }
        startIndex.push(editable.length());
        // The stack is created but nothing is pushed, so roundBg leaves the sizes pending for font
        // untouched.
        if (propertyValue == null) {
            propertyValue = new Stack<>();
        }
    }

    private void handlerEndFONT(Editable editable) {
        // Guarded on the size stack only; with no pending size, neither stack is popped.
        if (!BeautyUtils.isEmpty(propertyValue)) {
            try {
                // The size and the start are popped before the size is parsed. A missing or
                // non-numeric size such as "large" therefore uses up both, throws
                // NumberFormatException or is skipped, and no span is added.
                String value = propertyValue.pop();
                int start = startIndex.pop();
                if (!TextUtils.isEmpty(value)) {
                    // EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge out of the
                    // span.
                    editable.setSpan(
                            getSpanByPosition(Integer.parseInt(value)),
                            start,
                            editable.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void handlerEndRoundBg(Editable editable) {
        try {
            // The background colour is the text colour #FF0E4C with alpha 1A, a faint tint of it.
            // If the start stack is empty or missing, pop throws, the catch below swallows it, and
            // no span is added.
            editable.setSpan(
                    new RoundBackgroundSpan(Color.parseColor("#1AFF0E4C"),
                            App.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_11),
                            true,
                            App.getContext().getResources().getDimension(R.dimen.sp_11),
                            Color.parseColor("#FF0E4C")),
                    startIndex.pop(),
                    editable.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the span class by position: POSITION_TOP with size 14 gives VerticalTopSpan(14), and
     * POSITION_CENTER takes the default branch.
     */
    private ReplacementSpan getSpanByPosition(int size) {
        switch (position) {
            case POSITION_TOP:
                return new VerticalTopSpan(size);
            case POSITION_BOTTOM:
                return new VerticalBottomSpan(size);
            default:
                return new VerticalCenterSpan(size);
        }
    }

    private void handlerStartDEL(Editable editable) {
        if (startIndex == null) {
            startIndex = new Stack<>();
        }
        startIndex.push(editable.length());
    }

    private void handlerEndDEL(Editable editable) {
        // Unlike the other end handlers this has no try block, so a </del> with no recorded start
        // propagates the pop exception out of handleTag.
        editable.setSpan(
                new StrikethroughSpan(),
                startIndex.pop(),
                editable.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Case-insensitive; only del yields true, on both its start and its end event.
     */
    private boolean handlerBYDefault(String tag) {
        if (tag.equalsIgnoreCase("del")) {
            return true;
        }
        return false;
    }
}
