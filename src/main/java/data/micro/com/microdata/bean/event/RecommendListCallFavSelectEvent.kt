/*
 * Bundles a sector number, a favourites bean and a hit of testsearchbean's HitsBean type.
 */
package data.micro.com.microdata.bean.event

import data.micro.com.microdata.bean.homepagebean.UserAddFavourRequest
import data.micro.com.microdata.bean.testsearchbean.HitsBean

data class RecommendListCallFavSelectEvent(val sector:Int,val favBean:UserAddFavourRequest.FavouritesBean,val hitBean:HitsBean)
