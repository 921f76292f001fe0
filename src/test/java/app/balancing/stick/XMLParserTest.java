package app.balancing.stick;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class XMLParserTest {

	@Test
	public void usersKeepAnAmpersandInTheirNames() {
		XMLParser parser = new XMLParser();
		parser.setXMLType("USERSXML");
		parser.parse("<Root><Record><name>Tom&Jerry</name><score>8</score></Record></Root>");
		assertEquals(1, parser.getAllUsers().size());
		assertEquals("Tom&Jerry", parser.getAllUsers().get(0).name);
		assertEquals(8, parser.getAllUsers().get(0).score);
	}
}
