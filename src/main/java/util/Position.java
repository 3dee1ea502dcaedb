package util;

/**
 * A cell of the grid, equal and hashed by its row and column, so it can key maps and sets.
 */
public record Position(int row, int col) {

    public int getRow() {
        return row;
    }

    public int getCol() {
        return col;
    }
}
