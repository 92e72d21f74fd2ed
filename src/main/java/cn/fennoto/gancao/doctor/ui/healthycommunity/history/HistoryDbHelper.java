/*
 * Opens the healthy.db SQLite file at version 1 and creates the history table on first use.
 */
package cn.fennoto.gancao.doctor.ui.healthycommunity.history;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class HistoryDbHelper extends SQLiteOpenHelper {
    private static String DB_NAME = "healthy.db";
    private static Integer DB_VERSION = 1;
    private SQLiteDatabase database;

    public HistoryDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLite does not enforce the varchar(20) length, so longer texts are stored whole.
        db.execSQL("create table healthy (id integer primary key autoincrement,tempName varchar(20))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
