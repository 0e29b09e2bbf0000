/*
 * Creates the local area database on first use. The constructor sets the static DB_PATH.
 * openDatabase builds countries.db from the raw text resource into a temporary file and renames it
 * into place only after every row is inserted, so an existing countries.db was written in full.
 */
package com.ralreto.jh.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ralreto.jh.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 本地地区库 countries.db（表 tbl_area：id、parent_id、level、area_name）。
 * 第一次 openDatabase 时在应用的数据库目录 DB_PATH 下建库，内容来自 res/raw/countries_areas.txt；
 * 之后调用方用 SQLiteDatabase.openOrCreateDatabase(DB_PATH + "/countries.db", null) 直接查询。
 */
public class DBManager2 {

    public static final String DB_NAME = "countries.db";
    /** 数据库所在目录，由构造方法按应用的数据库目录设置 */
    public static String DB_PATH;

    private final Context context;

    public DBManager2(Context context) {
        this.context = context;
        // Static and set by each construction, so DB_PATH is null until the first DBManager2 is
        // created.
        DB_PATH = context.getDatabasePath(DB_NAME).getParent();
    }

    /**
     * 库不存在时建库并写入地区表；已存在则什么也不做。
     */
    public void openDatabase() {
        File file = new File(DB_PATH, DB_NAME);
        // The existence check is the only guard, and the temporary file keeps a half-built
        // database from passing it.
        if (file.exists()) {
            return;
        }
        file.getParentFile().mkdirs();
        File tmp = new File(DB_PATH, DB_NAME + ".tmp");
        // Removes a temporary file left by an earlier run that stopped partway.
        tmp.delete();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(tmp, null);
        boolean done = false;
        try {
            db.execSQL("CREATE TABLE tbl_area (id INTEGER PRIMARY KEY, parent_id INTEGER, level INTEGER, area_name TEXT)");
            // The table is created first, then all inserts run in one transaction.
            db.beginTransaction();
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    context.getResources().openRawResource(R.raw.countries_areas), "UTF-8"));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.isEmpty() || line.startsWith("#")) {
                        continue;
                    }
                    // Each line is id|parent_id|level|area_name, and the bar is escaped because
                    // split takes a regex. For example, "12|1|2|X" inserts id 12, parent 1, level
                    // 2, name X.
                    String[] f = line.split("\\|");
                    db.execSQL("INSERT INTO tbl_area (id, parent_id, level, area_name) VALUES (?, ?, ?, ?)",
                            new Object[]{Integer.parseInt(f[0]), Integer.parseInt(f[1]), Integer.parseInt(f[2]), f[3]});
                }
            } finally {
                reader.close();
            }
            db.setTransactionSuccessful();
            done = true;
        } catch (IOException e) {
            Logger.e("DBManager2", e.toString());
        } finally {
            // inTransaction is false if CREATE TABLE failed before beginTransaction. Ending
            // without setTransactionSuccessful rolls the inserts back.
            if (db.inTransaction()) {
                db.endTransaction();
            }
            db.close();
        }
        // done is set only after every line is inserted. A number or field error propagates before
        // this point and leaves the temporary file for the next run to delete.
        if (done) {
            tmp.renameTo(file);
        } else {
            tmp.delete();
        }
    }
}
