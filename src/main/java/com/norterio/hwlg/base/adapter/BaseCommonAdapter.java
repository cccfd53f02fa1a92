package com.norterio.hwlg.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Shared RecyclerView adapter over an in-memory list. Only addItemData notifies the view itself;
 * after the other mutators, call updateData.
 */
public abstract class BaseCommonAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected Context context;
    protected List<T> data = new ArrayList<>();

    public BaseCommonAdapter(@NonNull Context context) {
        this.context = context;
    }

    /**
     * 更新数据
     */
    public void updateData() {
        notifyDataSetChanged();
    }

    /**
     * 设置数据
     */
    public void setData(List<T> data) {
        // Keeps the caller's list itself, so later clear or add calls here also change that list.
        // Null is allowed and gives an empty list of its own.
        this.data = data == null ? new ArrayList<>() : data;
    }

    /**
     * 设置数据
     */
    public void setData(T[] data) {
        this.data.clear();
        this.data.addAll(Arrays.asList(data));
    }

    /**
     * 添加数据
     */
    public void addData(List<T> data) {
        this.data.addAll(data);
    }

    /**
     * 默认在最后添加
     *
     * @param itemData 数据
     */
    public void addItemData(T itemData) {
        addItemData(data.size(), itemData);
    }

    /**
     * 指定 position 添加数据
     *
     * @param itemData 数据
     */
    public void addItemData(int position, T itemData) {
        // position 超出右边界进行修正
        if (position > data.size())
            position = data.size();
        // Inserting at size appends; notifyItemRangeChanged then rebinds every shifted row. For
        // example, inserting at 2 into 5 items rebinds positions 2 to 5.
        data.add(position, itemData);
        notifyItemInserted(position);
        notifyItemRangeChanged(position, data.size() - position);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    protected View getItemView(int layoutRes, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(layoutRes, parent, false);
    }

}
