/*
 * Process-wide list of live screens in creation order. MyActivity adds itself in onCreate and
 * removes itself in onDestroy, and callers use getTopActivity to find the current screen or to
 * check whether any screen is left.
 */
package pvvm.apk.helper;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 界面栈管理：MyActivity 创建时加入、销毁时移除
 */
public final class ActivityStackManager {

    /**
     * Created when the class loads, so every caller shares one stack.
     */
    private static final ActivityStackManager INSTANCE = new ActivityStackManager();

    /**
     * A plain list without locking, filled and read from lifecycle callbacks.
     */
    private final List<Activity> mActivities = new ArrayList<>();

    private ActivityStackManager() {
    }

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    public void onActivityCreated(Activity activity) {
        // Removing first means a screen registered twice moves to the end instead of appearing
        // twice.
        mActivities.remove(activity);
        mActivities.add(activity);
    }

    public void onActivityDestroyed(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * 最上面（最后创建）且没有在结束中的界面；都在结束中时返回最后一个，没有界面时返回 null
     */
    public Activity getTopActivity() {
        // Scans from the newest entry down: with [A, B] where B is finishing, A is returned.
        for (int i = mActivities.size() - 1; i >= 0; i--) {
            if (!mActivities.get(i).isFinishing()) {
                return mActivities.get(i);
            }
        }
        // Reached only when every screen is finishing; the newest one is returned.
        return mActivities.isEmpty() ? null : mActivities.get(mActivities.size() - 1);
    }

    /**
     * 结束所有界面，keep 中列出的界面类除外
     */
    @SafeVarargs
    public final void finishAllActivities(Class<? extends Activity>... keep) {
        // Iterates over a copy so that the loop does not depend on changes to the list while
        // screens finish.
        for (Activity activity : new ArrayList<>(mActivities)) {
            boolean kept = false;
            for (Class<? extends Activity> clazz : keep) {
                // The check is for the exact class, so a subclass of a kept class is still
                // finished.
                if (activity.getClass() == clazz) {
                    kept = true;
                    break;
                }
            }
            if (!kept && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
