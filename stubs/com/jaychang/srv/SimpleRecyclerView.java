// Stand-in for SimpleRecyclerView (not served): a vertical RecyclerView of cells, with section
// headers drawn above the cells that start a section.
package com.jaychang.srv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaychang.srv.decoration.SimpleSectionHeaderProvider;

import java.util.ArrayList;
import java.util.List;

public class SimpleRecyclerView extends RecyclerView {
    private final List<SimpleCell> cells = new ArrayList<>();
    private final Adapter<SimpleViewHolder> cellAdapter = new Adapter<SimpleViewHolder>() {
        @Override
        public int getItemViewType(int position) {
            return cells.get(position).getLayoutRes();
        }

        @Override
        public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int layout) {
            View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            for (SimpleCell cell : cells) {
                if (cell.getLayoutRes() == layout) return cell.onCreateViewHolder(parent, view);
            }
            throw new IllegalStateException("No cell for layout " + layout);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(SimpleViewHolder holder, int position) {
            cells.get(position).onBindViewHolder(holder, position, getContext(), null);
        }

        @Override
        public int getItemCount() {
            return cells.size();
        }
    };

    public SimpleRecyclerView(Context context) {
        this(context, null);
    }

    public SimpleRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(cellAdapter);
    }

    public void addCells(List<? extends SimpleCell> newCells) {
        int start = cells.size();
        cells.addAll(newCells);
        cellAdapter.notifyItemRangeInserted(start, newCells.size());
    }

    public void removeAllCells() {
        cells.clear();
        cellAdapter.notifyDataSetChanged();
    }

    public int getItemCount() {
        return cells.size();
    }

    public boolean isEmpty() {
        return cells.isEmpty();
    }

    /**
     * Headers are drawn only in onDraw, above each visible cell that starts a section, so they
     * scroll away with that cell. provider.isSticky() is never read, whereas the library pins a
     * sticky header to the top of the list.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void setSectionHeader(final SimpleSectionHeaderProvider provider) {
        addItemDecoration(new ItemDecoration() {
            private boolean startsSection(int position) {
                return position == 0 || !provider.isSameSection(cells.get(position - 1).getItem(), cells.get(position).getItem());
            }

            private View header(RecyclerView parent, int position) {
                View view = provider.getSectionHeaderView(cells.get(position).getItem(), position);
                view.measure(MeasureSpec.makeMeasureSpec(parent.getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
                return view;
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
                int position = parent.getChildAdapterPosition(view);
                if (position != NO_POSITION && position < cells.size() && startsSection(position)) {
                    outRect.top = header(parent, position).getMeasuredHeight();
                }
            }

            @Override
            public void onDraw(Canvas canvas, RecyclerView parent, State state) {
                for (int i = 0; i < parent.getChildCount(); i++) {
                    View child = parent.getChildAt(i);
                    int position = parent.getChildAdapterPosition(child);
                    if (position == NO_POSITION || position >= cells.size() || !startsSection(position)) continue;
                    View view = header(parent, position);
                    canvas.save();
                    canvas.translate(0, child.getTop() - view.getMeasuredHeight());
                    view.draw(canvas);
                    canvas.restore();
                }
            }
        });
    }
}
