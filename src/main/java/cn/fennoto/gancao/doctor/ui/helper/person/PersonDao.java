package cn.fennoto.gancao.doctor.ui.helper.person;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The helper's search history, kept in a local SQLite database: each herb or formula opened from
 * a search, newest first, each one once.
 */
public class PersonDao {

    private static final String DB_NAME = "helper_history.db";
    private static final String TABLE = "history";

    private final SQLiteOpenHelper helper;

    public PersonDao(Context context) {
        helper = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + " name TEXT, type_id TEXT, path TEXT, type INTEGER, book_name TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /** Records an opened entry; an earlier record of the same entry is replaced by this one. */
    public void insertPerson(String name, String typeId, String path, int type, String bookName) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.delete(TABLE, "type_id = ? AND type = ?", new String[]{typeId, String.valueOf(type)});
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("type_id", typeId);
        values.put("path", path);
        values.put("type", type);
        values.put("book_name", bookName);
        db.insert(TABLE, null, values);
    }

    /** The entries whose name contains this text ("" for all), newest first. */
    public List<PersonItem> queryPersons(String name) {
        List<PersonItem> items = new ArrayList<>();
        Cursor cursor = helper.getReadableDatabase().query(TABLE,
                new String[]{"name", "type_id", "path", "type", "book_name"},
                "name LIKE ?", new String[]{"%" + name + "%"}, null, null, "_id DESC");
        try {
            while (cursor.moveToNext()) {
                items.add(new PersonItem(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        cursor.getInt(3), cursor.getString(4)));
            }
        } finally {
            cursor.close();
        }
        return items;
    }

    public void clear() {
        helper.getWritableDatabase().delete(TABLE, null, null);
    }
}
