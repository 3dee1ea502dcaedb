package model;

import java.util.List;

import util.Position;

/**
 * {@link Board} is the model, responsible to the state of the whole board.
 * The state of the board typically does not only depend on the individual cells, 
 * so having it as a single entity often makes sense.
 * The generic parameter <code>S</code> stands for <b>the type of the representation model</b>
 * of the <b>board state</b>.
 */
public interface Board<S> {

    /**
     * @return the current state of the specified box on the board
     */
    S getState(Position position);

    /**
     * Sets the state of the specified box on the board.
     * @param state the new state for the box
     */
    void setState(S state, Position position);

    /**
     * @return the number of rows in the board (i.e., the number of boxes in each column)
     */
    int rowCount();

    /**
     * @return the number of columns in the board (i.e., the number of boxes in each row)
     */
    int columnCount();

    /**
     * Updates the board to the next generation by applying the game rules.
     */
    List<Position> updateToNextGeneration();

    /**
     * Resets the board to its initial state, i.e., "Generation 0".
     */
    void reset();

    /**
     * The step number reflects the number of times
     * @see #updateToNextGeneration has been called since its initialization.
     */
    public int stepNumber();
}
