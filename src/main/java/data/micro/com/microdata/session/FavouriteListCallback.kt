package data.micro.com.microdata.session

import data.micro.com.microdata.bean.collectionbean.RetrieveFavouriteResult
import data.micro.com.microdata.http.callback.CallbackContext
import data.micro.com.microdata.http.callback.JsonCallback
import okhttp3.Call
import org.greenrobot.eventbus.EventBus

class FavouriteListCallback(context: CallbackContext) : JsonCallback<RetrieveFavouriteResult>(context) {

    /**
     * Failures show no toast and post no event, so subscribers receive nothing.
     */
    override fun onError(call: Call, e: java.lang.Exception, id: Int) {
    }

    /**
     * Only codes 0 and 100 post the result, and only for the newest request: the answer to a
     * request that a new keyword, tag or sector has replaced would be appended to the new list.
     */
    override fun onSuccess(response: RetrieveFavouriteResult, id: Int) {
        response.run {
            if ((this.ResponseCode == 0 || this.ResponseCode == 100) && FavouriteRepository.latestFavouritesCallback === this@FavouriteListCallback) {
                EventBus.getDefault().post(this)
            }
        }
    }

}
