/*
 * Holds one table row as nine String fields, with the same layout and behaviour as
 * FoablakTablazata but with every field and accessor name ending in 2. It is a separate type with
 * no shared state, so an instance of one cannot be passed where the other is expected, and values
 * are never converted between them. Getters return the stored reference unchanged and setters
 * overwrite it without checks.
 */
package ute.example.lilatoto;

public class FoablakTablazata_2 {

    String id2;
    String meccsid2;
    String tipus2;
    String meccs2;
    String hatarido2;
    String vegeredmeny2;
    String tipp_hazai_golok2;
    String tipp_idegenbeli_golok2;
    String pont2;

    /**
     * Values are assigned by position in field order; since all parameters are Strings, a
     * misordered call compiles and silently fills the wrong fields.
     */
    public FoablakTablazata_2(String id2, String meccsid2, String tipus2, String meccs2, String hatarido2, String vegeredmeny2, String tipp_hazai_golok2, String tipp_idegenbeli_golok2, String pont2) {
        super();
        this.id2 = id2;
        this.meccsid2 = meccsid2;
        this.tipus2 = tipus2;
        this.meccs2 = meccs2;
        this.hatarido2 = hatarido2;
        this.vegeredmeny2 = vegeredmeny2;
        this.tipp_hazai_golok2 = tipp_hazai_golok2;
        this.tipp_idegenbeli_golok2 = tipp_idegenbeli_golok2;
        this.pont2 = pont2;
    }

    /**
     * Leaves all nine fields null until the matching setters are called.
     */
    public FoablakTablazata_2() {
    }

    /**
     * Accessor names put the 2 after the field name, as in getid2, so code written against
     * FoablakTablazata's getid does not compile against this class.
     */
    public String getid2() {
        return id2;
    }

    public void setid2(String id2) {
        this.id2 = id2;
    }

    public String getmeccsid2() {
        return meccsid2;
    }

    public void setmeccsid2(String meccsid2) {
        this.meccsid2 = meccsid2;
    }

    public String gettipus2() {
        return tipus2;
    }

    public void settipus2(String tipus2) {
        this.tipus2 = tipus2;
    }

    public String getmeccs2() {
        return meccs2;
    }

    public void setmeccs2(String meccs2) {
        this.meccs2 = meccs2;
    }

    public String gethatarido2() {
        return hatarido2;
    }

    public void sethatarido2(String hatarido2) {
        this.hatarido2 = hatarido2;
    }

    public String getvegeredmeny2() {
        return vegeredmeny2;
    }

    public void setvegeredmeny2(String vegeredmeny2) {
        this.vegeredmeny2 = vegeredmeny2;
    }

    public String gettipp_hazai_golok2() {
        return tipp_hazai_golok2;
    }

    public void settipp_hazai_golok2(String tipp_hazai_golok2) {
        this.tipp_hazai_golok2 = tipp_hazai_golok2;
    }

    public String gettipp_idegenbeli_golok2() {
        return tipp_idegenbeli_golok2;
    }

    public void settipp_idegenbeli_golok2(String tipp_idegenbeli_golok2) {
        this.tipp_idegenbeli_golok2 = tipp_idegenbeli_golok2;
    }

    public String getpont2() {
        return pont2;
    }

    public void setpont2(String pont2) {
        this.pont2 = pont2;
    }
}
