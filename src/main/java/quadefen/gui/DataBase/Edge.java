/*
 * Joins two Conector endpoints into one relation and raises each endpoint's connection count when
 * built. getRelation, which toString also uses, writes the two getCampo values joined by " = ",
 * and isThisConector matches either end.
 */
package quadefen.gui.DataBase;

public class Edge {

    public Conector from;
    public Conector to;
    public boolean Default;

    public Edge(Conector f, Conector t, boolean byDefault) {
        this.Default = byDefault;
        this.from = f;
        this.from.increaseConection();
        this.to = t;
        this.to.increaseConection();
    }

    public boolean isDefault() {
        return this.Default;
    }

    public boolean isThisConector(Conector conector) {
        return conector.equals(from) || conector.equals(to);
    }

 
    public String getRelation() {
       //Igualar los campos separados por el signo "="
            return from.getCampo() + " = " + to.getCampo();
       
    }

    public String toString() {
        return this.getRelation();
    }
}
