/*
 * Lazily builds and caches Retrofit proxies for the app's service interfaces, one per interface,
 * behind a single shared instance. Each getter creates its proxy on first use from the
 * RetrofitClient builder that matches its backend. MineService, LiveRoomService and MobileService
 * share getEs3Retrofit, while PGYService and Tp3Service each use their own builder. initService
 * nulls the cached proxies so that the next getter call rebuilds them, which is how resetNet makes
 * later calls use a rebuilt client.
 */
package com.norterio.hwlg.net;

import com.norterio.hwlg.net.services.LiveRoomService;
import com.norterio.hwlg.net.services.MineService;
import com.norterio.hwlg.net.services.MobileService;
import com.norterio.hwlg.net.services.PGYService;
import com.norterio.hwlg.net.services.Tp3Service;

public class NetHelper {
    private static NetHelper instance;

    private MobileService mMobileService;

    private MineService mMineService;

    private LiveRoomService mLiveRoomService;



    private PGYService mPGYService;

    private Tp3Service mTp3Service;

    private NetHelper() {
        initService();
        initWifiSDService();
    }

    /**
     * The instance is created on the first call and then kept for the life of the process, so the
     * constructor's initService runs only once.
     */
    public static NetHelper getInstance() {
        if (instance == null) {
            instance = new NetHelper();
        }

        return instance;
    }

    /**
     * Clears every cached proxy except mPGYService, so the PGY proxy keeps its first instance even
     * across resetNet.
     */
    public void initService() {

        mMineService = null;

        mLiveRoomService = null;

        mMobileService = null;

        mTp3Service = null;
    }

    public void resetNet() {
        initWifiSDService();
        initService();
    }

    /**
     * Repeated calls return the same proxy until initService sets the field back to null.
     */
    public MineService getMineService() {
        if (mMineService == null) {
            mMineService = RetrofitClient.getInstance().
                    getEs3Retrofit().create(MineService.class);
        }
        return mMineService;
    }

    public LiveRoomService getLiveRoomService() {
        if (mLiveRoomService == null) {
            mLiveRoomService = RetrofitClient.getInstance().
                    getEs3Retrofit().create(LiveRoomService.class);
        }
        return mLiveRoomService;
    }

    public MobileService getMobileService() {
        if (mMobileService == null) {
            mMobileService = RetrofitClient.getInstance().
                    getEs3Retrofit().create(MobileService.class);
        }
        return mMobileService;
    }

    public PGYService getPGYService() {
        if (mPGYService == null) {
            mPGYService = RetrofitClient.getInstance().getPGYRetrofit().create(PGYService.class);
        }
        return mPGYService;
    }

    public Tp3Service getTp3Service() {
        if (mTp3Service == null) {
            mTp3Service = RetrofitClient.getInstance().getTp3Retrofit().create(Tp3Service.class);
        }
        return mTp3Service;
    }

    public void initWifiSDService() {

    }
}
