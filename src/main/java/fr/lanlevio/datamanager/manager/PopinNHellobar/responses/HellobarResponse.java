/*
 * Maps a hellobar XML reply onto a list of div entries, each holding its id and text. Unknown
 * elements are ignored, head and body may be missing, and each div directly under the root becomes
 * one Div.
 */
package fr.lanlevio.datamanager.manager.PopinNHellobar.responses;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

/**
 *
 * HELLOBAR WebService Response
 */
@Root(strict=false)
public class HellobarResponse {

    @Element(required=false)
    @Root(strict=false)
    String head;

    @Element(required=false)
    @Root(strict=false)
    String body;

    @ElementList(entry="div", inline=true)
    @Root(strict=false)
    List<Div> divList;

    public List<Div> getDivList() {
        return divList;
    }

    @Root(strict=false)
    static public class Div {

    public String getDiv_id() {
        return div_id;
    }

    public String getText() {
        return text;
    }

        /**
         * The id attribute is required, so a div without one fails parsing, while missing text
         * leaves the field null.
         */
        @Attribute(name="id")
        String div_id;

        @Text(required=false)
        String text;

    }
}
