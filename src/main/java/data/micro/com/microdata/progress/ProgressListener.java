/*
 * Callback for reading progress that receives a running count, a total and a completion flag.
 */
package data.micro.com.microdata.progress;

public interface ProgressListener {
    void onProgress(long percent, long total, boolean isComplete);
}
