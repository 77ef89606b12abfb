/*
 * Renders one search hit per list row: a title with the current search keywords highlighted, a
 * code label, a notice label, a date, a favourite toggle and an expandable list of highlighted
 * excerpt blocks. The owner calls the setters to store the keyword strings, listType and collected
 * keys, and bindView reads them on every bind. The keyword fields are shared by all rows, and the
 * title logic writes converted or bracket-stripped values back into them. Per-row view state
 * (favourite flag, expanded or collapsed) lives on the hit objects themselves, so a recycled row
 * can restore it.
 */
package data.micro.com.microdata.search

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import data.micro.com.microdata.R
import data.micro.com.microdata.base.BaseListAdapter
import data.micro.com.microdata.base.ViewHolder
import data.micro.com.microdata.bean.homepagebean.SearchMainFilingRequest
import data.micro.com.microdata.bean.homepagebean.SearchMainFilingSimpleResult
import data.micro.com.microdata.bean.homepagebean.UserAddFavourRequest
import data.micro.com.microdata.session.FavouriteRepository
import data.micro.com.microdata.util.Constants
import data.micro.com.microdata.util.StringUtils
import data.micro.com.microdata.utils.StringUtil
import com.spreada.utils.chinese.ZHConverter
import data.micro.com.microdata.weight.TextUtilTools
import data.micro.com.microdata.weight.SpanHighlighter

/**
 * Keeps a reference to the same list it passes to BaseListAdapter, so the changes bindView and the
 * click listeners make to hits (isFav, isCollection, upDownState, fragment text) are seen by later
 * binds of that row.
 */
class SearchResultAdapter(private val context: Context, private val listDetail: List<SearchMainFilingSimpleResult.HitsBean>, layoutId: Int) : BaseListAdapter<SearchMainFilingSimpleResult.HitsBean>(context, listDetail, layoutId) {
    /**
     * allKeywords, titleTerms and codeTerms are adapter-wide scratch lists; only the title-keyword
     * branch clears them, at the start of each bind that takes it.
     */
    private val allKeywords = mutableListOf<String>()
    private var titleTerms = mutableListOf<String>()
    private var codeTerms = mutableListOf<String>()
    /**
     * Chooses which source fields fill the code and notice labels (5, 8 and 9 get their own
     * fields), and values 3 and 4 also switch keyword conversion on.
     */
    private var listType = 0
    private var rawKeyword: String? = null
    private var titleKeyword: String? = null
    private var codeKeyword: String? = null
    private var collectedKeys: List<String>? = null
    private var processedKeyword: String? = null

    /**
     * The setters only store a value; nothing on screen changes until bindView runs again for each
     * visible row.
     */
    fun setRawKeyword(rawKeyword: String?) {
        this.rawKeyword = rawKeyword
    }

    fun setTitleKeyword(titleKeyword: String?) {
        this.titleKeyword = titleKeyword
    }

    fun setCodeKeyword(codeKeyword: String?) {
        this.codeKeyword = codeKeyword
    }

    fun setListType(listType: Int) {
        this.listType = listType
    }

    fun setCollectedKeys(collectedKeys: List<String>?) {
        this.collectedKeys = collectedKeys
    }

