/**
 * Requires JavaFX modules and opens UI packages for FXML reflective access.
 */
module firefighter {
    requires javafx.controls;
    requires javafx.fxml;
    requires javafx.graphics;

    exports app;

    opens controller to javafx.fxml;
    opens app to javafx.fxml;
    opens view to javafx.fxml;
}
