/*
 * A WebView subclass that displays an image by placing its URL in a generated HTML page that
 * scales it down and centres it. The attribute constructors also turn on built-in pinch zoom
 * without on-screen controls, turn off file access, set overlay scroll bars that fade, and make
 * the background transparent.
 */
package com.melvarel.sdk;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

class SMWebView extends WebView {
    @SuppressWarnings("unused")
    public SMWebView(Context context)
    {
        super(context);
    }

    /**
     * Views created from XML attributes get the zoom, file-access and background settings from
     * init.
     */
    public SMWebView(Context context,AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public DeviceManager getDeviceManager()
    {
        return new DeviceManager();
    }

    /**
     * The URL is HTML-escaped, so a quote in it cannot close the src attribute; a null URL is
     * appended by StringBuilder as the text "null".
     */
    public String buildHtml(String url)
    {
        StringBuilder html = new StringBuilder("<!DOCTYPE html>\n");
        html.append("<html>\n");
        html.append("<head>\n");
        html.append("<meta http-equiv='Content-Type' content='text/html' charset='UTF-8' />\n");
        html.append("<style>\n");
        html.append("*{padding:0px;margin:0px}\n ");
        html.append("html,body{width:100%;height:100%}\n ");
        // Below API 21 the image is centred by an inline-block pseudo-element trick; later levels
        // use absolute positioning with translate(-50%,-50%). In both cases max-width and
        // max-height shrink only images larger than the view.
        if (getDeviceManager().getSdkInt()<Build.VERSION_CODES.LOLLIPOP)
        {
            html.append("div{width: 100%;height: 100%;text-align:center}\n ");
            html.append("div:before{content: '';display: inline-block;height: 100%;vertical-align: middle;}\n ");
            html.append("img{max-width: 100%; max-height: 100%; vertical-align:middle}\n");
        }
        else
        {
            html.append("div{width: 100%;height: 100%; position:relative;}\n ");
            html.append("img{max-width: 100%; max-height: 100%; position:absolute; display:inline-block; top:50%; left:50%; transform:translate(-50%,-50%)}\n");
        }
        html.append("</style>\n");
        html.append("</head>\n");
        html.append("<body>\n");
        html.append("<div>\n");
        html.append("<img src='").append(url == null ? null : TextUtils.htmlEncode(url)).append("'/>\n");
        html.append("</div>\n");
        html.append("</body>\n");
        html.append("</html>");

        return html.toString();
    }

    public SMWebView(Context context,AttributeSet attrs,int defStyle)
    {
        super(context, attrs, defStyle);
        init();
    }

    @SuppressWarnings("deprecation")
    public void init()
    {
        WebSettings ws = this.getSettings();
        ws.setBuiltInZoomControls(true);
        ws.setLoadsImagesAutomatically(true);
        ws.setDisplayZoomControls(false);
        ws.setAllowFileAccess(false);
        this.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        this.setScrollbarFadingEnabled(true);
        // Transparent, so whatever is behind the web view shows around the image.
        this.setBackgroundColor(0x00000000);
    }

    @SuppressWarnings("deprecation")
    public void loadImage(String url)
    {
        // The generated page is handed to loadData with a text/html UTF-8 MIME type.
        this.loadData(buildHtml(url),"text/html; charset=UTF-8","UTF-8");
    }
}
