/*
 * Keeps the home page's sector labels in two in-memory lists, shown and hidden, and stores each
 * one as a Gson JSON string in the common preferences. The lists are filled from preferences when
 * the object is first used. Callers change them through the add methods or through the lists the
 * getters return. Nothing is written back until saveShownModules or saveHiddenModules is called.
 * Icons and display names are looked up by sector number, and the default list serves both as the
 * fallback content and as the name table.
 */
package data.micro.com.microdata.session

import android.graphics.drawable.Drawable
import com.google.gson.Gson
import data.micro.com.microdata.MyApplication
import data.micro.com.microdata.R
import data.micro.com.microdata.bean.homepagebean.DataModule
import data.micro.com.microdata.util.PreferenceHelper

object LabelManager {

    /**
     * Order here is the order the shown list takes whenever it is seeded from defaults;
     * getModuleName also reads only this list.
     */
    private val defaultModules = arrayListOf(
        DataModule(sector = 1, name = "沪深"),
        DataModule(sector = 41, name = "证监监管"),
        DataModule(sector = 20, name = "科创板"),
        DataModule(sector = 21, name = "辅导信息"),
        DataModule(sector = 2, name = "新三板"),
        DataModule(sector = 3, name = "港股中文"),
        DataModule(sector = 4, name = "港股英文"),
        DataModule(sector = 5, name = "美股"),
        DataModule(sector = 501, name = "美股中文"),
        DataModule(sector = 9, name = "债券"),
        DataModule(sector = 19, name = "基金"),
        DataModule(sector = 8, name = "法律法规"),
        DataModule(sector = 1001, name = "公众号精选"),
        DataModule(sector = 22, name = "投资者关系")
    )

    /**
     * The getters hand out this same instance, so edits made by any caller change the shared state
     * directly.
     */
    private val shownModules = ArrayList<DataModule>()

    private val hiddenModules = ArrayList<DataModule>()

    fun getHiddenModules(): ArrayList<DataModule> {
        return hiddenModules
    }

    fun getDefaultModules(): ArrayList<DataModule> {
        return defaultModules
    }

    /**
     * An empty shown list is refilled with every default, and hidden is cleared at the same moment
     * so a default label cannot sit in both lists after the refill; neither change is saved here.
     */
    fun getShownModules(): ArrayList<DataModule> {
        if (shownModules.isEmpty()) {
            shownModules.addAll(defaultModules)
            hiddenModules.clear()
        }
        return shownModules
    }

    /**
     * Runs once, when LabelManager is first referenced, so the lists already hold stored or
     * default data before any getter returns.
     */
    init {
        loadLabels()
    }

    fun loadLabels() {
        val mShownModulesString: String?
        val mHiddenModulesString: String?

        PreferenceHelper.useCommonPreferences()
        mShownModulesString = PreferenceHelper.getString("HOMEPAGE_LABEL_SHOW_JSON", "")
        if (!mShownModulesString.isNullOrBlank()) {
            shownModules.clear()
            // Gson throws on malformed JSON and that is not caught here; a stored "[]" yields an
            // empty list, which getShownModules later refills with defaults.
            shownModules.addAll(Gson().fromJson(mShownModulesString, Array<DataModule>::class.java).toList())
        } else {
            shownModules.addAll(defaultModules)
        }

        PreferenceHelper.useCommonPreferences()
        mHiddenModulesString = PreferenceHelper.getString("HOMEPAGE_LABEL_HIDE_JSON", "")
        // Cleared whatever is stored, so a blank or missing value leaves no hidden labels.
        hiddenModules.clear()
        if (!mHiddenModulesString.isNullOrBlank()) {
            hiddenModules.addAll(Gson().fromJson(mHiddenModulesString, Array<DataModule>::class.java).toList())
        }
    }

    fun saveHiddenModules() {
        // Serialises the current list as a JSON array under the same key loadLabels reads.
        val mHiddenModulesString: String = Gson().toJson(hiddenModules)
        PreferenceHelper.useCommonPreferences()
        PreferenceHelper.putValue("HOMEPAGE_LABEL_HIDE_JSON", mHiddenModulesString)
    }

    fun saveShownModules() {
        val mShownModulesString: String = Gson().toJson(shownModules)
        PreferenceHelper.useCommonPreferences()
        PreferenceHelper.putValue("HOMEPAGE_LABEL_SHOW_JSON", mShownModulesString)
    }

    /**
     * Duplicates are judged by sector alone: adding sector 5 under another name when 5 is already
     * hidden does nothing. The label is not removed from the shown list.
     */
    fun addHiddenModule(label: DataModule) {
        for (i in getHiddenModules()) {
            if (i.sector == label.sector) {
                return
            }
        }
        getHiddenModules().add(label)
    }

