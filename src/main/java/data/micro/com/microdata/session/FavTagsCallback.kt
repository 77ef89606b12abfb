/*
 * Handles the favourite tags answer: with response code 0 or 100 it replaces
 * FavouriteRepository.favTags with the returned tags and posts the whole result on EventBus; other
 * codes and network errors show a toast.
 */
package data.micro.com.microdata.session

import data.micro.com.microdata.bean.favouritetagsbean.RetrieveFavouriteTagsResult
import data.micro.com.microdata.http.callback.CallbackContext
import data.micro.com.microdata.http.callback.JsonCallback
import data.micro.com.microdata.util.ToastUtil
import okhttp3.Call
import org.greenrobot.eventbus.EventBus

class FavTagsCallback(context: CallbackContext) : JsonCallback<RetrieveFavouriteTagsResult>(context) {

    override fun onError(call: Call, e: java.lang.Exception, id: Int) {
        ToastUtil.showToast("网络加载失败")
    }

    override fun onSuccess(response: RetrieveFavouriteTagsResult, id: Int) {
        response.run {
            if (this.ResponseCode != 0 && this.ResponseCode != 100) {
                ToastUtil.showToast("服务器开小差啦~")
            } else {
                // Clearing first replaces the tags rather than appending them, and filling the
                // list before the post lets subscribers read the new tags.
                FavouriteRepository.favTags.clear()
                FavouriteRepository.favTags.addAll(this.FavTags)
                EventBus.getDefault().post(this)
            }
        }
    }

}
