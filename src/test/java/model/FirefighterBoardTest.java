/*
 * Checks FirefighterBoard's rules by placing elements with setState, running
 * updateToNextGeneration and reading every cell back through positionsOf. One case drives
 * SimpleFireSpreadStrategy directly with a chosen step number. Boards take the column count, the
 * row count, then seven counts, and emptyBoard passes zero for all seven.
 */
package model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import util.Position;

class FirefighterBoardTest {

    /** A board of the given size with nothing placed on it. */
    private static FirefighterBoard emptyBoard(int columns, int rows) {
        return new FirefighterBoard(columns, rows, 0, 0, 0, 0, 0, 0, 0);
    }

    /**
     * Collects each cell whose state holds the element; because the result is a set, a cell counts
     * once.
     */
    private static Set<Position> positionsOf(FirefighterBoard board, ModelElement element) {
        Set<Position> found = new HashSet<>();
        for (int row = 0; row < board.rowCount(); row++) {
            for (int col = 0; col < board.columnCount(); col++) {
                if (board.getState(new Position(row, col)).contains(element)) {
                    found.add(new Position(row, col));
                }
            }
        }
        return found;
    }

    @Test
    void resetPlacesTheConfiguredCountsWithNothingOnFire() {
        // A 4 × 4 board with 4 fires, 5 mountains and 6 rocks; the last check requires each fire
        // cell to hold FIRE alone.
        FirefighterBoard board = new FirefighterBoard(4, 4, 4, 3, 3, 2, 5, 6, 2);
        board.reset();
        Set<Position> fires = positionsOf(board, ModelElement.FIRE);
        assertEquals(4, fires.size());
        assertEquals(5, positionsOf(board, ModelElement.MOUTAIN).size());
        assertEquals(6, positionsOf(board, ModelElement.ROCKS).size());
        fires.forEach(fire -> assertEquals(List.of(ModelElement.FIRE), board.getState(fire)));
    }

    @Test
    void fireSpreadsOnlyOnEvenSteps() {
        FirefighterBoard board = emptyBoard(5, 5);
        board.setState(List.of(ModelElement.FIRE), new Position(2, 2));
        // From the centre of a 5 × 5 board, the first update adds the four neighbours (1 + 4 = 5).
        // The second adds nothing, and the third adds the eight cells two steps away (5 + 8 = 13).
        board.updateToNextGeneration();
        assertEquals(5, positionsOf(board, ModelElement.FIRE).size());
        board.updateToNextGeneration();
        assertEquals(5, positionsOf(board, ModelElement.FIRE).size());
        board.updateToNextGeneration();
        assertEquals(13, positionsOf(board, ModelElement.FIRE).size());
    }

    @Test
    void mountainsAndRoadsBlockFireAndRocksCatchOnlyEveryFourthStep() {
        Position mountain = new Position(0, 1);
        Position road = new Position(1, 0);
        Position rock = new Position(1, 2);
        Set<Position> fires = new HashSet<>(Set.of(new Position(1, 1)));
        for (int step = 2; step <= 4; step++) {
            // The fire set is read back after update, so the strategy changes it in place. The
            // rock must stay unburnt after steps 2 and 3 and be burning after step 4.
            new SimpleFireSpreadStrategy(fires, new NeighborManager(3, 3).getNeighbors(), Set.of(mountain),
                    Set.of(road), Set.of(rock), step).update();
            assertEquals(step == 4, fires.contains(rock));
        }
        assertTrue(fires.contains(new Position(2, 1)));
        assertFalse(fires.contains(mountain) || fires.contains(road));
    }

    @Test
    void firefightersWalkTowardTheNearestFireAndPutItOutThenStay() {
        FirefighterBoard board = emptyBoard(5, 1);
        board.setState(List.of(ModelElement.FIRE), new Position(0, 4));
        board.setState(List.of(ModelElement.FIREFIGHTER), new Position(0, 0));
        // The fire spreads to column 3 while the firefighter steps to column 1. On the second
        // update the firefighter reaches column 2 and column 3 no longer burns.
        board.updateToNextGeneration();
        assertEquals(Set.of(new Position(0, 1)), positionsOf(board, ModelElement.FIREFIGHTER));
        assertEquals(Set.of(new Position(0, 3), new Position(0, 4)), positionsOf(board, ModelElement.FIRE));
        board.updateToNextGeneration();
        assertEquals(Set.of(new Position(0, 2)), positionsOf(board, ModelElement.FIREFIGHTER));
        assertEquals(Set.of(new Position(0, 4)), positionsOf(board, ModelElement.FIRE));
        board.updateToNextGeneration();
        assertEquals(Set.of(), positionsOf(board, ModelElement.FIRE));
        // Column 3 after the fourth update means the firefighter stayed beside the last fire's
        // cell once no fire was left.
        board.updateToNextGeneration();
        assertEquals(Set.of(new Position(0, 3)), positionsOf(board, ModelElement.FIREFIGHTER));
    }

    @Test
    void fireTrucksTakeTwoStepsAnUpdate() {
        FirefighterBoard board = emptyBoard(6, 1);
        board.setState(List.of(ModelElement.FIRE), new Position(0, 5));
        board.setState(List.of(ModelElement.FIRETRUCK), new Position(0, 0));
        // Column 0 to 2, then to 4, shows two cells per update; by the second update no fire is
        // left on the row.
        board.updateToNextGeneration();
        assertEquals(Set.of(new Position(0, 2)), positionsOf(board, ModelElement.FIRETRUCK));
        board.updateToNextGeneration();
        assertEquals(Set.of(new Position(0, 4)), positionsOf(board, ModelElement.FIRETRUCK));
        assertEquals(Set.of(), positionsOf(board, ModelElement.FIRE));
    }

    @Test
    void cloudsStayOnTheGridAndPutOutFire() {
        FirefighterBoard single = emptyBoard(1, 1);
        // On a 1 × 1 board the cloud has no cell to move to, and the fire sharing its cell is gone
        // after one update.
        single.setState(List.of(ModelElement.FIRE, ModelElement.CLOUD), new Position(0, 0));
        single.updateToNextGeneration();
        assertEquals(List.of(ModelElement.CLOUD), single.getState(new Position(0, 0)));

        FirefighterBoard board = emptyBoard(2, 2);
        board.setState(List.of(ModelElement.CLOUD), new Position(0, 0));
        board.setState(List.of(ModelElement.CLOUD), new Position(1, 1));
        // Fifty updates of two clouds on a 2 × 2 board; every changed position must lie within
        // rows and columns 0 to 1.
        for (int step = 0; step < 50; step++) {
            board.updateToNextGeneration();
            board.getUpdatedElements().forEach(element -> assertTrue(
                    element.getKey().getRow() >= 0 && element.getKey().getRow() < 2
                            && element.getKey().getCol() >= 0 && element.getKey().getCol() < 2));
        }
    }
}