    /**
     * Binds in a fixed order: title highlighting, code label, notice label, date, favourite
     * toggle, expand state, the expanded excerpt blocks, then the collapsed block. The expanded
     * pass writes cleaned fragment text back into the hit, and the collapsed pass reads that
     * cleaned text.
     */
    override fun bindView(holder: ViewHolder, position: Int) {
        val tvName = holder.findView<TextView>(R.id.tv_name)
        // Prefers source.title, with "&nbsp;" turned into a space, falls back to lawTitle, and
        // uses an empty string when both are empty. That empty string is still handed to the
        // highlighters below.
        val rawTitle = when {
            !TextUtils.isEmpty(listDetail[position].source.title) -> listDetail[position].source.title.replace("&nbsp;", " ")
            !TextUtils.isEmpty(listDetail[position].source.lawTitle) -> listDetail[position].source.lawTitle
            else -> ""
        }
        when {
            // Keyword precedence: a non-blank titleKeyword wins, then codeKeyword, then
            // rawKeyword, and with none of them the title is shown without highlighting.
            !TextUtils.isEmpty(titleKeyword) && titleKeyword!!.trim { it <= ' ' }.isNotEmpty() -> {
                allKeywords.clear(); titleTerms.clear(); codeTerms.clear()
                // The converted text replaces the field itself, so every later bind starts from
                // the already converted keyword rather than the value the setter stored.
                if (listType == 3 || listType == 4) titleKeyword = ZHConverter.getInstance(ZHConverter.TRADITIONAL).convert(titleKeyword!!)
                if (!TextUtils.isEmpty(codeKeyword)) {
                    if (listType == 3 || listType == 4) codeKeyword = ZHConverter.getInstance(ZHConverter.TRADITIONAL).convert(codeKeyword!!)
                    // When both keywords are set, each is trimmed and split on spaces and all the
                    // terms are highlighted together; for example title "gold mine" and code "600"
                    // give the three terms gold, mine and 600.
                    titleTerms = StringUtils.splitEscaped(titleKeyword!!.trim { it <= ' ' }, " ")
                    codeTerms = StringUtils.splitEscaped(codeKeyword!!.trim { it <= ' ' }, " ")
                    allKeywords.addAll(titleTerms); allKeywords.addAll(codeTerms)
                    tvName.text = TextUtilTools.highlight(context, rawTitle, allKeywords, 1)
                } else {
                    // Escape special characters in the keyword
                    if (titleKeyword!!.contains("[") && titleKeyword!!.contains("]")) titleKeyword = titleKeyword!!.substring(1, titleKeyword!!.length - 1)
                    // Reached after the bracket strip above, which also replaces the field. It
                    // only checks that both brackets occur somewhere and then drops the first and
                    // last character, so "[gold]" becomes "gold".
                    var escapedTitle = titleKeyword!!
                    // Puts a backslash before every *, ( and ) before the text goes to the
                    // highlighter. For example "a(b)" becomes "a\(b\)".
                    if (escapedTitle.contains("*")) escapedTitle = escapedTitle.replace("*", "\\*").trim { it <= ' ' }
                    if (escapedTitle.contains("(")) escapedTitle = escapedTitle.replace("(", "\\(").trim { it <= ' ' }
                    if (escapedTitle.contains(")")) escapedTitle = escapedTitle.replace(")", "\\)").trim { it <= ' ' }
                    val kw = escapedTitle.trim { it <= ' ' }
                    // A keyword that still has a space is split into a list of terms for
                    // TextUtilTools; a single word goes to SpanHighlighter on its own.
                    if (kw.contains(" ")) { titleTerms = StringUtil.stringToList(kw, " "); tvName.text = TextUtilTools.highlight(context, rawTitle, titleTerms, 1) }
                    else tvName.text = SpanHighlighter.highlight(context, rawTitle, kw, 1)
                }
            }
            // Same steps as the title-only path: optional conversion, bracket strip written back
            // to the field, backslash escaping, then list or single-word highlighting. The
            // difference is that here the stripped value is trimmed before it is stored.
            !TextUtils.isEmpty(codeKeyword) -> {
                if (listType == 3 || listType == 4) codeKeyword = ZHConverter.getInstance(ZHConverter.TRADITIONAL).convert(codeKeyword!!)
                // Escape special characters in the keyword
                if (codeKeyword!!.contains("[") && codeKeyword!!.contains("]")) codeKeyword = codeKeyword!!.substring(1, codeKeyword!!.length - 1).trim { it <= ' ' }
                var escapedCode = codeKeyword!!
                if (escapedCode.contains("*")) escapedCode = escapedCode.replace("*", "\\*").trim { it <= ' ' }
                if (escapedCode.contains("(")) escapedCode = escapedCode.replace("(", "\\(").trim { it <= ' ' }
                if (escapedCode.contains(")")) escapedCode = escapedCode.replace(")", "\\)").trim { it <= ' ' }
                val kw = escapedCode.trim { it <= ' ' }
                if (kw.contains(" ")) { codeTerms = StringUtil.stringToList(kw, " "); tvName.text = TextUtilTools.highlight(context, rawTitle, codeTerms, 1) }
                else tvName.text = SpanHighlighter.highlight(context, rawTitle, kw, 1)
            }
            // Used only when neither titleKeyword nor codeKeyword is set. The converted rawKeyword
            // replaces the field, and the bracket-stripped copy goes into processedKeyword,
            // leaving rawKeyword itself unstripped.
            !TextUtils.isEmpty(rawKeyword) -> {
                if (listType == 3 || listType == 4) rawKeyword = ZHConverter.getInstance(ZHConverter.TRADITIONAL).convert(rawKeyword!!)
                processedKeyword = if (rawKeyword!!.contains("[") && rawKeyword!!.contains("]")) rawKeyword!!.substring(1, rawKeyword!!.length - 1) else rawKeyword!!
                val kw = processedKeyword!!
                // Unlike the branches above, only the first matching character kind is escaped:
                // "a*(b" checks * first and becomes "a\*(b", with the parenthesis left as it is.
                when {
                    kw.contains("*") -> tvName.text = SpanHighlighter.highlight(context, rawTitle, kw.replace("*", "\\*"), 1)
                    kw.contains("(") -> tvName.text = SpanHighlighter.highlight(context, rawTitle, kw.replace("(", "\\("), 1)
                    kw.contains(")") -> tvName.text = SpanHighlighter.highlight(context, rawTitle, kw.replace(")", "\\)"), 1)
                    else -> tvName.text = SpanHighlighter.highlight(context, rawTitle, processedKeyword ?: "", 1)
                }
            }
            else -> tvName.text = rawTitle
        }

        // The label is made visible again on every bind because a recycled row may still carry
        // GONE from an earlier hit.
        val tvCode = holder.findView<TextView>(R.id.tv_code)
        tvCode.visibility = View.VISIBLE
        when (listType) {
            // Keeps only the part before the first dot, so a bondCode of "0101.IB" is shown as
            // "0101". With no dot the whole code is shown.
            9 -> if (!TextUtils.isEmpty(listDetail[position].source.bondCode)) {
                tvCode.text = if (listDetail[position].source.bondCode.contains(".")) listDetail[position].source.bondCode.substring(0, listDetail[position].source.bondCode.indexOf(".")) else listDetail[position].source.bondCode
            } else tvCode.visibility = View.GONE
            8 -> if (!TextUtils.isEmpty(listDetail[position].source.lawType)) {
                // lawType is parsed as a number and used one-based, so "2" picks
                // Constants.lawTypes[1]. Text that is not a number makes toInt throw, and a number
                // outside the array's range makes the lookup throw.
                tvCode.text = Constants.lawTypes[listDetail[position].source.lawType.toInt() - 1]
            } else tvCode.visibility = View.GONE
            5 -> if (!TextUtils.isEmpty(listDetail[position].source.primarySymbol)) tvCode.text = listDetail[position].source.primarySymbol
            else tvCode.visibility = View.GONE
            else -> if (!TextUtils.isEmpty(listDetail[position].source.stockCode)) tvCode.text = listDetail[position].source.stockCode
                else tvCode.visibility = View.GONE
        }

        // When listType is 8, the label shows only the first entry of institutions. Type 9 shows
        // bondTicker, and every other type shows noticeType, with the label hidden when that value
        // is empty.
        val tvNoticeType = holder.findView<TextView>(R.id.tv_notice_type)
        tvNoticeType.visibility = View.VISIBLE
        when (listType) {
            8 -> if (listDetail[position].source.institutions.isNotEmpty()) tvNoticeType.text = listDetail[position].source.institutions[0]
            else tvNoticeType.visibility = View.GONE
            9 -> if (!TextUtils.isEmpty(listDetail[position].source.bondTicker)) tvNoticeType.text = listDetail[position].source.bondTicker
            else tvNoticeType.visibility = View.GONE
            else -> if (!TextUtils.isEmpty(listDetail[position].source.noticeType)) tvNoticeType.text = listDetail[position].source.noticeType
                else tvNoticeType.visibility = View.GONE
        }

        // Shows the first ten characters of publishDate. A value shorter than ten characters makes
        // substring throw.
        holder.setText(R.id.tv_date, listDetail[position].source.publishDate.substring(0, 10))

        val tvCollection = holder.findView<TextView>(R.id.tv_collection)
        // Identifies the hit by source.key, then disclosureKey, then the hit's id as text; the
        // result is compared with each entry of collectedKeys.
        val docKey = when {
            !TextUtils.isEmpty(listDetail[position].source.key) -> listDetail[position].source.key
            !TextUtils.isEmpty(listDetail[position].source.disclosureKey) -> listDetail[position].source.disclosureKey
            !TextUtils.isEmpty("" + listDetail[position].source.id) -> "" + listDetail[position].id
            else -> ""
        }
        // A match marks the hit as collected and asks the adapter to refresh. The isCollection
        // check stops the same hit from requesting a refresh again on later binds.
        collectedKeys?.let { list -> for (i in list.indices) { if (docKey == list[i] && !listDetail[position].isCollection) { listDetail[position].isCollection = true; notifyDataSetChanged() } } }
        setCollectionStyle(listDetail[position].source.isFav, tvCollection)
        // Flips source.isFav and restyles the star right away, then sends a delete or add request
        // built from the hit to FavouriteRepository. Because the flag is stored on the hit, the
        // row keeps its state when it is rebound.
        tvCollection.setOnClickListener {
            if (listDetail[position].source.isFav) { listDetail[position].source.isFav = false; setCollectionStyle(false, tvCollection); FavouriteRepository.deleteFavourite(null, buildFavourite(listDetail[position])) }
            else { listDetail[position].source.isFav = true; setCollectionStyle(true, tvCollection); FavouriteRepository.addFavourite(null, buildFavourite(listDetail[position])) }
        }

        val tvExpand = holder.findView<TextView>(R.id.tv_expand)
        val layoutSmall = holder.findView<LinearLayout>(R.id.layout_small)
        val layoutMore = holder.findView<LinearLayout>(R.id.layout_more)
        // New TextViews are added to both containers on every bind, so they are emptied first;
        // otherwise a recycled row would stack the blocks of earlier hits.
        layoutSmall.removeAllViews(); layoutMore.removeAllViews()

        // A state of "0" or an empty state shows the collapsed container, and "1" shows the
        // expanded one. Any other value leaves the label and both containers as the previous bind
        // left them.
        if (!TextUtils.isEmpty(listDetail[position].upDownState)) {
            if (listDetail[position].upDownState == "0") {
                tvExpand.text = " \u5c55\u5f00"; tvExpand.setTextColor(context.resources.getColor(R.color.light_blue))
                tvExpand.setCompoundDrawablesWithIntrinsicBounds(context.resources.getDrawable(R.drawable.gray_down), null, null, null)
                layoutSmall.visibility = View.VISIBLE; layoutMore.visibility = View.GONE
            } else if (listDetail[position].upDownState == "1") {
                tvExpand.text = " \u6536\u8d77"; tvExpand.setTextColor(context.resources.getColor(R.color.gray_outlineV2))
                tvExpand.setCompoundDrawablesWithIntrinsicBounds(context.resources.getDrawable(R.drawable.gray_up), null, null, null)
                layoutSmall.visibility = View.GONE; layoutMore.visibility = View.VISIBLE
            }
        } else {
            tvExpand.text = " \u5c55\u5f00"; tvExpand.setTextColor(context.resources.getColor(R.color.light_blue))
            tvExpand.setCompoundDrawablesWithIntrinsicBounds(context.resources.getDrawable(R.drawable.gray_down), null, null, null)
            layoutSmall.visibility = View.VISIBLE; layoutMore.visibility = View.GONE
        }

        // Toggles between the two states and stores the new value on the hit, so the next bind of
        // this row reopens it in the same state.
        tvExpand.setOnClickListener {
            if (TextUtils.isEmpty(listDetail[position].upDownState) || listDetail[position].upDownState == "0") {
                tvExpand.text = " \u6536\u8d77"; tvExpand.setTextColor(context.resources.getColor(R.color.gray_outlineV2))
                tvExpand.setCompoundDrawablesWithIntrinsicBounds(context.resources.getDrawable(R.drawable.gray_up), null, null, null)
                listDetail[position].upDownState = "1"; layoutSmall.visibility = View.GONE; layoutMore.visibility = View.VISIBLE
            } else {
                tvExpand.text = " \u5c55\u5f00"; tvExpand.setTextColor(context.resources.getColor(R.color.light_blue))
                tvExpand.setCompoundDrawablesWithIntrinsicBounds(context.resources.getDrawable(R.drawable.gray_down), null, null, null)
                listDetail[position].upDownState = "0"; layoutSmall.visibility = View.VISIBLE; layoutMore.visibility = View.GONE
            }
        }

        // A single LayoutParams object is shared by every TextView added in this bind.
        val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // Expanded view: every highlight block
        var moreStr = ""
        // Each content entry becomes one block in the expanded container, and each block's
        // fragments are walked in order.
        for (i in listDetail[position].iosHighlight.content.indices) {
            val moreLineKeywords = mutableListOf<String>()
            val moreKeywords = mutableListOf<String>()
            for (j in listDetail[position].iosHighlight.content[i].fragments.indices) {
                // Removes carriage returns and writes the result back into the hit, so the
                // collapsed pass below and any later binds see text that is already cleaned.
                listDetail[position].iosHighlight.content[i].fragments[j].str = listDetail[position].iosHighlight.content[i].fragments[j].str.replace("\r", "")
                val fragment = listDetail[position].iosHighlight.content[i].fragments[j]
                when (fragment.style) {
                    // A style-2 fragment gets a TextView of its own. Its escaped text is added to
                    // moreKeywords, which is kept for the whole block, so each style-2 view is
                    // highlighted with every style-2 string seen so far in that block.
                    2 -> {
                        val moreContent = TextView(context)
                        moreContent.setTextColor(context.resources.getColor(R.color.blue_outlineV2))
                        val str = fragment.str
                        when {
                            str.contains("*") -> moreKeywords.add(str.replace("*", "\\*"))
                            str.contains("[") -> moreKeywords.add(str.replace("[", "\\["))
                            str.contains("]") -> moreKeywords.add(str.replace("]", "\\]"))
                            else -> moreKeywords.add(str)
                        }
                        moreContent.layoutParams = lp
                        moreContent.text = TextUtilTools.highlight(context, StringUtils.clean(fragment.str), moreKeywords, 2)
                        layoutMore.addView(moreContent)
                    }
                    // Style-0 text is plain running text: it is joined into moreStr with its
                    // newlines removed, and it is not highlighted.
                    0 -> if (!TextUtils.isEmpty(fragment.str)) {
                        moreStr += fragment.str.replace("\n", "")
                    }
                    // Style-1 text is joined into the same running text and also recorded as a
                    // term to highlight. For example, fragments 0:"Net ", 1:"loss", 0:" grew" give
                    // moreStr "Net loss grew" with the term "loss". Only the first matching
                    // special character kind is escaped.
                    1 -> {
                        val str = fragment.str
                        when {
                            str.contains("*") -> moreLineKeywords.add(str.replace("*", "\\*"))
                            str.contains("(") -> moreLineKeywords.add(str.replace("(", "\\("))
                            str.contains(")") -> moreLineKeywords.add(str.replace(")", "\\)"))
                            str.contains("[") -> moreLineKeywords.add(str.replace("[", "\\["))
                            str.contains("]") -> moreLineKeywords.add(str.replace("]", "\\]"))
                            else -> moreLineKeywords.add(str)
                        }
                        moreStr += fragment.str.replace("\n", "")
                    }
                }
                // On the block's last fragment the joined text becomes one TextView. A block with
                // no fragments adds nothing, and a block made only of style-2 fragments still adds
                // an empty view.
                if (j == listDetail[position].iosHighlight.content[i].fragments.size - 1) {
                    val smallContent = TextView(context)
                    smallContent.setTextColor(context.resources.getColor(R.color.blue_outlineV2))
                    smallContent.layoutParams = lp
                    smallContent.text = TextUtilTools.highlight(context, moreStr, moreLineKeywords, 1)
                    layoutMore.addView(smallContent)
                }
            }
            // Adds a divider after every block except the last, so three blocks get two dividers
            // and a single block gets none.
            if (listDetail[position].iosHighlight.content.size != 1 && i < listDetail[position].iosHighlight.content.size - 1) {
                val divider = TextView(context)
                divider.layoutParams = lp
                divider.setTextColor(context.resources.getColor(R.color.blue_outlineV2))
                divider.gravity = Gravity.CENTER_HORIZONTAL
                divider.setLines(2); divider.textSize = 8f
                divider.text = "- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -"
                layoutMore.addView(divider)
            }
            // Resets the joined text so it does not carry over into the next block.
            moreStr = ""
        }

        // Collapsed view: first highlight block only
        if (listDetail[position].iosHighlight.content.size > 0 && listDetail[position].iosHighlight.content[0].fragments.size > 0) {
            // Rebuilds only the first block for the collapsed container, with the same fragment
            // rules as the expanded pass, but using local lists and string.
            val smallKeywords2 = mutableListOf<String>()
            val smallBlockKeywords = mutableListOf<String>()
            var smallStr = ""
            for (j in listDetail[position].iosHighlight.content[0].fragments.indices) {
                val fragment = listDetail[position].iosHighlight.content[0].fragments[j]
                when (fragment.style) {
                    2 -> {
                        val smallContent = TextView(context)
                        smallContent.setTextColor(context.resources.getColor(R.color.blue_outlineV2))
                        val str = fragment.str
                        when {
                            str.contains("*") -> smallBlockKeywords.add(str.replace("*", "\\*"))
                            str.contains("[") -> smallBlockKeywords.add(str.replace("[", "\\["))
                            str.contains("]") -> smallBlockKeywords.add(str.replace("]", "\\]"))
                            else -> smallBlockKeywords.add(str)
                        }
                        smallContent.layoutParams = lp
                        smallContent.text = TextUtilTools.highlight(context, StringUtils.clean(fragment.str), smallBlockKeywords, 2)
                        layoutSmall.addView(smallContent)
                    }
                    // Unlike the expanded pass, newlines are kept here; only the carriage returns
                    // removed by the earlier pass are gone.
                    0 -> if (!TextUtils.isEmpty(fragment.str)) smallStr += fragment.str
                    1 -> {
                        val str = fragment.str
                        when {
                            str.contains("*") -> smallKeywords2.add(str.replace("*", "\\*"))
                            str.contains("(") -> smallKeywords2.add(str.replace("(", "\\("))
                            str.contains(")") -> smallKeywords2.add(str.replace(")", "\\)"))
                            str.contains("[") -> smallKeywords2.add(str.replace("[", "\\["))
                            str.contains("]") -> smallKeywords2.add(str.replace("]", "\\]"))
                            else -> smallKeywords2.add(str)
                        }
                        smallStr += fragment.str
                    }
                }
                if (j == listDetail[position].iosHighlight.content[0].fragments.size - 1) {
                    val smallContent = TextView(context)
                    smallContent.setTextColor(context.resources.getColor(R.color.blue_outlineV2))
                    smallContent.layoutParams = lp
                    smallContent.text = TextUtilTools.highlight(context, smallStr, smallKeywords2, 1)
                    layoutSmall.addView(smallContent)
                }
            }
        }
    }

