/*
 * Turns touch events into an ordered list of grid cells and draws that list. onTouchEvent feeds
 * each touch point to detectAndAddHit, which maps it to a cell through hitCell and appends it with
 * addCell; the pattern list and the drawn grid always change together. onDraw reads the same state
 * plus the display mode, so setPattern, setDisplayMode and clearPattern only change fields and
 * invalidate. Listener calls happen inside touch handling and receive the live pattern list.
 */
package com.security.applock.vault.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3x3 grid of dots that the user joins with a finger. It draws itself on the canvas and reports
 * the drawing to a GesturePatternListener. Touches are ignored while input is disabled or the view
 * is not enabled.
 */
public class LockPatternView extends View {

    private static final int COLOR_DOT = 0xFFB0BEC5;
    private static final int COLOR_CORRECT = 0xFF29B6F6;
    private static final int COLOR_WRONG = 0xFFE53935;
    private static final long ANIMATE_STEP_MS = 700;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Cells in drawing order; drawn holds the same cells by [row][column] so a repeat is rejected
     * without a search.
     */
    private final ArrayList<PatternCell> pattern = new ArrayList<>(9);
    private final boolean[][] drawn = new boolean[3][3];

    private GesturePatternListener listener;
    private DisplayMode displayMode = DisplayMode.Correct;
    private boolean inputEnabled = true;
    private boolean tactileFeedback;
    /**
     * True from the first dot hit until lift or cancel; while true, pattern is never empty.
     */
    private boolean inProgress;
    private float touchX;
    private float touchY;
    /**
     * Clock time the replay began; onDraw counts steps from it.
     */
    private long animateStart;

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setOnPatternListener(GesturePatternListener listener) {
        this.listener = listener;
    }

    public void setTactileFeedbackEnabled(boolean enabled) {
        tactileFeedback = enabled;
    }

    public void setDisplayMode(DisplayMode mode) {
        displayMode = mode;
        if (mode == DisplayMode.Animate) {
            animateStart = System.currentTimeMillis();
        }
        invalidate();
    }

    /**
     * Shows the given cells in the given mode, as if they had been drawn.
     */
    public void setPattern(DisplayMode mode, List<PatternCell> cells) {
        // Clearing first drops earlier cells and any drawing in progress.
        clearPattern();
        for (PatternCell cell : cells) {
            pattern.add(cell);
            drawn[cell.getRow()][cell.getColumn()] = true;
        }
        setDisplayMode(mode);
    }

    public void clearPattern() {
        pattern.clear();
        for (boolean[] row : drawn) {
            row[0] = row[1] = row[2] = false;
        }
        displayMode = DisplayMode.Correct;
        inProgress = false;
        invalidate();
    }

    public void enableInput() {
        inputEnabled = true;
    }

    public void disableInput() {
        inputEnabled = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Keeps the view square at the smaller side, e.g. 1080 × 1500 becomes 1080 × 1080.
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(size, size);
    }

