/*
 * Entry point that passes the command-line arguments to SimulatorApplication.main.
 */
package app;

public class SimulatorMain {
    public static void main(String[] args) {
        SimulatorApplication.main(args);
    }
}
