/*
 * Stand-in for AndroidPdfViewer (com.github.barteksc:android-pdf-viewer, not served; the real viewer renders through
 * pdfium's Android-only natives): com.github.barteksc.pdfviewer.PDFView with the builder its caller uses,
 * fromStream(InputStream) ... load(). load() reads the document off the main thread, as the real viewer decodes it,
 * checks that it is a PDF (the "%PDF-" header) and counts its pages with a plain scan of the page objects (or the
 * page tree's /Count), then answers on the main thread: loadComplete(pages) and onPageChanged(defaultPage, pages),
 * or onError. It renders nothing.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends RelativeLayout {

    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private static final Pattern COUNT = Pattern.compile("/Type\\s*/Pages\\b[^>]*?/Count\\s+(\\d+)|/Count\\s+(\\d+)[^>]*?/Type\\s*/Pages\\b");

    private final Handler main = new Handler(Looper.getMainLooper());

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator(stream);
    }

    public class Configurator {
        private final InputStream stream;
        private boolean enableSwipe = true;
        private boolean swipeHorizontal;
        private boolean enableDoubletap = true;
        private int defaultPage;
        private OnDrawListener onDrawListener;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnPageChangeListener onPageChangeListener;
        private OnPageScrollListener onPageScrollListener;
        private OnErrorListener onErrorListener;
        private boolean annotationRendering;
        private String password;
        private ScrollHandle scrollHandle;

        private Configurator(InputStream stream) {
            this.stream = stream;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            this.swipeHorizontal = swipeHorizontal;
            return this;
        }

        public Configurator enableDoubletap(boolean enableDoubletap) {
            this.enableDoubletap = enableDoubletap;
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onDraw(OnDrawListener onDrawListener) {
            this.onDrawListener = onDrawListener;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoadCompleteListener) {
            this.onLoadCompleteListener = onLoadCompleteListener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
            this.onPageChangeListener = onPageChangeListener;
            return this;
        }

        public Configurator onPageScroll(OnPageScrollListener onPageScrollListener) {
            this.onPageScrollListener = onPageScrollListener;
            return this;
        }

        public Configurator onError(OnErrorListener onErrorListener) {
            this.onErrorListener = onErrorListener;
            return this;
        }

        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            this.annotationRendering = annotationRendering;
            return this;
        }

        public Configurator password(String password) {
            this.password = password;
            return this;
        }

        public Configurator scrollHandle(ScrollHandle scrollHandle) {
            this.scrollHandle = scrollHandle;
            return this;
        }

        /**
         * Reads and checks the whole stream on a new thread but draws nothing, unlike the library,
         * which renders the pages through pdfium. The swipe, double-tap, annotation, password,
         * scroll-handle, draw and page-scroll settings are stored here and never used.
         */
        public void load() {
            new Thread(() -> {
                try {
                    int pages = countPages(readAll(stream));
                    main.post(() -> {
                        if (onLoadCompleteListener != null) onLoadCompleteListener.loadComplete(pages);
                        if (onPageChangeListener != null) {
                            onPageChangeListener.onPageChanged(Math.max(0, Math.min(defaultPage, pages - 1)), pages);
                        }
                    });
                } catch (IOException e) {
                    main.post(() -> {
                        if (onErrorListener != null) onErrorListener.onError(e);
                    });
                }
            }).start();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /**
     * Counts pages by matching page objects in the raw bytes, or else takes the largest page-tree
     * /Count, instead of parsing the document as the library does through pdfium. A stream without
     * "%PDF-" near its start, or with no match, goes to onError.
     */
    private static int countPages(byte[] document) throws IOException {
        String text = new String(document, StandardCharsets.ISO_8859_1);
        int header = text.indexOf("%PDF-");
        if (header < 0 || header > 1024) throw new IOException("File is not a PDF");
        int pages = 0;
        for (Matcher m = PAGE.matcher(text); m.find(); ) pages++;
        if (pages == 0) {
            for (Matcher m = COUNT.matcher(text); m.find(); ) {
                pages = Math.max(pages, Integer.parseInt(m.group(1) != null ? m.group(1) : m.group(2)));
            }
        }
        if (pages == 0) throw new IOException("PDF has no pages");
        return pages;
    }
}
