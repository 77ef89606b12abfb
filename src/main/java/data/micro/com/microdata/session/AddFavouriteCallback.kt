/*
 * Handles the answer to an add or delete favourite request: a network error shows a toast, a
 * response code other than 0 or 100 shows a server-error toast, and success reloads the favourite
 * tags through FavouriteRepository.
 */
package data.micro.com.microdata.session

import data.micro.com.microdata.bean.homepagebean.UserAddFavourResult
import data.micro.com.microdata.http.callback.CallbackContext
import data.micro.com.microdata.http.callback.JsonCallback
import data.micro.com.microdata.util.ToastUtil
import okhttp3.Call

class AddFavouriteCallback(context: CallbackContext) : JsonCallback<UserAddFavourResult>(context) {

    override fun onError(call: Call, e: java.lang.Exception, id: Int) {
        ToastUtil.showToast("网络加载失败")
    }

    override fun onSuccess(response: UserAddFavourResult, id: Int) {
        response.run {
            if (this.responseCode != 0 && this.responseCode != 100) {
                ToastUtil.showToast("服务器开小差啦~")
            } else {
                FavouriteRepository.loadFavTags()
            }
        }
    }
}
