package quadefen.Algorithms.hierarchical;

/**
 * Nodo del arbol jerarquico. Una hoja guarda los valores de su instancia; un nodo interno los
 * deja en null y une a sus hijos left y rigth.
 */
public class Nodo {

    public String name;
    public Object[] values = null; // null en un nodo interno
    public int ind;                // fila de la instancia (solo hojas)
    public int nivel;              // iteracion que lo creo; 0 en una hoja
    public int nivelPadre;         // iteracion en la que se unio a su padre
    public int kCluster;           // clusters activos tras crear este nodo
    public int cantNodos = 1;      // hojas que cuelgan de el; una hoja cuenta 1
    public Nodo left;
    public Nodo rigth;
}
