/*
 * A page-dot row for a pager: styled attributes give the dot size, the gap and the two drawables.
 * setPageCount rebuilds square dots and selects the first, and setCurrentPage repaints every dot
 * for a new page.
 */
package com.talnero.paysdk.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talnero.paysdk.R;

/**
 * Row of page dots: one per page, the current one drawn with the selected drawable.
 */
public class SPViewPagerIndicator extends LinearLayout {
    private int circleSpace;
    private int circleWidth;
    private int normalRes;
    private int selectRes;

    public SPViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Any attribute missing from the layout reads as 0.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SPViewPageIndicatorAttr);
        circleSpace = a.getDimensionPixelSize(R.styleable.SPViewPageIndicatorAttr_sp_vpi_circleSpace, 0);
        circleWidth = a.getDimensionPixelSize(R.styleable.SPViewPageIndicatorAttr_sp_vpi_circleWidth, 0);
        normalRes = a.getResourceId(R.styleable.SPViewPageIndicatorAttr_sp_vpi_normal, 0);
        selectRes = a.getResourceId(R.styleable.SPViewPageIndicatorAttr_sp_vpi_select, 0);
        a.recycle();
    }

    public void setPageCount(int count) {
        removeAllViews();
        for (int i = 0; i < count; i++) {
            LayoutParams lp = new LayoutParams(circleWidth, circleWidth);
            // The gap goes to the left of every dot but the first. For example, 3 dots of width 10
            // with gap 4 span 10+4+10+4+10 = 38 px.
            lp.leftMargin = i == 0 ? 0 : circleSpace;
            addView(new ImageView(getContext()), lp);
        }
        setCurrentPage(0);
    }

    /**
     * A page outside 0..count-1 draws every dot with the normal drawable, so no dot shows as
     * selected.
     */
    public void setCurrentPage(int page) {
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i == page ? selectRes : normalRes);
        }
    }
}
