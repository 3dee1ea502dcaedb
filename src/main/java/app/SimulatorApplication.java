/*
 * JavaFX entry point: main hands off to launch, which builds the application and calls start on
 * the JavaFX thread. start loads the FXML layout, takes the controller the loader created, gives
 * it the fixed grid and box sizes and the starting counts, and only then shows the stage.
 */
package app;

import java.io.IOException;

import javafx.application.Application;
import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.stage.Stage;

import controller.Controller;

/**
 * Loads the layout, sets up its Controller with the grid and the initial counts, and shows the
 * window.
 */
public class SimulatorApplication extends Application {
    private static final String VIEW_RESOURCE_PATH = "/view/view.fxml";
    private static final String APP_NAME = "Firefighter simulator";
    private static final int ROW_COUNT = 20;
    private static final int COLUMN_COUNT = 20;
    private static final int BOX_WIDTH = 30;
    private static final int BOX_HEIGHT = 30;
    private static final int INITIAL_FIRE_COUNT = 3;
    private static final int INITIAL_FIREFIGHTER_COUNT = 6;
    private static final int INITIAL_ROAD_COUNT = 10;
    private static final int INITIAL_CLOUD_COUNT = 3;
    private static final int INITIAL_MOUNTAIN_COUNT = 10;
    private static final int INITIAL_ROCKS_COUNT = 10;
    private static final int INITIAL_FIRETRUCK_COUNT = 2;

    public static void main(String[] args) {
        launch(args);
    }

    @Override
    public void start(Stage primaryStage) throws IOException {
        // The leading slash makes getResource look the layout up from the classpath root rather
        // than next to this class's package.
        FXMLLoader loader = new FXMLLoader(getClass().getResource(VIEW_RESOURCE_PATH));
        Parent root = loader.load();
        // getController returns the controller made while loading, so this call must come after
        // load.
        Controller controller = loader.getController();
        controller.initialize(BOX_WIDTH, BOX_HEIGHT, COLUMN_COUNT, ROW_COUNT, INITIAL_FIRE_COUNT,
                INITIAL_FIREFIGHTER_COUNT, INITIAL_ROAD_COUNT, INITIAL_CLOUD_COUNT, INITIAL_MOUNTAIN_COUNT,
                INITIAL_ROCKS_COUNT, INITIAL_FIRETRUCK_COUNT);
        primaryStage.setTitle(APP_NAME);
        primaryStage.setScene(new Scene(root));
        primaryStage.show();
    }
}
