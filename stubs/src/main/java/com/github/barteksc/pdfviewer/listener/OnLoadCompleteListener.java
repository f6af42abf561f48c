// Stand-in for AndroidPdfViewer's OnLoadCompleteListener (com.github.barteksc:android-pdf-viewer).
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {
    /** Called once the document is read; nbPages is 0 when it could not be. */
    void loadComplete(int nbPages);
}
