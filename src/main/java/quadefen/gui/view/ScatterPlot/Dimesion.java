/*
 * Declares an empty package-private class with no fields or methods.
 */
package quadefen.gui.view.ScatterPlot;

class Dimesion {
}
