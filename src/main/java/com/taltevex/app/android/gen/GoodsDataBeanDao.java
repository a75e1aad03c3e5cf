/*
 * Maps GoodsDataBean to the GOODS_DATA_BEAN table for greenDAO. createTable and dropTable manage
 * the schema, bindValues writes an entity into an insert or update statement, and readEntity and
 * readKey rebuild it from a cursor row. All of them share one column order, fixed by Properties:
 * ordinal n is cursor column offset + n and statement index n + 1. The key is the nullable ic,
 * stored as _id, while id is an ordinary required column.
 */
package com.taltevex.app.android.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.taltevex.app.android.bean.GoodsDataBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO of the favourite goods, table "GOODS_DATA_BEAN", key {@link GoodsDataBean#getIc()}.
 */
public class GoodsDataBeanDao extends AbstractDao<GoodsDataBean, Long> {

    public static final String TABLENAME = "GOODS_DATA_BEAN";

    /**
     * Columns in table order; the ordinal is the column index.
     */
    public static class Properties {
        /**
         * Only ic is the primary key (true); its Long type lets a new entity have no key until it
         * is inserted.
         */
        public final static Property ic = new Property(0, Long.class, "ic", true, "_id");
        /**
         * This is not the key: it is a primitive long, so it maps to a NOT NULL column.
         */
        public final static Property id = new Property(1, long.class, "id", false, "ID");
        public final static Property numIid = new Property(2, String.class, "num_iid", false, "NUM_IID");
        public final static Property nowPrice = new Property(3, String.class, "now_price", false, "NOW_PRICE");
        public final static Property orgPrice = new Property(4, String.class, "org_price", false, "ORG_PRICE");
        public final static Property picUrl = new Property(5, String.class, "pic_url", false, "PIC_URL");
        public final static Property shortTitle = new Property(6, String.class, "short_title", false, "SHORT_TITLE");
        /**
         * Primitive int, float and long properties map to NOT NULL columns because they can never
         * hold null.
         */
        public final static Property salesNum = new Property(7, int.class, "sales_num", false, "SALES_NUM");
        public final static Property couponMoney = new Property(8, int.class, "coupon_money", false, "COUPON_MONEY");
        public final static Property shopType = new Property(9, String.class, "shop_type", false, "SHOP_TYPE");
        public final static Property movieUrl = new Property(10, String.class, "movie_url", false, "MOVIE_URL");
        public final static Property commission = new Property(11, float.class, "commission", false, "COMMISSION");
    }

    public GoodsDataBeanDao(DaoConfig config) {
        super(config);
    }

    public GoodsDataBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order must match the Properties ordinals and the bind indexes; AUTOINCREMENT
        // makes SQLite never reuse the _id of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"GOODS_DATA_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: ic
                "\"ID\" INTEGER NOT NULL ," + // 1: id
                "\"NUM_IID\" TEXT," + // 2: num_iid
                "\"NOW_PRICE\" TEXT," + // 3: now_price
                "\"ORG_PRICE\" TEXT," + // 4: org_price
                "\"PIC_URL\" TEXT," + // 5: pic_url
                "\"SHORT_TITLE\" TEXT," + // 6: short_title
                "\"SALES_NUM\" INTEGER NOT NULL ," + // 7: sales_num
                "\"COUPON_MONEY\" INTEGER NOT NULL ," + // 8: coupon_money
                "\"SHOP_TYPE\" TEXT," + // 9: shop_type
                "\"MOVIE_URL\" TEXT," + // 10: movie_url
                "\"COMMISSION\" REAL NOT NULL );"); // 11: commission
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GOODS_DATA_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GoodsDataBean entity) {
        // Statements are reused and SQLite keeps bindings between executions, so clearing first
        // makes every skipped null bind as NULL instead of the previous entity's value.
        stmt.clearBindings();
        Long ic = entity.getIc();
        // With no ic, index 1 stays NULL and SQLite assigns the next rowid.
        if (ic != null) {
            stmt.bindLong(1, ic);
        }
        // Indexes are 1-based: ordinal 1 (id) binds at 2, and ordinal 11 (commission) binds at 12.
        stmt.bindLong(2, entity.getId());
        bindString(stmt, 3, entity.getNum_iid());
        bindString(stmt, 4, entity.getNow_price());
        bindString(stmt, 5, entity.getOrg_price());
        bindString(stmt, 6, entity.getPic_url());
        bindString(stmt, 7, entity.getShort_title());
        stmt.bindLong(8, entity.getSales_num());
        stmt.bindLong(9, entity.getCoupon_money());
        bindString(stmt, 10, entity.getShop_type());
        bindString(stmt, 11, entity.getMovie_url());
        // The float commission is widened to double for the REAL column.
        stmt.bindDouble(12, entity.getCommission());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GoodsDataBean entity) {
        // Same bindings as above for the plain Android statement type; the two overloads must be
        // changed together.
        stmt.clearBindings();
        Long ic = entity.getIc();
        if (ic != null) {
            stmt.bindLong(1, ic);
        }
        stmt.bindLong(2, entity.getId());
        bindString(stmt, 3, entity.getNum_iid());
        bindString(stmt, 4, entity.getNow_price());
        bindString(stmt, 5, entity.getOrg_price());
        bindString(stmt, 6, entity.getPic_url());
        bindString(stmt, 7, entity.getShort_title());
        stmt.bindLong(8, entity.getSales_num());
        stmt.bindLong(9, entity.getCoupon_money());
        bindString(stmt, 10, entity.getShop_type());
        bindString(stmt, 11, entity.getMovie_url());
        stmt.bindDouble(12, entity.getCommission());
    }

    // null strings stay unbound (NULL) after clearBindings()
    private static void bindString(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    private static void bindString(SQLiteStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns begin in the cursor row; _id comes first, so the
        // key is read at offset itself.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public GoodsDataBean readEntity(Cursor cursor, int offset) {
        // Reads columns offset to offset + 11 in Properties order, so with offset 0, SALES_NUM is
        // column 7 and COMMISSION is column 11; primitive columns are read without a null check,
        // relying on their NOT NULL constraint.
        return new GoodsDataBean(
                cursor.isNull(offset) ? null : cursor.getLong(offset), // ic
                cursor.getLong(offset + 1), // id
                readString(cursor, offset + 2), // num_iid
                readString(cursor, offset + 3), // now_price
                readString(cursor, offset + 4), // org_price
                readString(cursor, offset + 5), // pic_url
                readString(cursor, offset + 6), // short_title
                cursor.getInt(offset + 7), // sales_num
                cursor.getInt(offset + 8), // coupon_money
                readString(cursor, offset + 9), // shop_type
                readString(cursor, offset + 10), // movie_url
                cursor.getFloat(offset + 11)); // commission
    }

    @Override
    public void readEntity(Cursor cursor, GoodsDataBean entity, int offset) {
        // Refreshes an existing object in place, using the same column layout as the constructor
        // variant.
        entity.setIc(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setId(cursor.getLong(offset + 1));
        entity.setNum_iid(readString(cursor, offset + 2));
        entity.setNow_price(readString(cursor, offset + 3));
        entity.setOrg_price(readString(cursor, offset + 4));
        entity.setPic_url(readString(cursor, offset + 5));
        entity.setShort_title(readString(cursor, offset + 6));
        entity.setSales_num(cursor.getInt(offset + 7));
        entity.setCoupon_money(cursor.getInt(offset + 8));
        entity.setShop_type(readString(cursor, offset + 9));
        entity.setMovie_url(readString(cursor, offset + 10));
        entity.setCommission(cursor.getFloat(offset + 11));
    }

    private static String readString(Cursor cursor, int index) {
        // isNull is checked first because what getString does on a NULL column is left to the
        // cursor implementation.
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    protected final Long updateKeyAfterInsert(GoodsDataBean entity, long rowId) {
        // After insert, the generated rowid becomes ic, so the same object can later be updated or
        // deleted by key.
        entity.setIc(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GoodsDataBean entity) {
        // A null entity yields a null key instead of throwing.
        return entity != null ? entity.getIc() : null;
    }

    @Override
    public boolean hasKey(GoodsDataBean entity) {
        // Unlike getKey, a null entity throws NullPointerException here.
        return entity.getIc() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true allows update calls, which locate the row by ic.
        return true;
    }
}
