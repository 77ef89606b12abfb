/*
 * Wraps five search endpoints: deleting and paging search history, keyword and company hints, and
 * a filing search whose path the caller supplies. Each method turns a request bean into JSON with
 * Gson, POSTs it through HttpClient and passes a dedicated JsonCallback. Results reach the UI only
 * through the default EventBus, with hint results wrapped in CompanyInputHintEvent or
 * InputHintEvent. Codes 0 and 100 are accepted as success. The callbacks differ in what they do
 * otherwise: some show a toast and some do nothing. No state is kept between calls, so each call
 * stands alone.
 */
package data.micro.com.microdata.session

import com.google.gson.Gson
import data.micro.com.microdata.bean.event.CompanyInputHintEvent
import data.micro.com.microdata.bean.event.InputHintEvent
import data.micro.com.microdata.bean.homepagebean.HintRequest
import data.micro.com.microdata.bean.homepagebean.HintResult
import data.micro.com.microdata.bean.homepagebean.SearchMainFilingRequestNew
import data.micro.com.microdata.bean.homepagebean.SearchMainFilingResultNew
import data.micro.com.microdata.bean.mybean.DeleteHistoryResult
import data.micro.com.microdata.bean.mybean.HistoryRequest
import data.micro.com.microdata.bean.mybean.RetrieveSearchHistoryRequest
import data.micro.com.microdata.bean.mybean.RetrieveSearchHistoryResult
import data.micro.com.microdata.http.HttpClient
import data.micro.com.microdata.http.callback.CallbackContext
import data.micro.com.microdata.http.callback.JsonCallback
import data.micro.com.microdata.http.callback.ResponseParser
import data.micro.com.microdata.util.ToastUtil
import okhttp3.Call
import okhttp3.MediaType
import org.greenrobot.eventbus.EventBus

@Suppress("MemberVisibilityCanBePrivate")
object SearchApi
{
	fun deleteSearchHistory()
	{
		// Only the token is set on this request; every other field keeps the bean's default.
		val request = HistoryRequest()
		request.token = UserSession.token
		HttpClient.postString().url("https://www.api-service.example/data/api/User/DeleteUserSearchHistory").mediaType(MediaType.parse("application/json")).body(Gson().toJson(request)).build().execute(DeleteHistoryCallback(ResponseParser()))
	}

	// type is not sent to the server; it rides in InputHintCallback and comes back in
	// InputHintEvent, so the subscriber can tell which input the hints belong to.
	fun retrieveKeywordHint(keyword: String, sector: Int, type: String)
	{
		val request = HintRequest()
		request.keyword = (keyword)
		request.sector =  (sector)
		HttpClient.getCommonSession()
		HttpClient.postString().url("https://www.api-service.example/data/api/Search/RetrieveKeywordHint").mediaType(MediaType.parse("application/json")).body(Gson().toJson(request)).build().execute(InputHintCallback(type, ResponseParser()))
	}

	fun retrieveHint(keyword: String, sector: Int)
	{
		val request = HintRequest()
		request.keyword = (keyword)
		request.sector = (sector)
		// retrieveHint sets isIsMobile to false explicitly, while retrieveKeywordHint leaves it at
		// the bean default.
		request.isIsMobile = (false)
		HttpClient.getCommonSession()

		HttpClient.postString().url("https://www.api-service.example/data/api/Search/RetrieveHint").mediaType(MediaType.parse("application/json")).body(Gson().toJson(request)).build().execute(HintCallback(ResponseParser()))
	}

	fun retrieveSearchFiling(url: String, mModel_detail: SearchMainFilingRequestNew)
	{
		// The bean is sent exactly as the caller built it; unlike the other methods, no token or
		// session is added here.
		val requestBody = Gson().toJson(mModel_detail)
		// url is joined to the fixed base with no separator, so callers pass a path that starts
		// with a slash.
		HttpClient.postString().url("https://www.api-service.example/data" + url).mediaType(MediaType.parse("application/json")).body(requestBody).build().execute(SearchFilingCallback(ResponseParser()))
	}

