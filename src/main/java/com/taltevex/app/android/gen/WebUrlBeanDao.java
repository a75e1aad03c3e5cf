/*
 * Persists WebUrlBean pairs of url and title in WEB_URL_BEAN with greenDAO. Writing goes through
 * bindValues and reading through readKey and readEntity; all three follow the column order of
 * Properties: _id, URL, TITLE. The key is the nullable id, which stays null until insert assigns
 * it.
 */
package com.taltevex.app.android.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.taltevex.app.android.bean.WebUrlBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO of the in-app browser history, table "WEB_URL_BEAN".
 */
public class WebUrlBeanDao extends AbstractDao<WebUrlBean, Long> {

    public static final String TABLENAME = "WEB_URL_BEAN";

    /**
     * Columns in table order; the ordinal is the column index.
     */
    public static class Properties {
        /**
         * Ordinal n is the cursor column at offset + n and the bind index n + 1.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property url = new Property(1, String.class, "url", false, "URL");
        public final static Property title = new Property(2, String.class, "title", false, "TITLE");
    }

    public WebUrlBeanDao(DaoConfig config) {
        super(config);
    }

    public WebUrlBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // URL has no UNIQUE constraint, so inserting the same url twice stores two rows.
        db.execSQL("CREATE TABLE " + constraint + "\"WEB_URL_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"URL\" TEXT," + // 1: url
                "\"TITLE\" TEXT);"); // 2: title
    }

    /**
     * With ifExists false, dropping a missing table fails.
     */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WEB_URL_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WebUrlBean entity) {
        // Resets all three bindings, so a null url or title is written as NULL rather than left
        // over from a previous entity on the reused statement.
        stmt.clearBindings();
        // A null id leaves index 1 unbound, letting AUTOINCREMENT choose the key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WebUrlBean entity) {
        // Kept identical to the DatabaseStatement overload; change both or neither.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at offset, the first column of this table in the row.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public WebUrlBean readEntity(Cursor cursor, int offset) {
        // With offset 0, reads id from column 0, url from 1 and title from 2, mapping NULL to
        // null.
        return new WebUrlBean(
                cursor.isNull(offset) ? null : cursor.getLong(offset), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // url
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2)); // title
    }

    @Override
    public void readEntity(Cursor cursor, WebUrlBean entity, int offset) {
        // Fills an existing object from the same columns, overwriting all three fields.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(WebUrlBean entity, long rowId) {
        // Stores the new rowid as id after insert, so the object can then be updated by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WebUrlBean entity) {
        // A null entity gives a null key.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(WebUrlBean entity) {
        // An entity without an id reports no key; a null entity throws NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
