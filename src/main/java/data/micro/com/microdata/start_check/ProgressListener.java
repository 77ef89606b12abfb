/*
 * Callback that receives the bytes read so far, the expected total and an end flag.
 */
package data.micro.com.microdata.start_check;

public interface ProgressListener {
    void onProgress(long bytesRead, long totalBytes, boolean isDone);
}
