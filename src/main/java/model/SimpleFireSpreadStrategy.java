/*
 * Spreads fire by one ring of cells on even steps. Each burning cell lights every neighbour that
 * is not a mountain or road, and lights rocks only when the step is a multiple of four. The fire
 * set passed to the constructor is grown in place, and update returns the cells reached.
 */
package model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import util.Position;

public class SimpleFireSpreadStrategy implements Strategy {

	private final Set<Position> firePositions;      
	private final Map<Position, List<Position>> neighbors;
	private final Set<Position> mountainPositions;
	private final Set<Position> roadPositions;
	private final Set<Position> rocksPositions;
	private final int step;

	public SimpleFireSpreadStrategy(Set<Position> firePositions, Map<Position, List<Position>> neighbors,
			Set<Position> moutainsPositions, Set<Position> roadPositions, Set<Position> rocksPositions, int step) {
		this.firePositions = firePositions;
		this.neighbors = neighbors;
		this.mountainPositions = moutainsPositions;
		this.roadPositions = roadPositions;
		this.rocksPositions = rocksPositions;
		this.step = step;
	}

	@Override
	public List<Position> update() {

		// On steps 1, 3, 5 and so on nothing spreads.
		if (step % 2 != 0) {
			return Collections.emptyList();
		}

		List<Position> modifiedPositions = new ArrayList<>();
		// New fires are gathered apart from firePositions, because adding to a set while looping
		// over it throws ConcurrentModificationException. This also stops freshly lit cells from
		// spreading again in the same step.
		Set<Position> newFirePositions = new HashSet<>();

		for (Position firePosition : firePositions) {
			spreadFire(firePosition, newFirePositions);
		}

		firePositions.addAll(newFirePositions);
		// canPropagateTo does not check firePositions, so this list can include cells that were
		// already burning.
		modifiedPositions.addAll(newFirePositions);

		return modifiedPositions;
	}

	private void spreadFire(Position firePosition, Set<Position> newFirePositions) {
		List<Position> potentialPositions = neighbors.getOrDefault(firePosition, Collections.emptyList());

		for (Position potentialPosition : potentialPositions) {
			if (canPropagateTo(potentialPosition)) {
				newFirePositions.add(potentialPosition);
			}
		}
	}

	private boolean canPropagateTo(Position newPosition) {
		if (mountainPositions.contains(newPosition) || roadPositions.contains(newPosition)) {
			return false;
		}

		// Rocks only catch fire every fourth step
		if (rocksPositions.contains(newPosition)) {
			// At step 2 fire skips rocks, and at step 4 it spreads onto them.
			return step % 4 == 0;
		}

		return true;
	}

	@Override
	public List<Position> getModelPositions() {
		throw new UnsupportedOperationException("Fire positions can't be accessed as Model Positions.");
	}

	@Override
	public Set<Position> getFirePositions() {
		return firePositions;
	}

}
