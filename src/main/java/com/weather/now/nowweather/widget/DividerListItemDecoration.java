/*
 * Reserves DIVIDER_SIZE pixels after each item in getItemOffsets and paints that gap in onDraw.
 * Both skip the item that isLast picks out by adapter position. The drawn rect spans the list's
 * padded width (vertical) or padded height (horizontal). It also adds the child's margin and
 * translation, so the line moves with animated items.
 */
package com.weather.now.nowweather.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A 1px light-grey line between the items of a linear list, below each item (VERTICAL) or to the
 * right of it (HORIZONTAL). The last item gets none.
 */
public class DividerListItemDecoration extends RecyclerView.ItemDecoration {

    private static final int DIVIDER_SIZE = 1;
    private final int orientation;
    private final Paint paint = new Paint();

    public DividerListItemDecoration(Context context, int orientation) {
        // Only the two LinearLayoutManager constants are accepted; anything else fails here rather
        // than at draw time.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("invalid orientation: " + orientation);
        }
        this.orientation = orientation;
        paint.setColor(Color.parseColor("#E5E5E5"));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The last item gets a zero rect, so no gap is left at the end of the list.
        if (isLast(view, parent, state)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, DIVIDER_SIZE);
        } else {
            outRect.set(0, 0, DIVIDER_SIZE, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are walked, so the loop costs nothing for items scrolled off
        // screen.
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent, state)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // Example: a child with bottom 200, bottomMargin 4 and no translation gets a line
                // from y 204 to 205, which fills the 1px offset reserved below its margin.
                float top = child.getBottom() + params.bottomMargin + child.getTranslationY();
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                        top + DIVIDER_SIZE, paint);
            } else {
                float left = child.getRight() + params.rightMargin + child.getTranslationX();
                c.drawRect(left, parent.getPaddingTop(), left + DIVIDER_SIZE,
                        parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }

    private boolean isLast(View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view being removed reports NO_POSITION and is never treated as last, so it keeps its
        // divider. The last position comes from state.getItemCount(), the item count of the
        // current layout pass.
        return position != RecyclerView.NO_POSITION && position == state.getItemCount() - 1;
    }
}
