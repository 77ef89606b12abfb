package data.micro.com.microdata.progress;

import f.b0;
import f.u;

import g.c_2;
import g.e_2;
import g.h_2;
import g.l;
import g.s;

public class ProgressResponseBody extends b0 {

    private final b0 delegate;
    private final ProgressListener progressListener;
    private e_2 bufferedSource;

    public ProgressResponseBody(b0 responseBody, ProgressListener progressListener) {
        this.delegate = responseBody;
        this.progressListener = progressListener;
    }

    @Override
    public u l() {
        return delegate.l();
    }

    @Override
    public long k() {
        return delegate.k();
    }

    @Override
    public e_2 m() {
        if (bufferedSource == null) {
            bufferedSource = l.a(wrapSource(delegate.m()));
        }
        return bufferedSource;
    }

    // Reports the running total of bytes read after every read.
    private s wrapSource(s source) {
        return new h_2(source) {
            long totalBytesRead = 0L;
            @Override
            public long a(c_2 sink, long byteCount) {
                long bytesRead = super.a(sink, byteCount);
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                progressListener.onProgress(totalBytesRead, delegate.k(), bytesRead == -1);
                return bytesRead;
            }
        };
    }
}
