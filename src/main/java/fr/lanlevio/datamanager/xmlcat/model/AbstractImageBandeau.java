/*
 * Base for banners that show a bitmap image. It holds a mobile image name and an optional tablet
 * image name. getImage picks one of them by the device type read from the context's resources,
 * then opens and decodes that file through the CacheManager given to the constructor.
 */
package fr.lanlevio.datamanager.xmlcat.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import fr.lanlevio.datamanager.xmlcat.CacheManager;
import fr.lanlevio.datamanager.xmlcat.DeviceEnum;

import java.io.IOException;
import java.io.InputStream;

public abstract class AbstractImageBandeau extends Bandeau {
	private final CacheManager	cache;
	private String				imageMobile;
	private String				imageTablette;

	public AbstractImageBandeau(CacheManager cache) {
		this.cache = cache;
	}

	/**
	 * The tablet image is used only when it is set and DeviceEnum reports a tablet; otherwise the
	 * mobile name is opened. The stream is closed in finally, so it is released even when decoding
	 * throws, and a null stream from the cache is not closed.
	 */
	public Bitmap getImage(Context context) throws IOException {
		String image = imageMobile;
		if ((imageTablette != null) && DeviceEnum.tablet.equals(DeviceEnum.fromResource(context.getResources()))) {
			image = imageTablette;
		}
		InputStream in = cache.openFile(image);
		try {
			return BitmapFactory.decodeStream(in);
		} finally {
			if (in != null) {
				in.close();
			}
		}
	}

	public String getImageMobile() {
		return imageMobile;
	}

	public String getImageTablette() {
		return imageTablette;
	}

	public void setImageMobile(String imageMobile) {
		this.imageMobile = imageMobile;
	}

	public void setImageTablette(String imageTablette) {
		this.imageTablette = imageTablette;
	}
}
