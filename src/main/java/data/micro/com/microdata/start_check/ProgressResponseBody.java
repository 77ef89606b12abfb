package data.micro.com.microdata.start_check;

import a.ac;
import a.u;

import b.c_2;
import b.e;
import b.i;
import b.m;
import b.s;

import java.io.IOException;

public class ProgressResponseBody extends ac {

    private final ac responseBody;
    private final ProgressListener progressListener;
    private e bufferedSource;

    public ProgressResponseBody(ac responseBody, ProgressListener progressListener) {
        this.responseBody = responseBody;
        this.progressListener = progressListener;
    }

    @Override
    public u contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public e source() {
        // Wrapped once and cached, so repeated source() calls share one stream and one running
        // byte count.
        if (bufferedSource == null) {
            bufferedSource = m.a(wrapSource(responseBody.source()));
        }
        return bufferedSource;
    }

    /**
     * 包装数据源，读取时回调下载进度
     */
    private s wrapSource(s source) {

        return new i(source) {

            long totalBytesRead = 0L;

            @Override
            public long read(c_2 sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // A -1 end-of-stream result adds nothing, so the total counts only bytes actually
                // read.
                totalBytesRead += bytesRead != -1 ? bytesRead : 0L;
                // Reports after every read, including the final -1 call, the only one with isDone
                // true.
                progressListener.onProgress(totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                return bytesRead;
            }
        };
    }
}
