/*
 * Binds comment-board entries to rows showing avatar, name, time, role, a vest badge and a message
 * body. On each bind, the entry's JSON content is parsed into either text, rendered as HTML with
 * smileys and an unreviewed label, or an image whose tap is reported through the listener.
 * setNoMore marks the list as complete, so the last row shows an end marker. Both setNoMore and
 * setData redraw every row.
 */
package com.norterio.hwlg.modules.live.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.norterio.hwlg.R;
import com.norterio.hwlg.common.parser.HtmlParser;
import com.norterio.hwlg.common.parser.TVImageParser;
import com.norterio.hwlg.common.parser.TVSmileyImageParser;
import com.norterio.hwlg.common.taghandlers.CustomerTagHandler;
import com.norterio.hwlg.common.utils.SmileyUtil;
import com.norterio.hwlg.common.utils.TextStringUtils;
import com.norterio.hwlg.common.utils.UIUtil;
import com.norterio.hwlg.modules.live.bean.CommentBoardItemBean;
import com.norterio.hwlg.modules.live.holders.LiveCommentBoardViewHolder;
import com.norterio.hwlg.modules.live.listeners.OnCommentBoardItemClickListener;
import com.norterio.hwlg.net.ws.bean.MessageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 留言版适配器
 */
public class LiveCommentBoardAdapter extends RecyclerView.Adapter<LiveCommentBoardViewHolder>{
    private Context context;
    /**
     * Starts empty so getItemCount works before setData; setData then replaces it with the
     * caller's list, stored as given.
     */
    private List<CommentBoardItemBean> data = new ArrayList<>();

    // 是否无更多数据
    private boolean isNoMore = false;

    public LiveCommentBoardAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<CommentBoardItemBean> list) {
        this.data = list;
        notifyDataSetChanged();
    }

    private OnCommentBoardItemClickListener mListener;
    public void setOnCommentBoardItemClickListener(OnCommentBoardItemClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public LiveCommentBoardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(context)
                .inflate(R.layout.item_live_comment_board, parent, false);
        return new LiveCommentBoardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LiveCommentBoardViewHolder holder, int position) {
        // The end marker is tied to the last position; with 20 items, only row 19 shows it, and
        // only once setNoMore(true) has run.
        holder.mTvEnd.setVisibility((isNoMore && position == data.size() - 1)
                ? View.VISIBLE : View.GONE);

        // Glide loads the avatar asynchronously; a failed load shows the fallback image.
        Glide.with(context)
                .load(data.get(position).getClient_photo())
                .error(R.mipmap.ic_load_failed_1x1)
                .into(holder.mRivCommentBoardHeaderImg);
        holder.mTvUserName.setText(data.get(position).getFrom_client_name());
        holder.mTvDateTime.setText(data.get(position).getDate_time());

        // The role text and vest flag are handed to the holder, which decides how to show them;
        // the flag compares the unionid with one fixed robot id.
        holder.setUserRole(data.get(position).getMaster_txt());
        boolean isVest = "robot-3ab847c06b0c17c0dafdde08".equals(data.get(position).getUnionid());
        holder.isVest(isVest);

        // content holds JSON that is parsed into a ContentBean on every bind. Null or empty
        // content skips the content view entirely.
        // A recycled row starts without the previous row's text and image click.
        holder.mTvCommentBoardContent.setText(null);
        holder.mTvCommentBoardContent.setOnClickListener(null);
        if (data.get(position).getContent() != null && !data.get(position).getContent().isEmpty()) {
            // A fresh Gson parses the content on every bind, and the JSON must map to
            // MessageBean.ContentBean.
            MessageBean.ContentBean contentBean = new Gson()
                    .fromJson(data.get(position).getContent(), MessageBean.ContentBean.class);

            String content = contentBean.getContent();
            if (content != null && !content.isEmpty()) {
                String msg_audit = "";
                // Audit status 2 adds the 未审核 label; any other status leaves the label empty.
                if (data.get(position).getMsg_audit() == 2) {
                    msg_audit = "未审核";
                }
                // The text is escaped before dealSmiley, so user markup shows literally while the
                // smiley output remains HTML.
                content = SmileyUtil.dealSmiley(TextUtils.htmlEncode(content));

                // The label, body and time are joined into one HTML string, parsed with
                // CustomerTagHandler for custom tags and TVSmileyImageParser for images.
                String str = TextStringUtils.getCommentBoardContentHtmlStr(
                        msg_audit,
                        content,
                        data.get(position).getDate_time());
                holder.mTvCommentBoardContent.setText(HtmlParser.buildSpannedText(
                                str,
                                new TVSmileyImageParser(holder.mTvCommentBoardContent, context),
                                new CustomerTagHandler()));
            } else {
                // Without text the entry is an image, and a null source becomes the text "null" in
                // the src attribute; TVImageParser gets 120dp here, against 80dp in the live chat
                // rows.
                String str = "<img src=\""
                        + TextUtils.htmlEncode(String.valueOf(contentBean.getImg_src()))
                        + "\"/>";
                holder.mTvCommentBoardContent.setText(HtmlParser.buildSpannedText(
                        str,
                        new TVImageParser(
                                holder.mTvCommentBoardContent,
                                context,
                                UIUtil.dp2px(120.0F)),
                        new CustomerTagHandler()));

                holder.mTvCommentBoardContent.setOnClickListener(v -> {
                    if (mListener != null) {
                        // Reports the raw, unescaped source rather than the escaped attribute
                        // value.
                        mListener.onImgClick(contentBean.getImg_src());
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * 更新数据源
     */
    public void updateData() {
        // Full redraw; setNoMore uses it too, so the last row's end marker updates.
        notifyDataSetChanged();
    }

    /**
     * 设置是否无更多
     * @param isNoMore 是否无更多
     */
    public void setNoMore(boolean isNoMore) {
        this.isNoMore = isNoMore;
        updateData();
    }
}
