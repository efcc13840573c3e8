/*
 * Button on the back of a BandeauBanniere that, when clicked, asks the app to open a category, a
 * product or a URL by sending a broadcast Intent through the injected Context. Its Type, set via
 * setType, chooses which redirect runs. id names the category or product and url names the web
 * target. The position copied from the parent banner is sent with the id as the origin of the
 * navigation.
 */
package fr.lanlevio.datamanager.xmlcat.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;

import com.lanlevio.Log;
import com.lanlevio.edrive.manager.shelves.Category;
import com.lanlevio.edrive.manager.shelves.Product;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;
import com.lanlevio.xmlcat.model.Component;
import com.lanlevio.xmlcat.model.Rectangle;
import com.lanlevio.xmlcat.model.XmlContext;

import com.lanlevio.chronodrive.R;
import fr.lanlevio.datamanager.di.DIManagerDataManager;
import fr.lanlevio.datamanager.manager.cart.ProvenanceManager;

import javax.inject.Inject;

public class BandeauBanniereButton implements Component<XmlCatVisitor>, View.OnClickListener {
	public static final String TAG = "BandeauBanniereButton";

	/**
	 * Selects the redirect in onClick: RUBRIQUE opens a category, PRODUIT a product and URL a web
	 * address.
	 */
	public enum Type {
		RUBRIQUE,
		PRODUIT,
		URL,
	}

	private String id;
	private String url;
	private String name;
	private Type type;
	/**
	 * Stays 0 until a parent BandeauBanniere adds this button through addChild.
	 */
	private int position = 0;

	@Inject
	ShelvesManager shelvesManager;
	@Inject
	Context context;

	@Inject
	public BandeauBanniereButton() {
		DIManagerDataManager.getComponent().inject(this);
	}

	private Category getCategory() {
		return shelvesManager.getCategory(id);
	}

	@Override
	public void accept(XmlCatVisitor visitor) {
		visitor.visitBanniereButton(this);
		visitor.endVisitBanniereButton(this);
	}

	@SuppressLint("InflateParams")
	@Override
	public View createView(XmlContext xmlContext) {
		// The button carries this component as its tag and routes its clicks to onClick.
		View layout = xmlContext.getLayoutInflater().inflate(R.layout.xml_cat_banniere_button, null);
		Button button = layout.findViewById(R.id.xml_cat_banniere_button);
		button.setText(getName());
		button.setTag(this);
		button.setOnClickListener(this);
		return layout;
	}

	public String getId() {
		return id;
	}

	@Override
	public Rectangle getLocation() {
		return null;
	}

	@Override
	public String getName() {
		return name;
	}

	public Type getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}

	@Override
	public void onClick(View v) {
		// Every exception is caught and logged, including the NullPointerException that the switch
		// raises when no type was set.
		try {
			switch (getType()) {
			case RUBRIQUE:
				redirectToCategory(v);
				break;
			case PRODUIT:
				redirectToProduct(v);
				break;
			case URL:
				redirectToUrl();
			}
		} catch (Exception e) {
			Log.e(TAG, "" + e.getMessage(), e);
		}
	}

	public void redirectToCategory(@SuppressWarnings("unused") View v) {
		// An unknown id sends nothing. The origin string joins position and id, so position 2 and
		// id 345 give 2/345.
		Category category = shelvesManager.getCategory(id);
		if (category != null) {
			ProvenanceManager.Provenance origin = new ProvenanceManager.Provenance("PUSH_HOME", String.format("%d/%s", position, id));
			Intent intent = new Intent("ChronoDataBroadcastAction_OPEN_CATEGORY");
			intent.putExtra("ChronoDataBroadcastAction_OPEN_CATEGORY_EXTRA", (Parcelable) category);
			intent.putExtra("ChronoDataBroadcastAction_OPEN_CATEGORY_ORIGIN_EXTRA", origin);
			context.sendBroadcast(intent);
		}
	}

	public void redirectToProduct(@SuppressWarnings("unused") View v) {
		// The product is looked up with false as the second argument; as with categories, a
		// product that is not found means no broadcast is sent.
		Product product = (Product) shelvesManager.getProduct(id, false);
		if (product != null) {
			ProvenanceManager.Provenance origin = new ProvenanceManager.Provenance("PUSH_HOME", String.format("%d/%s", position, id));
			Intent intent = new Intent("ChronoDataBroadcastAction_OPEN_PRODUCT");
			intent.putExtra("ChronoDataBroadcastAction_OPEN_PRODUCT_EXTRA", (Parcelable) product);
			intent.putExtra("ChronoDataBroadcastAction_OPEN_PRODUCT_ORIGIN_EXTRA", origin);
			context.sendBroadcast(intent);
		}
	}

	public void redirectToUrl() {
		// A null url sends nothing.
		if (url != null) {
			Intent intent = new Intent("ChronoDataBroadcastAction_OPEN_URL");
			intent.putExtra("ChronoDataBroadcastAction_OPEN_URL_EXTRA", url);
			context.sendBroadcast(intent);
		}
	}

	public void setId(String id) {
		this.id = id;
	}

	@Override
	public void setLocation(Rectangle location) {
		// Do nothing
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setType(Type type) {
		this.type = type;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
