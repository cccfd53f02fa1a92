/*
 * Class, not interface: onImgClick is an empty no-op that callers override.
 */
package com.norterio.hwlg.modules.live.listeners;

/**
 * 评论板的点击模型
 */
public class OnCommentBoardItemClickListener {

    public void onImgClick(String imgUrl) {

    }
}
