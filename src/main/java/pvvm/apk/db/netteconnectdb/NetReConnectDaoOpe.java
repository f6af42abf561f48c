/*
 * Static data-access methods for the queue of uploads that are waiting to be sent again. Each
 * method goes through DbOpenHelper's shared database and maps NetReConnectEntity fields to columns
 * by name. MyActivity.onNetConnected reads the whole queue with queryAll and deletes each row with
 * deleteData before resending it.
 */
package pvvm.apk.db.netteconnectdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import pvvm.apk.db.DbOpenHelper;
import pvvm.apk.entity.NetReConnectEntity;

/**
 * 断网待上传请求的增删查
 */
public final class NetReConnectDaoOpe {

    /**
     * Static methods only; no instances.
     */
    private NetReConnectDaoOpe() {
    }

    /**
     * 插入一条，插入后 entity 带上 id
     */
    public static void insertData(Context context, NetReConnectEntity entity) {
        ContentValues values = new ContentValues();
        values.put("type", entity.getType());
        values.put("jsonmap", entity.getJsonmap());
        // The boolean is stored as 1 or 0, and queryAll turns any nonzero value back into true.
        values.put("is_warning", entity.getIsWarning() ? 1 : 0);
        values.put("interface_name", entity.getInterfaceName());
        values.put("interface_url", entity.getInterfaceUrl());
        values.put("inoculator", entity.getInoculator());
        // SQLiteDatabase.insert returns the new row id, or -1 on error, in which case the entity's
        // id is -1 and deleteData matches no row.
        entity.setId(DbOpenHelper.getDatabase(context).insert(DbOpenHelper.TABLE_NET_RECONNECT, null, values));
    }

    /**
     * 全部记录，按插入顺序
     */
    public static List<NetReConnectEntity> queryAll(Context context) {
        List<NetReConnectEntity> list = new ArrayList<>();
        // Ordering by id ascending gives insertion order, because AUTOINCREMENT ids only grow.
        Cursor cursor = DbOpenHelper.getDatabase(context).query(DbOpenHelper.TABLE_NET_RECONNECT,
                new String[]{"id", "type", "jsonmap", "is_warning", "interface_name", "interface_url", "inoculator"},
                null, null, null, null, "id ASC");
        try {
            // Column indexes follow the order of the projection array above.
            while (cursor.moveToNext()) {
                NetReConnectEntity entity = new NetReConnectEntity();
                entity.setId(cursor.getLong(0));
                entity.setType(cursor.getInt(1));
                entity.setJsonmap(cursor.getString(2));
                entity.setIsWarning(cursor.getInt(3) != 0);
                entity.setInterfaceName(cursor.getString(4));
                entity.setInterfaceUrl(cursor.getString(5));
                entity.setInoculator(cursor.getString(6));
                list.add(entity);
            }
        } finally {
            // The cursor is closed even when mapping a row throws.
            cursor.close();
        }
        return list;
    }

    public static void deleteData(Context context, NetReConnectEntity entity) {
        // An entity that was never inserted or read from the table has no id, and deleting it does
        // nothing.
        if (entity.getId() != null) {
            // The id is bound as a parameter rather than pasted into the SQL.
            DbOpenHelper.getDatabase(context).delete(DbOpenHelper.TABLE_NET_RECONNECT, "id = ?",
                    new String[]{String.valueOf(entity.getId())});
        }
    }
}
