package data.micro.com.microdata.weight;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import data.micro.com.microdata.R;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 工具类
 */

public class TextUtilTools {

    /**
     * Uses the same type codes as TextUtil.highlight, but each list entry is matched as its own
     * literal text and applied in list order, so overlapping matches get several spans. An
     * empty list or an unknown type returns the text unstyled.
     */
    public static SpannableStringBuilder highlight(Context context, String text, List<String> keywords, int highlightType){
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        if(highlightType == 0){
            for(int i = 0;i < keywords.size();i++){
                String regex1 = keywords.get(i);
                // Each entry is matched as literal text; the backslashes that callers put before
                // "*", "(", ")", "[" and "]" are taken out first.
                Pattern p = Pattern.compile(Pattern.quote(regex1.replace("\\*", "*").replace("\\(", "(").replace("\\)", ")").replace("\\[", "[").replace("\\]", "]")));
                Matcher m = p.matcher(text);

                while(m.find()){
                    ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_333)), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }else if(highlightType == 2){
            for(int i = 0;i < keywords.size();i++){
                String regex1 = keywords.get(i);
                Pattern p = Pattern.compile(Pattern.quote(regex1.replace("\\*", "*").replace("\\(", "(").replace("\\)", ")").replace("\\[", "[").replace("\\]", "]")));
                Matcher m = p.matcher(text);
                while(m.find()){
                    ssb.setSpan(new StyleSpan(Typeface.BOLD), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }else if(highlightType == 1){
            for(int i = 0;i < keywords.size();i++) {
                String regex1 = keywords.get(i);
                Pattern p = Pattern.compile(Pattern.quote(regex1.replace("\\*", "*").replace("\\(", "(").replace("\\)", ")").replace("\\[", "[").replace("\\]", "]")));
                Matcher m = p.matcher(text);
                while (m.find()) {
                    ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.style1)), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return ssb;
    }
}
