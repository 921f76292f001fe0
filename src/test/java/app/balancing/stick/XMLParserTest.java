/*
 * Parses two score documents with XMLParser in users mode: one has a raw ampersand in a name, and
 * the other is indented and gives its fields in the other order.
 */
package app.balancing.stick;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class XMLParserTest {

	@Test
	public void usersKeepAnAmpersandInTheirNamesAndIndentedRecordsParse() {
		XMLParser parser = new XMLParser();
		parser.setXMLType("USERSXML");
		parser.parse("<Root><Record><name>Tom&Jerry</name><score>8</score></Record></Root>");
		// The second parse adds to the users from the first instead of replacing them, so the list
		// holds 2.
		parser.parse("<Root>\n  <Record>\n    <score>5</score>\n    <name>Ann</name>\n  </Record>\n</Root>");
		assertEquals(2, parser.getAllUsers().size());
		assertEquals("Tom&Jerry", parser.getAllUsers().get(0).name);
		assertEquals(8, parser.getAllUsers().get(0).score);
		assertEquals("Ann", parser.getAllUsers().get(1).name);
		assertEquals(5, parser.getAllUsers().get(1).score);
	}
}
