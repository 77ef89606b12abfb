/*
 * Measures and clears the app's internal cache directory, plus the external cache directory when
 * external storage is mounted. getTotalCacheSize sums bytes with the recursive getFolderSize and
 * turns them into text with getFormatSize. clearAllCache walks the same two directories through
 * the recursive deleteDir. Nothing is kept between calls.
 */
package data.micro.com.microdata.weight;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class DateCleanManager {
    /**
     * 获取系统的缓存的大小
     *
     * @param context 上下文
     * @return 返回缓存的大小
     */
    public static String getTotalCacheSize(Context context) {

        long cacheSize = getFolderSize(context.getCacheDir());
        // sd卡存在时加上外部缓存
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // The external cache counts only when the state is MEDIA_MOUNTED; otherwise the total
            // covers the internal cache alone.
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    /**
     * 清理系统所有缓存数据
     *
     * @param context 上下文
     */
    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    public static boolean deleteDir(File dir) {
        // Children are deleted depth-first, so each directory is already empty when its own delete
        // runs. The first child that fails makes the call return false at once, which leaves later
        // siblings and this directory in place.
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            //递归删除目录中的子目录下
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        // 目录此时为空，可以删除
        return dir != null && dir.delete();
    }

    public static long getFolderSize(File file) {
        long size = 0;
        try {
            // Directories are summed recursively and files add their byte length. Any exception
            // stops the scan, and the bytes counted so far are still returned.
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                // 如果下面还有文件
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }


    /**
     * KB=1024 B
     * MB=1024×1024=1048576B
     * GB=1024×1024×1024=1073741824B
     */
    public static String getFormatSize(double size) {
        // 单位换算
        // 相除保留两位小数
        double kileByte = size / 1024;
        // Anything under 1024 bytes reports as "0K". For example, 1536 bytes is 1.5 KB and prints
        // as "1.50KB".
        if (kileByte < 1) {
            return "0K";
        }

        double megaByte = kileByte / 1024;
        // Each step divides by 1024, and the first unit whose next step falls below 1 is used. For
        // example, 3145728 bytes is 3072 KB, then 3 MB, so it prints "3.00MB".
        if (megaByte < 1) {
            // 取小数点后面2位
            BigDecimal result1 = new BigDecimal(Double.toString(kileByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            // 取小数点后面2位
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            // 取小数点后面2位
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        // 取小数点后面2位
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";
    }
}
