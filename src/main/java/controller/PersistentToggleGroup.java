/*
 * A toggle group in which clicking the already selected button does not deselect it, so one toggle
 * in the group stays chosen.
 */
package controller;

import javafx.collections.ListChangeListener;
import javafx.scene.control.Toggle;
import javafx.scene.control.ToggleButton;
import javafx.scene.control.ToggleGroup;
import javafx.scene.input.MouseEvent;

// Keeps the selected toggle selected when it is clicked again
class PersistentToggleGroup extends ToggleGroup {
    PersistentToggleGroup() {
        this.getToggles().addListener((ListChangeListener<? super Toggle>) change -> {
            while (change.next()) {
                // Each added toggle is cast to ToggleButton, so adding any other Toggle kind
                // throws ClassCastException.
                for (Toggle toggle : change.getAddedSubList()) {
                    ToggleButton toggleButton = (ToggleButton) toggle;
                    // A release on the selected button is consumed before the button sees it, so
                    // it cannot unselect itself; clicks on other buttons pass through.
                    toggleButton.addEventFilter(MouseEvent.MOUSE_RELEASED, mouseEvent -> {
                        if (toggleButton.equals(getSelectedToggle())) {
                            mouseEvent.consume();
                        }
                    });
                }
            }
        });
    }
}
