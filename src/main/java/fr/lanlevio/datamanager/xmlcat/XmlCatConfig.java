package fr.lanlevio.datamanager.xmlcat;

/**
 *
 * Server URLs used by the XmlCat band
 *
 */
public interface XmlCatConfig {

     /**
      * Each getter returns one server address.
      */
     String getHomepageUrl();

     String getHomepageServer();

     String getOleUrl();

     String getFilleulUrl();

}
