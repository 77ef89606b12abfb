/*
 * Stand-in for AndroidPdfViewer (com.github.barteksc:android-pdf-viewer, not served):
 * com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener, called once the document is read, with its page count.
 */
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
