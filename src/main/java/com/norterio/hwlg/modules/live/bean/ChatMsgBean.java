/*
 * Holds one chat message as plain fields with accessors. Its identity comes only from insert_id:
 * equals and hashCode ignore every other field. So two beans of the same class with the same
 * insert_id count as one message in lists and hash sets, even if their content differs. The tag
 * list is created lazily, so callers never receive null from getTags.
 */
package com.norterio.hwlg.modules.live.bean;

import com.norterio.hwlg.common.bean.UserTagBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 聊天信息
 */
public class ChatMsgBean {
    /**
     * The fields are protected, so subclasses such as CommentBoardItemBean can read them directly.
     */
    protected String id;
    protected String unionid;
    protected String content;
    protected String from_client_name;
    protected String client_photo;
    protected String msg_type;
    protected String master_txt;
    protected String audio_src;
    protected String to_unionid;
    protected String to_nick;
    protected String date_time;
    protected String chat_time;
    protected long time;
    protected String img_src;
    protected int need_audit;
    protected int msg_audit;
    protected int eid;
    private List<UserTagBean> tags;

    /**
     * Starts as false and plays no part in equality.
     */
    private boolean isIn=false;

    /**
     * This is the only field that equals and hashCode consult.
     */
    private String insert_id;//为防止多次插入造成重复展示

    public ChatMsgBean() {
    }

    /**
     * Sets only the dedup key. Every other field keeps its default until a setter is called.
     */
    public ChatMsgBean(String insert_id) {
        this.insert_id = insert_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFrom_client_name() {
        return from_client_name;
    }

    public void setFrom_client_name(String from_client_name) {
        this.from_client_name = from_client_name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getClient_photo() {
        return client_photo;
    }

    public void setClient_photo(String client_photo) {
        this.client_photo = client_photo;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(String msg_type) {
        this.msg_type = msg_type;
    }

    public String getMaster_txt() {
        return master_txt;
    }

    public void setMaster_txt(String master_txt) {
        this.master_txt = master_txt;
    }

    public String getAudio_src() {
        return audio_src;
    }

    public void setAudio_src(String audio_src) {
        this.audio_src = audio_src;
    }

    public String getTo_unionid() {
        return to_unionid;
    }

    public void setTo_unionid(String to_unionid) {
        this.to_unionid = to_unionid;
    }

    public String getTo_nick() {
        return to_nick;
    }

    public void setTo_nick(String to_nick) {
        this.to_nick = to_nick;
    }

    public String getDate_time() {
        return date_time;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    public String getChat_time() {
        return chat_time;
    }

    public void setChat_time(String chat_time) {
        this.chat_time = chat_time;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getNeed_audit() {
        return need_audit;
    }

    public void setNeed_audit(int need_audit) {
        this.need_audit = need_audit;
    }

    public int getMsg_audit() {
        return msg_audit;
    }

    public void setMsg_audit(int msg_audit) {
        this.msg_audit = msg_audit;
    }

    public int getEid() {
        return eid;
    }

    public void setEid(int eid) {
        this.eid = eid;
    }

    public List<UserTagBean> getTags() {
        // Stores the new empty list, so items a caller adds to the returned list stay on the bean.
        // After setTags(null), the next call creates a fresh empty list.
        if (tags == null) tags = new ArrayList<>();
        return tags;
    }

    public void setTags(List<UserTagBean> tags) {
        this.tags = tags;
    }

    public boolean isIn() {
        return isIn;
    }

    public void setIn(boolean in) {
        isIn = in;
    }

    public String getInsert_id() {
        return insert_id;
    }

    public void setInsert_id(String insert_id) {
        this.insert_id = insert_id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means a CommentBoardItemBean never equals a ChatMsgBean, even
        // when both have the same insert_id.
        if (o == null || getClass() != o.getClass()) return false;
        ChatMsgBean that = (ChatMsgBean) o;
        // Objects.equals treats two null ids as equal. For example, two beans built with the
        // no-arg constructor and never given an insert_id are equal.
        return Objects.equals(insert_id, that.insert_id);
    }

    @Override
    public int hashCode() {
        // This matches equals, so all beans with a null insert_id share one hash. Changing
        // insert_id while the bean is inside a HashSet or used as a HashMap key makes it
        // unfindable there.
        return Objects.hash(insert_id);
    }
}
