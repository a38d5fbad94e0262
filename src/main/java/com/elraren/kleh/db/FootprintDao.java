/*
 * Keeps viewed goods in a local SQLite table. insert writes or replaces a row keyed by num_iid,
 * queryAll reads every row back as a FootprintEntity, and delete and deleteAll remove rows; the
 * database opens on the first get*Database call, which runs onCreate when the file is first
 * created.
 */
package com.elraren.kleh.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.elraren.kleh.entity.FootprintEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Local store of the goods the user viewed (one row per goods id, newest first).
 */
public class FootprintDao extends SQLiteOpenHelper {
    private static final String TABLE = "footprint";

    public FootprintDao(Context context) {
        super(context, "footprint.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // num_iid is UNIQUE, so a second insert of the same goods conflicts and is resolved by
        // replacement, while _id AUTOINCREMENT never reuses a number, and that is the column
        // queryAll sorts on.
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, num_iid TEXT UNIQUE, "
                + "pict_url TEXT, title TEXT, user_type INTEGER, price TEXT, coupon_price TEXT, "
                + "coupon_amount INTEGER, estimate_commission TEXT, volume INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Inserts the item; an earlier row of the same goods id is replaced, so it moves to the top. */
    public void insert(FootprintEntity e) {
        ContentValues v = new ContentValues();
        v.put("num_iid", e.getNum_iid());
        v.put("pict_url", e.getPict_url());
        v.put("title", e.getTitle());
        v.put("user_type", e.getUser_type());
        v.put("price", e.getPrice());
        v.put("coupon_price", e.getCoupon_price());
        v.put("coupon_amount", e.getCoupon_amount());
        v.put("estimate_commission", e.getEstimate_commission());
        v.put("volume", e.getVolume());
        // REPLACE works by deleting the clashing row and inserting anew, which assigns a larger
        // _id than any before.
        getWritableDatabase().insertWithOnConflict(TABLE, null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public List<FootprintEntity> queryAll() {
        List<FootprintEntity> list = new ArrayList<>();
        // Rows come newest first by _id; try-with-resources closes the cursor even if building an
        // entity throws.
        try (Cursor c = getReadableDatabase().query(TABLE, null, null, null, null, null, "_id DESC")) {
            while (c.moveToNext()) {
                list.add(new FootprintEntity(c.getString(c.getColumnIndex("num_iid")),
                        c.getString(c.getColumnIndex("pict_url")), c.getString(c.getColumnIndex("title")),
                        c.getInt(c.getColumnIndex("user_type")), c.getString(c.getColumnIndex("price")),
                        c.getString(c.getColumnIndex("coupon_price")), c.getInt(c.getColumnIndex("coupon_amount")),
                        c.getString(c.getColumnIndex("estimate_commission")), c.getInt(c.getColumnIndex("volume"))));
            }
        }
        return list;
    }

    public void delete(List<String> numIids) {
        // One placeholder per id, so three ids give "?,?,?", and the ids are bound as arguments
        // rather than pasted into the SQL.
        String marks = TextUtils.join(",", Collections.nCopies(numIids.size(), "?"));
        getWritableDatabase().delete(TABLE, "num_iid IN (" + marks + ")", numIids.toArray(new String[0]));
    }

    public void deleteAll() {
        getWritableDatabase().delete(TABLE, null, null);
    }
}
