/*
 * Sends one String to a URL as a Java-serialized object in an HTTP POST body, and returns the
 * String the server sends back the same way. The single static method opens the connection, writes
 * the request, then reads and deserializes the reply. Any Exception becomes a returned text
 * starting with "ERROR " instead of being thrown, so callers must test that prefix rather than
 * catch.
 */
package ute.example.lilatoto;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HTTPServletKomunikacio {

    public static String kommunikacioServlettel(String servletURL, String param) {
        String result = "";
        try {
            //A HTTP bejegyzés miatt a Manifest
            //fajlban aktiválni kell a
            // <uses-permission android:name="android.permission.INTERNET" />
            // parancsot

            URL url = new URL(servletURL);
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            con.setRequestMethod("POST");
            con.setRequestProperty("Content-Type",
                    "application/x-java-serialized-object");
            // Output must be enabled before getOutputStream is requested, otherwise
            // HttpURLConnection refuses to supply a request body stream.
            con.setDoOutput(true);
            con.setDoInput(true);
            con.connect();

            // Az adatok elküldése siker esetén ide ugrik
            OutputStream out =  con.getOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(out);
            try {
                // The ObjectOutputStream writes its stream header and then the String. Closing it
                // also closes the connection's output stream, which completes the request body
                // before the response is read.
                oos.writeObject(param);
                oos.flush();
                oos.close();
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("LilaToto", "writeObject:" + e.getStackTrace());
                Log.d("LilaToto", "writeObject:" + e.getMessage());
                // A write failure only records this text; execution still goes on to read the
                // response, and a successful read there replaces it.
                result = "ERROR " + e.getMessage() + e.getStackTrace();
            }

            //A válasz beolvasása
            InputStream in = con.getInputStream();
            // Deserialization is limited to java.lang.String: resolveClass throws
            // InvalidClassException for any other class name and resolveProxyClass rejects every
            // proxy, so a reply holding another object type ends in the outer catch.
            ObjectInputStream ois = new ObjectInputStream(in) {
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc)
                        throws IOException, ClassNotFoundException {
                    if (!String.class.getName().equals(desc.getName())) {
                        throw new InvalidClassException(desc.getName(), "Unexpected class");
                    }
                    return super.resolveClass(desc);
                }

                @Override
                protected Class<?> resolveProxyClass(String[] interfaces)
                        throws IOException, ClassNotFoundException {
                    throw new InvalidClassException("proxy", "Unexpected class");
                }
            };
            // A null written by the server is read without class resolution and comes back as
            // null.
            result = (String) ois.readObject();
            ois.close();
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("LilaToto", "URLConnection:" + e.getStackTrace());
            Log.d("LilaToto", "URLConnection:" + e.getMessage());
            // Appending the StackTraceElement array adds its default type-and-hash text, not the
            // stack frames.
            result = "ERROR " + e.getMessage() + e.getStackTrace();
        }
        return result;
    }
}
