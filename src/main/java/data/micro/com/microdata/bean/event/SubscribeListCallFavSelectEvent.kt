/*
 * Bundles a sector number, an optional mutable label that defaults to null, a favourite entry and
 * a subscription-list hit.
 */
package data.micro.com.microdata.bean.event

import data.micro.com.microdata.bean.homepagebean.UserAddFavourRequest
import data.micro.com.microdata.bean.subscribebean.SubscribeListHitsBean

data class SubscribeListCallFavSelectEvent(val sector:Int,var Label:String? = null,val favBean:UserAddFavourRequest.FavouritesBean,val hitBean: SubscribeListHitsBean)