	fun retrieveSearchHistory(pageNo: Int, pageSize: Int)
	{
		// Both paging values pass through unchanged, and the result is posted as one
		// RetrieveSearchHistoryResult per page.
		val request = RetrieveSearchHistoryRequest(pageNo, pageSize, UserSession.token, UserSession.commonSession)
		HttpClient.postString().url("https://www.api-service.example/data/api/User/RetrieveSearchHistoryWithRequest").mediaType(MediaType.parse("application/json")).body(Gson().toJson(request)).build().execute(SearchHistoryCallback(ResponseParser()))
	}

	internal class SearchHistoryCallback(context: CallbackContext) : JsonCallback<RetrieveSearchHistoryResult>(context)
	{
		override fun onFailure(call: Call, e: Exception, id: Int)
		{
			ToastUtil.showToast("网络加载失败")
		}

		override fun onSuccess(result: RetrieveSearchHistoryResult?, id: Int)
		{
			// A null parse result is dropped silently here, while DeleteHistoryCallback shows a
			// toast for the same case.
			if (result == null) return

			if (result.ResponseCode == 100 || result.ResponseCode == 0)
				EventBus.getDefault().post(result)
			else
				ToastUtil.showToast("服务器开小差啦~")
		}
	}

	// onFailure is empty, so a failed filing search shows no toast and posts no event; subscribers
	// simply receive nothing.
	internal class SearchFilingCallback(context: CallbackContext) : JsonCallback<SearchMainFilingResultNew>(context)
	{
		override fun onFailure(call: Call, e: Exception, id: Int)
		{

		}

		override fun onSuccess(response: SearchMainFilingResultNew, id: Int)
		{
			if (response.ResponseCode == 0 || response.ResponseCode == 100)
			{
				EventBus.getDefault().post(response)
			} else
			{
				ToastUtil.showToast("服务器开小差啦~")
			}
		}
	}

	internal class DeleteHistoryCallback(context: CallbackContext) : JsonCallback<DeleteHistoryResult>(context)
	{
		override fun onFailure(call: Call, e: Exception, id: Int)
		{
			ToastUtil.showToast("网络加载失败")
		}

		override fun onSuccess(result: DeleteHistoryResult?, id: Int)
		{
			if (result == null)
			{
				ToastUtil.showToast("网络加载失败")
				return
			}
			// This bean's field is responseCode, in lower case. For any other code nothing is
			// posted and no toast is shown.
			if (result.responseCode == 0 || result.responseCode == 100)
			{
				EventBus.getDefault().post(result)
			}
		}
	}

	internal class HintCallback(context: CallbackContext) : JsonCallback<HintResult>(context)
	{
		override fun onSuccess(response: HintResult, id: Int)
		{
			if (response.responseCode == 100 || response.responseCode == 0)
			{
				// The 0 passed to CompanyInputHintEvent is the same for every hint response, and
				// no type is carried, unlike InputHintEvent.
				EventBus.getDefault().post(CompanyInputHintEvent(0, response))
			} else
			{
				ToastUtil.showToast("服务器开小差啦~")
			}
		}

		override fun onFailure(call: Call, e: Exception, id: Int)
		{
			ToastUtil.showToast("网络加载失败")
		}
	}

	// type is stored per callback instance, so overlapping hint requests each keep their own type
	// in the event they post.
	internal class InputHintCallback(private val type: String, context: CallbackContext) : JsonCallback<HintResult>(context)
	{
		override fun onSuccess(response: HintResult, id: Int)
		{
			if (response.responseCode == 100 || response.responseCode == 0)
			{
				EventBus.getDefault().post(InputHintEvent(0, type, response))
			} else
			{
				ToastUtil.showToast("服务器开小差啦~")
			}
		}

		override fun onFailure(call: Call, e: Exception, id: Int)
		{
			ToastUtil.showToast("网络加载失败")
		}
	}
}
