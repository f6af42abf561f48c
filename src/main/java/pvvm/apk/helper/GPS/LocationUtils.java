/*
 * Wraps the system LocationManager to check whether GPS is on, read a provider's last known
 * location, and request one new fix. A missing location service, a missing permission or an
 * unknown provider yields false, null, or no callback instead of an exception.
 */
package pvvm.apk.helper.GPS;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * 定位工具：读取最近一次定位、请求一次新定位。没有定位权限时返回 null / 不请求。
 */
public final class LocationUtils {

    private LocationUtils() {
    }

    /**
     * getSystemService can return null, so every caller checks the result.
     */
    private static LocationManager manager(Context context) {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * GPS 是否打开
     */
    public static boolean isOPen(Context context) {
        LocationManager lm = manager(context);
        // Only the GPS provider is checked; network location is not considered.
        return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static Location getGPSLocation(Context context) {
        // The cached last fix, which can be null or old; no new fix is requested.
        return getLastKnownLocation(context, LocationManager.GPS_PROVIDER);
    }

    public static Location getNetWorkLocation(Context context) {
        // The cached network-provider fix, which can be null.
        return getLastKnownLocation(context, LocationManager.NETWORK_PROVIDER);
    }

    /**
     * 按条件选出可用的最佳定位方式，返回它最近一次的位置
     */
    public static Location getBestLocation(Context context, Criteria criteria) {
        LocationManager lm = manager(context);
        if (lm == null) {
            return null;
        }
        // With enabledOnly set to true, only enabled providers are considered; null means none
        // fits the criteria.
        String provider = lm.getBestProvider(criteria, true);
        return provider == null ? null : getLastKnownLocation(context, provider);
    }

    /**
     * 用 provider 请求一次新的定位，结果在主线程回调
     */
    public static void addLocationListener(Context context, String provider, final ILocationListener listener) {
        LocationManager lm = manager(context);
        if (lm == null) {
            return;
        }
        try {
            // requestSingleUpdate delivers at most one fix, on the main looper.
            lm.requestSingleUpdate(provider, new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    // The listener is called only when a fix arrives; no callback reports a
                    // timeout or a provider being turned off.
                    listener.onSuccessLocation(location);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            }, Looper.getMainLooper());
        } catch (SecurityException | IllegalArgumentException e) {
            // 没有定位权限或没有这种定位方式
        }
    }

    private static Location getLastKnownLocation(Context context, String provider) {
        LocationManager lm = manager(context);
        if (lm == null) {
            return null;
        }
        try {
            // Can return null when the provider has no cached fix.
            return lm.getLastKnownLocation(provider);
        } catch (SecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Receives the single fix requested by addLocationListener.
     */
    public interface ILocationListener {

        void onSuccessLocation(Location location);
    }
}
