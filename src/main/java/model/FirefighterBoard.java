/*
 * Holds the whole simulation state as separate position collections, one per element kind, plus a
 * precomputed map from each cell to its orthogonal neighbours. Each generation builds a fresh
 * strategy per moving kind, fire first, then firefighters, clouds and fire trucks, hands it the
 * current collections and takes back what it ends up holding. The fire set is shared, so each
 * later strategy sees fires already spread or put out earlier in the same step. getState answers
 * per cell by membership tests, and reset refills every collection in place.
 */
package model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javafx.util.Pair;

import util.Position;

public class FirefighterBoard implements Board<List<ModelElement>> {
    private final int columnCount;
    private final int rowCount;
    private final int initialFireCount;
    private final int initialFirefighterCount;
    private final int initialRoadCount;
    private final int initialcloudCount;

    private final int initialmountainsCount;
    private final int initialFireTruckCount;
    private final int initialrocksCount;
    /**
     * Firefighters, clouds and trucks are lists, so two of them may share a cell; fires, roads,
     * mountains and rocks are sets and hold each cell once.
     */
    private List<Position> firefighterPositions;
    private Set<Position> firePositions;
    private final Set<Position> roadPositions;
    private final Map<Position, List<Position>> neighbors;
    /**
     * Grid of Position objects filled once in initializeBoard and used as the keys of the
     * neighbors map.
     */
    private final Position[][] positions;

    private List<Position> cloudPositions;
    private Set<Position> moutainsPositions;
    private Set<Position> rocksPositions;
    private List<Position> fireTruckPositions;

    /**
     * Generation counter reported by stepNumber and passed to the fire strategy; reset sets it
     * back to 0.
     */
    private int step = 0;

    public FirefighterBoard(int columnCount, int rowCount, int initialFireCount, int initialFirefighterCount,int initialRoadCount,int initialcloudCount,  int initialmountainsCount,int initialrocksCount,int initialFireTruckCount) {
        this.columnCount = columnCount;
        this.rowCount = rowCount;
        this.initialFireCount = initialFireCount;
        this.initialFirefighterCount = initialFirefighterCount;
        this.initialRoadCount = initialRoadCount;
        this.initialcloudCount = initialcloudCount;
        this.initialmountainsCount = initialmountainsCount;
        this.initialrocksCount = initialrocksCount;
        this.initialFireTruckCount = initialFireTruckCount;
        this.positions = new Position[rowCount][columnCount];
        this.firefighterPositions = new ArrayList<>();
        this.firePositions = new HashSet<>();
        this.neighbors = new HashMap<>();
        this.cloudPositions = new ArrayList<>();
        this.moutainsPositions = new HashSet<>();
        this.roadPositions = new HashSet<>();
        this.rocksPositions = new HashSet<>();
        this.fireTruckPositions = new ArrayList<>();

        initializeBoard();
    }

    /**
     * Places every element at uniformly random cells, so for the set-backed kinds the counts are
     * upper bounds: two draws landing on one cell collapse into a single fire, road, mountain or
     * rock. Elements of different kinds may also overlap, for example a firefighter on a fire.
     */
    private void initializeBoard() {
        Random random = new Random();

        for (int i = 0; i < initialFireCount; i++) {
            firePositions.add(new Position(random.nextInt(rowCount), random.nextInt(columnCount)));
        }

        for (int i = 0; i < initialFirefighterCount; i++) {
            firefighterPositions.add(new Position(random.nextInt(rowCount), random.nextInt(columnCount)));
        }

        for (int i = 0; i < initialRoadCount; i++) {
            roadPositions.add(new Position(random.nextInt(rowCount), random.nextInt(columnCount)));
        }

        for (int i = 0; i < initialcloudCount; i++) {
            cloudPositions.add(new Position(random.nextInt(rowCount), random.nextInt(columnCount)));
        }

        for (int i = 0; i < initialmountainsCount; i++) {
            moutainsPositions.add(new Position(random.nextInt(rowCount), random.nextInt(columnCount)));
        }
        for (int i = 0; i < initialrocksCount; i++) {
            rocksPositions.add(new Position(random.nextInt(rowCount), random.nextInt(columnCount)));
        }
        for (int i = 0; i < initialFireTruckCount; i++) {
            fireTruckPositions.add(new Position(random.nextInt(rowCount), random.nextInt(columnCount)));
        }


        // Builds the neighbour table for every cell; strategies look positions up in it, so it
        // must cover the whole grid before the first update.
        for (int row = 0; row < rowCount; row++) {
            for (int col = 0; col < columnCount; col++) {
                positions[row][col] = new Position(row, col);
                neighbors.put(positions[row][col], calculateNeighbors(row, col));
            }
        }
    }

