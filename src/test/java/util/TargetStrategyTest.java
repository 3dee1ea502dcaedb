/*
 * Runs the breadth-first step choice on a seven-cell row with fires at both ends, and on a cut map
 * with no route to any fire.
 */
package util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

import model.NeighborManager;

class TargetStrategyTest {

    @Test
    void stepsTowardTheNearestReachableFire() {
        TargetStrategy strategy = new TargetStrategy();
        Map<Position, List<Position>> row = new NeighborManager(1, 7).getNeighbors();
        Set<Position> fires = Set.of(new Position(0, 0), new Position(0, 6));
        // From column 4 the right fire is 2 cells away and the left fire 4, so the step is to
        // column 5. From column 2 it is the other way round, giving column 1.
        assertEquals(new Position(0, 5), strategy.neighborClosestToFire(new Position(0, 4), fires, row));
        assertEquals(new Position(0, 1), strategy.neighborClosestToFire(new Position(0, 2), fires, row));
        // Column 1 leads only to column 2, which has no entry, so no fire is reachable and the
        // start cell comes back.
        Map<Position, List<Position>> cut = Map.of(new Position(0, 1), List.of(new Position(0, 2)));
        assertEquals(new Position(0, 1), strategy.neighborClosestToFire(new Position(0, 1), fires, cut));
    }
}
