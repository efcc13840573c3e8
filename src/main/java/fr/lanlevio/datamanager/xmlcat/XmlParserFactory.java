package fr.lanlevio.datamanager.xmlcat;

import com.lanlevio.xmlcat.xml.XmlParser;

/**
 * Factory for generating an instance of XmlParser
 *
 */
public interface XmlParserFactory {

    /**
     * Lets callers obtain an XmlParser without naming a concrete class.
     */
    public XmlParser createParser();

}
