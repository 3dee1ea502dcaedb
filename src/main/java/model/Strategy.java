package model;

import java.util.List;
import java.util.Set;

import util.Position;

/**
 * The rule one element kind follows in FirefighterBoard.updateToNextGeneration.
 */
public interface Strategy {

    /**
     * Applies the rule once.
     * @return the positions whose content changed
     */
    List<Position> update();

    /**
     * @return the positions of the elements that this strategy moves
     */
    List<Position> getModelPositions();

    /**
     * @return the fire positions after the update
     */
    Set<Position> getFirePositions();
}
