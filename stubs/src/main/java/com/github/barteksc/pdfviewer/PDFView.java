// Stand-in for AndroidPdfViewer's PDFView (com.github.barteksc:android-pdf-viewer), whose pdfium
// renderer is native: this one reads the file, counts its pages and shows the file name and page;
// swiping turns pages.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends TextView {

    /** A page object: "/Type /Page" not followed by more name characters (so not "/Pages"). */
    private static final Pattern PAGE_OBJECT = Pattern.compile("/Type\\s*/Page(?![A-Za-z0-9])");

    private final GestureDetector mGestureDetector;
    private Configurator mConfig;
    private String mFileName;
    private int mPageCount;
    private int mCurrentPage;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                boolean horizontal = mConfig.swipeHorizontal;
                float along = horizontal ? velocityX : velocityY;
                float across = horizontal ? velocityY : velocityX;
                if (Math.abs(along) <= Math.abs(across)) {
                    return false;
                }
                // Swiping left (or up) shows the next page.
                showPage(mCurrentPage + (along < 0 ? 1 : -1));
                return true;
            }
        });
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mConfig != null && mConfig.enableSwipe && mPageCount > 1) {
            return mGestureDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    private void load(Configurator config) {
        mConfig = config;
        mFileName = config.file == null ? "" : config.file.getName();
        mPageCount = countPages(config.file);
        mCurrentPage = 0;
        if (mPageCount == 0) {
            setText(mFileName + "\n无法打开此文件");
            if (config.onLoad != null) {
                config.onLoad.loadComplete(0);
            }
            return;
        }
        if (config.onLoad != null) {
            config.onLoad.loadComplete(mPageCount);
        }
        mCurrentPage = -1;
        showPage(config.defaultPage);
    }

    private void showPage(int page) {
        page = Math.max(0, Math.min(page, mPageCount - 1));
        if (page == mCurrentPage) {
            return;
        }
        mCurrentPage = page;
        setText(mFileName + "\n第 " + (page + 1) + " / " + mPageCount + " 页");
        if (mConfig.onPageChange != null) {
            mConfig.onPageChange.onPageChanged(page, mPageCount);
        }
    }

    /** Counts the page objects in the file's bytes; 0 when it can't be read or is no PDF. */
    private static int countPages(File file) {
        if (file == null) {
            return 0;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
        } catch (IOException e) {
            return 0;
        }
        String text = new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF")) {
            return 0;
        }
        int count = 0;
        Matcher matcher = PAGE_OBJECT.matcher(text);
        while (matcher.find()) {
            count++;
        }
        return count;
    }

    /** Options for one document; load() reads and shows it. */
    public class Configurator {

        private final File file;
        private boolean enableSwipe = true;
        private boolean swipeHorizontal;
        private int defaultPage;
        private OnLoadCompleteListener onLoad;
        private OnPageChangeListener onPageChange;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            this.swipeHorizontal = swipeHorizontal;
            return this;
        }

        /** Zooming is not stood in, so there is nothing for a double tap to do. */
        public Configurator enableDoubletap(boolean enableDoubletap) {
            return this;
        }

        /** 0-based; clamped to the document's pages. */
        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoad) {
            this.onLoad = onLoad;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChange) {
            this.onPageChange = onPageChange;
            return this;
        }

        /** Rendering option; pages are not rendered here. */
        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        /** Pages are only counted, which needs no password. */
        public Configurator password(String password) {
            return this;
        }

        /** The page number is shown in the view's text instead of a handle. */
        public Configurator scrollHandle(ScrollHandle scrollHandle) {
            return this;
        }

        /** Rendering option; pages are not rendered here. */
        public Configurator enableAntialiasing(boolean antialiasing) {
            return this;
        }

        /** Rendering option; only one page is shown at a time here. */
        public Configurator spacing(int spacing) {
            return this;
        }

        public void load() {
            PDFView.this.load(this);
        }
    }
}