    /**
     * Shows the collected look (gray text and the enabled icon) when true, and the normal look
     * (light blue text and the normal icon) when false. It is used both for the bind-time style
     * and for the style set on click.
     */
    private fun setCollectionStyle(isCollected: Boolean, tvCollection: TextView) {
        if (isCollected) {
            tvCollection.setTextColor(context.resources.getColor(R.color.gray_outlineV2))
            tvCollection.setCompoundDrawablesWithIntrinsicBounds(context.resources.getDrawable(R.drawable.small_collection_enable), null, null, null)
        } else {
            tvCollection.setTextColor(context.resources.getColor(R.color.light_blue))
            tvCollection.setCompoundDrawablesWithIntrinsicBounds(context.resources.getDrawable(R.drawable.small_collection_normal), null, null, null)
        }
    }

    /**
     * Builds the request body from the hit's highlight content (not iosHighlight), its sector,
     * source.key and noticeType.
     */
    private fun buildFavourite(hit: SearchMainFilingSimpleResult.HitsBean): UserAddFavourRequest.FavouritesBean {
        return UserAddFavourRequest.FavouritesBean().apply {
            FavContents = hit.highlight.content
            Sector = hit.sector
            DocumentKey = hit.source.key
            NoticeTypeStr = hit.source.noticeType
        }
    }

    fun onRequest(request: SearchMainFilingRequest?) {}
    fun onQueryChanged(query: String?) {}
    fun onSortChanged(sort: String?) {}
    fun onTypeChanged(type: String?) {}
    fun onDateChanged(dateType: String?) {}
    fun onRegionChanged(region: String?) {}
    fun onStatusChanged(status: String?) {}
    fun onSourceChanged(source: String?) {}
}
