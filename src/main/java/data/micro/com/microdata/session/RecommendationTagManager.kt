/*
 * Holds one process-wide, mutable list of recommendation tags and keeps it in step with local
 * storage and the server. On first access the list is seeded with built-in name and number pairs,
 * then replaced by any list saved under RECOMMEND_TABS. fetchRecommendationTags asks the server
 * for the user's tags, and its callback replaces and saves the list. fetchSearchTags and
 * setUserTag send requests whose results reach other code only through EventBus posts and toasts.
 * A response counts as successful when ResponseCode is 0 or 100.
 */
package data.micro.com.microdata.session

import com.google.gson.Gson
import data.micro.com.microdata.bean.event.SetUserTagSuccessEvent
import data.micro.com.microdata.bean.usertagbean.GetSearchTagsResult
import data.micro.com.microdata.bean.usertagbean.GetUserTagsRequest
import data.micro.com.microdata.bean.usertagbean.RecommendationTagsBean
import data.micro.com.microdata.bean.usertagbean.RetrieveUserRecommendationTagsRequest
import data.micro.com.microdata.bean.usertagbean.RetrieveUserRecommendationTagsResult
import data.micro.com.microdata.bean.usertagbean.SetUserTagRequest
import data.micro.com.microdata.bean.usertagbean.SetUserTagResult
import data.micro.com.microdata.http.HttpClient
import data.micro.com.microdata.http.callback.CallbackContext
import data.micro.com.microdata.http.callback.JsonCallback
import data.micro.com.microdata.http.callback.ResponseParser
import data.micro.com.microdata.util.PreferenceHelper
import data.micro.com.microdata.util.ToastUtil
import okhttp3.Call
import okhttp3.MediaType
import org.greenrobot.eventbus.EventBus

/**
 * 单例，管理用户推荐tags
 */
object RecommendationTagManager {
    /**
     * getRecommendationTags hands out this same instance, so edits made by callers change the
     * shared state, and the next saveRecommendationTags writes them out.
     */
    private val recommendationTags = arrayListOf<RecommendationTagsBean>()

    init {
        recommendationTags.add(RecommendationTagsBean("招股说明书", 10000))
        recommendationTags.add(RecommendationTagsBean("法律法规",8))
        recommendationTags.add(RecommendationTagsBean("IPO审核",18))
        recommendationTags.add(RecommendationTagsBean("公众号精选",1001))
        recommendationTags.add(RecommendationTagsBean("沪深",1))
        recommendationTags.add(RecommendationTagsBean("证监监管",41))
        recommendationTags.add(RecommendationTagsBean("科创板",20))
        recommendationTags.add(RecommendationTagsBean("辅导信息",21))
        recommendationTags.add(RecommendationTagsBean("新三板",2))
        recommendationTags.add(RecommendationTagsBean("港股中文",3))
        recommendationTags.add(RecommendationTagsBean("港股英文",4))
        recommendationTags.add(RecommendationTagsBean("美股",5))
        recommendationTags.add(RecommendationTagsBean("美股中文",501))
        recommendationTags.add(RecommendationTagsBean("债券",9))
        recommendationTags.add(RecommendationTagsBean("基金",19))
        recommendationTags.add(RecommendationTagsBean("投资者关系",22))
        // Runs after the defaults are added, so a saved list wins over them. With nothing saved,
        // the 16 defaults stay.
        loadRecommendationTags()
    }

    private fun loadRecommendationTags() {
        // Called before both this read and the write in saveRecommendationTags, so the load and
        // the save go through the same preference setting.
        PreferenceHelper.useCommonPreferences()
        val tabs = PreferenceHelper.getString("RECOMMEND_TABS", "")
        if (!tabs.isNullOrBlank()) {
            recommendationTags.clear()
            // Clears before adding, so saved tags replace the defaults rather than extend them. A
            // malformed stored string makes fromJson throw inside the object's initializer.
            recommendationTags.addAll(Gson().fromJson(tabs,Array<RecommendationTagsBean>::class.java).toList())
        }
    }

    fun getRecommendationTags(): ArrayList<RecommendationTagsBean> {
        return recommendationTags
    }

