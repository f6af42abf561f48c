// Stand-in for AndroidPdfViewer's OnPageChangeListener (com.github.barteksc:android-pdf-viewer).
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    /** page is 0-based. */
    void onPageChanged(int page, int pageCount);
}
