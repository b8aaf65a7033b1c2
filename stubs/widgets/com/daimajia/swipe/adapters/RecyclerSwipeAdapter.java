// Stand-in for AndroidSwipeLayout's RecyclerSwipeAdapter (not served): a RecyclerView adapter whose item manager
// remembers which rows are open across recycling and keeps one row open at a time.
package com.daimajia.swipe.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected ItemManager mItemManger = new ItemManager();

    /** The id of the SwipeLayout in the row at position. */
    public abstract int getSwipeLayoutResourceId(int position);

    public class ItemManager {
        private final Map<SwipeLayout, Integer> shownLayouts = new HashMap<>();
        private final Set<Integer> openPositions = new HashSet<>();

        /** Ties the row's SwipeLayout to position and shows it open or closed as that row was left. */
        public void bindView(View view, int position) {
            SwipeLayout layout = view.findViewById(getSwipeLayoutResourceId(position));
            // Opening a row here only records its position; this stub has no single or multiple
            // mode and never closes the other rows by itself, unlike the library's default single
            // mode, which closes the rest when one row opens.
            if (shownLayouts.put(layout, position) == null) {
                layout.addSwipeListener(new SimpleSwipeListener() {
                    @Override
                    public void onOpen(SwipeLayout l) {
                        Integer p = shownLayouts.get(l);
                        if (p != null) openPositions.add(p);
                    }

                    @Override
                    public void onClose(SwipeLayout l) {
                        openPositions.remove(shownLayouts.get(l));
                    }
                });
            }
            if (openPositions.contains(position)) {
                layout.open(false, false);
            } else {
                layout.close(false, false);
            }
        }

        public void closeAllExcept(SwipeLayout layout) {
            for (SwipeLayout l : new ArrayList<>(shownLayouts.keySet())) {
                if (l != layout) l.close(true);
            }
        }

        public void closeAllItems() {
            openPositions.clear();
            for (SwipeLayout l : new ArrayList<>(shownLayouts.keySet())) {
                l.close(true);
            }
        }

        public void removeShownLayouts(SwipeLayout layout) {
            shownLayouts.remove(layout);
        }
    }
}
