// Stand-in for RxHttpUtils' DownloadObserver: writes the body to destFileDir/fileName on the io thread
// and reports progress and the finished path on the main thread.
package com.allen.library.download;

import com.allen.library.base.BaseObserver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

public abstract class DownloadObserver extends BaseObserver<ResponseBody> {

    private final String fileName;
    private final String destFileDir;
    private Disposable disposable;

    public DownloadObserver(String fileName, String destFileDir) {
        this.fileName = fileName;
        this.destFileDir = destFileDir;
    }

    /** Called on the main thread; only the errors are passed, the screen decides how to show them. */
    protected abstract void onError(String errorMsg);

    /** Called on the main thread while writing (done false) and once when the file is complete (done true). */
    protected abstract void onSuccess(long bytesRead, long contentLength, float progress, boolean done, String filePath);

    @Override
    public void doOnSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public void doOnNext(final ResponseBody body) {
        Schedulers.io().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                try {
                    save(body);
                } catch (final IOException e) {
                    AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                        @Override
                        public void run() {
                            DownloadObserver.this.onError(e);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void doOnError(String errorMsg) {
        onError(errorMsg);
    }

    @Override
    public void doOnCompleted() {
    }

    private void save(ResponseBody body) throws IOException {
        File dir = new File(destFileDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("无法创建目录 " + destFileDir);
        }
        final File file = new File(dir, fileName);
        final long total = body.contentLength();
        long read = 0;
        int lastPercent = -1;
        InputStream in = body.byteStream();
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                if (disposable != null && disposable.isDisposed()) {
                    return;
                }
                out.write(buf, 0, n);
                read += n;
                int percent = total > 0 ? (int) (read * 100 / total) : -1;
                if (percent != lastPercent && percent < 100) {
                    lastPercent = percent;
                    post(read, total, false, file);
                }
            }
            out.flush();
        } finally {
            out.close();
            body.close();
        }
        post(read, total, true, file);
    }

    private void post(final long read, final long total, final boolean done, final File file) {
        AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                float progress = total > 0 ? read * 1f / total : 0f;
                onSuccess(read, total, done ? 1f : progress, done, file.getAbsolutePath());
            }
        });
    }
}
