/*
 * Draws adapter items itself rather than hosting child views: onDraw measures and paints up to
 * seven item views, each shifted by scrollingOffset from its rest slot around the centre. Drags
 * feed doScroll directly, flings and programmatic moves go through the Scroller stepped by
 * scrollStep, and each path ends in justify, which animates the remainder to the nearest item.
 * doScroll turns whole item heights of offset into currentItem changes via setCurrentItem, so
 * change listeners fire as items pass the centre; scrollingPerformed brackets the motion for the
 * scroll listeners.
 */
package com.security.applock.vault.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.security.applock.vault.widget.adapter.AbstractWheelAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A vertical wheel of adapter items, the current one in the centre between two lines: dragged or
 * flung, it settles on an item; a tap on another item goes to the select listeners.
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;
    private static final int SCROLL_DURATION = 400;

    private AbstractWheelAdapter viewAdapter;
    private int currentItem;
    private boolean cyclic;
    private int itemHeight;
    /** Pixels the items are moved down from their rest place. */
    private int scrollingOffset;
    /**
     * True from the first movement until justify settles; on lift it separates a drag from a tap.
     */
    private boolean scrollingPerformed;
    /**
     * The Scroller's y at the previous step; each run starts at 0, so the difference is the pixels
     * to move.
     */
    private int lastScrollY;
    /**
     * One cached view per drawn slot, passed back to the adapter for reuse: five visible items
     * plus one above and one below.
     */
    private final View[] itemViews = new View[VISIBLE_ITEMS + 2];
    /**
     * Not attached to the window; only handed to the adapter as the parent when item views are
     * made.
     */
    private final FrameLayout itemsParent;
    private final Paint linePaint = new Paint();
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final List<OnWheelItemSelectedListener> selectListeners = new ArrayList<>();
    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            stepScroll();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemsParent = new FrameLayout(context);
        scroller = new Scroller(context);
        linePaint.setColor(0xFF9E9E9E);
        linePaint.setStrokeWidth(2);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A finger on a moving wheel stops it at once.
                scroller.forceFinished(true);
                removeCallbacks(scrollStep);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                startScrolling();
                // distanceY is the last position minus the new one, so it is negated: moving the
                // finger down moves the items down.
                doScroll((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                startScrolling();
                lastScrollY = 0;
                // An unbounded fling from 0; stepScroll feeds its travel to doScroll until it
                // stops.
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
                postOnAnimation(scrollStep);
                return true;
            }
        });
        // With long press on, GestureDetector would stop reporting scrolls once a held finger
        // counted as a long press.
        gestureDetector.setIsLongpressEnabled(false);
    }

    public void setViewAdapter(AbstractWheelAdapter adapter) {
        viewAdapter = adapter;
        // Cached views and height belong to the old adapter; with itemHeight 0, scrolling does
        // nothing until the next measure.
        itemHeight = 0;
        Arrays.fill(itemViews, null);
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void addSelectListener(OnWheelItemSelectedListener listener) {
        selectListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    private int getItemsCount() {
        return viewAdapter != null ? viewAdapter.getItemsCount() : 0;
    }

    /**
     * An index outside the adapter wraps on a cyclic wheel and is ignored on another. Animated, the
     * wheel scrolls there (the short way round); else it jumps and tells the changing listeners.
     */
    public void setCurrentItem(int index, boolean animated) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            // Wraps both ways, e.g. count 10: -3 becomes 7, 12 becomes 2.
            index = (index % count + count) % count;
        }
        if (index == currentItem) {
            return;
        }
        // Animation needs a measured item height; before the first measure the wheel jumps
        // instead.
        if (animated && itemHeight > 0) {
            int shift = index - currentItem;
            // Goes the short way round: count 10, from 1 to 9 is shift 8, more than 5, so it
            // becomes -2.
            if (cyclic && Math.abs(shift) > count / 2) {
                shift += shift > 0 ? -count : count;
            }
            // Items move up to reach a higher index, hence the minus; the current offset is
            // subtracted so the wheel ends at rest: shift -2 with 60 px items and no offset
            // scrolls 120 px down. Listeners are told as doScroll passes each item.
            animateScroll(-shift * itemHeight - scrollingOffset);
        } else {
            // Any partial offset is dropped; doScroll restores its own after calling this.
            scrollingOffset = 0;
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, index);
            }
            invalidate();
        }
    }

    private void doScroll(int delta) {
        scrollingOffset += delta;
        int count = getItemsCount();
        if (itemHeight == 0 || count == 0) {
            scrollingOffset = 0;
            return;
        }
        // Division truncates toward zero: 60 px items, item 5, offset 130 gives 2 steps, item 3
        // and 10 px left; -130 gives item 7 and -10 px.
        int steps = scrollingOffset / itemHeight;
        int pos = currentItem - steps;
        if (cyclic) {
            pos = (pos % count + count) % count;
        } else if (pos < 0) {
            // At the ends steps stops at the last reachable item; the leftover offset is cleared
            // below.
            steps = currentItem;
            pos = 0;
        } else if (pos >= count) {
            steps = currentItem - count + 1;
            pos = count - 1;
        }
        // Taken before setCurrentItem, which zeroes scrollingOffset.
        int offset = scrollingOffset - steps * itemHeight;
        setCurrentItem(pos, false);
        scrollingOffset = offset;
        // Past the first item going down or the last going up there is nothing to show, so the
        // offset and any fling stop.
        if (!cyclic && (pos == 0 && offset > 0 || pos == count - 1 && offset < 0)) {
            // the end of a wheel that does not wrap
            scrollingOffset = 0;
            scroller.forceFinished(true);
        }
        invalidate();
    }

    private void animateScroll(int distance) {
        // Replaces any fling or earlier animation so only one run feeds doScroll.
        scroller.forceFinished(true);
        removeCallbacks(scrollStep);
        startScrolling();
        lastScrollY = 0;
        scroller.startScroll(0, 0, 0, distance, SCROLL_DURATION);
        postOnAnimation(scrollStep);
    }

    private void stepScroll() {
        boolean running = scroller.computeScrollOffset();
        int y = scroller.getCurrY();
        if (y != lastScrollY) {
            int delta = y - lastScrollY;
            lastScrollY = y;
            doScroll(delta);
        }
        if (running && !scroller.isFinished()) {
            postOnAnimation(scrollStep);
        } else {
            // A finished fling or move ends here; justify either settles the remainder or, with no
            // offset left, finishes the scroll.
            justify();
        }
    }

    /** Settles on the nearest item, then tells the scrolling listeners. */
    private void justify() {
        int offset = scrollingOffset;
        if (offset == 0 || itemHeight == 0) {
            scrollingOffset = 0;
            if (scrollingPerformed) {
                scrollingPerformed = false;
                for (OnWheelScrollListener listener : scrollingListeners) {
                    listener.onScrollingFinished(this);
                }
            }
            invalidate();
            return;
        }
        int half = itemHeight / 2;
        // Rounds to the nearest rest: with 60 px items, offset 40 moves 20 further down so the
        // item above reaches the centre, 20 moves back 20, -40 moves 20 further up. That run ends
        // in justify again with offset 0.
        animateScroll(offset > half ? itemHeight - offset : offset < -half ? -itemHeight - offset : -offset);
    }

    private void startScrolling() {
        if (!scrollingPerformed) {
            scrollingPerformed = true;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = getItemsCount();
        if (!isEnabled() || count == 0) {
            // The event is consumed even so, and not passed on to views behind the wheel.
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE && getParent() != null) {
            // Keeps a scrolling parent from taking over a vertical drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        gestureDetector.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // No movement since the last settle makes the lift a tap. A tap on a wheel that was
            // moving has scrollingPerformed set and settles it instead.
            if (!scrollingPerformed && itemHeight > 0) {
                int distance = (int) event.getY() - getHeight() / 2;
                // Rounds to the nearest row: height 300, 60 px items, tap at y 250 gives 100 + 30
                // = 130, so +2 items; at y 160 it gives 40, the centre item, which is ignored.
                distance += distance > 0 ? itemHeight / 2 : -itemHeight / 2;
                int index = currentItem + distance / itemHeight;
                if (index != currentItem && (cyclic || index >= 0 && index < count)) {
                    for (OnWheelItemSelectedListener listener : selectListeners) {
                        listener.onItemSelected(this, index);
                    }
                }
            } else if (scroller.isFinished()) {
                justify();
            }
        }
        return true;
    }

    private View itemView(int slot, int index) {
        // The adapter gets the slot's previous view to reuse and itemsParent for layout
        // parameters.
        itemViews[slot] = viewAdapter.getItem(index, itemViews[slot], itemsParent);
        return itemViews[slot];
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getSuggestedMinimumWidth();
        if (getItemsCount() > 0) {
            View item = itemView(0, currentItem);
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            // The current item sets the height of every row; its width is capped by an at-most or
            // exact parent width.
            item.measure(MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                            ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                            : MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            itemHeight = item.getMeasuredHeight();
            width = Math.max(width, item.getMeasuredWidth());
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(Math.max(getSuggestedMinimumHeight(), itemHeight * VISIBLE_ITEMS), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        if (count == 0 || itemHeight == 0) {
            return;
        }
        int width = getWidth();
        // Top of the centre row: height 300, item 60 gives 120.
        int centreTop = (getHeight() - itemHeight) / 2;
        // Draws 3 rows each side of the centre, one more than fit, so the gap a partial offset
        // opens is filled.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = (index % count + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            View item = itemView(i + half, index);
            item.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
            item.layout(0, 0, width, itemHeight);
            int saved = canvas.save();
            canvas.translate(0, centreTop + i * itemHeight + scrollingOffset);
            // items off the centre are dimmed
            canvas.saveLayerAlpha(0, 0, width, itemHeight, i == 0 ? 255 : 110);
            item.draw(canvas);
            // Restoring to the count taken before both the translation and the alpha layer undoes
            // both.
            canvas.restoreToCount(saved);
        }
        // The two lines frame the centre row and do not move with the offset.
        canvas.drawLine(0, centreTop, width, centreTop, linePaint);
        canvas.drawLine(0, centreTop + itemHeight, width, centreTop + itemHeight, linePaint);
    }
}
