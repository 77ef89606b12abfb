/*
 * Checks for an app update, downloads the APK with progress reporting, saves it to external
 * storage and starts the installer. checkAppUpdate's reply becomes an UpdateEvent, with code 0 and
 * the UpDateApp or -1 and null. downloadApk then uses a separate OkHttpClient whose
 * ProgressInterceptor wraps the response body, so progress is reported while ApkDownloadCallback
 * copies the body to a file with writeResponseToFile. The download's outcome is posted as an
 * ApkDownloadFinishEvent with 0 or -1 and the file. installApk starts the system installer, using
 * a FileProvider URI from Android N onward.
 */
package data.micro.com.microdata.session

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.util.Log
import androidx.core.content.FileProvider
import com.common.log.LogUtils
import data.micro.com.microdata.bean.event.ApkDownloadFinishEvent
import data.micro.com.microdata.bean.event.UpdateEvent
import data.micro.com.microdata.bean.loginbean.UpDateApp
import data.micro.com.microdata.http.HttpClient
import data.micro.com.microdata.http.callback.CallbackContext
import data.micro.com.microdata.http.callback.JsonCallback
import data.micro.com.microdata.http.callback.ResponseParser
import data.micro.com.microdata.progress.ProgressListener
import data.micro.com.microdata.progress.ProgressResponseBody
import data.micro.com.microdata.util.ToastUtil
import okhttp3.Callback
import okhttp3.Call
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * 升级的网络请求
 */
object UpdateController {

    /**
     * Used as the log tag by the nested callbacks as well as the object's own methods.
     */
    private var TAG = "UpdateController"

    /**
     * 检测app更新
     */
    fun checkAppUpdate() {
        HttpClient.getRequest()
            .url("https://www.api-host.example/data/api/AppUpdate/RetrieveAppUpdateInfo")
            .buildCall()
            .enqueue(UpdateInfoCallback(ResponseParser()))
    }

    class UpdateInfoCallback(context: CallbackContext) : JsonCallback<UpDateApp>(context) {
        override fun onError(call: Call, e: Exception, id: Int) {
            LogUtils.Logger.debug(TAG, "retrieveAppUpdateInfo onError()")
            ToastUtil.showToast("网络加载失败,请重试")
            EventBus.getDefault().post(UpdateEvent(-1, null))
        }

        override fun onResponse(app: UpDateApp?, id: Int) {
            LogUtils.Logger.debug(TAG, "retrieveAppUpdateInfo onResponse(): $app")
            // A null reply returns without posting any UpdateEvent, unlike the error and non-100
            // paths.
            if (app == null) {
                return
            }

            // Only code 100 carries the update info to listeners; every other code posts -1 with
            // null.
            if (app.getResponseCode() == 100) {
                EventBus.getDefault().post(UpdateEvent(0, app))
            } else {
                EventBus.getDefault().post(UpdateEvent(-1, null))
            }
        }
    }

    /**
     * 使用okhttp下载文件
     * @param down_url：文件的下载地址
     * @param progressListener：文件下载的进度监听
     */
    fun downloadApk(down_url: String, progressListener: ProgressListener) {
        //1.创建Interceptor拦截器
        val builder = OkHttpClient.Builder()
        // Builds a new client on each call, so the download does not use HttpClient's settings;
        // the interceptor wraps every response this client returns.
        builder.interceptors().add(ProgressInterceptor(progressListener))
        val okHttpClient = builder.build()
        val requestBuilder = Request.Builder()
        //使用Request.Builder生成Request对象
        requestBuilder.url(down_url)
        okHttpClient.newCall(requestBuilder.build()).enqueue(ApkDownloadCallback())
    }

