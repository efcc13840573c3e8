/*
 * Banner view built by createView. It inflates a layout, picks one of three backgrounds from the
 * digits in the banner's name, and shows either a text filled with the current Plus balance or a
 * default text, depending on whether a Plus exists. The banner is its own click listener. A tap
 * builds a URL from the configured OLE pattern and the session's shop ID, then opens it with an
 * ACTION_VIEW intent.
 */
package fr.lanlevio.datamanager.xmlcat.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanlevio.edrive.manager.user.UserManager;
import com.lanlevio.xmlcat.model.XmlContext;

import com.lanlevio.chronodrive.R;
import fr.lanlevio.datamanager.globals.ChronoConfig;
import fr.lanlevio.datamanager.manager.plus.Plus;
import fr.lanlevio.datamanager.manager.plus.PlusManager;
import fr.lanlevio.datamanager.xmlcat.XmlCatConfig;

import java.text.MessageFormat;

import javax.inject.Inject;

@SuppressWarnings({"WeakerAccess", "unused"})
public class BandeauOle extends Bandeau implements View.OnClickListener {
	private final PlusManager    plusManager;
	private final UserManager    userManager;
	private final XmlCatConfig   xmlCatConfig;
	private final ChronoConfig   config;

	@Inject
	public BandeauOle(PlusManager plusManager, UserManager        userManager, XmlCatConfig   xmlCatConfig, ChronoConfig   config) {
		this.plusManager = plusManager;
		this.userManager = userManager;
		this.xmlCatConfig = xmlCatConfig;
		this.config = config;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void accept(XmlCatVisitor visitor) {
		visitor.visitBandeauOle(this);
		visitor.endVisitBandeauOle(this);
	}

	@SuppressLint("InflateParams")
	@Override
	public View createView(XmlContext context) {
		LayoutInflater inflater = context.getLayoutInflater();
		// Inflating with a null parent means the root's layout parameters are not applied, so the
		// container that later adds this view decides its sizing.
		View           view     = inflater.inflate(R.layout.xml_cat_ole, null);
		TextView       oleImage = view.findViewById(R.id.xml_cal_ole);
		String name = getName();

		// The checks run in order and the first match wins. A name containing "14" gets the 01
		// background, "ole3" gets the 02 background, and a name with none of the digits 1 to 4
		// gets no background here. A null name throws a NullPointerException.
		if (name.contains("1")) {
			oleImage.setBackgroundResource(R.drawable.bg_banniere_ole_01_iphone);
		}
		else if (name.contains("2") || getName().contains("3")) {
			oleImage.setBackgroundResource(R.drawable.bg_banniere_ole_02_iphone);
		}
		else if (name.contains("4")) {
			oleImage.setBackgroundResource(R.drawable.bg_banniere_ole_03_iphone);
		}

		Plus plus = plusManager.get();

		boolean      hasPlus = plus.exist();
		CharSequence text;

		Context ctx = context.getContext();
		// exist() decides the text. With a Plus, the string resource is used as a MessageFormat
		// pattern whose placeholders are filled with getSolde(). Without a Plus, the default
		// string is shown unchanged.
		if (hasPlus) {
			String olefmt = ctx.getText(R.string.xmlcat_ole).toString();

			text = MessageFormat.format(olefmt, plus.getSolde());
		}
		else {
			text = ctx.getText(R.string.xmlcat_ole_default);
		}

		oleImage.setText(text);

		view.setOnClickListener(this);

		return view;
	}

	@Override
	public void onClick(View view) {
		String baseUrl = xmlCatConfig.getOleUrl();
		// The OLE URL is a format pattern whose specifiers receive the session's shop ID. It is
		// formatted with the configured locale rather than the device default.
		String url     = String.format(config.getLocale(), baseUrl, userManager.getUserSession().getShopID());
		Intent i       = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

		// Starts the activity from the tapped view's context. If no app can handle the URL, the
		// framework throws ActivityNotFoundException, which is not caught here.
		view.getContext().startActivity(i);
	}
}
