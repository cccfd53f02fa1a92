/*
 * Binds live-room chat messages to RecyclerView rows, each showing a sender name with text, an
 * image, or a system notice. Font colour and size come from shared preferences when the adapter is
 * built and when updateFontSetting is called. setFontColor and setFontSize write them back to the
 * same keys. The caller appends new messages to the shared list and announces them through
 * updateData(startIndex). Taps on a user message's name are reported by position to an optional
 * listener.
 */
package com.norterio.hwlg.modules.live.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norterio.hwlg.R;
import com.norterio.hwlg.base.adapter.BaseCommonAdapter;
import com.norterio.hwlg.common.parser.TVImageParser;
import com.norterio.hwlg.common.parser.TVSmileyImageParser;
import com.norterio.hwlg.common.utils.SharedPreferencesUtil;
import com.norterio.hwlg.common.utils.SmileyUtil;
import com.norterio.hwlg.common.utils.UIUtil;
import com.norterio.hwlg.net.ws.bean.MessageBean;

import java.util.List;

/**
 * 直播间弹幕适配器
 */
public class CommentLiveAdapter extends
        BaseCommonAdapter<MessageBean, CommentLiveAdapter.CommentLiveViewHolder> {

    /**
     * Optional; while it is null, rows ignore taps.
     */
    private OnCommentClickListener mListener;
    private int fontSize;
    private String fontColor;

    public CommentLiveAdapter(Context context) {
        super(context);
        fontColor = SharedPreferencesUtil.getSharePreStr("live_room_config_font_color", "#FFFFFF");
        fontSize = SharedPreferencesUtil.getSharePreInt("live_room_config_font_size", 14);
    }

    public CommentLiveAdapter(Context context, List<MessageBean> data) {
        super(context);
        fontColor = SharedPreferencesUtil.getSharePreStr("live_room_config_font_color", "#FFFFFF");
        fontSize = SharedPreferencesUtil.getSharePreInt("live_room_config_font_size", 14);
        // The list is stored as passed, so later appends by the caller show up once they are
        // announced through updateData.
        this.data = data;
    }

    public void setOnCommentClickListener(OnCommentClickListener mListener) {
        this.mListener = mListener;
    }

    public interface OnCommentClickListener {
        void onClick(int position);
    }

    public void updateFontSetting() {
        // Rereads both settings from preferences, then calls the inherited no-argument updateData.
        fontColor = SharedPreferencesUtil.getSharePreStr("live_room_config_font_color", "#FFFFFF");
        fontSize = SharedPreferencesUtil.getSharePreInt("live_room_config_font_size", 14);
        updateData();
    }

    @Override
    public void setData(List<MessageBean> data) {
        super.setData(data);
        // The whole list may have changed, so every row is redrawn.
        notifyDataSetChanged();
    }

    /**
     * 更新弹幕列表
     * @param startIndex 开始插入的位置
     */
    public void updateData(int startIndex) {
        // Announces every item from startIndex to the end as inserted; with 13 items and
        // startIndex 10, that is rows 10, 11 and 12. A negative index announces nothing, and the
        // list must already hold the new items.
        if (startIndex >= 0) {
            notifyItemRangeInserted(startIndex, data.size() - startIndex);
        }
    }

    @Override
    public CommentLiveViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_comment, parent, false);
        return new CommentLiveViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CommentLiveViewHolder holder, final int position) {
        final MessageBean bean = data.get(position);
        holder.iv_shield.setVisibility(bean.isShield() ? View.VISIBLE : View.GONE);

        // Sizes are in sp, so they follow the system text scale; both name views get the same
        // size.
        holder.tv_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        holder.tv_name_copy.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);

        // Rows whose unionid equals the one fixed robot id get the vest badge.
        boolean isVest = "robot-3ab847c06b0c17c0dafdde08".equals(bean.getUnionid());
        holder.iv_vest.setVisibility(isVest ? View.VISIBLE : View.GONE);

        if (bean.isUser()) {
            // A non-empty text body makes this a text message; otherwise the row is treated as an
            // image message.
            if (bean.getContent().getContent() != null && !bean.getContent().getContent().isEmpty()) {
                // The content view is hidden and emptied so that a recycled row which held an
                // image shows nothing stale.
                holder.tv_content.setVisibility(View.GONE);
                holder.tv_content.setText(null);

                // Name and text are HTML-escaped before being wrapped in markup, so brackets typed
                // by users show literally. The colon, colour tag and text then pass through
                // dealSmiley, and TVSmileyImageParser supplies drawables for any img tags in the
                // result.
                String content = TextUtils.htmlEncode(bean.getFrom_client_name())
                                + SmileyUtil.dealSmiley("："
                                + "<font color='" + fontColor + "'>"
                                + TextUtils.htmlEncode(bean.getContent().getContent())
                                + "</font>");

                holder.tv_name.setText(
                        Html.fromHtml(
                            content,
                            new TVSmileyImageParser(holder.tv_name, context),
                            null));
            } else {
                // Image rows show the plain name with a colon and put the picture in the content
                // view below it.
                holder.tv_name.setText(bean.getFrom_client_name() + ":");
                holder.tv_content.setVisibility(View.VISIBLE);

                // The source is escaped for the attribute, and a null source becomes the text
                // "null"; TVImageParser is given 80dp as its size value.
                String content = "<img src=\""
                        + TextUtils.htmlEncode(String.valueOf(bean.getContent().getImg_src()))
                        + "\"/>";
                holder.tv_content.setText(Html.fromHtml(
                        content,
                        new TVImageParser(holder.tv_content, context, UIUtil.dp2px(80.0F)),
                        null));
            }
            // The lambda captures the position at bind time, so it matches the row only until
            // items move without a rebind.
            holder.tv_name.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onClick(position);
                }
            });
        } else {
            holder.tv_content.setVisibility(View.GONE);
            holder.tv_content.setText(null);
            // A recycled holder keeps the click of the user row it showed before.
            holder.tv_name.setOnClickListener(null);

            // System notices show the escaped sender name after a fixed label, in a fixed colour
            // instead of the user's font colour.
            String content = String.format("<font color='#CCECFF'>系统消息 %s</font>",
                    TextUtils.htmlEncode(String.valueOf(bean.getFrom_client_name())));
            holder.tv_name.setText(Html.fromHtml(content));
        }
    }

    // 设置字体色
    public void setFontColor(String fontColor) {
        // Saves the colour for later adapters but does not redraw current rows; the caller has to
        // refresh them.
        this.fontColor = fontColor;
        SharedPreferencesUtil.putSharePre("live_room_config_font_color", fontColor);
    }

    // 设置字体大小
    public void setFontSize(int fontSize) {
        // Same as setFontColor: saved and held, but current rows are not redrawn here.
        this.fontSize = fontSize;
        SharedPreferencesUtil.putSharePre("live_room_config_font_size", fontSize);
    }

    /**
     * Caches the row's views so binding does not search the layout each time.
     */
    class CommentLiveViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_shield;
        public ImageView iv_vest;
        public TextView tv_name, tv_name_copy;
        public TextView tv_content;

        public CommentLiveViewHolder(View v) {
            super(v);
            iv_shield = v.findViewById(R.id.iv_shield);
            iv_vest = v.findViewById(R.id.iv_vest);
            tv_name = v.findViewById(R.id.tv_name);
            tv_name_copy = v.findViewById(R.id.tv_name_copy);
            tv_content = v.findViewById(R.id.tv_content);
        }
    }
}
