/*
 * Sends the subscription screen's network requests and hands the results to the UI through
 * EventBus. Each public method builds a request model, usually filled with the token and often the
 * commonSession from UserSession, serializes it with Gson and enqueues it as a JSON POST with one
 * of the nested callbacks and a new ResponseParser. The callbacks check the response code: on the
 * accepted codes they post the parsed response object itself, or a SubscribeLabelsEvent after
 * refreshing the shared subscriptionLabels list. A network error in any callback shows a toast. A
 * successful SetSubscription calls retrieveSubscriptionLabels again, so the shared list and its
 * event follow every new subscription.
 */
package data.micro.com.microdata.session

import com.common.log.LogUtils
import com.google.gson.Gson
import data.micro.com.microdata.bean.event.SubscribeLabelsEvent
import data.micro.com.microdata.bean.homepagebean.SearchFilingRequest
import data.micro.com.microdata.bean.homepagebean.SearchMainFilingRequestNew
import data.micro.com.microdata.bean.homepagebean.SearchMainFilingSimpleResult
import data.micro.com.microdata.bean.mybean.DeleteHistoryResult
import data.micro.com.microdata.bean.subscribebean.CancelSubscriptionRequest
import data.micro.com.microdata.bean.subscribebean.CancelSubscriptionResult
import data.micro.com.microdata.bean.subscribebean.RetrieveSubscriptionLabelDetailRequest
import data.micro.com.microdata.bean.subscribebean.RetrieveSubscriptionLabelDetailResult
import data.micro.com.microdata.bean.subscribebean.RetrieveSubscriptionRequest
import data.micro.com.microdata.bean.subscribebean.RetrieveSubscriptionResult
import data.micro.com.microdata.bean.subscribebean.SubscribeResult
import data.micro.com.microdata.bean.subscribebean.UpdateSubscriptionFilingRequest
import data.micro.com.microdata.http.HttpClient
import data.micro.com.microdata.http.callback.CallbackContext
import data.micro.com.microdata.http.callback.JsonCallback
import data.micro.com.microdata.http.callback.ResponseParser
import data.micro.com.microdata.util.ToastUtil
import okhttp3.Call
import okhttp3.MediaType
import org.greenrobot.eventbus.EventBus

/**
 * 订阅界面的网络请求
 */
object SubscribeController {

    //订阅项
    val subscriptionLabels = ArrayList<SubscribeResult.SubscriptionLabelsBean>()

    /**
     * 获取订阅标签数据
     */
    fun retrieveSubscriptionLabels() {
        // Always asks for page 0 with 20 items and device 4, and sends only the token, not the
        // commonSession.
        val mModel = SearchFilingRequest()
        mModel.setPageNum(0)
        mModel.setPageSize(20)
        mModel.setDevice(4)
        mModel.setToken(UserSession.token)
        HttpClient.postRequest()
            .url("https://www.api-host.example/data/api/TestSubscription/RetrieveSubscriptionLabels")
            .mediaType(MediaType.parse("application/json"))
            .body(Gson().toJson(mModel))
            .buildCall()
            .enqueue(SubscribeCallback(ResponseParser()))
    }

    /**
     * Returns nothing; the result arrives as a RetrieveSubscriptionResult on EventBus, and only
     * when the response code is 0 or 100.
     */
    fun retrieveSubscriptionResults(label: String, sector: Int, pageNum: Int) {
        LogUtils.Logger.debug(
            "SubscribeController",
            "retrieveSubscriptionResults: label=$label, sector=$sector, pageNum=$pageNum"
        )
        // The arguments are passed by position, so their order (sector, label, pageNum, token,
        // commonSession) must match the constructor.
        val model =
            RetrieveSubscriptionRequest(sector, label, pageNum, UserSession.token, UserSession.commonSession)
        HttpClient.postRequest()
            .url("https://www.api-host.example/data/api/TestSubscription/RetrieveSubscriptionResults")
            .mediaType(MediaType.parse("application/json"))
            .body(Gson().toJson(model))
            .buildCall()
            .enqueue(RetrieveSubscriptionCallback(ResponseParser()))
    }

