/*
 * Turns an XML string into lists of Bundle, Category, Story, Comment or Score records, picking the
 * kind from a mode string set beforehand. setXMLType must be called first, since the SAX handler
 * reads xmlType on every tag, and a null mode ends the parse with a printed exception. parse swaps
 * each '&' for '~' and runs a namespace-aware SAX reader with the inner MyHandler, which turns '~'
 * back into '&' in text. Each Record start makes a fresh object for the mode, child tags fill its
 * fields from their text, and the Record end appends it to the list the getters hand out.
 */
package app.balancing.stick;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class XMLParser  
{  	
    /**
     * The record being filled in each mode; a Record start tag sets it, and it keeps pointing at
     * the last record after that record ends.
     */
    Category category;
    Story story;
    Bundle     bundle;
    Comment    comment;
    Score users;
	String xmlType;

	/**
	 * Tag names are matched against localName ignoring case; nameTag and userNameTag are both
	 * "name" and are used in different modes.
	 */
	String rootTag = "Root";
	String recordTag = "Record";
	String scoreTag = "score";
	String userNameTag = "name";
	String idTag = "id";
	String nameTag = "name";
	String commentTag = "comment";
	String ratingTag = "rate";
	String emailTag = "email";
	String titleTag = "title";
	String storyTag = "story";
        
        /**
         * Mode values passed to setXMLType and compared ignoring case; a mode that matches none of
         * them leaves every list empty after parsing.
         */
        String usersXML = "USERSXML";
	String homePgXML = "HomePgXML";
	String categoryPgXML = "CategoryPgXML";
	String storyPgXML = "StoryPgXML";
	String commentXML = "CommentXML";
        
    /**
     * Result lists filled by MyHandler; the getters return these same objects, so a later clear
     * also empties a list a caller already holds.
     */
    ArrayList<Bundle> bundleArrList = new ArrayList<Bundle>();;
    ArrayList<Category> categoryArrList = new ArrayList<Category>();;
    ArrayList<Story> storyArrList = new ArrayList<Story>(); 
    ArrayList<Comment> comntList= new ArrayList<Comment>(); 
    
    ArrayList<Score> allUsers= new ArrayList<Score>();
     
    /**
     * Empties all five lists along with setting the mode, so the next parse starts from empty
     * results.
     */
    public void setXMLType(String xmlType) 
    {
		this.xmlType = xmlType;
		if(bundleArrList.size() > 0)
			{bundleArrList.clear();}
		if(categoryArrList.size() > 0)
			{categoryArrList.clear();}
		if(storyArrList.size() > 0)
			{storyArrList.clear();}
                if(comntList.size() > 0)
                        {comntList.clear();}
                if(allUsers.size() > 0)
                        {allUsers.clear();}
     }
     
    /**
     * Any exception, such as a parse error or a NumberFormatException from a score, is caught and
     * printed; records finished before the failure stay in their list.
     */
    public void parse(String xml) 
    { 
        try 
        { 
                // Only these three lists are emptied here; the comment and score lists are emptied
                // only by setXMLType.
                if(bundleArrList.size() > 0)
                    {bundleArrList.clear();}
                if(categoryArrList.size() > 0)
                        {categoryArrList.clear();}
                if(storyArrList.size() > 0)
                        {storyArrList.clear();}
            SAXParserFactory parserFactor =  SAXParserFactory.newInstance();         
            // Namespace awareness makes the reader supply localName, which every tag comparison in
            // MyHandler uses.
            parserFactor.setNamespaceAware(true);
            SAXParser saxParser = parserFactor.newSAXParser();             
            XMLReader xmlReader = saxParser.getXMLReader();
            // The reader will not fetch external general or parameter entities named in the
            // document.
            xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            DefaultHandler defaultHandler = new MyHandler();
            xmlReader.setContentHandler(defaultHandler); 
            // Swapping '&' first means input such as "Tom & Jerry", which the parser would reject,
            // reaches characters() as "Tom ~ Jerry".
            byte[] bytsrm = replaceChars(xml).getBytes("UTF-8");
            ByteArrayInputStream ab = new ByteArrayInputStream(bytsrm);
            xmlReader.parse(new InputSource(ab));       
        }
        catch (Exception e) {e.printStackTrace();} 
    }
    
    // Replaces '&' with '~' so the parser does not treat it as an entity; characters() restores it
    public String replaceChars(String xmlString) 
    {
		// An entity reference such as "&amp;" also becomes "~amp;" and so comes out in the text as
		// "&amp;" rather than "&"; a '~' already in the input comes out as '&'.
		char [] ch = new char[xmlString.length()];
		if(xmlString.indexOf("&") != -1)
		{
			xmlString.getChars(0,xmlString.length(), ch,0);
			for(int i=0;i<ch.length;i++)
			if(ch[i] == '&') ch[i] = '~';
			xmlString = new String(ch);
		}
		return xmlString;
    }
    
    public ArrayList<Bundle> getBundleList() 
    {
	return bundleArrList;
}

public ArrayList<Category> getCategoryList() 
{
	// Prints the list size to standard output on each call.
	System.out.println("categoryArrList = "+ categoryArrList.size());
	return categoryArrList;
}

public ArrayList<Story> getStroyList() 
{
	return storyArrList;
}

/**
 * Returns the last Story started in StoryPgXML mode, or null if none has been.
 */
public Story  getStory() 
{
	return story;
}

public ArrayList<Comment>  getCommentList() 
{
	return comntList;
}


public ArrayList<Score>  getAllUsers() 
{
	return allUsers;
}

/**
 * Inner class, so it reads the outer mode, tag names, current records and lists directly.
 */
class MyHandler extends DefaultHandler
{
    
    StringBuilder builder;
    
    
    public void startDocument() throws SAXException 
    {
        super.startDocument();
        // A fresh buffer for each document; characters() appends to it and each tag clears it.
        builder = new StringBuilder();
    }

    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException 
    {      
        super.startElement(uri, localName, qName, attributes);
        builder.setLength(0);
	// A Record start replaces the current object for the mode, so text from one record never lands
	// in the previous one.
	if( xmlType.equalsIgnoreCase(usersXML) )
        {    
            if( localName.equalsIgnoreCase(recordTag) )
                users = new Score();
        }
        if( xmlType.equalsIgnoreCase(homePgXML) )
        {    
            if( localName.equalsIgnoreCase(recordTag) )
                bundle = new Bundle();
        }
	else if( xmlType.equalsIgnoreCase(categoryPgXML) )
        {
            if( localName.equalsIgnoreCase(recordTag) )
		category = new Category();
        }
	else if( xmlType.equalsIgnoreCase(storyPgXML) )
        {
            if( localName.equalsIgnoreCase(recordTag) )
                story = new Story();            
        }    
	else if( xmlType.equalsIgnoreCase(commentXML) )
        {
            if( localName.equalsIgnoreCase(recordTag) )
                comment = new Comment();       
        }
         
    }
	
    public void characters(char[] ch, int start, int length) throws SAXException 
    {
        super.characters(ch, start, length);
	// Undoes replaceChars by editing the parser's buffer before copying it, e.g. "Tom ~ Jerry" is
	// stored as "Tom & Jerry".
	for(int i=start;i<start + length;i++) if(ch[i] == '~') ch[i] = '&';
        builder.append(ch, start, length);
    }

    public void endElement(String uri, String localName, String qName) throws SAXException 
    {
        super.endElement(uri, localName, qName);
        // Holds the text since the previous tag, so at Record's own end it is only the whitespace
        // after the last child and is not used.
        String data = new String(builder);
        
	if( xmlType.equalsIgnoreCase(usersXML) )
	{
		// Child tags seen before any Record start are skipped while the current object is still
		// null.
		if(users != null)
		{
			// A score must be plain digits with no spaces, e.g. "42"; "42 " makes parseInt throw,
			// which ends the whole parse.
			if(localName.equalsIgnoreCase(userNameTag))
				users.name = data;
			else if(localName.equalsIgnoreCase(scoreTag))
				users.score = Integer.parseInt(data);
			else if(localName.equalsIgnoreCase(recordTag))
				allUsers.add(users);
		}        
	}
	else if(xmlType.equalsIgnoreCase(homePgXML))
	{
		if(bundle != null)
		{
                    // Any other tag, including Root, matches no branch and is ignored.
                    if(localName.equalsIgnoreCase(idTag))
                            bundle.ID = data;
                    else if(localName.equalsIgnoreCase(nameTag))
                            bundle.NAME = data;
                    else if(localName.equalsIgnoreCase(recordTag))
                            bundleArrList.add(bundle);
		}
	}
	else if(xmlType.equalsIgnoreCase(categoryPgXML))
	{
		if(category != null)
		{
                    // Category records take id, name, comment and rate text; the Record end
                    // appends the filled object.
                    if(localName.equalsIgnoreCase(idTag))
                            category.ID = data;
                    else if(localName.equalsIgnoreCase(nameTag))
                            category.NAME = data;
                    else if(localName.equalsIgnoreCase(commentTag))
                            category.COMMENT = data;
                    else if(localName.equalsIgnoreCase(ratingTag))
                            category.RATING = data;
                    else if(localName.equalsIgnoreCase(recordTag))
                            categoryArrList.add(category);
		}
	}
	else if(xmlType.equalsIgnoreCase(storyPgXML))
	{
		if(story != null)
		{
                    // Story records take title, name, email and story text; the Record end appends
                    // the filled object.
                    if(localName.equalsIgnoreCase(titleTag))
                            story.TITLE = data;
                    else if(localName.equalsIgnoreCase(nameTag))
                            story.NAME = data;
                    else if(localName.equalsIgnoreCase(emailTag))
                            story.EMAIL = data;
                    else if(localName.equalsIgnoreCase(storyTag))
                            story.STORY = data;
                    else if(localName.equalsIgnoreCase(recordTag))
                            storyArrList.add(story);
		}
	}
	else if(xmlType.equalsIgnoreCase(commentXML))
	{
		if(comment != null)
		{
                    // Comment text goes to COMMENTS, and name, email and rate go to their fields
                    // before the Record end appends the object.
                    if(localName.equalsIgnoreCase(commentTag))
                            comment.COMMENTS = data;
                    else if(localName.equalsIgnoreCase(nameTag))
                            comment.NAME = data;
                    else if(localName.equalsIgnoreCase(emailTag))
                            comment.EMAIL = data;
                    else if(localName.equalsIgnoreCase(ratingTag))
                            comment.RATING = data;
                    else if(localName.equalsIgnoreCase(recordTag))
                            comntList.add(comment);
		}
	}

        // SAX may split one text run across several characters() calls, so text builds up here and
        // is cleared at each start and end tag. A tag's value is therefore the text since the
        // previous tag.
        builder.setLength(0);
   } 
} 
}
