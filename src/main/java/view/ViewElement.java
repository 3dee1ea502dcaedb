/*
 * Gives each kind of grid content the JavaFX colour used to paint its cells.
 */
package view;

import javafx.scene.paint.Color;

public enum ViewElement {
	ROAD(Color.GRAY),
	FIREFIGHTER(Color.BLUE),
	FIRE(Color.RED), 
	EMPTY(Color.WHITE),
	CLAUD(Color.YELLOW),
	FIRETRUCK(Color.ORANGE),
	ROCKS(Color.LIGHTSKYBLUE),
	MOUTAIN(Color.SADDLEBROWN);


	final Color color;


	ViewElement(Color color) {
		this.color = color;
	}

}
