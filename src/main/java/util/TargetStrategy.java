package util;

import java.util.ArrayDeque;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

/**
 * Chooses the next cell of a walker heading for the nearest fire.
 */
public class TargetStrategy {

    /**
     * Breadth-first search through the neighbours map, starting from the neighbours of position.
     * @return the neighbour of position that lies first on a shortest path to the nearest fire, or
     * position itself when no fire can be reached
     */
    public Position neighborClosestToFire(Position position, Collection<Position> firePositions,
                                          Map<Position, List<Position>> neighbors) {
        // Maps each reached cell to the neighbour of position through which it was first reached.
        Map<Position, Position> firstSteps = new HashMap<>();
        firstSteps.put(position, position);
        Queue<Position> toVisit = new ArrayDeque<>();
        for (Position neighbor : neighbors.getOrDefault(position, List.of())) {
            firstSteps.put(neighbor, neighbor);
            toVisit.add(neighbor);
        }
        while (!toVisit.isEmpty()) {
            Position current = toVisit.poll();
            if (firePositions.contains(current)) {
                return firstSteps.get(current);
            }
            for (Position next : neighbors.getOrDefault(current, List.of())) {
                if (firstSteps.putIfAbsent(next, firstSteps.get(current)) == null) {
                    toVisit.add(next);
                }
            }
        }
        return position;
    }
}
