/*
 * Colors every literal occurrence of each given string red in a TextView's current text, then sets
 * a spannable copy as the view's text.
 */
package data.micro.com.microdata.util

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView

import java.util.regex.Pattern

object TextHighlighter {
    fun highlightMatches(view: TextView?, matches: Array<String>?) {
        if (view == null) return
        // Blank text, or a null or empty match list, leaves the view untouched.
        view.text.let { text ->
            if (!text.isNullOrBlank() && !matches.isNullOrEmpty()) {
                val layout = SpannableString(view.text)
                matches.forEach {
                    // Pattern.quote makes characters such as dots or brackets match literally.
                    // Occurrences of different strings that overlap each get their own span.
                    Pattern.compile(Pattern.quote(it))
                        .matcher(layout).let { matcher ->
                            while (matcher.find()) {
                                layout.setSpan(
                                    ForegroundColorSpan(Color.RED),
                                    matcher.start(),
                                    matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                        }
                }
                view.text = layout
            }
        }
    }
}
