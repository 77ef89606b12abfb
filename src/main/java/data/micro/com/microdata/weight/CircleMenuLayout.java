/*
 * Lays out a square menu: onMeasure sizes it to at most 240 dp and gives each child at most half
 * that side. onLayout centres child 0 and spaces the rest evenly round a circle, starting at the
 * top. The listener field is read at click time, so it can be set before or after the items are
 * added. Child 0 must come from inflation to get the centre-click handler, because onFinishInflate
 * attaches it only there.
 */
package data.micro.com.microdata.weight;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 圆形菜单：第一个子视图（布局里写的）居中，setMenuItemIconsAndTexts 加入的菜单项（图标在上、文字在下）
 * 均匀排在它周围的圆上。点中间的子视图回调 onCenterClick，点菜单项回调 onMenuItemClick(项, 序号)。
 */
public class CircleMenuLayout extends ViewGroup {

    public interface OnMenuItemClickListener {
        void onMenuItemClick(View view, int pos);

        void onCenterClick(View view);
    }

    private OnMenuItemClickListener listener;

    public CircleMenuLayout(Context context) {
        this(context, null);
    }

    public CircleMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A white disc behind the items, so the open menu stays readable over the list.
        GradientDrawable disc = new GradientDrawable();
        disc.setShape(GradientDrawable.OVAL);
        disc.setColor(Color.WHITE);
        disc.setStroke(dp(1), Color.parseColor("#DDDDDD"));
        setBackground(disc);
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    /** Adds one item per text (with the icon of the same index) after the children already there. */
    public void setMenuItemIconsAndTexts(int[] icons, String[] texts) {
        // first counts the children already present, so the positions reported to the listener
        // start at 0 for the first item of each call, not at the child index.
        int first = getChildCount();
        for (int i = 0; i < texts.length; i++) {
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER);
            // Icons are optional: a null or shorter icons array leaves the later items with text
            // only.
            if (icons != null && i < icons.length) {
                ImageView icon = new ImageView(getContext());
                icon.setImageResource(icons[i]);
                int size = dp(32);
                item.addView(icon, new LinearLayout.LayoutParams(size, size));
            }
            TextView text = new TextView(getContext());
            text.setText(texts[i]);
            text.setTextColor(Color.parseColor("#333333"));
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            text.setSingleLine(true);
            item.addView(text, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            // Read before addView, so the first item gets 0, the second 1, and so on; it is final
            // so the click listener can capture it.
            final int pos = getChildCount() - first;
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onMenuItemClick(v, pos);
                }
            });
            addView(item);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            getChildAt(0).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onCenterClick(v);
                }
            });
        }
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 1 dp at density 1.5 gives 1.5 + 0.5 = 2.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        int side = dp(240);
        // A bounded parent can only shrink the side: at density 2 the default is 480 px, and an
        // exact width of 400 makes it 400.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) side = Math.min(side, w);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) side = Math.min(side, h);
        int childSpec = MeasureSpec.makeMeasureSpec(side / 2, MeasureSpec.AT_MOST);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childSpec, childSpec);
        }
        setMeasuredDimension(side, side);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cx = (r - l) / 2, cy = (b - t) / 2;
        // Every child except the centre one counts; with only the centre child the angle line
        // never runs, so items being 0 causes no division.
        int items = getChildCount() - 1;
        int radius = Math.min(cx, cy) * 2 / 3;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int x = cx, y = cy;
            if (i > 0) {
                // Starts at the top (-π/2) and, since y grows downward, goes clockwise: four items
                // land at top, right, bottom and left.
                double angle = -Math.PI / 2 + 2 * Math.PI * (i - 1) / items;
                x = cx + (int) (radius * Math.cos(angle));
                y = cy + (int) (radius * Math.sin(angle));
            }
            int hw = child.getMeasuredWidth() / 2, hh = child.getMeasuredHeight() / 2;
            child.layout(x - hw, y - hh, x + hw, y + hh);
        }
    }
}