    fun fetchRecommendationTags() {
        val tagsRequest = RetrieveUserRecommendationTagsRequest(
            UserSession.token,
            UserSession.commonSession
        )
        val tagsJson = Gson().toJson(tagsRequest)
        // The request is asynchronous, so the list only changes later, when
        // RecommendationTagsCallback runs.
        HttpClient.createRequest()
            .url("https://www.tagservice.example/data/api/User/RetrieveUserRecommendationTags")
            .mediaType(MediaType.parse("application/json"))
            .body(tagsJson)
            .build()
            .enqueue(RecommendationTagsCallback(ResponseParser()))
    }

    /**
     * 保存推荐tags到本地
     */
    fun saveRecommendationTags(){
        PreferenceHelper.useCommonPreferences()
        PreferenceHelper.putValue("RECOMMEND_TABS", Gson().toJson(recommendationTags))
    }

    fun fetchSearchTags(type:Int) {
        // type is passed through unchanged, and the two other request fields are sent as empty
        // strings.
        val tagsRequest = GetUserTagsRequest(type,"","", UserSession.token,UserSession.commonSession)
        val tagsJson = Gson().toJson(tagsRequest)
        HttpClient.createRequest()
            .url("https://www.tagservice.example/data/api/UserTag/GetSearchTags")
            .mediaType(MediaType.parse("application/json"))
            .body(tagsJson)
            .build()
            .enqueue(SearchTagsCallback(ResponseParser()))
    }


    fun setUserTag(request: SetUserTagRequest){
        // Writes the current session into the caller's request object before serializing it,
        // overwriting any Token and CommonSession it already held.
        request.Body.Token= UserSession.token
        request.Body.CommonSession= UserSession.commonSession
        val tagsJson = Gson().toJson(request)
        HttpClient.createRequest()
                .url("https://www.tagservice.example/data/api/UserTag/SetUserTag")
                .mediaType(MediaType.parse("application/json"))
                .body(tagsJson)
                .build()
                .enqueue(SetUserTagCallback(ResponseParser()))

    }

    /**
     * 发布搜索返回的tags结果
     */
    class SearchTagsCallback(context: CallbackContext?) : JsonCallback<GetSearchTagsResult>(context) {
        override fun onError(call: Call, e: Exception, id: Int) {
            ToastUtil.showToast("网络加载失败")
        }

        override fun onSuccess(response: GetSearchTagsResult, id: Int) {
            if (response.ResponseCode==0||response.ResponseCode==100) {
                // The whole result object is posted, so it reaches subscribers registered for
                // GetSearchTagsResult. Nothing is stored here.
                EventBus.getDefault().post(response)
            } else {
                ToastUtil.showToast("服务器开小差啦~")
            }
        }
    }

    class RecommendationTagsCallback(context: CallbackContext?) :
        JsonCallback<RetrieveUserRecommendationTagsResult>(context) {
        override fun onSuccess(response: RetrieveUserRecommendationTagsResult?, id: Int) {
            if (response!!.ResponseCode==0||response.ResponseCode==100) {
                // A null or empty tag list keeps the current tags and skips saving, so an empty
                // server answer does not wipe the saved ones.
                if (!response.RecommendationTags.isNullOrEmpty()) {
                    getRecommendationTags().clear()
                    getRecommendationTags().addAll(response.RecommendationTags!!)
                    // Saving right after replacing means the next process start loads these server
                    // tags instead of the defaults.
                    saveRecommendationTags()
                }
            } else {
                ToastUtil.showToast(response.ResponseMessage)
            }
        }

        override fun onError(call: Call, e: Exception, id: Int) {
            ToastUtil.showToast("网络加载失败")
        }
    }

    class SetUserTagCallback(context: CallbackContext?) : JsonCallback<SetUserTagResult>(context) {
        override fun onError(call: Call, e: Exception, id: Int) {
            ToastUtil.showToast("网络加载失败")
        }

        override fun onSuccess(response: SetUserTagResult, id: Int) {
            // On success the server's message is shown and then SetUserTagSuccessEvent is posted.
            // On failure only the message is shown, with no event.
            if (response.ResponseCode==0||response.ResponseCode==100) {
                ToastUtil.showToast(response.ResponseMessage)

                EventBus.getDefault().post(SetUserTagSuccessEvent())
            } else {
                ToastUtil.showToast(response.ResponseMessage)
            }
        }

    }
}