    private float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 3f;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
    }

    private float centerX(int column) {
        return getPaddingLeft() + (column + 0.5f) * cellWidth();
    }

    private float centerY(int row) {
        return getPaddingTop() + (row + 0.5f) * cellHeight();
    }

    /**
     * The cell whose dot the point is on, or null. A dot counts within a third of a cell of its
     * center.
     */
    private PatternCell hitCell(float x, float y) {
        // The cast truncates toward zero, so a point up to a cell outside the left or top padding
        // still maps to cell 0; the radius test below rejects it, being over half a cell from that
        // centre.
        int column = (int) ((x - getPaddingLeft()) / cellWidth());
        int row = (int) ((y - getPaddingTop()) / cellHeight());
        if (row < 0 || row > 2 || column < 0 || column > 2) {
            return null;
        }
        // The test is a square around the centre, not a circle: with 300 px cells a touch must lie
        // within 100 px of the centre on both axes.
        float radius = Math.min(cellWidth(), cellHeight()) / 3f;
        if (Math.abs(x - centerX(column)) > radius || Math.abs(y - centerY(row)) > radius) {
            return null;
        }
        return PatternCell.of(row, column);
    }

    /**
     * Adds the dot under the finger, and first the dot halfway to it when the line jumps over one.
     */
    private void detectAndAddHit(float x, float y) {
        PatternCell cell = hitCell(x, y);
        if (cell == null || drawn[cell.getRow()][cell.getColumn()]) {
            return;
        }
        // The first hit of a gesture starts the drawing and resets any Wrong display.
        if (!inProgress) {
            inProgress = true;
            displayMode = DisplayMode.Correct;
            if (listener != null) {
                listener.onPatternStart();
            }
        } else {
            PatternCell last = pattern.get(pattern.size() - 1);
            int dRow = cell.getRow() - last.getRow();
            int dColumn = cell.getColumn() - last.getColumn();
            // Neither step is ±1 only when both are 0 or ±2, so halving is exact and lands on the
            // dot between: (0,0)→(2,2) adds (1,1), (0,0)→(0,2) adds (0,1), while (0,0)→(2,1) adds
            // nothing.
            if (Math.abs(dRow) != 1 && Math.abs(dColumn) != 1) {
                addCell(PatternCell.of(last.getRow() + dRow / 2, last.getColumn() + dColumn / 2));
            }
        }
        addCell(cell);
    }

    private void addCell(PatternCell cell) {
        // Guards the in-between dot, which may already be part of the pattern.
        if (drawn[cell.getRow()][cell.getColumn()]) {
            return;
        }
        drawn[cell.getRow()][cell.getColumn()] = true;
        pattern.add(cell);
        if (tactileFeedback) {
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        }
        if (listener != null) {
            listener.onPatternCellAdded(pattern);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false refuses the down event, so no further events of that gesture arrive.
        if (!inputEnabled || !isEnabled()) {
            return false;
        }
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch wipes the previous pattern, including a Wrong result still on
                // screen.
                clearPattern();
                detectAndAddHit(touchX, touchY);
                break;
            case MotionEvent.ACTION_MOVE:
                // Points batched since the last event are replayed in order, so a fast swipe does
                // not skip a dot between frames.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    detectAndAddHit(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                detectAndAddHit(touchX, touchY);
                break;
            case MotionEvent.ACTION_UP:
                // A lift that never hit a dot reports nothing; the finished pattern stays on
                // screen until the next touch or clearPattern.
                if (inProgress) {
                    inProgress = false;
                    if (listener != null) {
                        listener.onPatternDetected(pattern);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                boolean wasInProgress = inProgress;
                clearPattern();
                if (wasInProgress && listener != null) {
                    listener.onPatternCleared();
                }
                break;
        }
        // Redraws on every event so the line to the finger follows it.
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int shown = pattern.size();
        if (displayMode == DisplayMode.Animate && shown > 0) {
            // Replays the pattern one cell per step, then starts over.
            shown = (int) ((System.currentTimeMillis() - animateStart) / ANIMATE_STEP_MS % (shown + 1));
            // Keeps redrawing while in Animate, one frame per step.
            postInvalidateDelayed(ANIMATE_STEP_MS);
        }
        // Dot radius is a tenth of a cell: 300 px cells give 30 px dots, 45 px when lit, with a 90
        // px ring drawn 10 px wide.
        float dot = Math.min(cellWidth(), cellHeight()) / 10f;
        int color = displayMode == DisplayMode.Wrong ? COLOR_WRONG : COLOR_CORRECT;
        paint.setColor(color);
        paint.setStrokeWidth(dot);
        for (int i = 1; i < shown; i++) {
            PatternCell a = pattern.get(i - 1);
            PatternCell b = pattern.get(i);
            canvas.drawLine(centerX(a.getColumn()), centerY(a.getRow()), centerX(b.getColumn()), centerY(b.getRow()), paint);
        }
        // The line from the last dot to the finger, only while drawing.
        if (inProgress && shown > 0) {
            PatternCell last = pattern.get(shown - 1);
            canvas.drawLine(centerX(last.getColumn()), centerY(last.getRow()), touchX, touchY, paint);
        }
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                // indexOf finds the cell by reference, which works because each dot has a single
                // PatternCell.
                int index = pattern.indexOf(PatternCell.of(row, column));
                boolean on = index >= 0 && index < shown;
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(on ? color : COLOR_DOT);
                canvas.drawCircle(centerX(column), centerY(row), on ? dot * 1.5f : dot, paint);
                if (on) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(dot / 3);
                    canvas.drawCircle(centerX(column), centerY(row), dot * 3, paint);
                    paint.setStrokeWidth(dot);
                }
            }
        }
    }
}
