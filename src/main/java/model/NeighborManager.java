/*
 * Builds, for a rowCount by columnCount grid, a map from every cell to its in-grid up, left, down
 * and right neighbours, in that order. Lookups then go through this map.
 */
package model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.Position;

public class NeighborManager {
    private final Map<Position, List<Position>> neighbors;

    public NeighborManager(int rowCount, int columnCount) {
        this.neighbors = new HashMap<>();

        for (int row = 0; row < rowCount; row++) {
            for (int col = 0; col < columnCount; col++) {
                Position position = new Position(row, col);
                neighbors.put(position, calculateAdjacentPositions(row, col, rowCount, columnCount));
            }
        }
    }

    private List<Position> calculateAdjacentPositions(int row, int col, int rowCount, int columnCount) {
        List<Position> adjacentPositions = new ArrayList<>();

        if (row > 0)
            adjacentPositions.add(new Position(row - 1, col));

        if (col > 0)
            adjacentPositions.add(new Position(row, col - 1));

        if (row < rowCount - 1)
            adjacentPositions.add(new Position(row + 1, col));

        if (col < columnCount - 1)
            adjacentPositions.add(new Position(row, col + 1));

        return adjacentPositions;
    }


    public Map<Position, List<Position>> getNeighbors() {
        // The map itself is read-only, but the neighbour lists inside it are the same mutable
        // lists.
        return Collections.unmodifiableMap(neighbors);
    }
    
    public List<Position> getAdjacentPositions(Position position) {
        // Cells outside the grid get an empty list rather than null.
        return neighbors.getOrDefault(position, Collections.emptyList());
    }    
}
