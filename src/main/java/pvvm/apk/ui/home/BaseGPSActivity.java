/*
 * Base activity that looks up the device location and stores it as a latitude,longitude string
 * under the LOCATION key through SPUtils. On start it asks LocationUtils for a location matching a
 * Criteria. On each resume it checks both location permissions and requests them with request code
 * 1 if either is missing, and a granted result repeats the lookup. It uses UploadChipPresenter as
 * its presenter and returns 0 for layout and title. Its log lines use the tag BaseNfcActivity, so
 * filter on that tag.
 */
package pvvm.apk.ui.home;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import pvvm.apk.helper.GPS.LocationUtils;
import pvvm.apk.helper.SPUtils;
import pvvm.apk.mvp.MvpActivity;
import pvvm.apk.ui.home.uploadChip.UploadChipPresenter;

public class BaseGPSActivity extends MvpActivity<UploadChipPresenter> {
    /**
     * Set true once both coarse and fine location are granted, or directly on releases before M. A
     * permission result sets it again, to false if either permission is refused.
     */
    private boolean flag;

    @Override
    protected UploadChipPresenter createPresenter() {
        return new UploadChipPresenter();
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, before onResume checks permissions. When it finds nothing, only a
        // log line is written and any LOCATION value from an earlier run stays in place.
        getBestLocation();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Checked on every resume, because the user can revoke grants in system settings while the
        // activity is in the background.
        initPermission();

    }

    private void initPermission() {
        // Runtime permissions exist from API 23 (M). Earlier releases grant manifest permissions
        // at install, so flag is set without asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED) {
                flag = true;
            } else {
                // Request code 1 must match the case handled in onRequestPermissionsResult, which
                // receives the answer asynchronously.
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                }, 1);
            }
        } else {
            flag = true;
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Indexes 0 and 1 follow the order of the array passed to requestPermissions, coarse
            // then fine. For example, results {GRANTED, DENIED} give false and no new lookup.
            case 1:
                // the result arrays are empty when the request was interrupted
                flag = grantResults.length >= 2
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED;
                // the lookup in onStart ran before the grant, so it is made again now
                if (flag) {
                    getBestLocation();
                }
                break;

        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 获取GPS位置
     */
    protected void getGPSLocation() {
        // Tries the GPS provider's location first and registers a listener only when that returns
        // null. Only the listener path stores the result under LOCATION, so a direct GPS hit is
        // logged but not saved.
        Location gpsLocation = LocationUtils.getGPSLocation(this);
        if (gpsLocation == null) {
            // The listener is handed to LocationUtils with the application context rather than the
            // activity. A null location in the callback is logged and nothing is stored.
            LocationUtils.addLocationListener(getApplicationContext(), LocationManager.GPS_PROVIDER,
                    new LocationUtils.ILocationListener() {
                        @Override
                        public void onSuccessLocation(Location location) {
                            if (location != null) {
                                // Stored as lat,lng with no space, for example 30.5,114.3.
                                // getNetworkLocation and getBestLocation write the same format, so
                                // a reader of LOCATION only parses one shape.
                                SPUtils.put("LOCATION",location.getLatitude()+","+location.getLongitude());
                                Log.e("BaseNfcActivity", "gps onSuccessLocation location: " + " lat==" +
                                        location.getLatitude() + "     lng==" + location.getLongitude());
                            } else {
                                Log.e("BaseNfcActivity", "gps location is null");
                            }
                        }
                    });
        } else {
            Log.e("BaseNfcActivity", "gps location: lat==" + gpsLocation.getLatitude() + "  lng==" + gpsLocation
                    .getLongitude());
        }
    }

    /**
     * 获取NetWork位置
     */
    protected void getNetworkLocation(){
        // A null network location is only logged and leaves any earlier LOCATION value unchanged.
        Location netWorkLocation = LocationUtils.getNetWorkLocation(this);
        if (netWorkLocation == null) {
            Log.e("BaseNfcActivity", "net location is null");
        } else {
            SPUtils.put("LOCATION",netWorkLocation.getLatitude()+","+netWorkLocation.getLongitude());
            Log.e("BaseNfcActivity", "network location: lat==" + netWorkLocation.getLatitude() + "  lng==" + netWorkLocation
                    .getLongitude());
        }
    }

    protected void getBestLocation(){
        Criteria criteria = new Criteria();
        // Asks for low power, altitude, medium bearing accuracy and fine accuracy. These
        // preferences go to LocationUtils.getBestLocation with this activity, so changing them can
        // change which location comes back.
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        criteria.setAltitudeRequired(true);
        criteria.setBearingAccuracy(Criteria.ACCURACY_MEDIUM);
        criteria.setAccuracy(Criteria.ACCURACY_FINE);

        Location bestLocation = LocationUtils.getBestLocation(this, criteria);
        if (bestLocation == null) {
            Log.e("BaseNfcActivity", " best location is null");
        } else {
            SPUtils.put("LOCATION",bestLocation.getLatitude()+","+bestLocation.getLongitude());
            Log.e("BaseNfcActivity", "best location: lat==" + bestLocation.getLatitude() + " lng==" + bestLocation
                    .getLongitude());
        }
    }
}
