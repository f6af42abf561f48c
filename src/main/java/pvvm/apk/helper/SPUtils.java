/*
 * Stores app settings in one private SharedPreferences file, reached through the INSTANCE
 * singleton. init(Application) must run before any static method, or sp() throws
 * IllegalStateException. put keeps String and Integer as native entries and turns other
 * Serializable values into Base64 text through Java serialization. get reads the raw entry back
 * and converts it toward the type of the default value, deserializing the text when needed. Every
 * write is committed synchronously.
 */
package pvvm.apk.helper;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * SharedPreferences 工具：String / Integer 按原类型保存，
 * 其他 Serializable 对象（如 ArrayList&lt;ChipModel&gt;）序列化后以 Base64 文本保存。
 */
public final class SPUtils {

    private static final String FILE_NAME = "vvm_sp";

    /** 登录时写入、退出登录时清除的键 */
    private static final String[] SESSION_KEYS = {"USER_TOKEN", "USER_ID", "USER_PHONE", "USER_PWD",
            "USER_ROLEID", "PHONE_MODEL", "USER_EMAIL", "USER_CALLNUM", "USER_FACTORY_ID", "USER_NAME"};

    private static final SPUtils INSTANCE = new SPUtils();

    private SharedPreferences mPreferences;

    private SPUtils() {
    }

    public static SPUtils getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        mPreferences = application.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences sp() {
        // Still null until init has run.
        if (INSTANCE.mPreferences == null) {
            throw new IllegalStateException("SPUtils.getInstance().init(Application) has not been called");
        }
        return INSTANCE.mPreferences;
    }

    /**
     * 取值，返回类型与默认值相同；没有保存过时返回默认值
     */
    public static Object get(String key, Object defaultValue) {
        // getAll returns every entry whatever its stored type, so no typed getter can fail with a
        // ClassCastException here.
        Object value = sp().getAll().get(key);
        if (value == null) {
            return defaultValue;
        }
        // A null default returns the raw entry, and a value of the default's type is returned as
        // it is.
        if (defaultValue == null || defaultValue.getClass().isInstance(value)) {
            return value;
        }
        // A String default turns any stored value into text: a stored int 5 read with default ""
        // gives "5".
        if (defaultValue instanceof String) {
            return String.valueOf(value);
        }
        // Text is deserialized only for defaults that are neither numbers nor Boolean. A Base64
        // entry read with an ArrayList default returns the list; a failed or mismatched decode
        // falls through to the default.
        if (value instanceof String && !(defaultValue instanceof Number) && !(defaultValue instanceof Boolean)) {
            Object object = readObject((String) value);
            if (object != null && defaultValue.getClass().isInstance(object)) {
                return object;
            }
        }
        return defaultValue;
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        // A null value deletes the key instead of storing anything.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Serializable) {
            editor.putString(key, writeObject((Serializable) value));
        } else {
            // An object that is not Serializable keeps only its toString text.
            editor.putString(key, value.toString());
        }
        // commit writes synchronously before returning.
        editor.commit();
    }

    public static boolean contains(String key) {
        return sp().contains(key);
    }

    public static void remove(String key) {
        sp().edit().remove(key).commit();
    }

    /**
     * 退出登录：清除账号相关的键，引导、协议、定位和离线记录保留
     */
    public static void logout() {
        SharedPreferences.Editor editor = sp().edit();
        // All session keys are removed in one editor and one commit; every other key stays.
        for (String key : SESSION_KEYS) {
            editor.remove(key);
        }
        editor.commit();
    }

    private static String writeObject(Serializable object) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            out.close();
            // NO_WRAP keeps the text on one line and matches the flag readObject decodes with.
            return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            // A serialization failure surfaces as IllegalArgumentException, with the original
            // exception as its cause.
            throw new IllegalArgumentException("cannot serialize " + object.getClass().getName(), e);
        }
    }

    private static Object readObject(String text) {
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            // Any decode or deserialization failure yields null, so get falls back to the default.
            return null;
        }
    }
}
