/*
 * Keeps one process-wide LiveChatWebSocketClient behind a lazily created singleton and wraps
 * connect, send, reconnect and close around it. init creates and connects a client only when none
 * exists. Later init calls with another room are therefore ignored until closeConnect clears both
 * the client and the singleton. reConnect posts through the Handler passed to setHandler, so
 * setHandler must be called first.
 */
package com.norterio.hwlg.net.ws;

import android.content.Context;
import android.os.Handler;

import com.norterio.hwlg.net.Urls;
import com.norterio.hwlg.net.ws.interfaces.IOnLiveChatMsgWSListener;
import com.orhanobut.logger.Logger;

import java.net.URI;

/**
 * 直播聊天 WebSocket 连接管理（单例）
 */
public class WsLiveManager {

    private LiveChatWebSocketClient client;
    /**
     * volatile makes the double-checked locking in getWsManger publish a fully built instance.
     */
    private static volatile WsLiveManager wsManger;
    private Handler mHandler;
    private Context context;
    private String roomId;

    public static WsLiveManager getWsManger() {
        if (wsManger == null) {
            synchronized (WsLiveManager.class) {
                if (wsManger == null) {
                    wsManger = new WsLiveManager();
                }
            }
        }
        return wsManger;
    }

    private WsLiveManager() {

    }

    /**
     * Stores context and roomId even when a client already exists, but a live client keeps the
     * room it was built with.
     */
    public void init(Context context, String roomId, IOnLiveChatMsgWSListener listener) {
        this.context = context;
        this.roomId = roomId;
        if (client == null) {//如果当前已经连接，就不再进行连接
            URI uri = URI.create(Urls.WS_URL);
            client = new LiveChatWebSocketClient(uri, context, this.roomId);
            client.setListener(listener);
            connect();
        }
    }

    public void keepLive() {
    }

    public void init(Context context, String roomId) {
        if (client == null) {//如果当前已经连接，就不再进行连接
            this.context = context;
            this.roomId = roomId;
            URI uri = URI.create(Urls.WS_URL);
            client = new LiveChatWebSocketClient(uri, context, this.roomId);
            connect();
        }
    }

    /**
     * Blocks the caller until the handshake succeeds or fails. Requires a client; if the thread is
     * interrupted, the stack trace is printed and the wait ends.
     */
    public void connect() {
        try {
            client.connectBlocking();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    //断开连接
    public void closeConnect() {
        try {
            if (null != client) {
                client.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even if close throws. The next getWsManger call then builds a fresh manager,
            // and init can connect to a new room.
            client = null;
            wsManger = null;
        }
    }

    //重新连接
    public void reConnect() {
        //延迟500毫秒后重新连接
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // Reuses the client's URI, room and listener. If closeConnect ran during the
                    // 500 ms delay, client is null and the resulting exception is caught and
                    // logged.
                    client.reconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.e(e, "重启长连接");
                }
            }
        }, 500);
    }

    //通过WebSocket发送消息
    public void sendMsg(String msg) {
        Logger.e(msg);
        // While the socket is not open, for example before init or during a reconnect, the message
        // is dropped without notice.
        if (null != client && client.isOpen()) {
            client.send(msg);
        }
    }

    public void setListener(IOnLiveChatMsgWSListener listener) {
        // Requires init to have created the client.
        client.setListener(listener);
    }

    public void setHandler(Handler handler) {
        this.mHandler = handler;
    }
}
