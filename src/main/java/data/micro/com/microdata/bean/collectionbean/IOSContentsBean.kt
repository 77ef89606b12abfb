/*
 * Wraps an optional list of FragmentsBean, the nested element of FavouritesBean.IOSContents.
 */
package data.micro.com.microdata.bean.collectionbean

data class IOSContentsBean(var Fragments: List<FragmentsBean>? = null)
