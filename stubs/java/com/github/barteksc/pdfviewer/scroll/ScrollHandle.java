/*
 * Stand-in for AndroidPdfViewer (com.github.barteksc:android-pdf-viewer, not served):
 * com.github.barteksc.pdfviewer.scroll.ScrollHandle, the scroll bar a PDFView may show. Its caller passes none;
 * the stand-in keeps only the type.
 */
package com.github.barteksc.pdfviewer.scroll;

public interface ScrollHandle {
}
