/*
 * Checks that setState keeps its own copy, because adding ROCKS to the caller's list afterwards
 * leaves the stored cell at FIRE. It also checks that reset leaves the cell empty.
 */
package model;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import util.Position;

class BoardManagerTest {

    @Test
    void storesACopyOfEachCellAndResetEmptiesThem() {
        BoardManager board = new BoardManager(2, 2);
        Position cell = new Position(1, 1);
        List<ModelElement> state = new ArrayList<>(List.of(ModelElement.FIRE));
        board.setState(state, cell);
        state.add(ModelElement.ROCKS);
        assertEquals(List.of(ModelElement.FIRE), board.getState(cell));
        board.reset();
        assertEquals(List.of(), board.getState(cell));
    }
}
