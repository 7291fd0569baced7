/*
 * Called in order: start, one cell-added per dot, then detected on lift or cleared on cancel.
 */
package com.security.applock.vault.ui.widget;

import java.util.List;

/**
 * Told by LockPatternView what the finger does: a drawing starts, grows by a cell, ends with a
 * pattern, or is dropped.
 */
public interface GesturePatternListener {

    void onPatternStart();

    void onPatternCleared();

    /**
     * The list passed is the view's own, cleared by its next touch; copy it to keep it.
     */
    void onPatternCellAdded(List<PatternCell> pattern);

    void onPatternDetected(List<PatternCell> pattern);
}
