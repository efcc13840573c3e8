/*
 * Supplies the xmlcat data manager's URLs from the app Config. Two web-service URLs append fixed
 * paths to the config's base URL. The homepage server and the OLE URL use a ChronoConfigImpl's
 * server URL when it is set and fall back to fixed hosts otherwise.
 */
package com.lanlevio.chronodrive.globals;

import com.lanlevio.chronodrive.BuildConfig;
import com.lanlevio.edrive.globals.Config;

import fr.lanlevio.datamanager.xmlcat.XmlCatConfig;

public class XmlCatConfigImpl implements XmlCatConfig
{
    private Config config;

    public XmlCatConfigImpl(Config config)
    {
        this.config = config;
    }

    @Override
    public String getFilleulUrl()
    {
        // The base URL has to end with a slash, because the path is appended without one.
        return config.getBASE_URL() + "ws/filleul";
    }

    @Override
    public String getHomepageServer()
    {
        // The server a server URL setting points the configuration at serves the homepage too.
        if (config instanceof ChronoConfigImpl && ((ChronoConfigImpl) config).getServerUrl() != null) {
            return ((ChronoConfigImpl) config).getServerUrl();
        }
        // Without a server URL, the host depends on the build environment: QLF builds get their
        // own host, and every other environment gets the default one.
        switch (BuildConfig.ENVIRONMENT)
        {
            case QLF:
                return "https://www1.qlf.shop.example/";
            default:
                return "https://www.shop.example/";
        }
    }

    @Override
    public String getHomepageUrl()
    {
        return config.getBASE_URL() + "ws/home";
    }

    @Override
    public String getOleUrl()
    {
        if (config instanceof ChronoConfigImpl && ((ChronoConfigImpl) config).getServerUrl() != null) {
            // The %s placeholder is left for the caller to fill with a shop id; the server URL
            // needs a trailing slash for the path to join correctly.
            return ((ChronoConfigImpl) config).getServerUrl() + "refonte/loyalties/quizoletrt:check/Homepage/init/?shopId=%s";
        }
        return "https://www.shop.example/refonte/loyalties/quizoletrt:check/Homepage/init/?shopId=%s";
    }
}
