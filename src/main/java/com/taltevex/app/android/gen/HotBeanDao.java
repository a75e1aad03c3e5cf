/*
 * Stores HotBean records (id, key, time, type) in HOT_BEAN through greenDAO. Every column but the
 * key is nullable TEXT, so each field is written only when it is non-null and comes back as null
 * from NULL. Properties ordinals, bind indexes minus one and cursor offsets all follow the same
 * order: id, key, time, type.
 */
package com.taltevex.app.android.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.taltevex.app.android.bean.HotBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO of the search history, table "HOT_BEAN".
 */
public class HotBeanDao extends AbstractDao<HotBean, Long> {

    public static final String TABLENAME = "HOT_BEAN";

    /**
     * Columns in table order; the ordinal is the column index.
     */
    public static class Properties {
        /**
         * id is the nullable Long primary key, stored as _id and filled in by SQLite on insert.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property key = new Property(1, String.class, "key", false, "KEY");
        public final static Property time = new Property(2, String.class, "time", false, "TIME");
        public final static Property type = new Property(3, String.class, "type", false, "TYPE");
    }

    public HotBeanDao(DaoConfig config) {
        super(config);
    }

    public HotBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // KEY has no UNIQUE constraint, so the same key can be inserted as many separate rows.
        db.execSQL("CREATE TABLE " + constraint + "\"HOT_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"KEY\" TEXT," + // 1: key
                "\"TIME\" TEXT," + // 2: time
                "\"TYPE\" TEXT);"); // 3: type
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HOT_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HotBean entity) {
        // Clearing first matters because statements are reused and SQLite keeps old bindings, so a
        // null time would otherwise carry over the last row's value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Index is the Properties ordinal plus one, so key, ordinal 1, is bound at 2.
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HotBean entity) {
        // Mirrors the DatabaseStatement version; both must stay in step with createTable.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the first column is read, since _id leads this table's part of the row at offset.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public HotBean readEntity(Cursor cursor, int offset) {
        // With offset 0, id comes from column 0 and type from column 3; each isNull check turns a
        // NULL column into a null field.
        return new HotBean(
                cursor.isNull(offset) ? null : cursor.getLong(offset), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // key
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // time
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3)); // type
    }

    @Override
    public void readEntity(Cursor cursor, HotBean entity, int offset) {
        // Overwrites every field, with null where the column is NULL, so none of the object's
        // earlier state survives.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(HotBean entity, long rowId) {
        // Copies the SQLite rowid into id, so a freshly inserted HotBean carries its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HotBean entity) {
        // Tolerates a null entity by returning null.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(HotBean entity) {
        // Throws NullPointerException for a null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update calls on rows found by id.
        return true;
    }
}
