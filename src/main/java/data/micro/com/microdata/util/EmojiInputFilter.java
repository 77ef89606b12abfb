/*
 * Blocks emoji from an EditText. The constructor installs a filter that rejects any input
 * containing a character from the listed ranges and shows a toast instead.
 */
package data.micro.com.microdata.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiInputFilter {

    InputFilter emojiFilter = new InputFilter() {
        // The ranges match surrogate pairs under two high surrogates, plus the single-unit symbol
        // block U+2600–U+27FF.
        Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher emojiMatcher = emoji.matcher(source);

            // One match anywhere in the inserted text rejects the whole insertion, because
            // returning "" drops it. Returning null keeps the text as typed.
            if (emojiMatcher.find()) {
                ToastUtil.showToast("不支持输入表情");
                return "";
            }
            return null;
        }
    };
    public EmojiInputFilter(EditText editText) {
        // setFilters replaces the view's whole filter list, so any filters the EditText had
        // before, such as a length limit, are removed.
        editText.setFilters(new InputFilter[]{ emojiFilter });
    }
}
