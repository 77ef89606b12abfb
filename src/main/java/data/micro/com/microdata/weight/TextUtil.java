/*
 * Returns a SpannableStringBuilder copy of text in which every literal occurrence of keyword is
 * styled, with the style chosen by highlightType.
 */
package data.micro.com.microdata.weight;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import data.micro.com.microdata.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 工具类
 */

public class TextUtil {

    /**
     * keyword is matched as literal text, so characters such as '.' or '(' match only themselves.
     * highlightType 0 and 1 apply colours and 2 applies bold; any other value returns the text
     * unstyled.
     */
    public static SpannableStringBuilder highlight(Context context,String text,String keyword,int highlightType){
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        // Matches never overlap. In "aaa", the keyword "aa" styles only positions 0 to 2.
        Pattern p = Pattern.compile(Pattern.quote(keyword));
        Matcher m = p.matcher(text);
        if(highlightType == 0){
            while(m.find()){
                // The colour comes from the color_333 resource for each match. The spans are
                // exclusive at both ends, so text inserted at a match edge is not styled.
                ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_333)), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }else if(highlightType == 2){
            while(m.find()){
                ssb.setSpan(new StyleSpan(Typeface.BOLD), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }else if(highlightType == 1){
            while(m.find()){
                ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.style1)), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return ssb;
    }
}
