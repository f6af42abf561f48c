// Stand-in for BGAQRCode's QRCodeView (cn.bingoogolapple:bga-qrcode-core). The camera is a device:
// this keeps camera, spot and flashlight state, and takes camera frames through scan(Bitmap).
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class QRCodeView extends FrameLayout {

    /** Frames whose mean brightness is below this (0-255) count as dark. */
    private static final int DARK_THRESHOLD = 60;
    /** Picture files are sampled down to at most this many pixels on their longer side. */
    private static final int MAX_PICTURE_SIDE = 2048;

    public interface Delegate {
        /** The decoded text; null when a picture holds no readable code. */
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private final ScanBoxView mScanBoxView;
    private Delegate mDelegate;
    private boolean mCameraOpen;
    private boolean mSpotting;
    private boolean mFlashlightOpen;
    private Boolean mDark;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mScanBoxView = new ScanBoxView(context);
        mScanBoxView.setVisibility(GONE);
        addView(mScanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Decodes one picture; null when it holds no code. Runs on a background thread. */
    protected abstract String processBitmapData(Bitmap bitmap);

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return mScanBoxView;
    }

    /** Opens the camera preview; no recognition yet. */
    public void startCamera() {
        mCameraOpen = true;
    }

    /** Closes the preview, stops recognition, hides the scan box and turns the light off. */
    public void stopCamera() {
        stopSpot();
        mScanBoxView.setVisibility(GONE);
        closeFlashlight();
        mCameraOpen = false;
        mDark = null;
    }

    /** Starts recognising camera frames (opening the camera if needed) and shows the scan box. */
    public void startSpotAndShowRect() {
        startCamera();
        mSpotting = true;
        mScanBoxView.setVisibility(VISIBLE);
    }

    public void stopSpot() {
        mSpotting = false;
    }

    /** The light can only be on while the camera is open. */
    public void openFlashlight() {
        mFlashlightOpen = mCameraOpen;
    }

    public void closeFlashlight() {
        mFlashlightOpen = false;
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
        mExecutor.shutdownNow();
    }

    /**
     * A frame from the camera: reports brightness changes and, while spotting, a decoded code.
     * Frames without a code are dropped, as the camera keeps scanning.
     */
    public void scan(final Bitmap frame) {
        if (!mCameraOpen || frame == null || mExecutor.isShutdown()) {
            return;
        }
        final boolean decode = mSpotting;
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final boolean dark = meanBrightness(frame) < DARK_THRESHOLD;
                final String result = decode ? processBitmapData(frame) : null;
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mDelegate == null || !mCameraOpen) {
                            return;
                        }
                        if (mDark == null || mDark != dark) {
                            mDark = dark;
                            mDelegate.onCameraAmbientBrightnessChanged(dark);
                        }
                        if (result != null && mSpotting && mDelegate != null) {
                            mDelegate.onScanQRCodeSuccess(result);
                        }
                    }
                });
            }
        });
    }

    /** Decodes the picture file off the main thread; answers onScanQRCodeSuccess (null if none). */
    public void decodeQRCode(final String picturePath) {
        if (mExecutor.isShutdown()) {
            return;
        }
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = decodePicture(picturePath);
                final String result = bitmap == null ? null : processBitmapData(bitmap);
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mDelegate != null) {
                            mDelegate.onScanQRCodeSuccess(result);
                        }
                    }
                });
            }
        });
    }

    private static Bitmap decodePicture(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_PICTURE_SIDE) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    private static int meanBrightness(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        if (width == 0 || height == 0) {
            return 0;
        }
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        long sum = 0;
        for (int pixel : pixels) {
            sum += (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
        }
        return (int) (sum / pixels.length);
    }
}
