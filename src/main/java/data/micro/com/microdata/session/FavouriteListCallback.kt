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
     * Only codes 0 and 100 post the result.
     */
    override fun onSuccess(response: RetrieveFavouriteResult, id: Int) {
        response.run {
            if (this.ResponseCode == 0 || this.ResponseCode == 100) {
                EventBus.getDefault().post(this)
            }
        }
    }

}
