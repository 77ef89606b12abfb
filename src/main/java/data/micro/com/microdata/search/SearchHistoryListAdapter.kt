/*
 * Binds each search-history record to a list item. It shows the search time and one section per
 * condition stored in the record's SearchRequest. Every section is shown only when its field has
 * content, and it is explicitly hidden otherwise, because recycled holders keep the visibility
 * from their last item. Title, subtitle and content sections join their must, should and must-not
 * terms on one line through buildHighlightedText. In that line the should terms are underlined and
 * the must-not terms are struck through.
 */
package data.micro.com.microdata.search

import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import data.micro.com.microdata.R
import data.micro.com.microdata.bean.homepagebean.SearchMainFilingRequestNew
import data.micro.com.microdata.bean.mybean.RetrieveSearchHistoryResult

class SearchHistoryListAdapter(dataSet: List<RetrieveSearchHistoryResult.RecordsBean>)
    : BaseQuickAdapter<RetrieveSearchHistoryResult.RecordsBean, BaseViewHolder>(R.layout.item_search_history, dataSet) {

    init {
        openLoadAnimation(4)
        // The load animation plays only the first time an item appears, not on every re-bind while
        // scrolling.
        isFirstOnly(true)
    }

    override fun convert(helper: BaseViewHolder, bean: RetrieveSearchHistoryResult.RecordsBean?) {
        // A null record leaves the holder untouched.
        if (null == bean) return

        val time = bean.SearchTime
        // A blank time hides the view instead of showing empty text.
        if (!time.isNullOrBlank()) {
            helper.getView<TextView>(R.id.search_history_time).visibility = View.VISIBLE
            helper.setText(R.id.search_history_time,
                bean.SearchTime)
        } else {
            helper.getView<TextView>(R.id.search_history_time).visibility = View.GONE
        }

        val searchRequest: SearchMainFilingRequestNew? = bean.SearchRequest
        // With no SearchRequest, all condition sections below are hidden.
        if (searchRequest == null) {
            listOf(
                R.id.search_history_company_container, R.id.search_history_doc_num_container,
                R.id.search_history_def_container, R.id.search_history_title_container,
                R.id.search_history_chapter_container, R.id.search_history_content_container,
                R.id.search_history_time_filter_container, R.id.search_history_condition_filter_container
            ).forEach { helper.getView<View>(it).visibility = View.GONE }
        }
        searchRequest?.let {
            // label
            val label = searchRequest.Label
            if (!label.isNullOrBlank()) {
                helper.getView<ViewGroup>(R.id.search_history_company_container).visibility = View.VISIBLE
                // Visibility is decided by Label, but the text shown is ShowLabel.
                helper.setText(R.id.itemSearchHistoryLabelText, searchRequest.ShowLabel)
            } else {
                helper.getView<ViewGroup>(R.id.search_history_company_container).visibility = View.GONE
            }
            // id号
            val docId = searchRequest.DocNo
            if (!docId.isNullOrBlank()) {
                helper.getView<ViewGroup>(R.id.search_history_doc_num_container).visibility = View.VISIBLE
                helper.setText(R.id.itemSearchHistoryDocText, searchRequest.DocNo)
            } else {
                helper.getView<ViewGroup>(R.id.search_history_doc_num_container).visibility = View.GONE
            }
            // 定义
            val definition = searchRequest.Definition
            if (!definition.isNullOrBlank()) {
                helper.getView<ViewGroup>(R.id.search_history_def_container).visibility = View.VISIBLE
                helper.setText(R.id.itemSearchHistoryDefinitionText, searchRequest.Definition)
            } else {
                helper.getView<ViewGroup>(R.id.search_history_def_container).visibility = View.GONE
            }
            // 标题
            val titleMust = searchRequest.TitleMust
            val titleShould = searchRequest.TitleShould
            val titleMustNot = searchRequest.TitleMustNot
            // The section is hidden only when all three parts are blank; any single non-blank part
            // shows it.
            if (titleMust.isNullOrBlank() && titleShould.isNullOrBlank() && titleMustNot.isNullOrBlank()) {
                helper.getView<ViewGroup>(R.id.search_history_title_container).visibility = View.GONE
            } else {
                helper.getView<ViewGroup>(R.id.search_history_title_container).visibility = View.VISIBLE
                helper.setText(R.id.itemSearchHistoryTitleText,
                    buildHighlightedText(titleMust, titleShould, titleMustNot)
                )
            }
            // 子标题
            val subTitleMust = searchRequest.SubTitleMust
            val subTitleShould = searchRequest.SubTitleShould
            val subTitleMustNot = searchRequest.SubTitleMustNot
            if (subTitleMust.isNullOrBlank() && subTitleShould.isNullOrBlank() && subTitleMustNot.isNullOrBlank()) {
                helper.getView<ViewGroup>(R.id.search_history_chapter_container).visibility = View.GONE
            } else {
                helper.getView<ViewGroup>(R.id.search_history_chapter_container).visibility = View.VISIBLE
                helper.setText(R.id.itemSearchHistorySubTitleText,
                    buildHighlightedText(subTitleMust, subTitleShould, subTitleMustNot)
                )
            }
            // 内容
            val contentMust = searchRequest.ContentMust
            val contentShould = searchRequest.ContentShould
            val contentMustNot = searchRequest.ContentMustNot
            if (contentMust.isNullOrBlank() && contentShould.isNullOrBlank() && contentMustNot.isNullOrBlank()) {
                helper.getView<ViewGroup>(R.id.search_history_content_container).visibility = View.GONE
            } else {
                helper.getView<ViewGroup>(R.id.search_history_content_container).visibility = View.VISIBLE
                helper.setText(R.id.itemSearchHistoryContentText,
                    buildHighlightedText(contentMust, contentShould, contentMustNot)
                )
            }
            // 检索日期
            val startDate = searchRequest.StartDate
            val endDate = searchRequest.EndDate
            // Both dates are required. For example, a start date alone hides the section;
            // otherwise it reads "start 至 end".
            if (!startDate.isNullOrBlank() && !endDate.isNullOrBlank()) {
                helper.getView<ViewGroup>(R.id.search_history_time_filter_container).visibility = View.VISIBLE
                helper.setText(R.id.itemSearchHistorySearchDateText, "${searchRequest.StartDate} 至 ${searchRequest.EndDate}")
            } else {
                helper.getView<ViewGroup>(R.id.search_history_time_filter_container).visibility = View.GONE
            }
            // 筛选
            val filters = searchRequest.Filters
            // Shown in the Filters value's toString() form.
            if (!filters.isNullOrEmpty()) {
                helper.getView<ViewGroup>(R.id.search_history_condition_filter_container).visibility = View.VISIBLE
                helper.setText(R.id.itemSearchHistorySearchFiltersText,
                    searchRequest.Filters.toString())
            } else {
                helper.getView<ViewGroup>(R.id.search_history_condition_filter_container).visibility = View.GONE
            }
        }
    }

    /**
     * Builds the text as must, should and mustNot, each separated by one space. The span offsets
     * rely on exactly this layout, so changing the separator or order means changing both setSpan
     * calls.
     */
    private fun buildHighlightedText(
        mustItem: String?,
        shouldItem: String?,
        mustNotItem: String?
    ): Spannable {
        val mustLength: Int
        val shouldLength: Int
        val mustNotLength: Int
        val must: String
        val should: String
        val mustNot: String
        // Null or whitespace-only parts become "" with length 0, so the offsets stay consistent
        // with the joined text.
        if (mustItem.isNullOrBlank()) {
            mustLength = 0
            must = ""
        } else {
            mustLength = mustItem.length
            must = mustItem
        }
        if (shouldItem.isNullOrBlank()) {
            shouldLength = 0
            should = ""
        } else {
            shouldLength = shouldItem.length
            should = shouldItem
        }
        if (mustNotItem.isNullOrBlank()) {
            mustNotLength = 0
            mustNot = ""
        } else {
            mustNotLength = mustNotItem.length
            mustNot = mustNotItem
        }

        // Example: "ab", "cd", "e" give "ab cd e". The underline covers [3,5), which is "cd", and
        // the strikethrough covers [6,7), which is "e". With an empty should, "ab", "", "e" give
        // "ab  e", and the strikethrough covers [4,5), which is still "e".
        val allText = "$must $should $mustNot"

        val spannable = SpannableString(allText)
        val delLine = StrikethroughSpan()
        val underLine = UnderlineSpan()
        // Starts one past the must part to skip the first space.
        spannable.setSpan(
            underLine, mustLength + 1,
            mustLength + shouldLength + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Starts two past must plus should to skip both spaces.
        spannable.setSpan(
            delLine, mustLength + shouldLength + 2,
            mustLength + shouldLength + mustNotLength + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return spannable
    }
}
