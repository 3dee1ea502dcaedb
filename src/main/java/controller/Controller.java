package controller;

import javafx.animation.KeyFrame;
import javafx.animation.Timeline;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ToggleButton;
import javafx.util.Duration;

import model.FirefighterBoard;

import view.FirefighterGrid;

/**
 * {@link Controller} is responsible for controlling the rendering ({@link FirefighterGrid}) and update
 * ({@link FirefighterBoard}) logic.
 * View and model are kept separate, letting the {@link Controller} coordinate the communication.
 */
public class Controller {
    private FirefighterBoard board;
    /**
     * Created in initialize. Every handler dereferences it, so initialize must run before any
     * button event.
     */
    private Timeline timeline;

    //#########FXML bindings
    @FXML
    private Label generationNumberLabel;
    @FXML
    private Button restartButton;
    @FXML
    private Button oneStepButton;
    @FXML
    private ToggleButton playToggleButton;
    @FXML
    private ToggleButton pauseToggleButton;
    @FXML
    private FirefighterGrid grid;

    //#########FXML bindings
    /**
     * Initializes and configures the board
     * @param boxWidth   the width of each box on the board
     * @param boxHeight  the height of each box on the board
     * @param columns    the number of columns (i.e., the number of boxes in each row)
     * @param rows       the number of rows (i.e., the number of boxes in each column)
     * @param fireCount  the initial number of fires
     * @param firefighterCount the initial number of firefighters
     */
    public void initialize(int boxWidth, int boxHeight, int columns, int rows, int fireCount, int firefighterCount,int initialRoadCount, int initialcloudCount,  int initialMountainsCount,int initialRocksCount, int initialFiretruckCount) {
        // Initialize the board with the specified number of columns and rows
        board = new FirefighterBoard(columns, rows, fireCount, firefighterCount,initialRoadCount,initialcloudCount ,  initialMountainsCount,initialRocksCount,initialFiretruckCount);
        // Initialize the grid with the board and other parameters
        grid.initialize(columns, rows, boxWidth, boxHeight, board);

        // Create a Timeline for game updates
        timeline = new Timeline(new KeyFrame(Duration.millis(100), event -> updateGame()));
        // Fires updateGame every 100 ms and repeats until stopSimulation is called.
        timeline.setCycleCount(Timeline.INDEFINITE);

        // Update the generation label
        updateGenerationLabel();

        // Play and Pause form one group, so exactly one of them is selected
        new PersistentToggleGroup().getToggles().addAll(playToggleButton, pauseToggleButton);
        // Set the default state to "Pause"
        pauseToggleButton.setSelected(true);
        // Starts paused: the timeline is stopped and the board is reset, so generation 0 is drawn
        // first and the label shows 0.
        stopSimulation();
        board.reset();
        grid.repaint();
        updateGenerationLabel();


    }

//#################### Bind events, etc. ####################

    @FXML
    private void restartButtonAction() {
        // Stopping first keeps the reset board at generation 0 until Play is pressed.
        stopSimulation();
        board.reset();
        grid.repaint();
        updateGenerationLabel();
    }

    @FXML
    private void oneStepButtonAction() {
        // A single step always leaves the timeline stopped, even if it was playing.
        stopSimulation();
        updateGame();
    }

    @FXML
    private void playToggleButtonAction() {
        startSimulation();
    }

    @FXML
    private void pauseToggleButtonAction() {
        stopSimulation();
    }

    private void startSimulation() {
        timeline.play();
    }

    private void stopSimulation() {
        timeline.stop();
    }

    private void updateGame() {
        // The model advances first, so the repaint and the label both read the new generation.
        board.updateToNextGeneration();
        grid.repaint();
        updateGenerationLabel();
    }

    private void updateGenerationLabel() {
        // Shows the number of updateToNextGeneration calls since the last reset.
        generationNumberLabel.setText(String.valueOf(board.stepNumber()));
    }
}
