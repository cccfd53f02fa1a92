/*
 * Static holder of one cached thread pool, which reuses idle threads and creates new ones on
 * demand with no upper bound.
 */
package com.norterio.hwlg.net.ws;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared worker pool for socket work that must stay off the main thread.
 */
public class ThreadFactory {
    private static final ExecutorService EXECUTOR_SERVICE = Executors.newCachedThreadPool();

    public static ExecutorService getExecutorService() {
        return EXECUTOR_SERVICE;
    }
}
