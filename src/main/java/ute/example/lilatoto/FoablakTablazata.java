/*
 * Holds one table row as nine String fields. They are filled either all at once through the
 * nine-argument constructor, or one by one through the setters after the empty constructor. Each
 * getter returns the stored reference as it is and each setter replaces it, with no parsing,
 * checks or defaults. Numeric-looking values such as pont therefore stay text, and any field never
 * set stays null.
 */
package ute.example.lilatoto;

public class FoablakTablazata {

    String id;
    String meccsid;
    String tipus;
    String meccs;
    String hatarido;
    String vegeredmeny;
    String tipp_hazai_golok;
    String tipp_idegenbeli_golok;
    String pont;

    /**
     * Arguments bind to fields by position, in the order the fields are declared. Because all nine
     * are Strings, swapping two arguments still compiles but stores each value in the other's
     * field; for example, passing pont where tipus belongs puts it in tipus.
     */
    public FoablakTablazata(String id, String meccsid, String tipus, String meccs, String hatarido, String vegeredmeny, String tipp_hazai_golok, String tipp_idegenbeli_golok, String pont) {
        super();
        this.id = id;
        this.meccsid = meccsid;
        this.tipus = tipus;
        this.meccs = meccs;
        this.hatarido = hatarido;
        this.vegeredmeny = vegeredmeny;
        this.tipp_hazai_golok = tipp_hazai_golok;
        this.tipp_idegenbeli_golok = tipp_idegenbeli_golok;
        this.pont = pont;
    }

    /**
     * Leaves every field null until its setter runs, so code reading the getters must cope with
     * null.
     */
    public FoablakTablazata() {
    }

    public String getid() {
        return id;
    }

    public void setid(String id) {
        this.id = id;
    }

    public String getmeccsid() {
        return meccsid;
    }

    public void setmeccsid(String meccsid) {
        this.meccsid = meccsid;
    }

    public String gettipus() {
        return tipus;
    }

    public void settipus(String tipus) {
        this.tipus = tipus;
    }

    public String getmeccs() {
        return meccs;
    }

    public void setmeccs(String meccs) {
        this.meccs = meccs;
    }

    public String gethatarido() {
        return hatarido;
    }

    public void sethatarido(String hatarido) {
        this.hatarido = hatarido;
    }

    public String getvegeredmeny() {
        return vegeredmeny;
    }

    public void setvegeredmeny(String vegeredmeny) {
        this.vegeredmeny = vegeredmeny;
    }

    public String gettipp_hazai_golok() {
        return tipp_hazai_golok;
    }

    public void settipp_hazai_golok(String tipp_hazai_golok) {
        this.tipp_hazai_golok = tipp_hazai_golok;
    }

    public String gettipp_idegenbeli_golok() {
        return tipp_idegenbeli_golok;
    }

    public void settipp_idegenbeli_golok(String tipp_idegenbeli_golok) {
        this.tipp_idegenbeli_golok = tipp_idegenbeli_golok;
    }

    public String getpont() {
        return pont;
    }

    public void setpont(String pont) {
        this.pont = pont;
    }
}