    /**
     * 重写拦截器(Interceptor)
     * 用拦截工具类统一包装responseBody
     */
    class ProgressInterceptor(private val progressListener: ProgressListener) : Interceptor {

        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            // The request has to proceed first so that there is a body to wrap; progress is then
            // reported as that body is read, which happens inside writeResponseToFile.
            val originalResponse = chain.proceed(chain.request())
            val builder = originalResponse.newBuilder()
            //包装响应体并返回
            builder.body(ProgressResponseBody(originalResponse.body(), progressListener))
            return builder.build()
        }
    }

    /**
     * 网络下载apk
     */
    class ApkDownloadCallback() : Callback {
        override fun onFailure(call: Call, e: IOException) {
            // Posts failure with a new timestamp-named file that was never written.
            EventBus.getDefault().post(ApkDownloadFinishEvent(-1, File(Environment.getExternalStorageDirectory(), System.currentTimeMillis().toString() + ".apk")))
        }

        override fun onResponse(call: Call, response: Response) {
            val body = response.body()
            // The file name comes from the current time in milliseconds and is placed in the
            // external storage root.
            val file = File(
                Environment.getExternalStorageDirectory(),
                System.currentTimeMillis().toString() + ".apk"
            )
            if (file.exists()) {
                Log.d("message", "已经下载过,只需要安装")
                return
            }
            if (!response.isSuccessful) {
                // Closes the unread body so the connection is released before reporting failure.
                body?.close()
                EventBus.getDefault().post(ApkDownloadFinishEvent(-1, file))
                return
            }
            // Runs on OkHttp's callback thread, and reading the body here drives the progress
            // listener.
            writeResponseToFile(body, file)
            // The file's existence is the success test, because writeResponseToFile deletes the
            // file when an IOException occurs.
            if (file.exists()) {
                EventBus.getDefault().post(ApkDownloadFinishEvent(0, file))
            } else {
                EventBus.getDefault().post(ApkDownloadFinishEvent(-1, file))
            }
        }
    }

    /**
     * 安装apk
     */
    fun installApk(file: File, activity: Activity) {
        // The plain file URI is used only below Android N.
        val filePath = Uri.fromFile(file)
        val intent = Intent(Intent.ACTION_VIEW)
        intent.action = "android.intent.action.VIEW"
        intent.addCategory("android.intent.category.DEFAULT")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        //适配Android 7.0的配置
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            // The authority string must match the FileProvider declared in the app manifest, or
            // getUriForFile throws.
            val apkUri = FileProvider.getUriForFile(
                activity, "data.micro.com.microdata.fileProvider",
                file
            )
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive")
        } else {
            intent.setDataAndType(filePath, "application/vnd.android.package-archive")
        }

        // Wraps the install intent in a chooser with an empty title and starts it from the given
        // activity.
        val chooser = Intent.createChooser(intent, "")
        activity.startActivity(chooser)
    }

    /**
     * 将下载的apk写到文件
     */
    fun writeResponseToFile(responseBody: ResponseBody?, file: File) {
        LogUtils.Logger.debug(TAG, "writeFileToDiskByIO()")
        // Only IOException is caught; on it the stack trace is logged and any partly written file
        // is deleted.
        try {
            if (responseBody != null) {
                val inputStream = responseBody.byteStream()
                val bufferedInputStream = BufferedInputStream(inputStream)
                try {
                    val fileOutputStream = FileOutputStream(file)
                    try {
                        // Copies in 1024-byte chunks until read returns -1, flushing after each
                        // chunk.
                        val buffer = ByteArray(1024)
                        var len = bufferedInputStream.read(buffer)
                        while (len != -1) {
                            fileOutputStream.write(buffer, 0, len)
                            fileOutputStream.flush()
                            len = bufferedInputStream.read(buffer)
                        }
                    } finally {
                        // The output stream is closed in its own finally, before the input
                        // streams, so the file is closed even when a write throws.
                        fileOutputStream.close()
                    }
                } finally {
                    bufferedInputStream.close()
                    inputStream.close()
                }
            } else {
                throw NullPointerException()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            file.delete()
        }
    }
}
