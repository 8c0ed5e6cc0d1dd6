/*
 * Reads an XML document from a URL and streams it through a SAX parser to a caller-supplied list,
 * returning "OK" or an error text instead of throwing. A second helper turns an input stream into
 * one String, line by line.
 */
package ute.example.lilatoto;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;

public class HTTPServletResponseFeldogozas {

    public static String xmlFajlboljTableFeltoltes(String fajlURL, ArrayList<String[]> tablaAdat) {
        String result = "";
        try {

            // The suffix is appended to whatever is passed, so "adat" becomes "adat_utf8"; callers
            // give the name without it.
            URL list = new URL(fajlURL + "_utf8");
            // A mi parserünk, külső entitások nélkül
            SAXParserFactory spf = SAXParserFactory.newInstance();
            // Both external entity features are switched off on the factory before the parser is
            // created, so they apply to every parse it runs.
            spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            SAXParser sp = spf.newSAXParser();

            InputSource mIS = new InputSource(new BufferedReader(new InputStreamReader(new BufferedInputStream(list.openStream(), 8192)), 8192));
            mIS.setEncoding("UTF-8");

            // Elindul az elemzés a paraméterezés alapján
            sp.parse(mIS, new SajatHandler(tablaAdat));
            // The handler is built around tablaAdat, the same list object the caller holds. "OK"
            // is set only if parse returns without an exception.
            result = "OK";
        } catch (Exception e) {
            e.printStackTrace();
            result = "Hiba az XML Parsolas kozben (" + fajlURL + "):" + e.getStackTrace() + e.getMessage();
            Log.d("LilaToto", "SAXParserFactory (" + fajlURL + "):" + e.getStackTrace());
            Log.d("LilaToto", "SAXParserFactory (" + fajlURL + "):" + e.getMessage());
        }
        return result;
    }

    public static String streamToString(InputStream is) throws IOException {

        BufferedReader reader = new BufferedReader(new InputStreamReader(is));

        StringBuilder sb = new StringBuilder();

        String line = null;
        // Each line gets "\n" appended, so "\r\n" endings become "\n" and any non-empty result
        // ends with a newline; an empty stream yields "".
        while ((line = reader.readLine()) != null) {
            sb.append(line + "\n");
        }

        // Closing the reader also closes the given stream, so the caller cannot reuse it.
        reader.close();

        return sb.toString();
    }
}
