/*
 * Keeps search history strings in the healthy table opened through HistoryDbHelper. insertHistory
 * skips text already stored, queryHistory returns at most ten entries in reverse of the order the
 * query yields them, and clearHistory deletes every row.
 */
package cn.fennoto.gancao.doctor.ui.healthycommunity.history;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HistoryDao {

    private HistoryDbHelper dbHelper;

    public HistoryDao(Context context) {
        dbHelper = new HistoryDbHelper(context);
    }

    /**
     * 添加一条搜索记录
     */
    public long insertHistory(String tempName) {
        // A duplicate returns 0 without writing; otherwise the result is the new row id, or -1 if
        // the insert fails.
        if(exists(tempName)) {
            return 0;
        }

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        SQLiteDatabase db1 = dbHelper.getReadableDatabase();
        ContentValues values = new ContentValues();
        values.put("tempName", tempName);
        long rowId = db.insert("healthy", null, values);
        db.close();
        return rowId;
    }

    /**
     * 查询搜索记录
     */
    public List<HistoryItem> queryHistory(String tempName) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        Cursor cursor = db.query("healthy", null, null, null, null, null, null);

        List<HistoryItem> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            String temp = cursor.getString(cursor.getColumnIndex("tempName"));

            HistoryItem history = new HistoryItem();
            history.setText(temp);
            list.add(history);
        }
        cursor.close();

        List<HistoryItem> tenList = new ArrayList<>();
        // Reverses the rows as read and keeps the first ten, e.g. twelve rows read yield the last
        // ten read, last one first.
        Collections.reverse(list);
        if(list.size() > 10) {
            for(int i = 0;i < 10;i++) {
                tenList.add(list.get(i));
            }
            return tenList;
        }

        return list;
    }

    public boolean exists(String tempName) {

        SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
        // Exact, parameterised match on the text; finding a first row is enough.
        Cursor cursor = writableDatabase.rawQuery("select id as _id,tempName from healthy where tempName =?", new String[]{tempName});
        boolean found = cursor.moveToNext();
        cursor.close();
        return found;
    }

    /**
     * 清空搜索记录
     */
    public void clearHistory() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL("delete from healthy");
        db.close();
    }


}
