/*
 * For one session, builds the DAO of each registered entity and registers it by entity class, so
 * the base session's generic insert, load and query calls can find it. GreenDaoHelper keeps one
 * instance of this class.
 */
package com.norterio.db.dao;

import com.norterio.hwlg.modules.create_or_edit_live.base.bean.LocalLiveRoomConfigBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds the DAO of each entity for one session, as greenDAO 3 generates it.
 */
public class DaoSession extends AbstractDaoSession {

    private final LocalLiveRoomConfigBeanDao localLiveRoomConfigBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);
        // The config must already have been registered by DaoMaster's constructor; it is cloned so
        // that this session's identity scope stays its own.
        DaoConfig localLiveRoomConfigBeanDaoConfig = daoConfigMap.get(LocalLiveRoomConfigBeanDao.class).clone();
        localLiveRoomConfigBeanDaoConfig.initIdentityScope(type);
        localLiveRoomConfigBeanDao = new LocalLiveRoomConfigBeanDao(localLiveRoomConfigBeanDaoConfig, this);
        registerDao(LocalLiveRoomConfigBean.class, localLiveRoomConfigBeanDao);
    }

    public LocalLiveRoomConfigBeanDao getLocalLiveRoomConfigBeanDao() {
        return localLiveRoomConfigBeanDao;
    }
}
