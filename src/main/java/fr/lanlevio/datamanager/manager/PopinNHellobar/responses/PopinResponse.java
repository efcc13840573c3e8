/*
 * Maps a popin XML reply the same way as the hellobar reply: a non-strict root with optional head
 * and body, plus the inline div elements collected as Div entries.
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
 * WebService Custom Response
 */
@Root(strict=false)
public class PopinResponse {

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
         * A div lacking its id attribute makes parsing fail. Text is optional and stays null when
         * the div is empty.
         */
        @Attribute(name="id")
        String div_id;

        @Text(required=false)
        String text;

    }
}