    /**
     * Uses getShownModules, so on an empty list the defaults are restored first; adding sector 1
     * then returns early, since the defaults already contain 1.
     */
    fun addShownModule(label: DataModule) {
        for (i in getShownModules()) {
            if (i.sector == label.sector) {
                return
            }
        }
        getShownModules().add(label)
    }

    fun handleModule(module: DataModule) {
    }

    /**
     * First element is the "more" variant, second the plain icon; every call loads new Drawables
     * and fails with a NullPointerException if the application context is null.
     */
    fun getSectorIcons(sector: Int): Pair<Drawable?, Drawable?> {
        return when (sector) {
            1 -> Pair(MyApplication.getContext()!!.resources.getDrawable(R.drawable.sector_ic_more_csa),
                    MyApplication.getContext()!!.resources.getDrawable(R.drawable.sector_ic_csa))
            2 -> Pair(MyApplication.getContext()!!.resources.getDrawable(R.drawable.sector_ic_more_neeq),
                    MyApplication.getContext()!!.resources.getDrawable(R.drawable.sector_ic_neeq))
            3 -> Pair(MyApplication.getContext()!!.resources.getDrawable(R.drawable.sector_ic_more_hkex),
                    MyApplication.getContext()!!.resources.getDrawable(R.drawable.sector_ic_hkex))
            4 -> Pair(MyApplication.getContext()!!.resources.getDrawable(R.drawable.sector_ic_more_ehkex),
                    MyApplication.getContext()!!.resources.getDrawable(R.drawable.sector_ic_ehkex))
            5 -> Pair(MyApplication.getContext()!!.resources.getDrawable(R.drawable.sector_ic_more_hexl),
                    MyApplication.getContext()!!.resources.getDrawable(R.drawable.sector_ic_nasdaq))
            501 -> Pair(MyApplication.getContext()!!.resources.getDrawable(R.drawable.sector_ic_more_nasdaq),
                    MyApplication.getContext()!!.resources.getDrawable(R.drawable.sector_ic_nasdaq_cn))
            8 -> Pair(MyApplication.getContext()!!.resources.getDrawable(R.drawable.sector_ic_more_laws),
                    MyApplication.getContext()!!.resources.getDrawable(R.drawable.sector_ic_laws))
            9 -> Pair(MyApplication.getContext()!!.resources.getDrawable(R.drawable.sector_ic_more_csbc),
                    MyApplication.getContext()!!.resources.getDrawable(R.drawable.sector_ic_csbc))
            41 -> Pair(MyApplication.getContext()!!.resources.getDrawable(R.drawable.sector_ic_more_regulatory_check),
                    MyApplication.getContext()!!.resources.getDrawable(R.drawable.sector_ic_regulatory_check))
            19 -> Pair(MyApplication.getContext()!!.resources.getDrawable(R.drawable.sector_ic_more_fund),
                    MyApplication.getContext()!!.resources.getDrawable(R.drawable.sector_ic_fund))
            1001 -> Pair(MyApplication.getContext()!!.resources.getDrawable(R.drawable.sector_ic_more_wx_focus),
                    MyApplication.getContext()!!.resources.getDrawable(R.drawable.sector_ic_wx_focus))
            22 -> Pair(MyApplication.getContext()!!.resources.getDrawable(R.drawable.sector_ic_more_gwt),
                    MyApplication.getContext()!!.resources.getDrawable(R.drawable.sector_ic_gwt))
            20 -> Pair(MyApplication.getContext()!!.resources.getDrawable(R.drawable.sector_ic_more_star),
                    MyApplication.getContext()!!.resources.getDrawable(R.drawable.sector_ic_star))
            21 -> Pair(MyApplication.getContext()!!.resources.getDrawable(R.drawable.sector_ic_more_lead),
                    MyApplication.getContext()!!.resources.getDrawable(R.drawable.sector_ic_lead))
            // Sector 10 and any unknown sector share the same icon pair
            10 -> Pair(MyApplication.getContext()!!.resources.getDrawable(R.drawable.sector_ic_more_other),
                    MyApplication.getContext()!!.resources.getDrawable(R.drawable.sector_ic_other))
            else -> Pair(MyApplication.getContext()!!.resources.getDrawable(R.drawable.sector_ic_more_other),
                    MyApplication.getContext()!!.resources.getDrawable(R.drawable.sector_ic_other))
        }
    }

    /**
     * Looks only at defaults, not at stored lists, and returns null when absent: sector 10 has
     * icons above but yields null here.
     */
    fun getModuleName(sector: Int): String? {
        return defaultModules.firstOrNull {
            it.sector == sector
        }?.run {
            name
        }
    }
}
