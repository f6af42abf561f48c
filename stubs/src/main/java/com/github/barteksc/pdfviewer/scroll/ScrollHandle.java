// Stand-in for AndroidPdfViewer's ScrollHandle type (com.github.barteksc:android-pdf-viewer):
// only the type Configurator.scrollHandle takes; the app passes null.
package com.github.barteksc.pdfviewer.scroll;

public interface ScrollHandle {
}