    /**
     * Returns the up, left, down and right cells that lie inside the grid, in that order. A corner
     * gets two, an edge cell three, an inner cell four: on a 3x3 board, (0,0) yields (1,0) and
     * (0,1).
     */
    private List<Position> calculateNeighbors(int row, int col) {
        List<Position> adjacentPositions = new ArrayList<>();

        if (row > 0) adjacentPositions.add(new Position(row - 1, col)); // neighbors up
        if (col > 0) adjacentPositions.add(new Position(row, col - 1)); // neighbors left
        if (row < rowCount - 1) adjacentPositions.add(new Position(row + 1, col)); // neighbors down
        if (col < columnCount - 1) adjacentPositions.add(new Position(row, col + 1)); // neighbors right

        return adjacentPositions;
    }

    /**
     * Collects every kind present at the cell in ModelElement declaration order, at most one entry
     * per kind even when a list holds the position twice; an empty result means a bare cell.
     * Lookups in the list-backed kinds scan the whole list.
     */
    @Override
    public List<ModelElement> getState(Position position) {
        List<ModelElement> result = new ArrayList<>();
        for (ModelElement element : ModelElement.values()) {
            switch (element) {
                case FIRE:
                    if (firePositions.contains(position)) {
                        result.add(ModelElement.FIRE);
                    }
                    break;
                case FIREFIGHTER:
                    if (firefighterPositions.contains(position)) {
                        result.add(ModelElement.FIREFIGHTER);
                    }
                    break;

                case CLOUD:
                    if (cloudPositions.contains(position)) {
                        result.add(ModelElement.CLOUD);
                    }
                    break;
                case ROAD:
                    if (roadPositions.contains(position)) {
                        result.add(ModelElement.ROAD);
                    }
                    break;
                case MOUTAIN:
                    if (moutainsPositions.contains(position)) {
                        result.add(ModelElement.MOUTAIN);
                    }
                    break;
                case ROCKS:
                    if (rocksPositions.contains(position)) {
                        result.add(ModelElement.ROCKS);
                    }
                    break;
                case FIRETRUCK:
                    if (fireTruckPositions.contains(position)) {
                        result.add(ModelElement.FIRETRUCK);
                    }
                    break;
                default: break;
            }
        }
        return result;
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
    public int stepNumber() {
        return step;
    }

    /**
     * Draws a completely new random layout through Initializer and sets the generation back to 0.
     */
    @Override
    public void reset() {
        this.step = 0;
        Initializer initializer = new Initializer(columnCount, rowCount, initialFireCount, initialFirefighterCount, initialRoadCount, initialcloudCount, initialmountainsCount, initialrocksCount, initialFireTruckCount);

        // Collections are refilled in place rather than replaced, so objects already holding
        // references to them see the new layout.
        resetPos(firePositions, initializer.getFirePositions());
        resetPos(firefighterPositions, initializer.getFirefighterPositions());
        resetPos(cloudPositions, initializer.getCloudPositions());
        resetPos(moutainsPositions, initializer.getMountainsPositions());
        resetPos(roadPositions, initializer.getRoadPositions());
        resetPos(rocksPositions, initializer.getRocksPositions());
        resetPos(fireTruckPositions, initializer.getFireTruckPositions());

        // The neighbour map is final, so it too is cleared and refilled instead of reassigned.
        this.neighbors.clear();
        this.neighbors.putAll(initializer.getNeighbors());
    }

    /**
     * Clears the target and copies the new elements in; duplicates survive in lists and collapse
     * in sets.
     */
    private <S> void resetPos(Collection<S> currentPositions, Collection<S> newPositions) {
        currentPositions.clear();
        currentPositions.addAll(newPositions);
    }


    /**
     * Only fires, firefighters, clouds and fire trucks are set here; road, mountain and rock
     * entries fall to the default branch and are ignored. The position is first taken off fires,
     * firefighters and trucks, one occurrence each for the lists, but not off clouds, so passing
     * CLOUD adds another cloud entry. An empty state clears those three kinds from the cell.
     */
    @Override
    public void setState(List<ModelElement> state, Position position) {
        firePositions.remove(position);
        firefighterPositions.remove(position);
        fireTruckPositions.remove(position);
        for (ModelElement element : state) {
            switch (element) {
                case FIRE -> firePositions.add(position);
                case FIREFIGHTER -> firefighterPositions.add(position);
                case CLOUD -> cloudPositions.add(position);
                case FIRETRUCK -> fireTruckPositions.add(position);
                default -> {
                }
            }
        }
    }

    /**
     * Runs the four movers in a fixed order and returns the concatenation of their modified
     * positions, which may repeat a cell. Order matters: firefighters, clouds and trucks all
     * remove from the fire set the fire step just produced, so fires spawned this step can already
     * be put out, and a truck moving after a firefighter finds fewer fires left.
     */
    @Override
    public List<Position> updateToNextGeneration() {
        List<ModelElement> elements = List.of(
                ModelElement.FIRE,
                ModelElement.FIREFIGHTER,
                ModelElement.CLOUD,
                ModelElement.FIRETRUCK
        );

        List<Position> modifiedPositions = new ArrayList<>();

        for (ModelElement element : elements) {

            // /!\ Cette partie là doit être changée si on rajoute un type d'élément /!\
            Strategy strategy;
            switch (element) {
                case FIRE:
                    // The fire strategy also receives the mountain, road and rock sets and the
                    // current step number.
                    strategy = new SimpleFireSpreadStrategy(firePositions, neighbors, moutainsPositions, roadPositions, rocksPositions, step);
                    break;
                case FIREFIGHTER:
                    strategy = new FirefighterMovementStrategy(firefighterPositions, firePositions, neighbors);
                    break;
                case CLOUD:
                    strategy = new CloudStrategy(cloudPositions, firePositions, neighbors, rowCount, columnCount);
                    break;
                case FIRETRUCK:
                    strategy = new FireTruckmovmentStrategy(fireTruckPositions, firePositions, neighbors);
                    break;
                default:
                    // Reached only if a kind is added to the elements list above without a
                    // matching case here.
                    throw new IllegalStateException("Type de mod\u00e8le inconnu : " + element);
            }

            // Mettre à jour les positions
            modifiedPositions.addAll(strategy.update());

            //Obtenir les listes de positions mises à jour depuis la stratégie.
            switch (element) {
                // Each field is rebound to the collection the strategy ends up holding; for the
                // movers that is a new list built in update, so references to the old lists stop
                // tracking the board.
                case FIRE:
                    firePositions = strategy.getFirePositions();
                    break;
                case FIREFIGHTER:
                    firefighterPositions = strategy.getModelPositions();
                    break;
                case CLOUD:
                    cloudPositions = strategy.getModelPositions();
                    break;
                case FIRETRUCK:
                    fireTruckPositions = strategy.getModelPositions();
                    break;
                default:
                    break;
            }
        }

        // Counted once per call, after all four movers have run.
        step++;
        return modifiedPositions;
    }


    /**
     * Flattens the current state into one (position, kind) pair per element, fires first and rocks
     * last; a cell holding several elements, or a list holding a cell twice, yields several pairs.
     */
    public List<Pair<Position, ModelElement>> getUpdatedElements() {
        List<Pair<Position, ModelElement>> updatedElements = new ArrayList<>();
        System.out.println(initialFireCount);
        for (Position firePosition : firePositions) {
            updatedElements.add(new Pair<>(firePosition, ModelElement.FIRE));
        }

        for (Position firefighterPosition : firefighterPositions) {
            updatedElements.add(new Pair<>(firefighterPosition, ModelElement.FIREFIGHTER));

        }
        for (Position cloudPosition : cloudPositions) {
            updatedElements.add(new Pair<>(cloudPosition, ModelElement.CLOUD));

        }
        for(Position roadPosition : roadPositions) {
            updatedElements.add(new Pair<>(roadPosition, ModelElement.ROAD));
        }
        for (Position moutainPosition : moutainsPositions) {
            updatedElements.add(new Pair<>(moutainPosition, ModelElement.MOUTAIN));
        }
        for (Position FireTruckPosition : fireTruckPositions) {
            updatedElements.add(new Pair<>(FireTruckPosition, ModelElement.FIRETRUCK));
        }

        for (Position rockPosition : rocksPositions) {
            updatedElements.add(new Pair<>(rockPosition, ModelElement.ROCKS));
        }


        return updatedElements;
    }


}
