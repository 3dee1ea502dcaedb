package model;

/**
 * The kinds that can stand on a cell: first those that act, in update order, then the ground.
 * FirefighterBoard.getState lists a cell's kinds in this order, so the first one is drawn.
 */
public enum ModelElement {
    FIRE, FIREFIGHTER, CLOUD, FIRETRUCK, ROAD, MOUTAIN, ROCKS
}
