/*
 * A compound input field that inflates an EditText plus a counter label showing the current length
 * against a configured maximum, such as 12/50. init reads the styleable attributes once to set
 * background, text size, hint, initial text, colours, line mode and a length limit. setListener
 * then keeps the counter in step with every later edit. getContent and setContent read and replace
 * the text, and setContent also refreshes the counter through the watcher.
 */
package com.norterio.hwlg.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norterio.hwlg.R;

public class EditTextWithNumView extends LinearLayout {

    private EditText mEtContent;
    private TextView mTvContentLength;
    private int max = 0;

    /**
     * Both shorter constructors chain into this one, so init runs once per instance.
     */
    public EditTextWithNumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public EditTextWithNumView(Context context) {
        this(context, null);
    }

    public EditTextWithNumView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    private void init(Context context, AttributeSet attrs) {
        // Inflating with this as root attaches the layout's views directly under this view.
        View view = inflate(context, R.layout.widget_edit_text_with_num, this);
        LinearLayout llContent = view.findViewById(R.id.ll_content);
        mEtContent = view.findViewById(R.id.et_text_content);
        mTvContentLength = view.findViewById(R.id.tv_text_content_num);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EditTextWithNumView);
        // max stays 0 when unset.
        max = typedArray.getInt(R.styleable.EditTextWithNumView_maxNum, 0);
        // The attribute value is passed straight through as the orientation: 0 is
        // LinearLayout.HORIZONTAL and 1 is VERTICAL.
        llContent.setOrientation(typedArray.getInt(R.styleable.EditTextWithNumView_numViewStyle, 0));
        int bg = typedArray.getResourceId(R.styleable.EditTextWithNumView_bg, -1);
        // The -1 default means an unset attribute fails this check, so the layout's own background
        // is kept.
        if (bg > 0) {
            llContent.setBackgroundResource(bg);
        }
        int bgContent = typedArray.getResourceId(R.styleable.EditTextWithNumView_inputBg, -1);
        if (bgContent > 0) {
            mEtContent.setBackgroundResource(bgContent);
        }
        // getDimension returns pixels, which is why the size is applied with COMPLEX_UNIT_PX. The
        // default is the sp_14 dimension.
        float px = typedArray.getDimension(R.styleable.EditTextWithNumView_textSize, getResources().getDimension(R.dimen.sp_14));
        mEtContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
        // With max left at 0 no length filter is installed. The filter is installed before the
        // initial text is set, so that text is also cut to max.
        if (max > 0) {
            mEtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
        }

        String hint = typedArray.getString(R.styleable.EditTextWithNumView_hintText);
        mEtContent.setHint(hint);
        String text = typedArray.getString(R.styleable.EditTextWithNumView_text);
        mEtContent.setText(text);
        int textColor = typedArray.getColor(R.styleable.EditTextWithNumView_contentTextColor, getResources().getColor(R.color.color_33));
        mEtContent.setTextColor(textColor);
        int hintColor = typedArray.getColor(R.styleable.EditTextWithNumView_hintTextColor, getResources().getColor(R.color.color_99));
        mEtContent.setHintTextColor(hintColor);

        // Move this view's padding onto the inner EditText
        mEtContent.setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
        // Clearing the outer padding after moving it stops the same inset from being applied
        // twice.
        setPadding(0, 0, 0, 0);

        // The field defaults to single-line when the attribute is absent.
        boolean ewn_singleLine = typedArray.getBoolean(R.styleable.EditTextWithNumView_singleLine, true);
        if (!ewn_singleLine) {
            int ewn_lines = typedArray.getInt(R.styleable.EditTextWithNumView_maxLines, -1);
            // In multi-line mode, a maxLines value that is unset or not positive leaves the
            // EditText's line count as it was.
            if (ewn_lines > 0) {
                mEtContent.setLines(ewn_lines);
                mEtContent.setMaxLines(ewn_lines);
            }
        } else {
            mEtContent.setMaxLines(1);
        }
        mEtContent.setSingleLine(ewn_singleLine);
        // The watcher is not attached yet, so the counter for the initial text is set by hand. For
        // example, initial text "abc" with max 20 gives 3/20.
        mTvContentLength.setText(String.format("%d/" + max, mEtContent.getText().length()));

        // Returning true consumes every IME action, so pressing done or next on the keyboard
        // triggers no default behaviour.
        mEtContent.setOnEditorActionListener((v, actionId, event) -> true);

        // Recycled only after the last attribute is read. Reading the TypedArray after this is not
        // allowed.
        typedArray.recycle();

        setListener();
    }

    private void setListener() {
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged fires for typed edits and for setText alike, so setContent also
                // updates the counter. With max unset, five characters show as 5/0.
                mTvContentLength.setText(String.format("%d/" + max, s.length()));
            }
        });
    }

    public String getContent() {
        return mEtContent.getText().toString();
    }

    public void setContent(String content) {
        mEtContent.setText(content);
    }


}
