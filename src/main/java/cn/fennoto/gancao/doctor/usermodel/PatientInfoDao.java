/*
 * Maps PatientInfo2 objects to rows of the SQLite table PATIENT_INFO and back, as a greenDAO
 * AbstractDao subclass keyed by a Long id. The nested Properties class fixes each field's ordinal
 * and column name, and that ordinal is the shared contract for every other method. createTable
 * lays out the columns in ordinal order. Both bindValues overloads write a field to statement
 * index ordinal + 1. The readEntity methods read it from cursor column offset + ordinal. After an
 * insert, updateKeyAfterInsert copies SQLite's row id back into the entity. getKey and hasKey then
 * let the base class find that row again for updates and deletes.
 */
package cn.fennoto.gancao.doctor.usermodel;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PATIENT_INFO".
 */
public class PatientInfoDao extends AbstractDao<PatientInfo2, Long> {

    /**
     * Table name exposed to callers, but createTable and dropTable spell "PATIENT_INFO" out
     * literally, so renaming the table means changing this constant and both SQL strings together.
     */
    public static final String TABLENAME = "PATIENT_INFO";

    /**
     * Properties of entity PatientInfo2.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag make this the entity key: readKey and readEntity read
         * it from cursor column offset + 0, and the bind methods put it at index 1. Its column is
         * "_id", not "ID", so raw SQL must use that name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Java-side name "patientname" maps to column PATIENTNAME, which createTable declares
         * UNIQUE. This is a different column from PatientRealName at ordinal 12 (column
         * PATIENT_NAME), so a query built on the wrong one matches nothing.
         */
        public final static Property PatientName = new Property(1, String.class, "patientname", false, "PATIENTNAME");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        /**
         * Declared as String and stored in a TEXT column, so ordering or range queries built on
         * this property compare text, not numbers: "10" sorts before "9".
         */
        public final static Property Age = new Property(3, String.class, "age", false, "AGE");
        public final static Property Uid = new Property(4, String.class, "uid", false, "UID");
        public final static Property Sex = new Property(5, String.class, "sex", false, "SEX");
        public final static Property IsDecoction = new Property(6, String.class, "is_decoction", false, "IS_DECOCTION");
        public final static Property IsDecoctionList = new Property(7, String.class, "is_decoction_list", false, "IS_DECOCTION_LIST");
        public final static Property PillType = new Property(8, String.class, "pill_type", false, "PILL_TYPE");
        public final static Property StorageId = new Property(9, String.class, "storage_id", false, "STORAGE_ID");
        public final static Property Describe = new Property(10, String.class, "describe", false, "DESCRIBE");
        public final static Property StorageName = new Property(11, String.class, "storage_name", false, "STORAGE_NAME");
        /**
         * Java-side name "patient_name" and column PATIENT_NAME, read and written through
         * getPatientRealName/setPatientRealName. It has no UNIQUE constraint, unlike PatientName
         * at ordinal 1.
         */
        public final static Property PatientRealName = new Property(12, String.class, "patient_name", false, "PATIENT_NAME");
        public final static Property TimeRe = new Property(13, String.class, "time_re", false, "TIME_RE");
        public final static Property Phone = new Property(14, String.class, "phone", false, "PHONE");
        public final static Property IsRecipelInvest = new Property(15, String.class, "is_recipel_invest", false, "IS_RECIPEL_INVEST");
        public final static Property Result = new Property(16, String.class, "result", false, "RESULT");
        public final static Property UsageType = new Property(17, String.class, "usage_type", false, "USAGE_TYPE");
        public final static Property TypeId = new Property(18, String.class, "type_id", false, "TYPE_ID");
        public final static Property AdvicePill = new Property(19, String.class, "advice_pill", false, "ADVICE_PILL");
        public final static Property AdviceGranule = new Property(20, String.class, "advice_granule", false, "ADVICE_GRANULE");
        public final static Property AdvicePowder = new Property(21, String.class, "advice_powder", false, "ADVICE_POWDER");
        public final static Property AdviceMi = new Property(22, String.class, "advice_mi", false, "ADVICE_MI");
        public final static Property Advice = new Property(23, String.class, "advice", false, "ADVICE");
        public final static Property Amount = new Property(24, String.class, "amount", false, "AMOUNT");
        /**
         * Money values are Strings in a TEXT column as well, so sums or comparisons have to parse
         * them in Java, and ordering by this property is lexical.
         */
        public final static Property Money = new Property(25, String.class, "money", false, "MONEY");
        public final static Property MoneyDoctor = new Property(26, String.class, "money_doctor", false, "MONEY_DOCTOR");
        public final static Property UsageTime = new Property(27, String.class, "usage_time", false, "USAGE_TIME");
        public final static Property Taboo = new Property(28, String.class, "taboo", false, "TABOO");
        public final static Property Specification = new Property(29, String.class, "specification", false, "SPECIFICATION");
        public final static Property PhotoIds = new Property(30, String.class, "photo_ids", false, "PHOTO_IDS");
        public final static Property Others = new Property(31, String.class, "others", false, "OTHERS");
        public final static Property RecipeWeight = new Property(32, String.class, "recipe_weight", false, "RECIPE_WEIGHT");
        public final static Property UsageMode = new Property(33, String.class, "usage_mode", false, "USAGE_MODE");
        public final static Property UsageBrief = new Property(34, String.class, "usage_brief", false, "USAGE_BRIEF");
        public final static Property NotesDoctor = new Property(35, String.class, "notes_doctor", false, "NOTES_DOCTOR");
        /**
         * Separate from Age at ordinal 3 and from the AGE column. Each has its own getter, setter,
         * bind index (37 here) and cursor column.
         */
        public final static Property PatientAge = new Property(36, String.class, "patient_age", false, "PATIENT_AGE");
        public final static Property PatientGender = new Property(37, String.class, "patient_gender", false, "PATIENT_GENDER");
        public final static Property ContentChinese = new Property(38, String.class, "content_chinese", false, "CONTENT_CHINESE");
        public final static Property Content = new Property(39, String.class, "content", false, "CONTENT");
        public final static Property Pack = new Property(40, String.class, "pack", false, "PACK");
        public final static Property IsDijian = new Property(41, String.class, "is_dijian", false, "IS_DIJIAN");
        public final static Property RegistrationFee = new Property(42, String.class, "registration_fee", false, "REGISTRATION_FEE");
        public final static Property IsDecoctionStorageList = new Property(43, String.class, "is_decoction_storage_list", false, "IS_DECOCTION_STORAGE_LIST");
        public final static Property ThisMoneyDoctor = new Property(44, String.class, "this_money_doctor", false, "THIS_MONEY_DOCTOR");
        public final static Property Datatime = new Property(45, String.class, "datatime", false, "DATATIME");
        public final static Property TakeDays = new Property(46, String.class, "take_days", false, "TAKE_DAYS");
        public final static Property Years = new Property(47, String.class, "years", false, "YEARS");
        public final static Property Image = new Property(48, String.class, "image", false, "IMAGE");
        /**
         * Last ordinal, 49. The bind methods write it at index 50 and readEntity reads it at
         * offset + 49. A new property would take ordinal 50, and would need the same position in
         * createTable, both bindValues overloads and both readEntity methods, or every later
         * column would be misread.
         */
        public final static Property Scale = new Property(49, String.class, "scale", false, "SCALE");
    }


    /**
     * Builds the DAO from the table configuration alone, with no session. The base class receives
     * the config that describes this table's statements and columns.
     */
    public PatientInfoDao(DaoConfig config) {
        super(config);
    }

    /**
     * Same as the one-argument form, but also hands the base class the owning DaoSession it was
     * created by.
     */
    public PatientInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the clause becomes "IF NOT EXISTS ", so a second call on an
        // existing table does nothing instead of throwing. With false it is empty and the
        // statement fails if the table is already present.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns are declared in property-ordinal order, _id first and SCALE last. With
        // ifNotExists true the statement starts: CREATE TABLE IF NOT EXISTS "PATIENT_INFO" ("_id"
        // INTEGER PRIMARY KEY AUTOINCREMENT ,... . _id is an INTEGER PRIMARY KEY, so it aliases
        // SQLite's rowid, and AUTOINCREMENT keeps ids of deleted rows from being handed out again.
        // PATIENTNAME is UNIQUE, and every other column is untyped TEXT that allows NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"PATIENT_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PATIENTNAME\" TEXT UNIQUE ," + // 1: patientname
                "\"NAME\" TEXT," + // 2: name
                "\"AGE\" TEXT," + // 3: age
                "\"UID\" TEXT," + // 4: uid
                "\"SEX\" TEXT," + // 5: sex
                "\"IS_DECOCTION\" TEXT," + // 6: is_decoction
                "\"IS_DECOCTION_LIST\" TEXT," + // 7: is_decoction_list
                "\"PILL_TYPE\" TEXT," + // 8: pill_type
                "\"STORAGE_ID\" TEXT," + // 9: storage_id
                "\"DESCRIBE\" TEXT," + // 10: describe
                "\"STORAGE_NAME\" TEXT," + // 11: storage_name
                "\"PATIENT_NAME\" TEXT," + // 12: patient_name
                "\"TIME_RE\" TEXT," + // 13: time_re
                "\"PHONE\" TEXT," + // 14: phone
                "\"IS_RECIPEL_INVEST\" TEXT," + // 15: is_recipel_invest
                "\"RESULT\" TEXT," + // 16: result
                "\"USAGE_TYPE\" TEXT," + // 17: usage_type
                "\"TYPE_ID\" TEXT," + // 18: type_id
                "\"ADVICE_PILL\" TEXT," + // 19: advice_pill
                "\"ADVICE_GRANULE\" TEXT," + // 20: advice_granule
                "\"ADVICE_POWDER\" TEXT," + // 21: advice_powder
                "\"ADVICE_MI\" TEXT," + // 22: advice_mi
                "\"ADVICE\" TEXT," + // 23: advice
                "\"AMOUNT\" TEXT," + // 24: amount
                "\"MONEY\" TEXT," + // 25: money
                "\"MONEY_DOCTOR\" TEXT," + // 26: money_doctor
                "\"USAGE_TIME\" TEXT," + // 27: usage_time
                "\"TABOO\" TEXT," + // 28: taboo
                "\"SPECIFICATION\" TEXT," + // 29: specification
                "\"PHOTO_IDS\" TEXT," + // 30: photo_ids
                "\"OTHERS\" TEXT," + // 31: others
                "\"RECIPE_WEIGHT\" TEXT," + // 32: recipe_weight
                "\"USAGE_MODE\" TEXT," + // 33: usage_mode
                "\"USAGE_BRIEF\" TEXT," + // 34: usage_brief
                "\"NOTES_DOCTOR\" TEXT," + // 35: notes_doctor
                "\"PATIENT_AGE\" TEXT," + // 36: patient_age
                "\"PATIENT_GENDER\" TEXT," + // 37: patient_gender
                "\"CONTENT_CHINESE\" TEXT," + // 38: content_chinese
                "\"CONTENT\" TEXT," + // 39: content
                "\"PACK\" TEXT," + // 40: pack
                "\"IS_DIJIAN\" TEXT," + // 41: is_dijian
                "\"REGISTRATION_FEE\" TEXT," + // 42: registration_fee
                "\"IS_DECOCTION_STORAGE_LIST\" TEXT," + // 43: is_decoction_storage_list
                "\"THIS_MONEY_DOCTOR\" TEXT," + // 44: this_money_doctor
                "\"DATATIME\" TEXT," + // 45: datatime
                "\"TAKE_DAYS\" TEXT," + // 46: take_days
                "\"YEARS\" TEXT," + // 47: years
                "\"IMAGE\" TEXT," + // 48: image
                "\"SCALE\" TEXT);"); // 49: scale
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // For ifExists true this yields DROP TABLE IF EXISTS "PATIENT_INFO", which is harmless
        // when the table is missing. For false it yields DROP TABLE "PATIENT_INFO", which fails on
        // a missing table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PATIENT_INFO\"";
        // Drops the table together with all stored rows. Schema rebuilds usually call this and
        // then createTable, in that order.
        db.execSQL(sql);
    }

    /**
     * Fills an insert-style statement from the entity through greenDAO's Database abstraction.
     * Each field goes to parameter index ordinal + 1, because statement parameters are 1-based
     * while Property ordinals start at 0. A null field is skipped, not bound.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PatientInfo2 entity) {
        // Statements can be reused across entities. Without clearing, a field that is null here
        // would keep the previous entity's value instead of becoming NULL. After clearBindings
        // every skipped index is NULL.
        stmt.clearBindings();

        // Index 1 is the _id column. A null id leaves it NULL, and SQLite then assigns the next
        // rowid on insert. A non-null id inserts with that exact key, and the insert fails if a
        // row with that _id already exists.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // Index 2 feeds the UNIQUE PATIENTNAME column. Inserting a second row with an equal
        // non-null value raises a constraint failure, while any number of rows may leave it NULL,
        // since SQLite does not treat NULLs as equal under UNIQUE.
        String patientname = entity.getPatientName();
        if (patientname != null) {
            stmt.bindString(2, patientname);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String age = entity.getAge();
        if (age != null) {
            stmt.bindString(4, age);
        }

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(5, uid);
        }

        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(6, sex);
        }

        String is_decoction = entity.getIsDecoction();
        if (is_decoction != null) {
            stmt.bindString(7, is_decoction);
        }

        String is_decoction_list = entity.getIsDecoctionList();
        if (is_decoction_list != null) {
            stmt.bindString(8, is_decoction_list);
        }

        String pill_type = entity.getPillType();
        if (pill_type != null) {
            stmt.bindString(9, pill_type);
        }

        String storage_id = entity.getStorageId();
        if (storage_id != null) {
            stmt.bindString(10, storage_id);
        }

        String describe = entity.getDescribe();
        if (describe != null) {
            stmt.bindString(11, describe);
        }

        String storage_name = entity.getStorageName();
        if (storage_name != null) {
            stmt.bindString(12, storage_name);
        }

        // Value comes from getPatientRealName and goes to index 13, the PATIENT_NAME column, not
        // the unique PATIENTNAME column filled at index 2.
        String patient_name = entity.getPatientRealName();
        if (patient_name != null) {
            stmt.bindString(13, patient_name);
        }

        String time_re = entity.getTimeRe();
        if (time_re != null) {
            stmt.bindString(14, time_re);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(15, phone);
        }

        String is_recipel_invest = entity.getIsRecipelInvest();
        if (is_recipel_invest != null) {
            stmt.bindString(16, is_recipel_invest);
        }

        String result = entity.getResult();
        if (result != null) {
            stmt.bindString(17, result);
        }

        String usage_type = entity.getUsageType();
        if (usage_type != null) {
            stmt.bindString(18, usage_type);
        }

        String type_id = entity.getTypeId();
        if (type_id != null) {
            stmt.bindString(19, type_id);
        }

        String advice_pill = entity.getAdvicePill();
        if (advice_pill != null) {
            stmt.bindString(20, advice_pill);
        }

        String advice_granule = entity.getAdviceGranule();
        if (advice_granule != null) {
            stmt.bindString(21, advice_granule);
        }

        String advice_powder = entity.getAdvicePowder();
        if (advice_powder != null) {
            stmt.bindString(22, advice_powder);
        }

        String advice_mi = entity.getAdviceMi();
        if (advice_mi != null) {
            stmt.bindString(23, advice_mi);
        }

        String advice = entity.getAdvice();
        if (advice != null) {
            stmt.bindString(24, advice);
        }

        String amount = entity.getAmount();
        if (amount != null) {
            stmt.bindString(25, amount);
        }

        String money = entity.getMoney();
        if (money != null) {
            stmt.bindString(26, money);
        }

        String money_doctor = entity.getMoneyDoctor();
        if (money_doctor != null) {
            stmt.bindString(27, money_doctor);
        }

        String usage_time = entity.getUsageTime();
        if (usage_time != null) {
            stmt.bindString(28, usage_time);
        }

        String taboo = entity.getTaboo();
        if (taboo != null) {
            stmt.bindString(29, taboo);
        }

        String specification = entity.getSpecification();
        if (specification != null) {
            stmt.bindString(30, specification);
        }

        String photo_ids = entity.getPhotoIds();
        if (photo_ids != null) {
            stmt.bindString(31, photo_ids);
        }

        String others = entity.getOthers();
        if (others != null) {
            stmt.bindString(32, others);
        }

        String recipe_weight = entity.getRecipeWeight();
        if (recipe_weight != null) {
            stmt.bindString(33, recipe_weight);
        }

        String usage_mode = entity.getUsageMode();
        if (usage_mode != null) {
            stmt.bindString(34, usage_mode);
        }

        String usage_brief = entity.getUsageBrief();
        if (usage_brief != null) {
            stmt.bindString(35, usage_brief);
        }

        String notes_doctor = entity.getNotesDoctor();
        if (notes_doctor != null) {
            stmt.bindString(36, notes_doctor);
        }

        // Index 37, column PATIENT_AGE, independent of the age value bound at index 4.
        String patient_age = entity.getPatientAge();
        if (patient_age != null) {
            stmt.bindString(37, patient_age);
        }

        String patient_gender = entity.getPatientGender();
        if (patient_gender != null) {
            stmt.bindString(38, patient_gender);
        }

        String content_chinese = entity.getContentChinese();
        if (content_chinese != null) {
            stmt.bindString(39, content_chinese);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(40, content);
        }

        String pack = entity.getPack();
        if (pack != null) {
            stmt.bindString(41, pack);
        }

        String is_dijian = entity.getIsDijian();
        if (is_dijian != null) {
            stmt.bindString(42, is_dijian);
        }

        String registration_fee = entity.getRegistrationFee();
        if (registration_fee != null) {
            stmt.bindString(43, registration_fee);
        }

        String is_decoction_storage_list = entity.getIsDecoctionStorageList();
        if (is_decoction_storage_list != null) {
            stmt.bindString(44, is_decoction_storage_list);
        }

        String this_money_doctor = entity.getThisMoneyDoctor();
        if (this_money_doctor != null) {
            stmt.bindString(45, this_money_doctor);
        }

        String datatime = entity.getDatatime();
        if (datatime != null) {
            stmt.bindString(46, datatime);
        }

        // Ordinal 46, column TAKE_DAYS, bound at index 47. The local name differs from the column
        // but the index is what counts.
        String takedays = entity.getTakeDays();
        if (takedays != null) {
            stmt.bindString(47, takedays);
        }

        String years = entity.getYears();
        if (years != null) {
            stmt.bindString(48, years);
        }

        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(49, image);
        }

        // Last parameter, index 50, matching the 50 columns of the table. A statement with fewer
        // parameters would reject this index.
        String scale = entity.getScale();
        if (scale != null) {
            stmt.bindString(50, scale);
        }
    }

    /**
     * Twin of the DatabaseStatement overload for Android's SQLiteStatement. Indices and null
     * handling must stay identical to the other overload. Otherwise rows written through one
     * statement type would differ from rows written through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PatientInfo2 entity) {
        // Same reason as in the other overload: a reused statement would otherwise keep earlier
        // values in the slots this entity leaves null.
        stmt.clearBindings();

        // As above, a null id leaves _id unbound, so SQLite assigns the key, and
        // updateKeyAfterInsert later stores it in the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // Same UNIQUE rule as in the other overload: a duplicate non-null PATIENTNAME makes the
        // insert fail, while NULLs never clash.
        String patientname = entity.getPatientName();
        if (patientname != null) {
            stmt.bindString(2, patientname);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String age = entity.getAge();
        if (age != null) {
            stmt.bindString(4, age);
        }

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(5, uid);
        }

        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(6, sex);
        }

        String is_decoction = entity.getIsDecoction();
        if (is_decoction != null) {
            stmt.bindString(7, is_decoction);
        }

        String is_decoction_list = entity.getIsDecoctionList();
        if (is_decoction_list != null) {
            stmt.bindString(8, is_decoction_list);
        }

        String pill_type = entity.getPillType();
        if (pill_type != null) {
            stmt.bindString(9, pill_type);
        }

        String storage_id = entity.getStorageId();
        if (storage_id != null) {
            stmt.bindString(10, storage_id);
        }

        String describe = entity.getDescribe();
        if (describe != null) {
            stmt.bindString(11, describe);
        }

        String storage_name = entity.getStorageName();
        if (storage_name != null) {
            stmt.bindString(12, storage_name);
        }

        // Same as the other overload: PATIENT_NAME at index 13, separate from PATIENTNAME at index
        // 2.
        String patient_name = entity.getPatientRealName();
        if (patient_name != null) {
            stmt.bindString(13, patient_name);
        }

        String time_re = entity.getTimeRe();
        if (time_re != null) {
            stmt.bindString(14, time_re);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(15, phone);
        }

        String is_recipel_invest = entity.getIsRecipelInvest();
        if (is_recipel_invest != null) {
            stmt.bindString(16, is_recipel_invest);
        }

        String result = entity.getResult();
        if (result != null) {
            stmt.bindString(17, result);
        }

        String usage_type = entity.getUsageType();
        if (usage_type != null) {
            stmt.bindString(18, usage_type);
        }

        String type_id = entity.getTypeId();
        if (type_id != null) {
            stmt.bindString(19, type_id);
        }

        String advice_pill = entity.getAdvicePill();
        if (advice_pill != null) {
            stmt.bindString(20, advice_pill);
        }

        String advice_granule = entity.getAdviceGranule();
        if (advice_granule != null) {
            stmt.bindString(21, advice_granule);
        }

        String advice_powder = entity.getAdvicePowder();
        if (advice_powder != null) {
            stmt.bindString(22, advice_powder);
        }

        String advice_mi = entity.getAdviceMi();
        if (advice_mi != null) {
            stmt.bindString(23, advice_mi);
        }

        String advice = entity.getAdvice();
        if (advice != null) {
            stmt.bindString(24, advice);
        }

        String amount = entity.getAmount();
        if (amount != null) {
            stmt.bindString(25, amount);
        }

        String money = entity.getMoney();
        if (money != null) {
            stmt.bindString(26, money);
        }

        String money_doctor = entity.getMoneyDoctor();
        if (money_doctor != null) {
            stmt.bindString(27, money_doctor);
        }

        String usage_time = entity.getUsageTime();
        if (usage_time != null) {
            stmt.bindString(28, usage_time);
        }

        String taboo = entity.getTaboo();
        if (taboo != null) {
            stmt.bindString(29, taboo);
        }

        String specification = entity.getSpecification();
        if (specification != null) {
            stmt.bindString(30, specification);
        }

        String photo_ids = entity.getPhotoIds();
        if (photo_ids != null) {
            stmt.bindString(31, photo_ids);
        }

        String others = entity.getOthers();
        if (others != null) {
            stmt.bindString(32, others);
        }

        String recipe_weight = entity.getRecipeWeight();
        if (recipe_weight != null) {
            stmt.bindString(33, recipe_weight);
        }

        String usage_mode = entity.getUsageMode();
        if (usage_mode != null) {
            stmt.bindString(34, usage_mode);
        }

        String usage_brief = entity.getUsageBrief();
        if (usage_brief != null) {
            stmt.bindString(35, usage_brief);
        }

        String notes_doctor = entity.getNotesDoctor();
        if (notes_doctor != null) {
            stmt.bindString(36, notes_doctor);
        }

        String patient_age = entity.getPatientAge();
        if (patient_age != null) {
            stmt.bindString(37, patient_age);
        }

        String patient_gender = entity.getPatientGender();
        if (patient_gender != null) {
            stmt.bindString(38, patient_gender);
        }

        String content_chinese = entity.getContentChinese();
        if (content_chinese != null) {
            stmt.bindString(39, content_chinese);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(40, content);
        }

        String pack = entity.getPack();
        if (pack != null) {
            stmt.bindString(41, pack);
        }

        String is_dijian = entity.getIsDijian();
        if (is_dijian != null) {
            stmt.bindString(42, is_dijian);
        }

        String registration_fee = entity.getRegistrationFee();
        if (registration_fee != null) {
            stmt.bindString(43, registration_fee);
        }

        String is_decoction_storage_list = entity.getIsDecoctionStorageList();
        if (is_decoction_storage_list != null) {
            stmt.bindString(44, is_decoction_storage_list);
        }

        String this_money_doctor = entity.getThisMoneyDoctor();
        if (this_money_doctor != null) {
            stmt.bindString(45, this_money_doctor);
        }

        String datatime = entity.getDatatime();
        if (datatime != null) {
            stmt.bindString(46, datatime);
        }

        String takedays = entity.getTakeDays();
        if (takedays != null) {
            stmt.bindString(47, takedays);
        }

        String years = entity.getYears();
        if (years != null) {
            stmt.bindString(48, years);
        }

        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(49, image);
        }

        // Must remain index 50 and the last binding, exactly as in the DatabaseStatement overload.
        String scale = entity.getScale();
        if (scale != null) {
            stmt.bindString(50, scale);
        }
    }

    /**
     * Reads only the key column of a row, so the base class can look up an entity without building
     * it.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin. It is 0 for a plain
        // query, and larger when these columns follow others in the row. With offset 5, _id is
        // column 5. A NULL there gives null instead of cursor.getLong's 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new entity from one cursor row. Column offset + k feeds the k-th constructor
     * argument, k running from 0 to 49 in ordinal order.
     */
    @Override
    public PatientInfo2 readEntity(Cursor cursor, int offset) {
        // Arguments are positional. Fields 1 to 49 are all Strings, so a constructor whose
        // parameter order differed from the ordinals would still compile and silently put values
        // in the wrong fields. Each isNull check turns SQL NULL into Java null rather than relying
        // on what getString returns.
        PatientInfo2 entity = new PatientInfo2(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // patientname
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // age
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // uid
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // sex
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // is_decoction
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // is_decoction_list
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // pill_type
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // storage_id
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // describe
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // storage_name
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // patient_name
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // time_re
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // phone
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // is_recipel_invest
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // result
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // usage_type
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // type_id
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // advice_pill
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // advice_granule
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // advice_powder
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // advice_mi
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // advice
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // amount
                cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // money
                cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // money_doctor
                cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // usage_time
                cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // taboo
                cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // specification
                cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // photo_ids
                cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // others
                cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // recipe_weight
                cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // usage_mode
                cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // usage_brief
                cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // notes_doctor
                cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // patient_age
                cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // patient_gender
                cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // content_chinese
                cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // content
                cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // pack
                cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // is_dijian
                cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // registration_fee
                cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // is_decoction_storage_list
                cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // this_money_doctor
                cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // datatime
                cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46), // take_days
                cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47), // years
                cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48), // image
                cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49) // scale
        );
        // Fresh instance. Any entity caching in the base class happens outside this method.
        return entity;
    }

    /**
     * Overwrites an existing entity in place from the row at offset, with the same
     * column-to-ordinal mapping as the constructor form. Every field is replaced, so a column that
     * is NULL in the database clears the value held in memory.
     */
    @Override
    public void readEntity(Cursor cursor, PatientInfo2 entity, int offset) {
        // Reads offset + 0 as the key. With offset 0 this is the _id column, and a NULL there sets
        // the id to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPatientName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAge(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSex(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsDecoction(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIsDecoctionList(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPillType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setStorageId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDescribe(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setStorageName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        // Column offset + 12 is PATIENT_NAME and goes to setPatientRealName, while offset + 1
        // above went to setPatientName.
        entity.setPatientRealName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTimeRe(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPhone(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setIsRecipelInvest(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setResult(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setUsageType(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setTypeId(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setAdvicePill(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setAdviceGranule(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setAdvicePowder(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setAdviceMi(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setAdvice(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setAmount(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setMoney(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setMoneyDoctor(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setUsageTime(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setTaboo(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setSpecification(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setPhotoIds(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setOthers(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setRecipeWeight(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setUsageMode(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setUsageBrief(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setNotesDoctor(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setPatientAge(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setPatientGender(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setContentChinese(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setContent(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setPack(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setIsDijian(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setRegistrationFee(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setIsDecoctionStorageList(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setThisMoneyDoctor(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setDatatime(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setTakeDays(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        entity.setYears(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
        entity.setImage(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
        // Last column, offset + 49. With offset 5 this reads cursor column 54, so the cursor must
        // hold all 50 columns after the offset.
        entity.setScale(cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49));
    }

    /**
     * Runs after an insert with the row id SQLite returned. Because _id is an INTEGER PRIMARY KEY,
     * that row id is the _id value, so storing it makes the entity addressable for later update,
     * refresh or delete.
     */
    @Override
    protected final Long updateKeyAfterInsert(PatientInfo2 entity, long rowId) {
        // Writes the key back even if the entity already carried one. For an explicit id the
        // insert stores that id, and the returned rowId is the same number.
        entity.setId(rowId);
        // Returned boxed as the new key. A returned rowId of 42 leaves both the entity's id and
        // this result at 42.
        return rowId;
    }

    /**
     * Null-safe key lookup: a null entity yields null instead of throwing. Otherwise it returns
     * the entity's id, which is itself null before the first insert.
     */
    @Override
    public Long getKey(PatientInfo2 entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PatientInfo2 entity) {
        // Unlike getKey, this dereferences entity directly, so callers must pass a non-null
        // entity. It returns false for a new entity that has never been inserted or given an id by
        // hand.
        return entity.getId() != null;
    }

    /**
     * Tells the base class that rows of this table may be changed in place, so update and refresh
     * are allowed for PatientInfo2 in addition to insert and delete.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
