/*
 * Stand-in for the project's ServletDatabase servlet (not part of the app): it runs the app's SQL on the
 * Firebird database through Jaybird and answers as the servlet does (see ../shared/LILATOTO.md).
 * Settings (system properties): lilatoto.port (8080), lilatoto.data (/tmp/lilatoto, the database folder),
 * lilatoto.password (masterkey, SYSDBA's). Start: stubs/start.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Base64;
import java.util.Random;
import java.util.concurrent.atomic.AtomicLong;

public class ServletDatabase {

    static final Path adatok = Path.of(System.getProperty("lilatoto.data", "/tmp/lilatoto")).toAbsolutePath();
    static final String jelszo = System.getProperty("lilatoto.password", "masterkey");
    static final AtomicLong fajlSzam = new AtomicLong();
    static final Random random = new Random();

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(System.getProperty("lilatoto.port", "8080"));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ServletDatabase::kezeles);
        server.start();
        System.out.println("ServletDatabase stand-in on 127.0.0.1:" + port + ", databases in " + adatok);
    }

    static void kezeles(HttpExchange ex) throws java.io.IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (ex.getRequestMethod().equals("GET")) {
                // the XML file of an earlier select: URL + "_utf8"
                Path fajl = adatok.resolve(path.substring(path.lastIndexOf('/') + 1));
                if (!path.endsWith(".xml_utf8") || !Files.exists(fajl)) {
                    ex.sendResponseHeaders(404, -1);
                    return;
                }
                byte[] xml = Files.readAllBytes(fajl);
                Files.delete(fajl);
                ex.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
                ex.sendResponseHeaders(200, xml.length);
                ex.getResponseBody().write(xml);
                return;
            }
            String valasz;
            try {
                String s = (String) new ObjectInputStream(ex.getRequestBody()).readObject();
                valasz = kodolas(futtatas(parameterek(s), ex.getRequestHeaders().getFirst("Host")));
            } catch (Exception e) {
                valasz = "ERROR " + e.getMessage();
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream oos = new ObjectOutputStream(bytes)) {
                oos.writeObject(valasz);
            }
            ex.getResponseHeaders().set("Content-Type", "application/x-java-serialized-object");
            ex.sendResponseHeaders(200, bytes.size());
            try (OutputStream out = ex.getResponseBody()) {
                bytes.writeTo(out);
            }
        } finally {
            ex.close();
        }
    }

    /** Undoes SegedFuggvenyek.getInput: Base64 twice, every second character, then p1..p6 between the markers. */
    static String[] parameterek(String s) {
        Base64.Decoder mime = Base64.getMimeDecoder();
        String kettos = new String(mime.decode(new String(mime.decode(s), StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder payload = new StringBuilder();
        for (int i = 0; i < kettos.length(); i += 2) {
            payload.append(kettos.charAt(i));
        }
        String[] p = new String[7];
        for (int i = 1; i <= 6; i++) {
            String kezdet = "<>#p" + i + "<>#=";
            int tol = payload.indexOf(kezdet) + kezdet.length();
            p[i] = payload.substring(tol, payload.indexOf("<>#p" + (i + 1) + "<>#=", tol));
        }
        return p;
    }

    /** p2 names the database file, p5 the kind (DDL_XML: select, DML or UserCreate: statement), p6 the SQL. */
    static String futtatas(String[] p, String host) throws Exception {
        String fdb = adatok.resolve(p[2].substring(p[2].lastIndexOf('/') + 1)).toString();
        try (Connection con = DriverManager.getConnection(
                "jdbc:firebirdsql://127.0.0.1:3050/" + fdb + "?charSet=utf-8", "SYSDBA", jelszo);
             Statement st = con.createStatement()) {
            if (!p[5].equals("DDL_XML")) {
                st.execute(p[6]);
                return "OK";
            }
            StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><RESULTS>");
            try (ResultSet rs = st.executeQuery(p[6])) {
                int oszlopok = rs.getMetaData().getColumnCount();
                while (rs.next()) {
                    xml.append("<ROW>");
                    for (int i = 1; i <= oszlopok; i++) {
                        String ertek = rs.getString(i);
                        xml.append("<COLUMN>")
                                .append(ertek == null ? "" : ertek.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"))
                                .append("</COLUMN>");
                    }
                    xml.append("</ROW>");
                }
            }
            String fajl = "eredmeny" + ProcessHandle.current().pid() + "_" + fajlSzam.incrementAndGet() + ".xml";
            Files.writeString(adatok.resolve(fajl + "_utf8"), xml.append("</RESULTS>"), StandardCharsets.UTF_8);
            return "http://" + host + "/" + fajl;
        }
    }

    /** The encoding that SegedFuggvenyek.Dekodolas undoes: one random letter after each character, Base64 twice. */
    static String kodolas(String szoveg) {
        StringBuilder sb = new StringBuilder();
        for (char c : szoveg.toCharArray()) {
            sb.append(c).append((char) ('A' + 1 + random.nextInt(20)));
        }
        Base64.Encoder b64 = Base64.getEncoder();
        String egyszer = b64.encodeToString(sb.toString().getBytes(StandardCharsets.UTF_8));
        return b64.encodeToString(egyszer.getBytes(StandardCharsets.UTF_8));
    }
}
