/*
 * Moves each cloud one random step per update and lets it put out fires on and beside its new
 * cell. The fire set is the board's own, so removals here change it directly; the cloud list is
 * replaced by a new one on every update, and the board reads it back through getModelPositions.
 * The returned list names every cell whose content may have changed: old and new cloud cells and
 * each extinguished fire.
 */
package model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import util.Position;

public class CloudStrategy implements Strategy {

    private List<Position> cloudPositions;
    private final Set<Position> firePositions;
    private final Map<Position, List<Position>> neighbors;
    private final Random random;
    private final int maxRows;
    private final int maxCols;


    public CloudStrategy(List<Position> cloudPositions, Set<Position> firePositions, Map<Position, List<Position>> neighbors, int maxRows, int maxCols) {
        this.random = new Random();
        this.cloudPositions = cloudPositions;
        this.firePositions = firePositions;
        this.neighbors = neighbors;
        this.maxRows = maxRows;
        this.maxCols = maxCols;
    }

    @Override
    public List<Position> update() {
        // Per cloud this collects the old cell, the new cell, then the fires put out; a cloud that
        // stays put lists its cell twice.
        List<Position> modifiedCloudPositions = new ArrayList<>();
        List<Position> newCloudPositions = new ArrayList<>();
        for (Position cloudPosition : cloudPositions) {
            Position newCloudPosition = randomPos(cloudPosition);
            newCloudPositions.add(newCloudPosition);
            modifiedCloudPositions.add(cloudPosition);
            modifiedCloudPositions.add(newCloudPosition);
            extinguishFires(newCloudPosition, modifiedCloudPositions);
        }
        this.cloudPositions = newCloudPositions;
        return modifiedCloudPositions;
    }

    @Override
    public List<Position> getModelPositions() {
        return cloudPositions;
    }

    @Override
    public Set<Position>getFirePositions() {
        return firePositions;
    }

    /**
     * Removes fires on the cell itself or its neighbours from the map; a cell missing from the map
     * only checks itself.
     */
    private void extinguishFires(Position position, List<Position> modifiedCloudPositions) {
        List<Position> positions = new ArrayList<>(neighbors.getOrDefault(position, Collections.emptyList()));
        positions.add(position);

        List<Position> firePos = positions.stream().filter(firePositions::contains).toList();
        this.firePositions.removeAll(firePos);
        modifiedCloudPositions.addAll(firePos);
    }



    private Position randomPos(Position cloudPosition) {
        // Each offset is -1, 0 or 1, so a cloud may stay, move straight or move diagonally.
        int rowOffset = random.nextInt(3) - 1;
        int colOffset = random.nextInt(3) - 1;
        int newRow = cloudPosition.getRow() + rowOffset;
        int newCol = cloudPosition.getCol() + colOffset;
        // A move off the grid is dropped rather than clamped: from (0,0) with offsets (-1,1), row
        // -1 fails and the cloud stays at (0,0).
        if (newRow >= 0 && newRow < maxRows && newCol >= 0 && newCol < maxCols) {
            return new Position(newRow, newCol);
        } else {
            return cloudPosition;
        }

    }
}
