/*
 * Maps LocalLiveRoomConfigBean to a two-column table: the room id string is the primary key and
 * config is nullable text. bindValues fills an insert statement from the entity in column order,
 * and readEntity rebuilds an entity from a cursor row. The key methods tell the base DAO to use
 * roomId instead of the SQLite row id.
 */
package com.norterio.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norterio.hwlg.modules.create_or_edit_live.base.bean.LocalLiveRoomConfigBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LOCAL_LIVE_ROOM_CONFIG_BEAN", keyed by the room id, so insertOrReplace keeps one
 * row per room. Written by hand in the form greenDAO 3 generates.
 */
public class LocalLiveRoomConfigBeanDao extends AbstractDao<LocalLiveRoomConfigBean, String> {

    public static final String TABLENAME = "LOCAL_LIVE_ROOM_CONFIG_BEAN";

    /**
     * Properties of entity LocalLiveRoomConfigBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag; the ordinal is the column offset that readKey and
         * readEntity use.
         */
        public final static Property RoomId = new Property(0, String.class, "roomId", true, "ROOM_ID");
        public final static Property Config = new Property(1, String.class, "config", false, "CONFIG");
    }

    public LocalLiveRoomConfigBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // DaoMaster.OpenHelper passes ifNotExists as false. Because the primary key is TEXT, rows
        // are found by room id rather than by rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"LOCAL_LIVE_ROOM_CONFIG_BEAN\" (" +
                "\"ROOM_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: roomId
                "\"CONFIG\" TEXT);"); // 1: config
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocalLiveRoomConfigBean entity) {
        // Bindings are cleared first so a reused statement keeps nothing from the previous entity;
        // a null field is then left unbound and goes in as NULL.
        stmt.clearBindings();
        String roomId = entity.getRoomId();
        if (roomId != null) {
            // Index 1 is ROOM_ID; a null room id stays NULL, and the NOT NULL constraint rejects
            // that row.
            stmt.bindString(1, roomId);
        }
        String config = entity.getConfig();
        if (config != null) {
            stmt.bindString(2, config);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LocalLiveRoomConfigBean entity) {
        // Same binding as the DatabaseStatement form, for the platform statement type.
        stmt.clearBindings();
        String roomId = entity.getRoomId();
        if (roomId != null) {
            stmt.bindString(1, roomId);
        }
        String config = entity.getConfig();
        if (config != null) {
            stmt.bindString(2, config);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public LocalLiveRoomConfigBean readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row: roomId is read at offset and
        // config at offset + 1, so offset 0 reads columns 0 and 1.
        return new LocalLiveRoomConfigBean(
                cursor.isNull(offset) ? null : cursor.getString(offset), // roomId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1)); // config
    }

    @Override
    public void readEntity(Cursor cursor, LocalLiveRoomConfigBean entity, int offset) {
        // Refills an existing entity in place, reading the same columns as the constructor form.
        entity.setRoomId(cursor.isNull(offset) ? null : cursor.getString(offset));
        entity.setConfig(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final String updateKeyAfterInsert(LocalLiveRoomConfigBean entity, long rowId) {
        // The key is the room id the caller set, not rowId, so an insert never changes a bean's
        // key.
        return entity.getRoomId();
    }

    @Override
    public String getKey(LocalLiveRoomConfigBean entity) {
        return entity != null ? entity.getRoomId() : null;
    }

    @Override
    public boolean hasKey(LocalLiveRoomConfigBean entity) {
        // A bean with no room id counts as not yet stored.
        return entity.getRoomId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true, so the base DAO may run updates on these rows.
        return true;
    }
}
