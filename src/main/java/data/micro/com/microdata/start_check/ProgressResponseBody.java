/*
 * Wraps an OkHttp response body so that reading it reports download progress to a
 * ProgressListener. The content type and length come straight from the wrapped body. source()
 * wraps the body's stream once in a counting source and caches the buffered result, so every
 * caller shares one running total.
 */
package data.micro.com.microdata.start_check;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

import java.io.IOException;

public class ProgressResponseBody extends ResponseBody {

    private final ResponseBody responseBody;
    private final ProgressListener progressListener;
    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody, ProgressListener progressListener) {
        this.responseBody = responseBody;
        this.progressListener = progressListener;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // The source is built lazily and only once; wrapping it again would start a second counter
        // at zero.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(responseBody.source()));
        }
        return bufferedSource;
    }

    /**
     * 包装数据源，读取时回调下载进度
     */
    private Source wrapSource(Source source) {

        return new ForwardingSource(source) {

            // Running byte count for this body; the end-of-stream result of -1 adds nothing to it.
            long totalBytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                totalBytesRead += bytesRead != -1 ? bytesRead : 0L;
                // Fires on every read, including the last one, which returns -1. For example, 100
                // bytes read as 60 then 40 report (60,100,false), then (100,100,false), then
                // (100,100,true). The total is whatever the wrapped body reports, which is -1 when
                // the length is unknown.
                progressListener.onProgress(totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                return bytesRead;
            }
        };
    }
}
