/*
 * Connects to the live chat message server over WebSocket, logs in to a room once the socket
 * opens, and turns each incoming JSON frame into calls on one IOnLiveChatMsgWSListener. onOpen,
 * onClose and onError each push a non-user MessageBean through hasNewMsg, so connection status
 * appears in the chat list. onMessage dispatches on the frame's type field. The login frame reads
 * the jwt token from shared preferences under the key token, so that token must be stored before
 * the socket opens.
 */
package com.norterio.hwlg.net.ws;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norterio.hwlg.app.App;
import com.norterio.hwlg.common.bean.OnlineUserInfoBaseBean;
import com.norterio.hwlg.common.utils.SharedPreferencesUtil;
import com.norterio.hwlg.net.ws.bean.MessageBean;
import com.norterio.hwlg.net.ws.interfaces.IOnLiveChatMsgWSListener;
import com.orhanobut.logger.Logger;

import java.net.URI;
import java.util.List;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于聊天服务器的WebSocket客户端
 */
public class LiveChatWebSocketClient extends WebSocketClient {

    /**
     * Used only to read the stored token when onOpen builds the login frame.
     */
    private Context context;
    /**
     * Read in onMessage: while it is true, every received frame sets isReConnect.
     */
    public boolean isConnect;
    private IOnLiveChatMsgWSListener mListener;
    /**
     * Room to join. When it is empty, onOpen sends no login frame and the socket stays open
     * without joining any room.
     */
    private String room_id;
    /**
     * Set by the first frame that arrives while isConnect is true, and never cleared in this
     * class.
     */
    public boolean isReConnect;

    /**
     * Callbacks read mListener each time they run, so a listener set after connecting takes effect
     * from the next frame.
     */
    public void setListener(IOnLiveChatMsgWSListener listener) {
        mListener = listener;
    }

    /**
     * Builds the client with the RFC 6455 draft. Nothing connects until connect or connectBlocking
     * is called, as WsLiveManager.connect does.
     */
    public LiveChatWebSocketClient(URI serverUri, Context context, String roomId) {
        super(serverUri, new Draft_6455());
        this.context = context;
        this.room_id = roomId;
    }

    @Override
    public void onOpen(ServerHandshake serverHandshake) {
        Logger.e("onOpen()");
        // setUser(false) marks this as a system notice rather than a user's message, and
        // from_client_name holds the status text.
        MessageBean bean = new MessageBean();
        bean.setUser(false);
        bean.setFrom_client_name("消息服务器连接成功");
        // Without a listener (the two-argument WsLiveManager.init) the connection notices are
        // dropped; a message callback that reaches the missing listener is reported to onError.
        if (null != mListener) mListener.hasNewMsg(bean);
        if (!TextUtils.isEmpty(room_id)) {
            // For example, room_id 42 gives
            // {"type":"login","terminal":7,"room_id":"42","jwt_token":"<stored token>"}.
            String loginMessage = "{\"type\":\"login\",\"terminal\":7,\"room_id\":\"" + room_id + "\",\"jwt_token\":\"" + SharedPreferencesUtil.getSharePreStr(context, "token") + "\"}";
            // 日志中不输出jwt_token
            Logger.e("ChatWebSocketClient login, room_id: " + room_id);
            //登录聊天室
            send(loginMessage);
        }
    }

    @Override
    public void onMessage(String message) {
        Logger.e("message..." + message);
        // 重新上线的标志，这里收到信息则证明连接到了消息服务器
        if (isConnect) {
            isReConnect = true;
        }
        // Every frame must be a JSON object with a string type. A malformed frame or a missing
        // field throws JSONException, which is only printed, so that frame is dropped and the
        // socket stays open.
        try {
            JSONObject result = new JSONObject(message);
            String msg_type = result.getString("type");
            // Gson maps the whole say frame onto MessageBean. Any msg_type other than speak or
            // image is logged and dropped.
            if (msg_type.equals("say")) {
                //聊天消息
                MessageBean msgs = new Gson().fromJson(message, MessageBean.class);
                Logger.e("data1content : " + msgs.getContent().toString());
                // 只处理文字和图片消息
                if (msgs.getMsg_type().equals("speak")
                        || msgs.getMsg_type().equals("image")
                ) {
                    mListener.hasNewMsg(msgs);
                }

            } else if (msg_type.equals("login")) {
                // 获取用户信息
                String clientName = result.getString("client_name");
                // getInt also accepts a numeric string. The count is passed on as text.
                int onlineNum = result.getInt("online_num");
                //用户登录后显示登录用户和在线人数
                mListener.showLoginUser(clientName);
                mListener.updateOnlineNum(String.valueOf(onlineNum));
                // 获取到unionid
                App.ws_unionid = result.getString("unionid");
                Logger.e("clientName..." + clientName);
            } else if (msg_type.equals("logout")) {
                //用户退出则显示在线人数
                int onlineNum = result.getInt("online_num");
                mListener.updateOnlineNum(String.valueOf(onlineNum));
            } else if (msg_type.equals("row_delete")) {
                //隐藏消息
                String rowId = result.getString("row_id");
                mListener.showHidedMsg(rowId);
            } else if (msg_type.equals("console_login")) {
                //获取当前聊天用户列表
                String userList = result.getString("all_clients");
                // getString returns the all_clients array as JSON text, and Gson then parses that
                // text into the list.
                List<OnlineUserInfoBaseBean> infoBaseBeans = new Gson().fromJson(userList, new TypeToken<List<OnlineUserInfoBaseBean>>() {
                }.getType());
                mListener.showUserList(infoBaseBeans);
            } else if (msg_type.equals("get_online_list")) {
                // 当前用户列表
                String userList = result.getString("data");
                List<OnlineUserInfoBaseBean> infoBaseBeans = new Gson().fromJson(userList, new TypeToken<List<OnlineUserInfoBaseBean>>() {
                }.getType());
                // An absent or JSON-null current_cursor gives 0; a cursor of "20" gives 20.
                // Non-numeric text throws NumberFormatException, which the JSONException catch
                // below does not handle.
                mListener.showUserList(infoBaseBeans, result.isNull("current_cursor") ? 0 : Integer.parseInt(result.optString("current_cursor", "0")));
            } else if ("ping".equals(msg_type)) {
                // 心跳检测
                send("{\"type\":\"pong\"}");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Every close, local or remote, is reported as a disconnect notice. No reconnect starts from
     * here.
     */
    @Override
    public void onClose(int code, String reason, boolean remote) {
        Logger.e("onClose()");
        MessageBean bean = new MessageBean();
        bean.setUser(false);
        bean.setFrom_client_name("消息服务器连接断开");
        if (null != mListener) mListener.hasNewMsg(bean);
    }

    /**
     * Only e.getMessage() is logged; the notice shown in the chat carries a fixed text.
     */
    @Override
    public void onError(Exception e) {
        Logger.e("onError：" + e.getMessage());
        MessageBean bean = new MessageBean();
        bean.setUser(false);
        bean.setFrom_client_name("消息服务器连接异常");
        if (null != mListener) mListener.hasNewMsg(bean);

    }
}
