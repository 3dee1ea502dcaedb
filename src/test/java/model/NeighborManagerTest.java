/*
 * Pins the neighbour order as up, left, down, right. A corner gets only its two in-grid
 * neighbours, the centre of a 3 × 3 grid gets all four, and a cell outside the grid gets an empty
 * list.
 */
package model;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import util.Position;

class NeighborManagerTest {

    @Test
    void neighboursAreUpLeftDownRightWithoutWrapping() {
        NeighborManager manager = new NeighborManager(3, 3);
        assertEquals(List.of(new Position(1, 0), new Position(0, 1)), manager.getAdjacentPositions(new Position(0, 0)));
        assertEquals(List.of(new Position(0, 1), new Position(1, 0), new Position(2, 1), new Position(1, 2)),
                manager.getAdjacentPositions(new Position(1, 1)));
        assertEquals(List.of(), manager.getAdjacentPositions(new Position(3, 3)));
    }
}
