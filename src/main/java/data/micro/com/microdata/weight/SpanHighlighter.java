package data.micro.com.microdata.weight;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import data.micro.com.microdata.R;

/**
 * @describe :对特定内容高亮显示工具类v
 */

public class SpanHighlighter {
    /**
     * @param ctx
     * @param text     文本
     * @param keywords 要高亮显示的内容
     * @param type      高亮显示的类型
     * @return SpannableStringBuilder
     */
    public static SpannableStringBuilder highlight(Context ctx, String text, String keywords, int type) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
        // keywords is matched as literal text, so characters such as "." or "(" have no
        // special meaning. The backslashes that callers put before "*", "(" and ")" are taken
        // out first, so "a\*b" highlights "a*b".
        Pattern p = Pattern.compile(Pattern.quote(keywords.replace("\\*", "*").replace("\\(", "(").replace("\\)", ")")));
        Matcher m = p.matcher(text);
        // type 0 is dark gray, 1 light gray, 2 bold and 4 blue. Any other value, e.g. 3, returns
        // the text with no spans.
        if (type == 0) {
            while (m.find()) {
                spannableString.setSpan(new ForegroundColorSpan(ctx.getResources().getColor(R.color.gray_595959)),
                        m.start(), m.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else if (type == 2) {//BOLD
            while (m.find()) {
                // Each match gets its own span. For example, text "abc abc" with keywords "abc"
                // gives bold on [0,3) and [4,7).
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

        } else if (type == 1) {//GRAY
            while (m.find()) {
                spannableString.setSpan(new ForegroundColorSpan(ctx.getResources().getColor(R.color.gray_AAAAAA)),
                        m.start(), m.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

        }
        else if(type == 4){//BLUE
            while (m.find()) {
                spannableString.setSpan(new ForegroundColorSpan(ctx.getResources().getColor(R.color.text_blue)),
                        m.start(), m.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }
}
