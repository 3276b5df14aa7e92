/*
 * Declares an empty public class with no fields or methods.
 */
package quadefen.Algorithms;

public class Prueba {

}
