package quadefen.Algorithms.density_based;

import java.util.Vector;

/**
 * Punto de DBScan: una instancia del dataset con los puntos que alcanza y la suma de sus
 * distancias a ellos.
 */
public class Point {

    public String name;
    public Object[] values;
    public int idRow;
    public Vector points = new Vector();
    public double sumDistance = 0.0;

    public Point(String name, Object[] values, int idRow) {
        this.name = name;
        this.values = values;
        this.idRow = idRow;
    }

    public void printPoints() {
        System.out.print(name + ":");
        for (int i = 0; i < points.size(); i++) {
            System.out.print(" " + ((Point) points.get(i)).name);
        }
        System.out.println();
    }
}
