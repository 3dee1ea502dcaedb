/*
 * Moves each firefighter one step per update to the cell picked by
 * TargetStrategy.neighborClosestToFire, then puts out fires on the new cell and its neighbours.
 * Removals go straight into the board's shared fire set, so a later firefighter in the same loop
 * picks its step among the fires still left. The firefighter list is rebuilt on each update and
 * read back through getModelPositions.
 */
package model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import util.Position;
import util.TargetStrategy;

public class FirefighterMovementStrategy implements Strategy {

    private final TargetStrategy targetStrategy = new TargetStrategy();
    private  List<Position> firefighterPositions;
    private final Set<Position> firePositions;
    private final Map<Position, List<Position>> neighbors;

    public FirefighterMovementStrategy(List<Position> firefighterPositions, Set<Position> firePositions, Map<Position, List<Position>> neighbors) {
        this.firefighterPositions = firefighterPositions;
        this.firePositions = firePositions;
        this.neighbors = neighbors;
    }


    @Override
    public List<Position> update() {
        List<Position> modifiedPositions = new ArrayList<>();
        List<Position> newFirefighterPositions = new ArrayList<>();

        for (Position firefighterPosition : firefighterPositions) {
            Position nextPosition = NextValidPosition(firefighterPosition);


            // Candidates are the new cell's neighbours plus the cell itself, trimmed to cells
            // actually burning, so only real fires are removed and reported as modified.
            List<Position> firesToExtinguish = new ArrayList<>(neighbors.getOrDefault(nextPosition, List.of()));
            firesToExtinguish.add(nextPosition);
            firesToExtinguish.removeIf(pos -> !firePositions.contains(pos));

            extinguishAll(firesToExtinguish);
            modifiedPositions.addAll(firesToExtinguish);

            newFirefighterPositions.add(nextPosition);
            // Both the old and the new cell are reported; if the firefighter did not move, the
            // same cell appears twice.
            modifiedPositions.add(firefighterPosition);
            modifiedPositions.add(nextPosition);
        }

        firefighterPositions = newFirefighterPositions;
        return modifiedPositions;
    }

    private Position NextValidPosition(Position currentPosition) {
        return targetStrategy.neighborClosestToFire(currentPosition, firePositions, neighbors);
    }

    private void extinguishAll(List<Position> positions) {
        this.firePositions.removeAll(positions);
    }

    @Override
    public List<Position> getModelPositions() {
        return firefighterPositions;
    }

    @Override
    public Set<Position> getFirePositions() {
        return firePositions;
    }
}
