/*
 * Reruns a saved search request. The request passed in the intent under SEARCH_REQUEST supplies
 * the sector and sort type, and the tab strip and right-hand title view are hidden. buildRequest
 * refreshes the session fields and page number on that same object each time it is called.
 */
package data.micro.com.microdata.search

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import data.micro.com.microdata.R
import data.micro.com.microdata.bean.homepagebean.SearchMainFilingRequestNew
import data.micro.com.microdata.session.UserSession

class SearchResultActivityFromHistory: SearchResultActivity() {

    /**
     * The section argument is ignored; the URL always uses the saved request's sector.
     */
    override fun buildUrl(section: Int): String {
        return super.buildUrl(mSearchRequest.Sector)
    }

    private val mSearchRequest by lazy {
        // Without that extra, an empty request is used instead.
        if (intent?.getSerializableExtra("SEARCH_REQUEST") != null) {
            intent?.getSerializableExtra("SEARCH_REQUEST") as SearchMainFilingRequestNew
        } else {
            SearchMainFilingRequestNew()
        }
    }

    override fun initData() {

        sortType = mSearchRequest.Sort
        showTabs = false;
        findViewById<TextView>(R.id.tv_right).setVisibility(View.GONE);
        findViewById<RecyclerView>(R.id.mSearchTabs).setVisibility(View.GONE);

        // sortType and showTabs are set before super.initData so the base setup already sees them.
        super.initData()

    }

    override fun searchSector(): Int = mSearchRequest.Sector



    override fun buildRequest(): SearchMainFilingRequestNew {
        mSearchRequest.Token = UserSession.token
        mSearchRequest.CommonSession = UserSession.commonSession
        mSearchRequest.PageNum = pageNum
        mSearchRequest.PageSize = 20
        return mSearchRequest
    }
}
