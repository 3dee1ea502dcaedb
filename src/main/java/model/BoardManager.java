package model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.Position;

/**
 * Holds one element list per cell and has no rules: the generation never advances and stepNumber
 * stays 0.
 */
public class BoardManager implements Board<List<ModelElement>> {
    
    private final int rowCount;
    private final int columnCount;
    private final Map<Position, List<ModelElement>> boardState;

    /**
     * Creates a Board with the specified dimensions.
     * @param rowCount the number of rows in the board
     * @param columnCount the number of columns in the board
     */
    public BoardManager(int rowCount, int columnCount) {
        this.boardState = new HashMap<>();
        this.rowCount = rowCount;
        this.columnCount = columnCount;
        initializeBoard();
    }

    /**
     * Initializes the board with empty states.
     */
    private void initializeBoard() {
        for (int row = 0; row < rowCount; row++) {
            for (int column = 0; column < columnCount; column++) {
                Position position = new Position(row, column);
                // Each cell gets its own list, so editing one cell never affects another.
                this.boardState.put(position, new ArrayList<>());
            }
        }
    }

    @Override
    public List<ModelElement> getState(Position position) {
        // A position outside the grid gets a fresh empty list that is not stored, so editing that
        // list changes nothing.
        return boardState.getOrDefault(position, new ArrayList<>());
    }

    @Override
    public void setState(List<ModelElement> state, Position position) {
        // Stores a copy, so later changes to the caller's list do not reach the board.
        boardState.put(position, new ArrayList<>(state));
    }

    @Override
    public int rowCount() {
        return rowCount;
    }

    @Override
    public int columnCount() {
        return columnCount;
    }

    @Override
    public List<Position> updateToNextGeneration() {
        // No state changes: always returns an empty list
        return new ArrayList<>();
    }

    @Override
    public void reset() {
        // Reset the board to its initial state
        boardState.clear();
        // Clearing first drops any out-of-grid keys added by setState, then every in-grid cell
        // maps to a new empty list.
        initializeBoard();
    }

    @Override
    public int stepNumber() {
        // Steps are not counted here: always 0
        return 0;
    }




}
