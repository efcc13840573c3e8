package com.lanlevio.xmlcat.model;

/**
 * A component that shows one image given by its URL.
 */
public interface Image<M extends ModelVisitor> extends Component<M> {
    /**
     * Get image url
     *
     * @return the url of image
     */
    String getImage();

    /**
     * Set image url
     *
     * @param url the image url
     */
    void setImage(final String url);

}
