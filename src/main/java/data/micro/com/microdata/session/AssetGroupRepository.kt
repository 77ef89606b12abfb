/*
 * Holds the current asset groups in two shared lists and requests them for a sector: loadGroups
 * posts the sector and the session token as JSON, and AssetGroupCallback refills the lists when
 * the answer arrives.
 */
package data.micro.com.microdata.session

import com.google.gson.Gson
import data.micro.com.microdata.bean.homepagebean.AssetGroupListRequest
import data.micro.com.microdata.bean.homepagebean.AssetGroupListResult
import data.micro.com.microdata.http.HttpClient
import data.micro.com.microdata.http.callback.ResponseParser
import okhttp3.MediaType

object AssetGroupRepository {

    /**
     * Refilled by AssetGroupCallback; until its GetAssetGroupSuccessEvent is posted, both lists
     * still hold the previous result.
     */
    val globalGroups = arrayListOf<AssetGroupListResult.GroupsBean>()
    val otherGroups = arrayListOf<AssetGroupListResult.GroupsBean>()

    fun loadGroups(sector: Int) {
        AssetGroupListRequest().apply {
            this.sector = sector
            this.token = UserSession.token
        }.let { params ->
            HttpClient.postString()
                    .url("https://www.service.example/data/api/AssetGroup/ShowAssetGroup")
                    .mediaType(MediaType.parse("application/json"))
                    .content(Gson().toJson(params))
                    .build()
                    .execute(AssetGroupCallback(ResponseParser()))
        }
    }
}
