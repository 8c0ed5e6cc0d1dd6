/*
 * Packs request parameters into the string sent to the servlet, unpacks replies, and converts
 * between numbers and strings without throwing. getInput places the six values, each after a
 * numbered label, between two random runs of letters, inserts one random letter after every
 * character, and Base64-encodes the result twice. Dekodolas reverses the two Base64 layers and
 * keeps only the even-index characters, which removes a letter inserted after each character.
 */
package ute.example.lilatoto;

import android.util.Base64;

import java.util.Random;

public class SegedFuggvenyek {
    // A parametereket veletlen toltelek koze teszi, minden karakter utan egy veletlen betut szur,
    // majd az egeszet ketszer Base64-gyel kodolja.
    public static String getInput(String partnerID, String adatbazis, String semanev, String temp_semajelszo, String req, String sql){
        int puferHossz_1 = 0;
        try {
            // generalj egy karakter pufert 20-59 kozotti darabszammal
            Random random1 = new Random();
            puferHossz_1 = random1.nextInt(40) + 20;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        int puferHossz_2 = 0;
        try {
            // generalj egy karakter pufert 20-59 kozotti darabszammal
            Random random2 = new Random();
            puferHossz_2 = random2.nextInt(40) + 20;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        String pufer_1 = "";
        for (int i = 0; i < puferHossz_1; i++) {
            char ch = 'A';
            try {
                //generalj egy [1..20] kozotti szamot
                Random random3 = new Random();
                int szam = random3.nextInt(20) + 1;
                // 'A' plus 1 to 20 gives one of the letters 'B' to 'U'.
                ch = (char) (ch + szam);
                pufer_1 = pufer_1 + ch;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        String pufer_2 = "";
        for (int i = 0; i < puferHossz_2; i++) {
            char ch = 'A';
            try {
                //generalj egy [1..20] kozotti szamot
                Random random3 = new Random();
                int szam = random3.nextInt(20) + 1;
                ch = (char) (ch + szam);
                pufer_2 = pufer_2 + ch;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // Each value follows its label p1 to p6, and the second random run takes the p7 slot, so
        // the string has the form run1<>#p1<>#=partnerID ... <>#p6<>#=sql<>#p7<>#=run2.
        String payload = pufer_1;
        payload = payload + "<>#p1<>#=" + partnerID
                + "<>#p2<>#=" + adatbazis
                + "<>#p3<>#=" + semanev
                + "<>#p4<>#=" + temp_semajelszo
                + "<>#p5<>#=" + req
                + "<>#p6<>#=" + sql
                + "<>#p7<>#=" + pufer_2;
        // minden karakter utan egy veletlen betu kerul
        String pufer;
        String payload2 = "";
        for (int i = 0; i < payload.length(); i++) {
            pufer = "";
            char ch = 'A';
            try {
                //generalj egy [1..20] kozotti szamot
                Random random4 = new Random();
                int szam = random4.nextInt(20) + 1;
                ch = (char) (ch + szam);
                pufer = pufer + ch;
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // After this loop "ab" becomes for example "aKbD", so the payload doubles in length.
            payload2 = payload2 + payload.substring(i, i + 1) + pufer ;
        }

        // The second layer encodes the text of the first, so Dekodolas must decode twice in the
        // reverse order.
        String s = Base64.encodeToString(payload2.getBytes(), Base64.DEFAULT);
        String ss = Base64.encodeToString(s.getBytes(), Base64.DEFAULT);
        return ss;
    }

    static public String Dekodolas(String encodedPuffer) {
        String s = new String(Base64.decode(encodedPuffer.getBytes(), Base64.DEFAULT));
        String ss = new String(Base64.decode(s.getBytes(), Base64.DEFAULT));
        // csak minden masodik karakter kell, a 0. indextol kezdve
        int szamlalo = 1;
        String payload3 = "";
        // szamlalo toggles on each step; for example, decoded "aKbD" keeps indices 0 and 2 and
        // returns "ab".
        for (int i = 0; i < ss.length(); i++) {
            if (szamlalo == 1) {
                payload3 = payload3 + ss.substring(i, i + 1);
                szamlalo = 0;
            } else {
                szamlalo = 1;
            }
        }
        return payload3;
    }
    static public String IntToStr(int param) {
        try {
            return Integer.toString(param);
        } catch (Exception ex) {
            System.err.println(ex.toString());
            return "ERROR: " + ex.toString();
        }
    }

    /**
     * A null Double fails on unboxing inside the try, so the method returns "ERROR: " plus the
     * exception text instead of throwing.
     */
    static public String DoubleToStr(Double param) {
        try {
            return Double.toString(param);
        } catch (Exception ex) {
            System.err.println(ex.toString());
            return "ERROR: " + ex.toString();
        }
    }

    /**
     * Surrounding whitespace is trimmed, so " 7 " gives 7. Null, empty, non-numeric or
     * out-of-int-range text gives 0 after printing the exception to standard error.
     */
    static public int StrToInt(String param) {
        int ret;
        try {
            ret = Integer.parseInt(param.trim());
        } catch (Exception ex) {
            System.err.println(ex.toString());
            ret = 0;
        }
        return ret;
    }



}
