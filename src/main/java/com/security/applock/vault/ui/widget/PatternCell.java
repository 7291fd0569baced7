/*
 * Keeps the nine cells in a static 3 × 3 table filled when the class loads; of hands out those
 * shared instances instead of creating new ones.
 */
package com.security.applock.vault.ui.widget;

/**
 * One dot of the 3x3 pattern grid. There is one instance per dot, so cells compare as references.
 */
public class PatternCell {

    private static final PatternCell[][] CELLS = new PatternCell[3][3];

    static {
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                CELLS[row][column] = new PatternCell(row, column);
            }
        }
    }

    private final int row;
    private final int column;

    private PatternCell(int row, int column) {
        this.row = row;
        this.column = column;
    }

    /**
     * @param row    0..2
     * @param column 0..2
     */
    public static PatternCell of(int row, int column) {
        // Values outside 0..2 throw ArrayIndexOutOfBoundsException from the table lookup.
        return CELLS[row][column];
    }

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return column;
    }
}
