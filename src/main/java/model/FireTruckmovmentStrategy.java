/*
 * Moves each fire truck two cells per update, choosing each step through
 * TargetStrategy.neighborClosestToFire, and removes fires around the truck after each step, so the
 * second step is chosen among the fires left after the first. Fires are removed from the board's
 * shared set directly; the truck list is replaced on every update and read back through
 * getModelPositions.
 */
package model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import util.Position;
import util.TargetStrategy;

public class FireTruckmovmentStrategy implements Strategy {

    private final TargetStrategy targetStrategy = new TargetStrategy();
    private  List<Position> fireTruckPositions;
    private final Set<Position> firePositions;
    private final Map<Position, List<Position>> neighbors;

    public FireTruckmovmentStrategy(List<Position> fireTruckPositions, Set<Position> firePositions, Map<Position, List<Position>> neighbors) {
        this.fireTruckPositions = fireTruckPositions;
        this.firePositions = firePositions;
        this.neighbors = neighbors;
    }


    @Override
    public List<Position> update() {
        List<Position> modifiedPositions = new ArrayList<>();
        List<Position> newFireTruckPositions = new ArrayList<>();

        // Per truck, the returned list gets the fires put out at the first and second steps, then
        // the start, first-step and final cells; entries may repeat.
        for (Position fireTruckPosition : fireTruckPositions) {
            Position firstStep = nextValidPosition(fireTruckPosition);
            extinguishNearbyFires(firstStep, modifiedPositions);

            Position secondStep = nextValidPosition(firstStep);
            extinguishNearbyFires(secondStep, modifiedPositions);

            newFireTruckPositions.add(secondStep);
            modifiedPositions.add(fireTruckPosition);
            modifiedPositions.add(firstStep);
            modifiedPositions.add(secondStep);
        }

        fireTruckPositions = newFireTruckPositions;
        return modifiedPositions;

    }

    private Position nextValidPosition(Position currentPosition) {
        return targetStrategy.neighborClosestToFire(currentPosition, firePositions, neighbors);
    }
    /**
     * Builds the candidate list from the cell's neighbours plus the cell itself, keeps only cells
     * that are burning, removes them from the fire set and reports them; a cell absent from the
     * map only checks itself.
     */
    private void extinguishNearbyFires(Position position, List<Position> modifiedPositions) {
        List<Position> firesToExtinguish = new ArrayList<>(neighbors.getOrDefault(position, List.of()));
        firesToExtinguish.add(position);
        firesToExtinguish.removeIf(pos -> !firePositions.contains(pos));

        extinguishAll(firesToExtinguish);
        modifiedPositions.addAll(firesToExtinguish);
    }

    private void extinguishAll(List<Position> positions) {
        this.firePositions.removeAll(positions);
    }

    @Override
    public List<Position> getModelPositions() {
        return fireTruckPositions;
    }

    @Override
    public Set<Position> getFirePositions() {
        return firePositions;
    }
}
