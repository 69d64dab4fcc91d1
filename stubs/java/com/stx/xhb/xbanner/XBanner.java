// Stand-in for com.xhb:xbanner's XBanner (no registry serves it): one page per item, inflated from
// the layout given and filled by the XBannerAdapter; the pages are shown in turn, and a tap on a
// page reports its item's position.
package com.stx.xhb.xbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages are switched only by toggling their visibility, with no swiping, indicator or transition.
 * The XBanner library instead pages through a ViewPager that the user can swipe.
 */
public class XBanner extends FrameLayout {
    private static final long TURN_MILLIS = 5000;
    private final List<View> pages = new ArrayList<>();
    private List<? extends SimpleBannerInfo> models = new ArrayList<>();
    private XBannerAdapter adapter;
    private OnItemClickListener onItemClickListener;
    private int current;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            show((current + 1) % pages.size());
            postDelayed(this, TURN_MILLIS);
        }
    };

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }

    public void setBannerData(int layoutResId, List<? extends SimpleBannerInfo> models) {
        removeCallbacks(turn);
        removeAllViews();
        pages.clear();
        this.models = models;
        for (int i = 0; i < models.size(); i++) {
            final int position = i;
            final View page = LayoutInflater.from(getContext()).inflate(layoutResId, this, false);
            page.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(XBanner.this, XBanner.this.models.get(position), page, position);
                }
            });
            pages.add(page);
            addView(page);
        }
        loadPages();
        if (!pages.isEmpty()) {
            show(0);
        }
        if (pages.size() > 1) {
            postDelayed(turn, TURN_MILLIS);
        }
    }

    public void loadImage(XBannerAdapter adapter) {
        this.adapter = adapter;
        loadPages();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private void loadPages() {
        if (adapter != null) {
            for (int i = 0; i < pages.size(); i++) {
                adapter.loadBanner(this, models.get(i), pages.get(i), i);
            }
        }
    }

    private void show(int position) {
        current = position;
        for (int i = 0; i < pages.size(); i++) {
            pages.get(i).setVisibility(i == position ? VISIBLE : GONE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
