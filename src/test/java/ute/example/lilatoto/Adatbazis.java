/*
 * Builds and runs the tests' SQL over JDBC. kapcsolat opens a connection as SYSDBA from the
 * lilatoto.db and lilatoto.password system properties. adatok resets the three tables and loads
 * fixture rows, and sorok reads a select back as strings for assertions. meccs, tipp and jatekos
 * only return insert statements as text, to be handed to adatok.
 */
package ute.example.lilatoto;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/** The tests' own rows in the database that the stand-in serves (the settings come from the build). */
class Adatbazis {

    /**
     * Opens a new connection on each call; both adatok and sorok close it through
     * try-with-resources, so no connection is shared between the helpers.
     */
    static Connection kapcsolat() throws SQLException {
        return DriverManager.getConnection(System.getProperty("lilatoto.db"), "SYSDBA", System.getProperty("lilatoto.password"));
    }

    /** Empties the tables and runs the given statements. */
    static void adatok(String... sqls) throws SQLException {
        try (Connection con = kapcsolat(); Statement st = con.createStatement()) {
            st.execute("delete from VIOLA_TIPPEK");
            st.execute("delete from VIOLA_MECCSEK");
            st.execute("delete from OSSZERENDELO");
            // Statements run in the given order on one Statement, so a tip can follow the match it
            // names; with no arguments only the tables are emptied.
            for (String sql : sqls) {
                st.execute(sql);
            }
        }
    }

    /** The rows of a select, each as its columns joined with " ". */
    static List<String> sorok(String sql) throws SQLException {
        List<String> l = new ArrayList<>();
        try (Connection con = kapcsolat(); Statement st = con.createStatement(); ResultSet rs = st.executeQuery(sql)) {
            while (rs.next()) {
                StringBuilder sor = new StringBuilder();
                for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                    // Columns are joined with single spaces, and a SQL NULL becomes the text
                    // "null" because StringBuilder.append of a null String writes that; a match
                    // with no result reads "null null".
                    sor.append(i > 1 ? " " : "").append(rs.getString(i));
                }
                l.add(sor.toString());
            }
        }
        return l;
    }

    static String meccs(int id, String meccs, int napMulva, String eredmeny) {
        // A result such as "2-1" splits to {"2", "1"} and fills the two goal columns, while null
        // writes SQL null into both. The deadline is the database's current timestamp plus
        // napMulva days, so a negative napMulva makes a past match.
        String[] e = eredmeny == null ? new String[] {"null", "null"} : eredmeny.split("-");
        return "insert into VIOLA_MECCSEK values (" + id + ", 'NB I', '" + meccs + "', cast('NOW' as timestamp) + "
                + napMulva + ", " + e[0] + ", " + e[1] + ")";
    }

    static String tipp(int meccsId, String jatekos, String tipp, String pont) {
        // Unlike meccs, tipp needs a tip of the form "h-i", since a null tip throws here. pont
        // goes in as raw SQL, so the text "null" leaves the points empty.
        String[] t = tipp.split("-");
        return "insert into VIOLA_TIPPEK (MECCS_ID, FELHASZNALO, HAZAI_GOLOK, IDEGENBELI_GOLOK, PONT) values ("
                + meccsId + ", '" + jatekos + "', " + t[0] + ", " + t[1] + ", " + pont + ")";
    }

    static String jatekos(String gmail, String semanev) {
        return "insert into OSSZERENDELO values ('" + gmail + "', '" + semanev + "')";
    }
}
