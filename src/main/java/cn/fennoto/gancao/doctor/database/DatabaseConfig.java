/*
 * Holds database naming and version constants. CURRENT_DB_VERSION is the only mutable field and
 * starts at -1 until something assigns it.
 */
package cn.fennoto.gancao.doctor.database;

/**
 * 数据库
 */
public class DatabaseConfig {
    public static final int DB_VERSION_CODE = 8;
    public static final String DB_PATH_NAME = "db";
    public static final String DB_DIR = "db";
    public static final String DISTRICT_DB_FILE = "district.db";
    public static final String DB_STATUS_KEY = "db_status";

    public static int CURRENT_DB_VERSION = -1;
}
