/*
 * Maps the banner XML into a list of div entries tagged with ids. Elements and attributes not
 * declared here are ignored, because every level is non-strict.
 */
package fr.lanlevio.datamanager.manager.openbar.response;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root(strict = false)
public class OpenBarBannierResponse {

    @Element(required = false)
    @Root(strict = false)
    String head;

    @Element(required = false)
    @Root(strict = false)
    String body;

    /**
     * Inline means the div elements sit directly under the root, with no wrapper element.
     */
    @ElementList(entry = "div", inline = true)
    @Root(strict = false)
    List<Div> divList;

    @Root(strict = false)
    public static class Div {

        @Attribute(name = "id")
        String div_id;

        /**
         * This is optional, so an empty div yields a null text.
         */
        @Text(required = false)
        String text;

        public String getDiv_id() {
            return div_id;
        }

        public String getText() {
            return text;
        }
    }

    public List<Div> getDivList() {
        return divList;
    }
}