    /**
     * Sends the given id with NewFiling fixed to "0"; the reply is parsed as a DeleteHistoryResult
     * and no event is posted for it.
     */
    fun updateSubscriptionFiling(id: String) {
        val mModel = UpdateSubscriptionFilingRequest()
        mModel.setId(id)
        mModel.setNewFiling("0")
        mModel.setToken(UserSession.token)
        mModel.setCommonSession(UserSession.commonSession)
        HttpClient.postRequest()
            .url("https://www.api-host.example/data/api/TestSubscription/UpdateSubscriptionFiling")
            .mediaType(MediaType.parse("application/json"))
            .body(Gson().toJson(mModel))
            .buildCall()
            .enqueue(DeleteHistoryCallback(ResponseParser()))
    }

    fun retrieveSubscriptionLabelDetail(sector: Int, label: String) {
        val model = RetrieveSubscriptionLabelDetailRequest()
        // The model keeps the sector as text, so the Int is converted here; device is fixed at 4
        // and no commonSession is sent.
        model.sector = sector.toString()
        model.label = label
        model.device = 4
        model.token = UserSession.token
        HttpClient.postRequest()
            .url("https://www.api-host.example/data/api/TestSubscription/RetrieveSubscriptionLabelDetail")
            .mediaType(MediaType.parse("application/json"))
            .body(Gson().toJson(model))
            .buildCall()
            .enqueue(LabelDetailCallback(ResponseParser()))
    }

    /**
     * The caller must fill the whole model, including any token, because it is serialized
     * unchanged.
     */
    fun setSubscription(mModel: SearchMainFilingRequestNew) {
        HttpClient.postRequest()
            .url("https://www.api-host.example/data/api/TestSubscription/SetSubscription")
            .mediaType(MediaType.parse("application/json"))
            .body(Gson().toJson(mModel))
            .buildCall()
            .enqueue(SetSubscriptionCallback(ResponseParser()))
    }

    fun cancelSubscription(sector: Int, label: String) {
        val model = CancelSubscriptionRequest()
        model.Token = UserSession.token
        model.CommonSession = UserSession.commonSession

        // Sector and label go into the request twice: once as plain fields and once as the two
        // filters below.
        model.Sector = sector
        model.Label = label
        val filters = ArrayList<CancelSubscriptionRequest.FiltersBean>()
        // Each filter repeats its value in both text arguments, and the sector number is turned
        // into text for it.
        filters.add(CancelSubscriptionRequest.FiltersBean(211, sector.toString(), sector.toString()))
        filters.add(CancelSubscriptionRequest.FiltersBean(212, label, label))
        model.Filters = filters

        HttpClient.postRequest()
            .url("https://www.api-host.example/data/api/TestSubscription/CancelSubscription")
            .mediaType(MediaType.parse("application/json"))
            .body(Gson().toJson(model))
            .buildCall()
            .enqueue(CancelSubscriptionCallback(ResponseParser()))
    }

    /**
     * Handles the label list reply and is the only writer of subscriptionLabels.
     */
    class SubscribeCallback(context: CallbackContext) : JsonCallback<SubscribeResult>(context) {
        override fun onError(call: Call, e: Exception, id: Int) {
            ToastUtil.showToast("网络加载失败")
        }

        override fun onResponse(response: SubscribeResult, id: Int) {
            // Replies with any code other than 0 or 100 are dropped without a toast or event.
            if ((response.getResponseCode() == 0)
                || (response.getResponseCode() == 100)
            ) {
                LogUtils.Logger.debug("SubscribeController", "getSubscriptionResult: response=$response")
                // A missing label list keeps the previous contents; otherwise clear followed by
                // addAll replaces the list instead of appending, so repeated refreshes do not
                // duplicate labels.
                if (response.getSubscriptionLabels() != null) {
                    subscriptionLabels.clear()
                    subscriptionLabels.addAll(response.getSubscriptionLabels())
                    // The event carries no data, so receivers must read subscriptionLabels
                    // themselves.
                    EventBus.getDefault().post(SubscribeLabelsEvent())
                }
            }
        }
    }

