/*
 * Handles the asset group list answer: with response code 0 or 100 it refills
 * AssetGroupRepository's two lists from the returned groups and posts GetAssetGroupSuccessEvent so
 * listeners can read them; other codes and network errors show a toast.
 */
package data.micro.com.microdata.session

import data.micro.com.microdata.bean.event.GetAssetGroupSuccessEvent
import data.micro.com.microdata.bean.homepagebean.AssetGroupListResult
import data.micro.com.microdata.http.callback.CallbackContext
import data.micro.com.microdata.http.callback.JsonCallback
import data.micro.com.microdata.util.ToastUtil
import okhttp3.Call
import org.greenrobot.eventbus.EventBus

class AssetGroupCallback(context: CallbackContext) : JsonCallback<AssetGroupListResult>(context) {


    override fun onError(call: Call, e: java.lang.Exception, id: Int) {
        ToastUtil.showToast("网络加载失败")
    }

    override fun onSuccess(response: AssetGroupListResult?, id: Int) {
        response!!.run {
            if (this.responseCode != 0 && this.responseCode != 100) {
                ToastUtil.showToast("服务器开小差啦~")
            } else {
                // Both lists are cleared first, so each success replaces the earlier groups rather
                // than appending to them.
                AssetGroupRepository.globalGroups.clear()
                AssetGroupRepository.otherGroups.clear()
                for (group: AssetGroupListResult.GroupsBean in this.groups) {
                    // Source "global" goes to otherGroups; any other Source, including null, goes
                    // to globalGroups.
                    if (group.Source == "global")
                        AssetGroupRepository.otherGroups.add(group)
                    else
                        AssetGroupRepository.globalGroups.add(group)
                }
                EventBus.getDefault().post(GetAssetGroupSuccessEvent())
            }
        }
    }
}
