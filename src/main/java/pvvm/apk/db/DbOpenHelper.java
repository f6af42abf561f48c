/*
 * SQLite helper for the offline database, which holds the queued-request table and the report
 * table at schema version 1. getDatabase keeps one helper tied to the application context and
 * returns its writable database, which the DAO classes use for every read and write.
 */
package pvvm.apk.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 离线数据库：断网待上传的请求（net_reconnect）和联网后得到的报告（nrc_report）
 */
public final class DbOpenHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "vvm.db";
    private static final int DB_VERSION = 1;

    public static final String TABLE_NET_RECONNECT = "net_reconnect";
    public static final String TABLE_NRC_REPORT = "nrc_report";

    private static DbOpenHelper sHelper;
    private static Context sContext;

    private DbOpenHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * 同一个 Application 共用一个连接
     */
    public static synchronized SQLiteDatabase getDatabase(Context context) {
        // The application context is preferred so the cached helper does not hold on to an
        // activity; the given context is used only when there is none.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // The helper is rebuilt only when the application context changes; synchronized so that
        // concurrent first calls share one helper.
        if (sHelper == null || sContext != app) {
            sHelper = new DbOpenHelper(app);
            sContext = app;
        }
        // The first open creates the database file and calls onCreate.
        return sHelper.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column names match the keys used in NetReConnectDaoOpe; booleans are stored as INTEGER 0
        // or 1.
        db.execSQL("CREATE TABLE " + TABLE_NET_RECONNECT + " (id INTEGER PRIMARY KEY AUTOINCREMENT, type INTEGER,"
                + " jsonmap TEXT, is_warning INTEGER, interface_name TEXT, interface_url TEXT, inoculator TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_NRC_REPORT + " (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " vn_detail_bean TEXT, is_warning INTEGER, inoculator TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
