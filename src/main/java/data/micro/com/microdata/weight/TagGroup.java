/*
 * Adds no behaviour: both constructors hand over to FlowLayout, and the one-argument one passes
 * null attributes.
 */
package data.micro.com.microdata.weight;

import android.content.Context;
import android.util.AttributeSet;

import com.zhy.view.flowlayout.FlowLayout;

/**
 * 标签组：子视图（筛选标签）从左到右排成行，一行放不下时换行；子视图的外边距计入（FlowLayout 的排法）。
 */
public class TagGroup extends FlowLayout {

    public TagGroup(Context context) {
        this(context, null);
    }

    public TagGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
