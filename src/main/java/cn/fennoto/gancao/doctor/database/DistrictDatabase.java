/*
 * Keeps a local SQLite table of districts, each row holding an id, a name, a parent id and a
 * suffix, and answers lookups by id or by parent id. replaceDistricts is the only code here that
 * creates the table: it drops and rebuilds it from a supplied list, then stores the version code
 * under the key the constructor reads as the helper version. The open-helper callbacks are empty,
 * so version changes alter no schema. getInstance hands out one shared instance. When listChildren
 * finds no root-level rows, it resets the stored version to 1 and posts an AppEvent with code -2.
 */
package cn.fennoto.gancao.doctor.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import cn.fennoto.gancao.doctor.models.entity.District;
import cn.fennoto.gancao.doctor.models.event.AppEvent;
import cn.fennoto.gancao.doctor.utils.RxBus;
import cn.fennoto.gancao.doctor.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class DistrictDatabase extends SQLiteOpenHelper {

    private static final String DB_NAME = "district_doctor.db";
    private static final String TABLE_NAME = "district";

    public static final String COLUMN_ID = "_id";
    private static final String COLUMN_PARENT_ID = "parentid";
    public static final String COLUMN_NAME = "name";
    private static final String COLUMN_SUFFIX = "suffix";

    /**
     * Column order _id, name, parentid, suffix matches insert positions 1 to 4 below. SQLite type
     * affinity stores numeric strings bound to the smallint columns as integers.
     */
    private static final String CREATE_TABLE_SQL = String.format("create table %s ('%s' " +
            "smallint (5),'%s' varchar (90),'%s' smallint (5),'%s' varchar(45))", TABLE_NAME,
            COLUMN_ID, COLUMN_NAME, COLUMN_PARENT_ID, COLUMN_SUFFIX);
    private static final String DROP_TABLE_SQL = "DROP TABLE IF EXISTS " + TABLE_NAME;

    private static DistrictDatabase instance;

    public static final String VERSION_PREF_KEY = "sp_version";
    /**
     * Set for one import attempt; a call that finds it set returns at once.
     */
    private boolean importing;
    private Context context;
    /**
     * Never reset, so an instance retries a failed import at most three times over its whole
     * lifetime.
     */
    private int retryCount;

    public DistrictDatabase(Context context) {
        // The helper version is read from VERSION_PREF_KEY with a default of 1, and it must be
        // stored as an Integer for the cast to succeed. It is fixed for this instance, so a
        // version saved later only affects a newly built helper.
        super(context, DB_NAME, null, (Integer) SpUtils.get(VERSION_PREF_KEY, 1));
        this.context = context;
    }

    public static DistrictDatabase getInstance(Context context) {
        synchronized (DistrictDatabase.class) {
            if (null == instance) {
                instance = new DistrictDatabase(context);
            }
            return instance;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Overriding with an empty body replaces SQLiteOpenHelper's default downgrade handling, which
     * throws, so a lower stored version opens without error.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * A null or empty list leaves the table and the stored version untouched. The saved version is
     * clamped to at least 1 because SQLiteOpenHelper rejects versions below 1: versionCode 0 or -3
     * stores 1, while 5 stores 5.
     */
    public synchronized void replaceDistricts(List<District> districts, int versionCode) {
        if (importing) {
            return;
        }
        if (districts == null || districts.isEmpty()) {
            return;
        }
        // The flag is cleared only after the finally block, so the retry is made only after the
        // flag is cleared and the database has been released.
        importing = true;
        boolean retry = false;
        SQLiteDatabase database = null;
        try {
            database = getWritableDatabase();
            // The drop and create run before beginTransaction, so they take effect on their own.
            // If an insert then fails, the rollback leaves an empty table, not the old rows.
            database.execSQL(DROP_TABLE_SQL);
            database.execSQL(CREATE_TABLE_SQL);
            SQLiteStatement statement = database.compileStatement(String.format("insert into %s" +
                    " (%s,%s,%s,%s) values(?,?,?,?)", TABLE_NAME, COLUMN_ID, COLUMN_NAME,
                    COLUMN_PARENT_ID, COLUMN_SUFFIX));
            database.beginTransaction();
            for (District district : districts) {
                // Android's bindString rejects a null value, so a District with any null field
                // throws into the catch and the batch is rolled back.
                statement.bindString(1, district.getId());
                statement.bindString(2, district.getName());
                statement.bindString(3, district.getParentid());
                statement.bindString(4, district.getSuffix());
                statement.executeInsert();
            }
            database.setTransactionSuccessful();
            SpUtils.put(VERSION_PREF_KEY, versionCode <= 1 ? 1 : versionCode );
        } catch (Exception ex) {
            ex.printStackTrace();
            try {
                // If getWritableDatabase itself failed, database is null, this call throws into
                // the inner catch, and no retry is scheduled.
                onDowngrade(database, database.getVersion(), 1);
                if (retryCount < 3) {
                    retryCount++;
                    retry = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            if (database != null) {
                // endTransaction commits only if setTransactionSuccessful was reached; otherwise
                // every insert of this attempt is undone.
                database.endTransaction();
                database.close();
            }
        }
        importing = false;
        if (retry) {
            replaceDistricts(districts, versionCode);
        }
    }

    /**
     * Never returns null. With no matching row, the result is a District with only its default
     * fields, and if several rows shared the id, the last one read would win.
     */
    public District findDistrict(String id) {
        District district = new District();
        String[] columns = new String[]{
                COLUMN_ID,
                COLUMN_NAME,
                COLUMN_PARENT_ID,
                COLUMN_SUFFIX
        };
        String selection = COLUMN_ID + " = ?";
        String[] args = new String[]{id};
        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor = database.query(TABLE_NAME, columns, selection, args, null, null,
                COLUMN_ID + " ASC");
        while (cursor.moveToNext()) {
            district.setId(cursor.getString(cursor.getColumnIndex(COLUMN_ID)));
            district.setName(cursor.getString(cursor.getColumnIndex(COLUMN_NAME)));
            district.setParentid(cursor.getString(cursor.getColumnIndex(COLUMN_PARENT_ID)));
            district.setSuffix(cursor.getString(cursor.getColumnIndex(COLUMN_SUFFIX)));
        }
        cursor.close();
        return district;
    }

    public List<District> listChildren(String pid) {
        List<District> districtList = new ArrayList<>();
        SQLiteDatabase database = null;
        Cursor cursor = null;
        String[] columns = new String[]{
                COLUMN_ID,
                COLUMN_NAME,
                COLUMN_PARENT_ID,
                COLUMN_SUFFIX
        };
        String selection = COLUMN_PARENT_ID + " = ?";
        String[] args = new String[]{pid};
        try {
            database = getReadableDatabase();
            cursor = database.query(TABLE_NAME, columns, selection, args, null, null,
                    COLUMN_ID + " ASC");
            while (cursor.moveToNext()) {
                District district = new District();
                district.setId(cursor.getString(cursor.getColumnIndex(COLUMN_ID)));
                district.setName(cursor.getString(cursor.getColumnIndex(COLUMN_NAME)));
                district.setParentid(cursor.getString(cursor.getColumnIndex(COLUMN_PARENT_ID)));
                district.setSuffix(cursor.getString(cursor.getColumnIndex(COLUMN_SUFFIX)));
                districtList.add(district);
            }
        } catch (Exception ex) {
            // Errors are only logged, so a missing table or a failed query yields an empty or
            // partial list. With pid "0", that empty list also triggers the reset below.
            ex.printStackTrace();
        } finally {
            if (database != null) {
                database.close();
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        // 根级区域为空时重置版本并通知
        if (TextUtils.equals("0", pid) && districtList.isEmpty()) {
            SpUtils.put(VERSION_PREF_KEY, 1);
            RxBus.getInstance().post(new AppEvent(-2));
        }
        return districtList;
    }
}
