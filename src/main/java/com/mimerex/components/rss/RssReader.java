package com.mimerex.components.rss;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Wrapper class of RssHandler
 */
public class RssReader {

    /**
     * Read a RssFeed object from an InputStream
     * 
     * @param inputStream
     * @return RssFeed
     * @throws IOException
     * @throws SAXException
     */
    public static RssFeed read(InputStream inputStream) throws IOException, SAXException {

        // Parses the stream with SAX. The result is whatever RssHandler has built once parsing
        // ends.
        RssFeed feed = null;

        try {

            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser parser = factory.newSAXParser();
            XMLReader xmlReader = parser.getXMLReader();
            // Turns off external entities so parsing reads only the given stream. Parsers that
            // reject these features are still used without them.
            try {
                xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
                xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (SAXException ignored) {
                // the parser does not support switching these features
            }
            RssHandler rssHandler = new RssHandler();
            InputSource input = new InputSource(inputStream);

            xmlReader.setContentHandler(rssHandler);
            xmlReader.parse(input);

            feed = rssHandler.getResult();

        } catch (ParserConfigurationException ex) {
            // A configuration failure is rethrown as a SAXException, so callers only handle SAX
            // and IO errors. The original cause is not attached.
            throw new SAXException();
        }

        return feed;
    }

    /**
     * Read a RssFeed object from a string
     * @param xml

     * @return RssFeed
     */
    public static RssFeed read(String xml) throws IOException, SAXException {
        // The string is encoded as UTF-8 bytes before it goes to the stream reader.
        return read(new ByteArrayInputStream(xml.getBytes("UTF-8")));
    }

    /**
     * Read a RssFeed object from a URL
     * @param url
     * @return RssFeed
     */
    public static RssFeed read(URL url) throws IOException, SAXException {

        InputStream inputStream = url.openStream();
        try {
            return read(inputStream);
        } finally {
            inputStream.close();
        }

    }
}
