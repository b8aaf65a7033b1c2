// Stand-in for the VelocityViewPager library (not served): a ViewPager (which turns pages by drag and fling
// velocity) that tells an item-click listener which page was tapped and reports page changes to its own listener.
package au.com.glassechidna.velocityviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

public class VelocityViewPager extends ViewPager implements View.OnClickListener {
    public interface OnItemClickListener {
        void onItemClick(Object adapter, View view, int position);
    }

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private OnItemClickListener onItemClickListener;
    private OnPageChangeListener onPageChangeListener;

    public VelocityViewPager(Context context) {
        this(context, null);
    }

    public VelocityViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (onPageChangeListener != null) onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                if (onPageChangeListener != null) onPageChangeListener.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (onPageChangeListener != null) onPageChangeListener.onPageScrollStateChanged(state);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        onPageChangeListener = listener;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        setChildOnClickListener(child, this);
    }

    /** Each page view the adapter adds gets this listener (by default the pager itself). */
    public void setChildOnClickListener(View child, View.OnClickListener listener) {
        child.setOnClickListener(listener);
    }

    /** A tapped page: its position follows from where the pager laid it out. */
    @Override
    public void onClick(View view) {
        int pageWidth = getWidth() - getPaddingLeft() - getPaddingRight() + getPageMargin();
        if (onItemClickListener != null && pageWidth > 0) {
            onItemClickListener.onItemClick(getAdapter(), view, Math.round((view.getLeft() - getPaddingLeft()) / (float) pageWidth));
        }
    }
}
