/*
 * Registers objects with the default EventBus only when their class, or an app superclass,
 * declares a @Subscribe method, and only once per object. haveSubscribe answers by reflection and
 * caches the result per class, negative results included, so each class is scanned once.
 * unregister does nothing for objects that were never registered.
 */
package pvvm.apk.other;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * EventBus 管理：只有带 @Subscribe 方法的对象才注册（没有订阅方法时 EventBus 注册会抛异常）。
 */
public final class EventBusManager {

    /** 类 → 是否有 @Subscribe 方法 */
    private static final Map<Class<?>, Boolean> SUBSCRIBE_CACHE = new ConcurrentHashMap<>();

    private EventBusManager() {
    }

    public static void init() {
        // Creates the default bus instance up front.
        EventBus.getDefault();
    }

    public static void register(Object subscriber) {
        if (haveSubscribe(subscriber.getClass()) && !EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /**
     * 类本身或父类（系统类除外）是否声明了 @Subscribe 方法
     */
    private static boolean haveSubscribe(Class<?> clazz) {
        Boolean cached = SUBSCRIBE_CACHE.get(clazz);
        if (cached != null) {
            return cached;
        }
        boolean found = false;
        // Walks up the class hierarchy and stops at the first class whose name starts with java.,
        // javax. or android., so platform classes are never scanned.
        for (Class<?> c = clazz; c != null && !isSystemClass(c.getName()) && !found; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    found = true;
                    break;
                }
            }
        }
        // Two concurrent first calls may both scan the class, but they store the same answer.
        SUBSCRIBE_CACHE.put(clazz, found);
        return found;
    }

    private static boolean isSystemClass(String name) {
        return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.");
    }
}
