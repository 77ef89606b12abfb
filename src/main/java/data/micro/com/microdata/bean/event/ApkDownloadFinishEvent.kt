/*
 * Pairs an integer code with a downloaded APK file, both read-only.
 */
package data.micro.com.microdata.bean.event

import java.io.File

data class ApkDownloadFinishEvent(val code:Int, val apkFile:File)
