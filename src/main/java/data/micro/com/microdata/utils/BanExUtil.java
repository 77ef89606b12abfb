/*
 * Rejects emoji input in a text field: either constructor replaces the field's filters with one
 * filter that checks each inserted chunk and, on any match, shows a toast and drops the whole
 * chunk.
 */
package data.micro.com.microdata.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import data.micro.com.microdata.weight.LastInputEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Emoji限制
 */


public class BanExUtil {
    public BanExUtil(EditText edittext) {
        //设置输入规则
        edittext.setFilters(new InputFilter[]{inputFilter});
    }

    public BanExUtil(LastInputEditText edittext, String context) {
        edittext.setFilters(new InputFilter[]{inputFilter});
    }

    /**
     * Field initializers run before constructor bodies, so this is already non-null when
     * setFilters receives it.
     */
    InputFilter inputFilter = new InputFilter() {
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            Pattern emoji = Pattern
                    .compile(
                            "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                            Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            Matcher emojiMatcher = emoji.matcher(source);
            // One emoji anywhere in a paste discards the entire paste, so nothing of it is
            // inserted; returning null keeps the source as typed.
            if (emojiMatcher.find()) {
                ToastUtil.show("不支持输入表情");
                return "";
            }
            return null;
        }
    };
}