    class RetrieveSubscriptionCallback(context: CallbackContext) :
        JsonCallback<RetrieveSubscriptionResult>(context) {
        override fun onError(call: Call, e: Exception, id: Int) {
            ToastUtil.showToast("网络加载失败")
        }

        override fun onResponse(response: RetrieveSubscriptionResult, id: Int) {
            if ((response.ResponseCode == 0)
                || (response.ResponseCode == 100)
            ) {
                LogUtils.Logger.debug("SubscribeController", "retrieveSubscriptionResults: $response")
                // Posts the response object itself, so subscribers receive it by its type,
                // RetrieveSubscriptionResult.
                EventBus.getDefault().post(response)
            }
        }
    }

    class DeleteHistoryCallback(context: CallbackContext) : JsonCallback<DeleteHistoryResult>(context) {
        override fun onError(call: Call, e: Exception, id: Int) {
            ToastUtil.showToast("网络加载失败")
        }

        override fun onResponse(response: DeleteHistoryResult, id: Int) {
            if (response.responseCode != 0) {
                response.responseCode
            }
        }
    }

    class LabelDetailCallback(context: CallbackContext) :
        JsonCallback<RetrieveSubscriptionLabelDetailResult>(context) {
        override fun onError(call: Call, e: Exception, id: Int) {
            ToastUtil.showToast("网络加载失败")
        }

        override fun onResponse(response: RetrieveSubscriptionLabelDetailResult, id: Int) {
            if ((response.getResponseCode() == 0)
                || (response.getResponseCode() == 100)
            ) {
                // Posted as a RetrieveSubscriptionLabelDetailResult; replies with codes other than
                // 0 or 100 produce nothing.
                EventBus.getDefault().post(response)
            }
        }
    }

    class SetSubscriptionCallback(context: CallbackContext) :
        JsonCallback<SearchMainFilingSimpleResult>(context) {
        override fun onError(call: Call, e: Exception, id: Int) {
            ToastUtil.showToast("网络加载失败")
        }

        override fun onResponse(response: SearchMainFilingSimpleResult, id: Int) {
            // Codes 100 and 101 count as success; 201, 202 and 203 show the server's message; any
            // other code is ignored.
            if ((response.getResponseCode() == 100) || (response.getResponseCode() == 101)) {
                ToastUtil.showToast("订阅成功")
                // Reloads the labels, which replaces subscriptionLabels and posts
                // SubscribeLabelsEvent so the list shows the new subscription.
                retrieveSubscriptionLabels()
            } else if (response.getResponseCode() == 202) {
                ToastUtil.showToast(response.getResponseMessage().toString() + "")
            } else if (response.getResponseCode() == 201) {
                ToastUtil.showToast(response.getResponseMessage().toString() + "")
            } else if (response.getResponseCode() == 203) {
                ToastUtil.showToast(response.getResponseMessage().toString() + "")
            }
        }
    }

    class CancelSubscriptionCallback(context: CallbackContext) :
        JsonCallback<CancelSubscriptionResult>(context) {
        override fun onError(call: Call, e: Exception, id: Int) {
            ToastUtil.showToast("网络加载失败")
        }

        override fun onResponse(response: CancelSubscriptionResult, id: Int) {
            // Only codes 0 and 100 are handled; every other code ends silently, with no toast.
            when (response.ResponseCode) {
                0, 100 -> {
                    ToastUtil.showToast("取消订阅成功")
                    // Subscribers that take CancelSubscriptionResult receive this after the
                    // success toast.
                    EventBus.getDefault().post(response)
                }
            }
        }
    }
}
