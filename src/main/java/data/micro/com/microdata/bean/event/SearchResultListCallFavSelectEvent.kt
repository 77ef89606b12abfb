package data.micro.com.microdata.bean.event

import data.micro.com.microdata.bean.homepagebean.SearchMainFilingResultNew
import data.micro.com.microdata.bean.homepagebean.UserAddFavourRequest

/**搜索结果列表项选择了
 * */
data class SearchResultListCallFavSelectEvent(val sector: Int,val favBean: UserAddFavourRequest.FavouritesBean, val hitBean: SearchMainFilingResultNew.HitsBean)
