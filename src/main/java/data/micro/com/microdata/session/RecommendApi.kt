/*
 * Sends three JSON POST requests, for recommendation banners, recommendation documents and IPO
 * details, each built from UserSession's token and common session and handed to its own callback.
 * Each callback treats ResponseCode 0 or 100 as success and posts the parsed result on the default
 * EventBus. Screens therefore get data by subscribing to the result types, not from the calls,
 * which return nothing. Other codes and transport failures only show a toast. Banner results are
 * also kept in the shared banners list and saved under RECOMMEND_BANNER, and the init block
 * reloads that JSON on first access, so banners holds the last saved set before any request
 * returns.
 */
package data.micro.com.microdata.session

import com.common.log.LogUtils
import com.google.gson.Gson
import data.micro.com.microdata.bean.homepagebean.RetrieveUserRecommendationBannersRequest
import data.micro.com.microdata.bean.homepagebean.RetrieveUserRecommendationBannersResult
import data.micro.com.microdata.bean.homepagebean.UserRecommendationBannersBean
import data.micro.com.microdata.bean.testsearchbean.RetrieveIpoDetailRequest
import data.micro.com.microdata.bean.testsearchbean.RetrieveIpoDetailResult
import data.micro.com.microdata.bean.testsearchbean.RetrieveRecommendationDocumentRequest
import data.micro.com.microdata.bean.testsearchbean.RetrieveRecommendationDocumentResult
import data.micro.com.microdata.http.HttpClient
import data.micro.com.microdata.http.callback.CallbackContext
import data.micro.com.microdata.http.callback.JsonCallback
import data.micro.com.microdata.http.callback.ResponseParser
import data.micro.com.microdata.util.PreferenceHelper
import data.micro.com.microdata.util.ToastUtil
import okhttp3.Call
import okhttp3.MediaType
import org.greenrobot.eventbus.EventBus

@Suppress("MemberVisibilityCanBePrivate")
object RecommendApi
{
	// Filled from preferences when the object is first touched, then replaced by each successful,
	// non-empty banner response; readers see whichever set was loaded last.
	val banners = ArrayList<UserRecommendationBannersBean>()

	// Returns at once; the outcome arrives only through RecommendBannerCallback and the EventBus
	// post.
	fun retrieveUserRecommendationBanners()
	{
		val params =
			RetrieveUserRecommendationBannersRequest(UserSession.token, UserSession.commonSession)
		HttpClient.postString().url("https://www.api-service.example/data/api/User/RetrieveUserRecommendationBanners").mediaType(MediaType.parse("application/json")).body(Gson().toJson(params)).build().execute(RecommendBannerCallback(ResponseParser()))
	}

	fun retrieveRecommendationDocument(sector: Int, pageNo: Int)
	{
		LogUtils.Logger.debug("RecommendController", "retrieveRecommendationDocument: sector=$sector, pageNo=$pageNo")
		// Sector and page number go into the request unchanged, so paging is driven by the caller,
		// which reads each page from the posted RetrieveRecommendationDocumentResult.
		val params = RetrieveRecommendationDocumentRequest(sector, pageNo, UserSession.token, UserSession.commonSession)
		HttpClient.postString().url("https://www.api-service.example/data/api/TestSearch/RetrieveRecommendationDocument").mediaType(MediaType.parse("application/json")).body(Gson().toJson(params)).build().execute(RecommendDocumentCallback(ResponseParser()))
	}

	fun retrieveIpoDetail(issuer: String)
	{
		val params = RetrieveIpoDetailRequest(issuer, UserSession.token, UserSession.commonSession)
		HttpClient.postString().url("https://www.api-service.example/data/api/TestSearch/RetrieveIpoDetail").mediaType(MediaType.parse("application/json")).body(Gson().toJson(params)).build().execute(IpoDetailCallback(ResponseParser()))
	}

	internal class RecommendBannerCallback(context: CallbackContext) : JsonCallback<RetrieveUserRecommendationBannersResult>(context)
	{
		override fun onFailure(call: Call, e: Exception, id: Int)
		{
			ToastUtil.showToast("网络加载失败")
		}

		override fun onSuccess(response: RetrieveUserRecommendationBannersResult, id: Int)
		{
			// Codes 0 and 100 both count as success; any other code shows a toast and posts
			// nothing.
			if (response.ResponseCode == 0 || response.ResponseCode == 100)
			{
				// A null or empty banner list leaves the cached banners as they were, so a
				// response without banners does not erase the last known set.
				if (response.UserRecommendationBanners != null)
				{
					if (response.UserRecommendationBanners!!.isNotEmpty())
					{
						// Replace the cached banners and persist them for the next start
						banners.clear()
						banners.addAll(response.UserRecommendationBanners!!.toTypedArray())
						val prefs = PreferenceHelper
						// The same useBizPreferences call comes before the read in init, so the
						// write here and the later read go through the same setup.
						prefs.useBizPreferences()
						// Saves the whole list as a JSON array, the shape init parses back as
						// Array<UserRecommendationBannersBean>.
						prefs.putValue("RECOMMEND_BANNER", Gson().toJson(banners))
					}
				}

				// Posted for every accepted code, including when the banner list was null or empty
				// and the cache was left alone.
				EventBus.getDefault().post(response)
			} else
			{
				ToastUtil.showToast("服务器开小差啦~")
			}
		}
	}

	internal class RecommendDocumentCallback(context: CallbackContext) : JsonCallback<RetrieveRecommendationDocumentResult>(context)
	{
		override fun onFailure(call: Call, e: Exception, id: Int)
		{
			ToastUtil.showToast("网络加载失败")
		}

		override fun onSuccess(result: RetrieveRecommendationDocumentResult?, id: Int)
		{
			if (result!!.ResponseCode == 0 || result.ResponseCode == 100)
				// The whole result object is posted; subscribers pick it up by its type.
				EventBus.getDefault().post(result)
			else
				ToastUtil.showToast("服务器开小差啦~")
		}
	}

	internal class IpoDetailCallback(context: CallbackContext) : JsonCallback<RetrieveIpoDetailResult>(context)
	{
		override fun onFailure(call: Call, e: Exception, id: Int)
		{
			ToastUtil.showToast("网络加载失败")
		}

		override fun onSuccess(result: RetrieveIpoDetailResult?, id: Int)
		{
			if (result!!.ResponseCode == 0 || result.ResponseCode == 100 )
				// Same accepted codes as the other callbacks; IPO detail is not cached, only
				// forwarded.
				EventBus.getDefault().post(result)
			else
				ToastUtil.showToast("服务器开小差啦~")
		}
	}

	// Restores the banners cached by the last successful request
	init
	{
		val prefs = PreferenceHelper
		prefs.useBizPreferences()
		// A missing key gives the default, and a null or blank value skips parsing, leaving
		// banners empty until a request succeeds.
		val json = prefs.getString("RECOMMEND_BANNER", "")
		if (!json.isNullOrBlank())
		{
			val array = Gson().fromJson(json, Array<UserRecommendationBannersBean>::class.java)
			// init runs once per object, so the list starts with exactly the saved set before any
			// response adds to it.
			banners.addAll(array.asList())
		}
	}
}
