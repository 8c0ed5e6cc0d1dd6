/*
 * Holds the player name and point text of one league table row, as read from the parsed reply and
 * shown by Tabella's list adapter.
 */
package ute.example.lilatoto;

public class TabellaTablazata {
	

	 String jatekos;
	 String pont;

	 
	 public TabellaTablazata(String jatekos, String pont) {
		 this.jatekos = jatekos;
		 this.pont = pont;
	 }

	 public TabellaTablazata() {
		 super();
	 }

	 public String getjatekos() {
		 return jatekos;
	 }
	 public void setjatekos(String param) {
		 this.jatekos = param;
	 }

	 public String getpont() {
		 return pont;
	 }
	 public void setpont(String param) {
		 this.pont = param;
	 }

}
