/*
 * Paints the board onto a canvas. initialize must run before repaint because it stores the sizes
 * and the board and resizes the canvas. repaint then reads each cell's state from that board and
 * fills one box per cell, row by row.
 */
package view;

import java.util.List;

import javafx.scene.canvas.Canvas;
import javafx.scene.canvas.GraphicsContext;

import model.Board;
import model.ModelElement;
import util.Position;

/**
 * Draws the board as a grid of boxes, each in the colour of the first element on its cell.
 */
public class FirefighterGrid extends Canvas {
    private int columnCount;
    private int rowCount;
    private int boxWidth;
    private int boxHeight;
    private Board<List<ModelElement>> board;

    public void initialize(int columnCount, int rowCount, int boxWidth, int boxHeight,
                           Board<List<ModelElement>> board) {
        this.columnCount = columnCount;
        this.rowCount = rowCount;
        this.boxWidth = boxWidth;
        this.boxHeight = boxHeight;
        this.board = board;
        // The canvas matches the grid exactly: 20 columns of 30-pixel boxes give a width of 600
        // pixels.
        setWidth(columnCount * boxWidth);
        setHeight(rowCount * boxHeight);
    }

    public void repaint() {
        GraphicsContext graphicsContext = getGraphicsContext2D();
        for (int row = 0; row < rowCount; row++) {
            for (int column = 0; column < columnCount; column++) {
                List<ModelElement> state = board.getState(new Position(row, column));
                // The empty check comes first because get(0) on an empty list would throw.
                graphicsContext.setFill(state.isEmpty() ? ViewElement.EMPTY.color : viewElementOf(state.get(0)).color);
                // x follows the column and y follows the row, so the cell at row 2, column 3 with
                // 30-pixel boxes is filled from (90, 60).
                graphicsContext.fillRect(column * boxWidth, row * boxHeight, boxWidth, boxHeight);
            }
        }
    }

    private static ViewElement viewElementOf(ModelElement element) {
        // A switch expression over an enum must cover every constant, so a new ModelElement
        // without a case here stops compilation.
        return switch (element) {
            case FIRE -> ViewElement.FIRE;
            case FIREFIGHTER -> ViewElement.FIREFIGHTER;
            case CLOUD -> ViewElement.CLAUD;
            case FIRETRUCK -> ViewElement.FIRETRUCK;
            case ROAD -> ViewElement.ROAD;
            case MOUTAIN -> ViewElement.MOUTAIN;
            case ROCKS -> ViewElement.ROCKS;
        };
    }
}
