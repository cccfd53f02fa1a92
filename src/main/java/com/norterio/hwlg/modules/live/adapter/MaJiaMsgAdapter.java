/*
 * Shows a RecyclerView list of VestMsgBean texts where each row offers either a send button or a
 * delete icon. One isSend flag picks that mode for every row at once. Taps are forwarded, with the
 * row's bean, to an optional OnMaJiaMsgListener.
 */
package com.norterio.hwlg.modules.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norterio.hwlg.R;
import com.norterio.hwlg.modules.live.bean.VestMsgBean;

import java.util.ArrayList;
import java.util.List;

public class MaJiaMsgAdapter extends RecyclerView.Adapter<MaJiaMsgAdapter.MaJiaMsgViewHolder> {
    private Context context;
    private List<VestMsgBean> data = new ArrayList<>();
    /**
     * Defaults to true, so rows show the send button until setSend(false) is called. The setter
     * does not notify, so rows already bound keep their old buttons until they are rebound.
     */
    private boolean isSend = true;
    private MaJiaMsgAdapter.OnMaJiaMsgListener mListener;

    public MaJiaMsgAdapter(Context context) {
        this.context = context;
    }

    public void setOnMaJiaMsgListener(MaJiaMsgAdapter.OnMaJiaMsgListener listener) {
        this.mListener = listener;
    }

    public void setSend(boolean send) {
        isSend = send;
    }

    /**
     * Keeps the caller's list reference rather than a copy and redraws every row. The list must
     * not be null, because getItemCount calls size() on it.
     */
    public void setData(List<VestMsgBean> data) {
        this.data = data;
        this.notifyDataSetChanged();
    }


    @Override
    public MaJiaMsgAdapter.MaJiaMsgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_vest_msg_deal, parent, false);
        return new MaJiaMsgAdapter.MaJiaMsgViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MaJiaMsgAdapter.MaJiaMsgViewHolder holder, int position) {
        VestMsgBean bean = data.get(position);
        holder.content.setText(bean.getContent());
        // Both views are toggled from the same flag, so exactly one of them is visible. INVISIBLE
        // keeps the hidden view's space, so the row layout does not shift between modes.
        holder.btn_action.setVisibility(isSend ? View.VISIBLE : View.INVISIBLE);
        holder.mIvDel.setVisibility(isSend ? View.INVISIBLE : View.VISIBLE);
        // The bean is captured at bind time, but mListener is read at click time, so a listener
        // set after binding still receives the click.
        holder.btn_action.setOnClickListener(view -> {
            if (mListener != null) mListener.sendMaJiaMsg(bean);
        });
        holder.mIvDel.setOnClickListener(view -> {
            if (mListener != null) mListener.removeMaJiaMsg(bean);
        });
    }


    @Override
    public int getItemCount() {
        return data.size();
    }


    class MaJiaMsgViewHolder extends RecyclerView.ViewHolder {

        private TextView btn_action;
        private ImageView mIvDel;
        private TextView content;

        public MaJiaMsgViewHolder(View view) {
            super(view);
            content = view.findViewById(R.id.tv_message);
            btn_action = view.findViewById(R.id.tv_deal_message);
            mIvDel = view.findViewById(R.id.iv_del_message);
        }
    }

    public interface OnMaJiaMsgListener {
        void sendMaJiaMsg(VestMsgBean bean);

        void removeMaJiaMsg(VestMsgBean bean);
    }
}
