/*
 * Shows a popup list of search hints and writes the chosen hint into the search input. The list
 * gets its adapter from the SearchFragment. The click handler reads the hint text from the first
 * entry of that fragment's mHintsList, using the clicked position as the index, so those hints
 * must line up with the adapter's rows.
 */
package data.micro.com.microdata.search

import android.app.Activity
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ListView
import data.micro.com.microdata.R
import data.micro.com.microdata.utils.StringUtil
import data.micro.com.microdata.weight.popup.BasePopup

class HintPopup(
    private val searchFragment: SearchFragment,
    private val input: EditText,
    private val watcher: TextWatcher,
    activity: Activity?,
    contentView: Int,
    contentWidth: Int,
    animationStyle: Int,
    gravityText: String?
) :
    BasePopup(activity, contentView, contentWidth, animationStyle, gravityText) {

    override fun onContentInflated(view: View) {
        val titleListView = view.findViewById<ListView>(R.id.mThirdTitleList)
        var inputStr = ""
        titleListView.adapter = searchFragment.mHintsAdapter
        titleListView.onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, i, id ->

                input.removeTextChangedListener(watcher)

                var listKeyword: MutableList<String> = ArrayList()
                val keyword = input.text.toString().trim { it <= ' ' }
                // Replace only the last space-separated word with the chosen hint
                if (keyword.trim { it <= ' ' }.contains(" ")) {
                    // Example: the input "foo ba" with the hint "bar" becomes [foo, ba]; "ba" is
                    // dropped and the list is rejoined as "foo bar".
                    listKeyword = StringUtil.stringToList(keyword, " ")
                    listKeyword.removeAt(listKeyword.size - 1)
                    // Square brackets around a hint are stripped, so "[bar]" is inserted as "bar".
                    listKeyword.add(searchFragment.mHintsList[0].hints[i].removeSurrounding("[", "]"))
                    inputStr = StringUtil.listToString(listKeyword, " ")
                    input.setText(inputStr)
                } else {
                    // With a single word, the hint replaces the whole input.
                    inputStr = searchFragment.mHintsList[0].hints[i].removeSurrounding("[", "]")
                    input.setText(inputStr)
                }
                // The watcher was detached at the top of the click and is reattached only after
                // both the text and the cursor change, so filling in the hint never triggers it.
                input.setSelection(input.text.length)
                input.addTextChangedListener(watcher)
                dismiss()

            }
    }

}
