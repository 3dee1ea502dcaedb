/*
 * Builds the starting state of a grid simulation. It creates one Position per cell, records each
 * cell's up, left, down and right neighbours, and then places fires, firefighters, roads, clouds,
 * mountains, fire trucks and rocks at random cells. All of this runs inside the constructor in
 * that order, so the getters only read finished state. The getters hand out the internal array,
 * map and collections themselves. Fires are placed first because every later placement turns away
 * burning cells.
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

import util.Position;

public class Initializer {
	private final int columnCount;
	private final int rowCount;
	private final int initialFireCount;
	private final int initialFirefighterCount;
	private final int initialRoadCount;
	private final int initialcloudCount;
	private final int initialMoutainCount; 
	private final int initialFireTruckCount;
	private final int initialRocksCount;
	


	private final Position[][] positions;
	private final Map<Position, List<Position>> neighbors;

	private final List<Position> firefighterPositions;
	private List<Position> RoadPositions;
	private final Set<Position> firePositions;
	private final List<Position> cloudPositions;
	private final Set<Position> mountainsPositions;
	private final List<Position> FireTruckPositions;
	private final Set<Position> rocksPositions;
	/**
	 * Nothing in this class changes step, so getStep always returns 0.
	 */
	private int step = 0;
	private final Random randomGenerator;

	



	/**
	 * The rock count comes before the fire truck count in this parameter list, so callers must
	 * pass them in that order.
	 */
	public Initializer(int columnCount, int rowCount, int initialFireCount, int initialFirefighterCount,
			int initialRoadCount, int initialcloudCount, int initialMoutainCount, int initialRocksCount, int initialFireTruckCount) {
		this.columnCount = columnCount;
		this.rowCount = rowCount;
		this.initialFireCount = initialFireCount;
		this.initialFirefighterCount = initialFirefighterCount;
		this.initialRoadCount = initialRoadCount;
		this.initialcloudCount = initialcloudCount;
		this.initialMoutainCount = initialMoutainCount;
		this.initialRocksCount = initialRocksCount;
		this.initialFireTruckCount = initialFireTruckCount;
		this.randomGenerator = new Random();
		// Indexed [row][column], so in a 3-row by 5-column grid the far corner is positions[2][4].
		positions = new Position[rowCount][columnCount];
		neighbors = new HashMap<>();
		firePositions = new HashSet<>();
		firefighterPositions = new ArrayList<>();
		RoadPositions = new ArrayList<>();
		cloudPositions = new ArrayList<>();
		mountainsPositions = new HashSet<>();
		FireTruckPositions = new ArrayList<>();
		rocksPositions = new HashSet<>();
		// Positions must be built before neighbours, because the neighbour map is keyed by the
		// objects stored in this array.
		initializePositions();
		initializeNeighbors();
		initializeElements();
	}

	private void initializePositions() {
		for (int row = 0; row < rowCount; row++) {
			for (int column = 0; column < columnCount; column++) {
				positions[row][column] = new Position(row, column);
			}
		}

	}

	private void initializeNeighbors() {
		for (int row = 0; row < rowCount; row++) {
			for (int column = 0; column < columnCount; column++) {
				List<Position> adjacentPositions = new ArrayList<>();
				// Only in-grid cells are added, so a corner cell gets 2 neighbours, an edge cell 3
				// and an inner cell 4. For example, (0,0) in a 3x3 grid gets only (1,0) and (0,1).
				if (row > 0) {
					adjacentPositions.add(new Position(row - 1, column));
				}
				if (column > 0) {
					adjacentPositions.add(new Position(row, column - 1));
				}
				if (row < rowCount - 1) {
					adjacentPositions.add(new Position(row + 1, column));
				}
				if (column < columnCount - 1) {
					adjacentPositions.add(new Position(row, column + 1));
				}
				neighbors.put(positions[row][column], adjacentPositions);
			}
		}
	}

	private void initializeElements() {
	    
	    // Fires go first so that isValid can keep every later element off burning cells.
	    initializeFirePositions();
	    initializeFirefighters();
	    initializeRoadPositions();
	    initializeCloudsPositions();
	    initializeMoutainsPositions();
	    initializeFireTruckPositions();
	    initializeRocksPositions();
	    // By this point each of these collections already holds its count, so these loops exit
	    // without adding anything.
	    initializeFirePositions();
	    initializeFirefighters();
	}
	private void initializeFirePositions() {
		addRandomPositions(firePositions, initialFireCount);
	}

	private void initializeFirefighters() {
		addRandomPositions(firefighterPositions, initialFirefighterCount);
	}

	private void initializeRoadPositions() {
		addRandomPositions(RoadPositions, initialRoadCount);
	}

	private void initializeCloudsPositions() {
		addRandomPositions(cloudPositions, initialcloudCount);
	}

	private void initializeFireTruckPositions() {
		addRandomPositions(FireTruckPositions, initialFireTruckCount);
	}

	private void initializeMoutainsPositions() {
		addRandomPositions(mountainsPositions, initialMoutainCount);
	}
	
	private void initializeRocksPositions() {
		addRandomPositions(rocksPositions, initialRocksCount);
	}

	/**
	 * Draws random cells until the collection reaches count, and returns at once when count is
	 * zero or less. Sets ignore repeats, so they end with count distinct cells, while lists can
	 * hold the same cell twice. The loop never ends if count is larger than the number of cells it
	 * can still accept.
	 */
	private void addRandomPositions(Collection<Position> targetCollection, int count) {
		while (targetCollection.size() < count) {
			Position randomPosition = randomPosition();
			if (isValid(randomPosition)) {
				targetCollection.add(randomPosition);
			}
		}
	}

	/**
	 * Only burning cells are refused, so the other element types can share cells with one another.
	 * While fires themselves are being placed, this also refuses cells that are already in the
	 * fire set.
	 */
	private boolean isValid(Position targetPosition) {
		return !firePositions.contains(targetPosition);

	}

	private Position randomPosition() {
		// The row falls in [0, rowCount) and the column in [0, columnCount). nextInt throws if
		// either count is zero or negative.
		return new Position(randomGenerator.nextInt(rowCount), randomGenerator.nextInt(columnCount));
	}

	public int getColumnCount() {
		return columnCount;
	}

	public int getRowCount() {
		return rowCount;
	}

	public int getInitialFireCount() {
		return initialFireCount;
	}

	public int getInitialFirefighterCount() {
		return initialFirefighterCount;
	}

	public Position[][] getPositions() {
		return positions;
	}

	public Map<Position, List<Position>> getNeighbors() {
		return neighbors;
	}

	public List<Position> getFirefighterPositions() {
		return firefighterPositions;
	}

	public Set<Position> getFirePositions() {
		return firePositions;
	}

	public List<Position> getRoadPositions() {
		return RoadPositions;
	}

	public List<Position> getCloudPositions() {
		return cloudPositions;
	}

	public Set<Position> getMountainsPositions() {
		return mountainsPositions;
	}

	public List<Position> getFireTruckPositions() {
		return FireTruckPositions;
	}

	public Set<Position> getRocksPositions() {
		return rocksPositions;
	}

	public int getStep() {
	    return step;
	}



}
