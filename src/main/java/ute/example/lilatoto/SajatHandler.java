/*
 * Turns parsed XML into rows of strings. characters gathers an element's text, endElement stores
 * it as the next column of the current 60-slot array, and the end of a ROW element appends that
 * array to the caller's list and starts a new one. RESULTS and ROW are treated as containers,
 * never as fields.
 */
package ute.example.lilatoto;

import java.util.ArrayList;
import java.util.jar.Attributes;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SajatHandler extends DefaultHandler {
	String nodeValue = "";
	boolean adat = true;

	String nodePozicio = "", nodeneve = "";

	/**
	 * -1 means no column is filled yet. endElement pre-increments, so for
	 * <ROW><A>x</A><B>y</B></ROW> "x" lands in index 0 and "y" in index 1.
	 */
	int oszlop = -1;
	/**
	 * At most 60 fields fit in one row; unfilled slots stay null.
	 */
	String[] stringData = new String[60];
	ArrayList<String[]> myArr = new ArrayList<String[]>();

	public SajatHandler(ArrayList<String[]> myArr) {
		this.myArr = myArr;
	}

	/** Get document data */
	public ArrayList<String[]> getmyArr() {
		return this.myArr;
	}

	/** Called at element start */
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {
		nodePozicio = "startElement";
		nodeneve = qName.toString().toUpperCase();

		if (qName.equalsIgnoreCase("RESULTS")
				|| qName.equalsIgnoreCase("ROW")) {
			adat = false;
			if (qName.equalsIgnoreCase("ROW")) {
				myArr.add(stringData);
				stringData = new String[60];
				oszlop = -1;
			}
		} else {
			adat = true;
		}
		
	}

	/** Called at element end */
	@Override
	public void endElement(String namespaceURI, String localName, String qName) {
		nodePozicio = "endElement";

		if (!(qName.toUpperCase().equals("RESULTS") || qName.toUpperCase()
				.equals("ROW"))) {
			oszlop++;
			stringData[oszlop] = nodeValue;
			nodeValue = "";
		}

		if (qName.toUpperCase().equals("ROW")) {
			myArr.add(stringData);
			stringData = new String[60];
			oszlop = -1;
		}
	}

	@Override
	public void ignorableWhitespace(char ch[], int start, int length) {
		nodePozicio = "ignorableWhitespace";
	}

	/** Called to get tag characters */
	@Override
	public void characters(char ch[], int start, int length)
			throws SAXException {

		if (adat) {
			for (int i = start; i < (start + length); i++) {
				// Tabs and carriage returns are dropped while spaces and newlines are kept. Text
				// is appended because one element's text can arrive in several calls.
				switch (ch[i]) {
				case '\t':
				case '\r':
					break;
				default:
					nodeValue = nodeValue + ch[i];
				}
			}
		}
	}
}
