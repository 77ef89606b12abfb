/*
 * Tags one asset group with one of three kinds: Add, Change or Delete.
 */
package data.micro.com.microdata.bean.event

import data.micro.com.microdata.bean.homepagebean.AssetGroupListResult

/**
 * Sealed, so a when over the three subtypes needs no else branch.
 */
sealed class AssetGroupChangeEvent(val assetGroup:AssetGroupListResult.GroupsBean) {

    class Add(assetGroup: AssetGroupListResult.GroupsBean): AssetGroupChangeEvent(assetGroup)

    class Change(assetGroup: AssetGroupListResult.GroupsBean) : AssetGroupChangeEvent(assetGroup)

    class Delete(assetGroup: AssetGroupListResult.GroupsBean) : AssetGroupChangeEvent(assetGroup)

}
