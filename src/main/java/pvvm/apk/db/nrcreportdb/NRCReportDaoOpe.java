/*
 * Static data-access methods for reports stored after a successful replay, using DbOpenHelper's
 * shared database. MyActivity inserts reports and reads the first one with queryAll; single or
 * bulk deletion removes reports once they are no longer needed.
 */
package pvvm.apk.db.nrcreportdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import pvvm.apk.db.DbOpenHelper;
import pvvm.apk.entity.NRCReportEntity;

/**
 * 待显示报告的增删查
 */
public final class NRCReportDaoOpe {

    /**
     * Static methods only; no instances.
     */
    private NRCReportDaoOpe() {
    }

    /**
     * 插入一条，插入后 entity 带上 id
     */
    public static void insertData(Context context, NRCReportEntity entity) {
        ContentValues values = new ContentValues();
        // Holds the whole raw response JSON, which is parsed again when the report is shown.
        values.put("vn_detail_bean", entity.getVnDetailBean());
        values.put("is_warning", entity.getIsWarning() ? 1 : 0);
        values.put("inoculator", entity.getInoculator());
        // Stores the row id from insert, or -1 on error.
        entity.setId(DbOpenHelper.getDatabase(context).insert(DbOpenHelper.TABLE_NRC_REPORT, null, values));
    }

    /**
     * 全部记录，按插入顺序
     */
    public static List<NRCReportEntity> queryAll(Context context) {
        List<NRCReportEntity> list = new ArrayList<>();
        Cursor cursor = DbOpenHelper.getDatabase(context).query(DbOpenHelper.TABLE_NRC_REPORT,
                new String[]{"id", "vn_detail_bean", "is_warning", "inoculator"},
                null, null, null, null, "id ASC");
        try {
            while (cursor.moveToNext()) {
                NRCReportEntity entity = new NRCReportEntity();
                entity.setId(cursor.getLong(0));
                entity.setVnDetailBean(cursor.getString(1));
                entity.setIsWarning(cursor.getInt(2) != 0);
                entity.setInoculator(cursor.getString(3));
                list.add(entity);
            }
        } finally {
            // The cursor is closed even when mapping a row throws.
            cursor.close();
        }
        return list;
    }

    public static void deleteData(Context context, NRCReportEntity entity) {
        // Without an id there is no row to target, so nothing is deleted.
        if (entity.getId() != null) {
            DbOpenHelper.getDatabase(context).delete(DbOpenHelper.TABLE_NRC_REPORT, "id = ?",
                    new String[]{String.valueOf(entity.getId())});
        }
    }

    public static void deleteAllData(Context context) {
        // A null where clause deletes every row in the table.
        DbOpenHelper.getDatabase(context).delete(DbOpenHelper.TABLE_NRC_REPORT, null, null);
    }
}
