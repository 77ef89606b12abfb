/*
 * Keeps the user's favourite tags and sends the favourites requests: loading tags, loading a page
 * of favourites, and adding or deleting one favourite, each posted as JSON with the session token.
 * Results come back through callbacks: FavTagsCallback refills favTags and posts the result,
 * FavouriteListCallback posts a favourites page, and AddFavouriteCallback reloads the tags after
 * an add or delete succeeds. latestFavouritesCallback is shared with FavouriteListCallback so that
 * only the newest favourites request posts its answer.
 */
package data.micro.com.microdata.session

import com.google.gson.Gson
import data.micro.com.microdata.bean.collectionbean.RetrieveFavouriteRequest
import data.micro.com.microdata.bean.favouritetagsbean.FavTagBean
import data.micro.com.microdata.bean.favouritetagsbean.RetrieveFavouriteTagsRequest
import data.micro.com.microdata.bean.favouritetagsbean.RetrieveFavouriteTagsResult
import data.micro.com.microdata.bean.homepagebean.UserAddFavourRequest
import data.micro.com.microdata.http.HttpClient
import data.micro.com.microdata.http.callback.ResponseParser
import okhttp3.MediaType

object FavouriteRepository {

    /**
     * Replaced as a whole by FavTagsCallback after each successful loadFavTags.
     */
    val favTags = arrayListOf<RetrieveFavouriteTagsResult.CollectionFavTagsBean>()

    /** The callback of the newest favourites request; FavouriteListCallback drops the others' answers. */
    var latestFavouritesCallback: FavouriteListCallback? = null

    /**
     * Sends the token and the common session; MainActivity calls this on tabs 1 and 2, and
     * AddFavouriteCallback calls it after each successful change.
     */
    fun loadFavTags() {
        HttpClient.postString()
                .url("https://www.service.example/data/api/Fav/RetrieveFavouriteTags")
                .mediaType(MediaType.parse("application/json"))
                .content(Gson().toJson(RetrieveFavouriteTagsRequest(UserSession.token, UserSession.commonSession)))
                .build()
                .execute(FavTagsCallback(ResponseParser()))
    }

    /**
     * The single sector is wrapped in a one-element list. FavouriteListCallback posts the result,
     * unless a newer request has been made since.
     */
    fun loadFavourites(pageNum: Int, tag: String, showTag: String, titleMust: String, sector: Int) {
        // The new callback is stored in latestFavouritesCallback before execute runs, so the
        // answer to any earlier request is dropped even if it arrives first.
        RetrieveFavouriteRequest().apply {
            this.PageNum = pageNum
            this.Device = 4
            this.Token = UserSession.token
            this.Sort = 2
            this.FavTag = FavTagBean(tag, showTag)
            this.TitleMust = titleMust
            this.Sectors = arrayListOf<Int>().apply { this.add(sector) }
        }.let { params ->
            HttpClient.postString()
                    .url("https://www.service.example/data/api/Fav/RetrieveFavourite")
                    .mediaType(MediaType.parse("application/json"))
                    .content(Gson().toJson(params))
                    .build()
                    .execute(FavouriteListCallback(ResponseParser()).also { latestFavouritesCallback = it })
        }
    }

    fun addFavourite(bean: UserAddFavourRequest.FavTagBean?, favouritesBean: UserAddFavourRequest.FavouritesBean) {
        submitFavourite(bean, favouritesBean, true)
    }

    fun deleteFavourite(bean: UserAddFavourRequest.FavTagBean?, favouritesBean: UserAddFavourRequest.FavouritesBean) {
        submitFavourite(bean, favouritesBean, false)
    }

    /**
     * Add and delete share one request shape, and isAdd picks only the endpoint path. A null bean
     * leaves FavTag unset, and the single favourite is wrapped in a one-element list.
     */
    private fun submitFavourite(bean: UserAddFavourRequest.FavTagBean?, favouritesBean: UserAddFavourRequest.FavouritesBean, isAdd: Boolean) {
        UserAddFavourRequest().apply {
            this.Token = UserSession.token
            this.CommonSession = UserSession.commonSession
            bean?.let { this.FavTag = it }
            this.setFavourites(arrayListOf<UserAddFavourRequest.FavouritesBean>().apply { this.add(favouritesBean) })
        }.let { params ->
            HttpClient.postString()
                    .url("https://www.service.example/data" + (if (isAdd) "/api/Fav/AddFavourite" else "/api/Fav/DeleteFavourite"))
                    .mediaType(MediaType.parse("application/json"))
                    .content(Gson().toJson(params))
                    .build()
                    .execute(AddFavouriteCallback(ResponseParser()))
        }
    }

}
