// Stand-in for BGASwipeBackLayout's BGASwipeBackHelper (cn.bingoogolapple:bga-swipebacklayout):
// only the app-wide init call.
package cn.bingoogolapple.swipebacklayout;

import android.app.Application;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BGASwipeBackHelper {

    private static Application sApplication;
    private static List<Class<? extends View>> sProblemViews = Collections.emptyList();

    /** Records the application and the view types that must not start a swipe (null = none). */
    public static void init(Application application, List<Class<? extends View>> problemViews) {
        sApplication = application;
        sProblemViews = problemViews == null ? Collections.<Class<? extends View>>emptyList()
                : Collections.unmodifiableList(new ArrayList<>(problemViews));
    }
}
