/*
 * Starts the JavaFX toolkit once and builds the real window through SimulatorApplication.start.
 * The test then works the window only by firing buttons and reading the generation label. Each of
 * these actions runs on the JavaFX thread and is awaited from the test thread.
 */
package app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.scene.Scene;
import javafx.scene.control.ButtonBase;
import javafx.scene.control.Label;
import javafx.scene.control.ToggleButton;
import javafx.stage.Stage;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Opens the window as the program does and presses its buttons. Needs a display (xvfb-run).
 */
class SimulatorApplicationTest {
    private static Scene scene;

    @BeforeAll
    static void openWindow() throws Exception {
        // Platform.startup may be called only once per JVM, which is why it sits in the single
        // @BeforeAll.
        Platform.startup(() -> { });
        scene = onFxThread(() -> {
            Stage stage = new Stage();
            new SimulatorApplication().start(stage);
            return stage.getScene();
        });
    }

    @Test
    void buttonsDriveTheGenerationCounter() throws Exception {
        assertEquals("0", generation());
        press("#oneStepButton");
        assertEquals("1", generation());
        press("#restartButton");
        assertEquals("0", generation());

        press("#playToggleButton");
        assertFalse(onFxThread(() -> ((ToggleButton) scene.lookup("#pauseToggleButton")).isSelected()));
        // Polls every 50 ms for up to five seconds instead of sleeping a fixed time, because the
        // first automatic step comes at no fixed moment.
        long deadline = System.currentTimeMillis() + 5000;
        while (generation().equals("0") && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
        assertNotEquals("0", generation());

        press("#pauseToggleButton");
        // If pausing had not stopped the steps, the label would change during the 500 ms wait.
        String paused = generation();
        Thread.sleep(500);
        assertEquals(paused, generation());
    }

    private static void press(String buttonId) throws Exception {
        onFxThread(() -> {
            ((ButtonBase) scene.lookup(buttonId)).fire();
            return null;
        });
    }

    private static String generation() throws Exception {
        return onFxThread(() -> ((Label) scene.lookup("#generationNumberLabel")).getText());
    }

    /**
     * runLater queues the task on the JavaFX thread, and get blocks for up to 10 seconds. It
     * rethrows a failure inside the action wrapped in ExecutionException, or throws
     * TimeoutException if the time runs out.
     */
    private static <T> T onFxThread(Callable<T> action) throws Exception {
        FutureTask<T> task = new FutureTask<>(action);
        Platform.runLater(task);
        return task.get(10, TimeUnit.SECONDS);
    }
}
