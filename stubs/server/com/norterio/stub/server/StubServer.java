package com.norterio.stub.server;

/**
 * Stand-in for the app's server (openapi/console hosts and the chat socket), which can't be had
 * here: one HTTP server on 127.0.0.1 answers both hosts' endpoints in the app's envelope, a
 * WebSocket server is the chat socket, and all answers come from the in-memory {@link State}.
 * Tests start it in-process and point Urls.HOST_URL, CONSOLE_HOST_URL at httpUrl() and Urls.WS_URL at
 * wsUrl(). The SMS gateway and WeChat stay outside: tests read the SMS codes and fill
 * the WeChat identities through state().
 */
public final class StubServer {

    /** One area of the app's endpoints: registers its routes with server.http().route(...). */
    public interface Area {
        void register(StubServer server);
    }

    /** The areas served; each area adds its own line. */
    private static Area[] areas() {
        return new Area[]{
                new AccountApi(),
                new OssApi(),
                new RoomApi(),
                new VestApi(),
                new AuthApi(),
                new MainApi(),
                new LiveApi(),
        };
    }

    private final State state = new State();
    private final Http http = new Http(state);
    private final ChatServer chat = new ChatServer(state);
    private final Files files = new Files(this);

    public StubServer() {
        for (Area area : areas()) area.register(this);
    }

    /** Binds free ports on 127.0.0.1 and serves. */
    public StubServer start() {
        try {
            http.start();
            chat.begin();
        } catch (Exception e) {
            throw new IllegalStateException("server stand-in did not start", e);
        }
        return this;
    }

    public void stop() {
        http.stop();
        try {
            chat.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public String httpUrl() {
        return "http://127.0.0.1:" + http.port();
    }

    public String wsUrl() {
        return "ws://127.0.0.1:" + chat.getPort();
    }

    public State state() {
        return state;
    }

    public Http http() {
        return http;
    }

    public ChatServer chat() {
        return chat;
    }

    public Files files() {
        return files;
    }
}
