/*
 * Wraps an OkHttp ResponseBody so that reading its content reports progress to a ProgressListener.
 * Content type and length come straight from the wrapped body. The first call to source() wraps
 * the delegate's source in a counting ForwardingSource and caches the buffered result, so every
 * later read goes through the same counter.
 */
package data.micro.com.microdata.progress;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {

    private final ResponseBody delegate;
    private final ProgressListener progressListener;
    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody, ProgressListener progressListener) {
        this.delegate = responseBody;
        this.progressListener = progressListener;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() {
        return delegate.contentLength();
    }

    @Override
    public BufferedSource source() {
        // The wrapper is built only once. Building a fresh one on each call would restart the byte
        // count and read the delegate's source again.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(delegate.source()));
        }
        return bufferedSource;
    }

    // Reports the running total of bytes read after every read.
    private Source wrapSource(Source source) {
        return new ForwardingSource(source) {
            // This count belongs to the one wrapping source, so it accumulates across every read
            // made through the cached bufferedSource.
            long totalBytesRead = 0L;
            @Override
            public long read(Buffer sink, long byteCount) throws java.io.IOException {
                long bytesRead = super.read(sink, byteCount);
                // At end of stream, read returns -1. Adding 0 in that case keeps the total from
                // dropping by one.
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                // For example, reads of 4096 and 1000 bytes and then -1 report (4096, len, false),
                // (5096, len, false) and (5096, len, true). OkHttp reports len as -1 when the
                // length is unknown.
                progressListener.onProgress(totalBytesRead, delegate.contentLength(), bytesRead == -1);
                return bytesRead;
            }
        };
    }
}
