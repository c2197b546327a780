// Stand-in for the real AndroidSwipeLayout library, written for this project.
package com.daimajia.swipe.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;

import java.util.Map;
import java.util.WeakHashMap;

/** A RecyclerView adapter whose rows hold a SwipeLayout; mItemManger keeps at most one row open. */
public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected ItemManager mItemManger = new ItemManager(this);

    public abstract int getSwipeLayoutResourceId(int position);

    /** Remembers the open position; a bound row is shown open only if it is that position. */
    public static class ItemManager {
        private final RecyclerSwipeAdapter<?> adapter;
        private final Map<SwipeLayout, Tracker> trackers = new WeakHashMap<>();
        private int openPosition = RecyclerView.NO_POSITION;
        private boolean observing;

        ItemManager(RecyclerSwipeAdapter<?> adapter) {
            this.adapter = adapter;
        }

        public void bindView(View view, int position) {
            if (!observing) {
                // Registered at first bind (not in the constructor, where it would block
                // setHasStableIds): keeps the open position on the same item as rows come and go.
                observing = true;
                adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onItemRangeInserted(int start, int count) {
                        if (openPosition >= start) openPosition += count;
                    }

                    @Override
                    public void onItemRangeRemoved(int start, int count) {
                        if (openPosition >= start + count) openPosition -= count;
                        else if (openPosition >= start) openPosition = RecyclerView.NO_POSITION;
                    }

                    @Override
                    public void onChanged() {
                        openPosition = RecyclerView.NO_POSITION;
                    }
                });
            }
            View v = view.findViewById(adapter.getSwipeLayoutResourceId(position));
            if (!(v instanceof SwipeLayout)) return;
            SwipeLayout layout = (SwipeLayout) v;
            Tracker t = trackers.get(layout);
            if (t == null) {
                t = new Tracker();
                trackers.put(layout, t);
                layout.addSwipeListener(t);
            }
            t.position = position;
            if (position == openPosition) layout.open();
            else layout.close();
        }

        private class Tracker extends SimpleSwipeListener {
            int position;

            @Override
            public void onOpen(SwipeLayout layout) {
                openPosition = position;
                for (SwipeLayout other : trackers.keySet().toArray(new SwipeLayout[0])) {
                    if (other != layout) other.close();
                }
            }

            @Override
            public void onClose(SwipeLayout layout) {
                if (openPosition == position) openPosition = RecyclerView.NO_POSITION;
            }
        }
    }
}
