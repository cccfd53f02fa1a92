/*
 * Callback fired when a vest comment's delete control is tapped.
 */
package com.norterio.hwlg.modules.vest_comment.listeners;

public interface IOnItemVestCommentClickListener {
    /**
     * 删除马甲评论
     * @param vestCommentId 马甲评论Id
     * */
    void onItemDelete(String vestCommentId);
}
