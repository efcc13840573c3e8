/*
 * Holds every server address the app uses and switches those addresses between environments while
 * the app runs. The constructor picks production or QLF from the build. setWebservicesEnvironment
 * can later move the web services to a named Environment or to any server URL, and
 * setSynchroEnvironment separately moves the catalogue summary downloads and the isProd flag. Most
 * endpoint fields are built from baseUrl by setWebservicesUrls, so every change of baseUrl must be
 * followed by that call. The constructor also prepares the bundled national and store database
 * descriptions and the keystore material, and no later call changes them.
 */
package com.lanlevio.chronodrive.globals;

import android.content.Context;

import com.lanlevio.chronodrive.BuildConfig;
import com.lanlevio.chronodrive.R;
import com.lanlevio.edrive.globals.Auth;
import com.lanlevio.edrive.globals.Config;
import com.lanlevio.patchclient.PatchClientBaseVersionInfo;

import fr.lanlevio.datamanager.globals.ChronoConfig;

import java.util.Locale;

public class ChronoConfigImpl implements ChronoConfig,  Config {
	private String getCart;
	private String natSummary;
	private String magSummary;
	private String persistenceNatFilename;
	private String persistenceMagFilename;
	private byte[] keystoreData;
	private byte[] certificatePassword;
	private byte[] certificateObscurificateParam;
	private String emptyCart;
	private String segmentedPromoProducts;
	private String segmentedPromoShelves;
	private String detailOfLists;
	private String listOfLists;
	private String saveAsList;
	private String deleteLists;
	private String editList;
	private String topCart;
	private String editTopCart;
	private String detailOfOrder;
	private String listOfOrders;
	private String dlcProducts;
	private String plus;
	private String dues;
	private String changeQuantities;
	private String suggestProduct;
	private String stockout;
	private String sendComment;
	private String search;
	private String productDetail;
	private String pageCartDetail;
	private String sendCart;
	
	private String autocompleteSearch;
	private String baseUrl;
	private String memoBaseUrl;
	/**
	 * Static, so every instance shares one value, and whichever instance last runs its constructor
	 * or an environment setter decides what all of them return.
	 */
	private static String createAccount;
	private String resetPassword;
	private String login;
	private String loginWithToken;
	private String cgv;
	private String faq;
	private String personalsInfos;
	private String information;
	private String cancelOrder;
	/**
	 * Describe the database files bundled as raw resources, so the patch client can start from
	 * them before any download.
	 */
	private PatchClientBaseVersionInfo.Builder patchClientBaseNatHelper;
	private PatchClientBaseVersionInfo.Builder patchClientBaseMagHelper;
	
	/**
	 * Set only for a QLF build and null otherwise, so callers of getServerAuth must accept null.
	 */
	private Auth serverAuth;
	/**
	 * Reflects the synchronisation source, not the web services: only the constructor and
	 * setSynchroEnvironment write it.
	 */
	private boolean isProd;
	private String substitute;
	private String nextSlot;
	/**
	 * Replaced by a server URL's images/ folder and restored when a named environment is chosen
	 * again.
	 */
	private String imagesUrl = "https://images.example/";
	/**
	 * Stays null until a server URL is set and is cleared again by a named environment; this null
	 * test decides whether the non-derived URLs need restoring.
	 */
	private String serverUrl;

	public ChronoConfigImpl(Context context) {
		// Production is assumed first; only the QLF branch below clears it.
		isProd = true;
		switch (BuildConfig.ENVIRONMENT) {
			case QLF :
				baseUrl = "https://www1.qlf.shop.example/mobile/";
				memoBaseUrl = "https://api.qlf.shop-backend.example/1/functions";
				natSummary = "https://sync-qlf.example/Synchro/flux_nat_cd_summary.txt";
				magSummary = "https://sync-qlf.example/Synchro/flux_mag_cd_#_summary.txt";
				createAccount = "https://www1.qlf.shop.example/mobile/register";
				serverAuth = new Auth("YOUR_USERNAME","YOUR_PASSWORD");
				isProd = false;
				break;

			case PRODUCTION :
			// Any build environment other than QLF falls through to production addresses.
			default :
				baseUrl = "https://www.shop.example/mobile/";
				memoBaseUrl = "https://api.shop-backend.example/1/functions";
				natSummary = "https://sync.example/Synchro/flux_nat_cd_summary.txt";
				magSummary = "https://sync.example/Synchro/flux_mag_cd_#_summary.txt";
				createAccount = "https://www.shop.example/mobile/register";
				break;
		}
		// Must follow the switch because every endpoint is built from the baseUrl chosen there.
		setWebservicesUrls();

		// Neither of these is derived from baseUrl, so the environment switch leaves them as set
		// here.
		information = "https://www.shop.example/mobile/informations?shopId=";
		sendComment = "https://mail.example/optiext/optiextension.dll?ID=YOUR_FORM_ID";


		PatchClientBaseVersionInfo natInfo = new PatchClientBaseVersionInfo();
		natInfo.filename = "flux_nat_cd_0000004680.db";
		// The checksum string is read as hexadecimal, while the size below is read in base 10.
		natInfo.crc32 = Long.parseLong("0370817D", 16);
		natInfo.size = Long.parseLong("59392");
		natInfo.num_version = 4680L;
		// The expected size and checksum are given to the builder so the bundled resource can be
		// checked against this description.
		patchClientBaseNatHelper=new PatchClientBaseVersionInfo.Builder(context)
				.setPatchClientBaseVersionInfo(natInfo)
				.setSize(natInfo.size).setCrc32(natInfo.crc32)
		.setDatabaseFiles(new int[] { R.raw.base_nat });

		PatchClientBaseVersionInfo magInfo = new PatchClientBaseVersionInfo();
		magInfo.filename = "base_magasin_cd_concat_0000001676.db";
		magInfo.crc32 = Long.parseLong("BFADA1DA", 16);
		magInfo.size = Long.parseLong("16384");
		magInfo.num_version = 1676L;
		patchClientBaseMagHelper = new PatchClientBaseVersionInfo.Builder(context)
				.setPatchClientBaseVersionInfo(magInfo)
				.setSize(magInfo.size).setCrc32(magInfo.crc32)
		.setDatabaseFiles(new int[] { R.raw.base_mag });

		// These fields hold the KeyStoreData arrays themselves, and the getters return those same
		// arrays.
		keystoreData = KeyStoreData.CD_P12_DATA;
		certificatePassword = KeyStoreData.CD_CERTIFICATE_PASSWORD;
		certificateObscurificateParam = KeyStoreData.CD_CERTIFICATE_OBSCURIFICATE_PARAM;

		// Local file names, the same in every environment.
		persistenceNatFilename = "summary_nat_v2.txt";
		persistenceMagFilename = "summary_mag.txt";
	}

	/**
	 * Switches the web service host for one environment and then rebuilds the derived endpoints.
	 * Only STAGING also moves the summary URLs; for other values synchronisation stays as
	 * setSynchroEnvironment left it.
	 */
	private void setEnvironmentsUrls(final Environment p_environment) {
		switch (p_environment) {
		case STAGING:
			baseUrl = "https://staging.shop.example/mobile/";
			memoBaseUrl = "https://api.qlf.shop-backend.example/1/functions";
			createAccount = "https://staging.shop.example/mobile/register?appli=1#page4";
			natSummary = "https://sync.example/Synchro/flux_nat_cd_summary.txt";
			magSummary = "https://sync.example/Synchro/flux_mag_cd_#_summary.txt";
			break;
		case PRODUCTION:
			baseUrl = "https://www.shop.example/mobile/";
			memoBaseUrl = "https://api.shop-backend.example/1/functions";
			createAccount = "https://www.shop.example/mobile/register";
			break;
		case QLF1:
			baseUrl = "https://www1.qlf-hosting.example/mobile/";
			memoBaseUrl = "https://api.qlf.shop-backend.example/1/functions";
			createAccount = "https://www1.qlf-hosting.example/mobile/register";
			break;
		case QLF2:
			baseUrl = "https://www2.qlf-hosting.example/mobile/";
			memoBaseUrl = "https://api.qlf.shop-backend.example/1/functions";
			createAccount = "https://www2.qlf-hosting.example/mobile/register";
			break;
		case QLF3:
			baseUrl = "https://www3.qlf-hosting.example/mobile/";
			memoBaseUrl = "https://api.qlf.shop-backend.example/1/functions";
			createAccount = "https://www3.qlf-hosting.example/mobile/register";
			break;
		case QLF4:
			baseUrl = "https://www4.qlf-hosting.example/mobile/";
			memoBaseUrl = "https://api.qlf.shop-backend.example/1/functions";
			createAccount = "https://www4.qlf-hosting.example/mobile/register";
			break;
		case QLF5:
			baseUrl = "https://www5.qlf-hosting.example/mobile/";
			memoBaseUrl = "https://api.qlf.shop-backend.example/1/functions";
			createAccount = "https://www5.qlf-hosting.example/mobile/register";
			break;
		case QLF6:
			baseUrl = "https://www6.qlf-hosting.example/mobile/";
			memoBaseUrl = "https://api.qlf.shop-backend.example/1/functions";
			createAccount = "https://www6.qlf-hosting.example/mobile/register";
			break;
		case QLF7:
			baseUrl = "https://www.qlf-alt-hosting.example/mobile/";
			memoBaseUrl = "https://api.qlf.shop-backend.example/1/functions";
			createAccount = "https://www7.qlf-hosting.example/mobile/register";
			break;
		// QLF has no case here, so choosing it leaves baseUrl, memoBaseUrl and createAccount as
		// they were before the rebuild.
		default:
			break;
		}
		// Runs even when no case matched, which rebuilds the same endpoints again and resets
		// personalsInfos to its fixed address.
		setWebservicesUrls();
	}

	private void setProdSynchronisation() {
		natSummary = "https://sync.example/Synchro/flux_nat_cd_summary.txt";
		magSummary = "https://sync.example/Synchro/flux_mag_cd_#_summary.txt";
	}

	private void setQlfSynchronisation() {
		natSummary = "https://sync-qlf.example/Synchro/flux_nat_cd_summary.txt";
		magSummary = "https://sync-qlf.example/Synchro/flux_mag_cd_#_summary.txt";
	}

	private void setWebservicesUrls() {
		login = baseUrl + "ws/login";
		loginWithToken = baseUrl + "ws/loginWithToken";
		resetPassword = baseUrl + "ws/resetPassword";

		detailOfLists = baseUrl + "ws/DetailOfLists";
		listOfLists = baseUrl + "ws/listOfLists";
		saveAsList = baseUrl + "ws/MakeListWithCart";
		deleteLists = baseUrl + "ws/DeleteLists";
		editList = baseUrl + "ws/EditList";
		topCart = baseUrl + "ws/DetailOfFavouriteList";
		editTopCart = baseUrl + "ws/editFavourite";

		detailOfOrder = baseUrl + "ws/DetailOfOrders";
		listOfOrders = baseUrl + "ws/listOfOrders";
		cancelOrder = baseUrl + "ws/OrderAnnulation";

		dlcProducts = baseUrl + "ws/DlcProducts";

		plus = baseUrl + "ws/chronoplus";
		dues = baseUrl + "ws/getAvoirs";

		changeQuantities = baseUrl + "ws/ChangeQuantities";
		getCart = baseUrl + "ws/CatchCart";
		sendCart = baseUrl + "ws/SendCart";

		// A format pattern with one %s slot; callers fill in the value.
		stockout = baseUrl + "stockout/STOCKOUT_%s";

		emptyCart = baseUrl + "ws/CleanCart";

		suggestProduct = baseUrl + "ws/SuggestMobileTrt";
		substitute = baseUrl + "ws/SubProd";
		// Ends with a slash, like search below, so callers append the term directly.
		autocompleteSearch = baseUrl + "ws/Autocomplete/";
		search = baseUrl + "ws/search/shopRef/";
		productDetail = baseUrl + "productdetails";
		pageCartDetail = baseUrl + "cartdetail";
		faq = baseUrl + "faq";
		cgv = baseUrl + "cgv";
		// Fixed address; setWebservicesEnvironment overwrites it afterwards for a server URL.
		personalsInfos = "https://www.shop.example/emedias/web_v2/html/moncompteMobile/moncompte.html";
		segmentedPromoProducts = baseUrl + "ws/PromosSegmentees";
		segmentedPromoShelves = baseUrl + "ws/LVDRayon";
        nextSlot = baseUrl + "ws/nextSlot";
	}

	/**
	 * A server URL (scheme://host:port/) instead of an environment name: every web service, the memo
	 * API, the account pages, the contact form and the pictures are taken from that server.
	 */
	/**
	 * The server set by a server URL, or null.
	 */
	public String getServerUrl() {
		return serverUrl;
	}

	private static boolean isServerUrl(String p_environment) {
		// Any text containing a scheme separator counts as a URL; a null argument throws
		// NullPointerException here.
		return p_environment.contains("://");
	}

	private static String withSlash(String url) {
		return url.endsWith("/") ? url : url + "/";
	}

	@Override
	public void setWebservicesEnvironment(final String p_environment) {
		if (isServerUrl(p_environment)) {
			String server = withSlash(p_environment);
			serverUrl = server;
			baseUrl = server + "mobile/";
			memoBaseUrl = server + "1/functions";
			createAccount = server + "mobile/register";
			imagesUrl = server + "images/";
			// Must come after baseUrl is set, and before personalsInfos, because this call writes
			// the fixed personalsInfos address.
			setWebservicesUrls();
			personalsInfos = server + "emedias/web_v2/html/moncompteMobile/moncompte.html";
			// Reads the new baseUrl, so it must come after the assignment above.
			information = baseUrl + "informations?shopId=";
			sendComment = server + "optiext/optiextension.dll?ID=YOUR_FORM_ID";
			return;
		}
		// The argument is compared with each constant's name, ignoring case; a name that matches
		// nothing changes no field.
		for (Environment value : Environment.values()) {
			if (p_environment.equalsIgnoreCase(value.toString())) {
				// Undoes only what the server URL branch set outside baseUrl; personalsInfos is
				// restored by setWebservicesUrls inside setEnvironmentsUrls.
				if (serverUrl != null) {
					serverUrl = null;
					imagesUrl = "https://images.example/";
					information = "https://www.shop.example/mobile/informations?shopId=";
					sendComment = "https://mail.example/optiext/optiextension.dll?ID=YOUR_FORM_ID";
				}
				setEnvironmentsUrls(value);
				break;
			}
		}
	}

	@Override
	public void setSynchroEnvironment(final String p_environment) {
		// A server URL: the catalogue summaries are taken from that server (a test one).
		if (isServerUrl(p_environment)) {
			// Only the two summary URLs move here; the web service addresses are left untouched.
			String server = withSlash(p_environment);
			natSummary = server + "Synchro/flux_nat_cd_summary.txt";
			magSummary = server + "Synchro/flux_mag_cd_#_summary.txt";
			isProd = false;
			return;
		}
		// Any other name, including a web service name such as STAGING, selects the QLF summaries
		// and clears isProd.
		if (p_environment.equalsIgnoreCase("Production")) {
			setProdSynchronisation();
			isProd = true;
		} else {
			setQlfSynchronisation();
			isProd = false;
		}
	}

	@Override
	public String getAUTOCOMPLETE_SEARCH() {
		return autocompleteSearch;
	}

	@Override
	public String getBASE_URL() {
		return baseUrl;
	}

	
	@Override
	public byte[] getCERTIFICATE_OBSCURIFICATE_PARAM() {
		return certificateObscurificateParam;
	}

	@Override
	public byte[] getCERTIFICATE_PASSWORD() {
		return certificatePassword;
	}

	@Override
	public String getCGV_URL() {
		return cgv;
	}

	@Override
	public String getCHANGE_QUANTITIES() {
		return changeQuantities;
	}

	@Override
	public String getCREATE_ACCOUNT() {
		return createAccount;
	}

	@Override
	public String getCancelOrder() {
		return cancelOrder;
	}
	
	@Override
	public String getDELETE_LISTS() {
		return deleteLists;
	}

	@Override
	public String getDETAIL_OF_LISTS() {
		return detailOfLists;
	}

	@Override
	public String getDETAIL_OF_ORDER() {
		return detailOfOrder;
	}

	@Override
	public String getDLCProducts() {
		return dlcProducts;
	}

	@Override
	public String getDues() {
		return dues;
	}

	@Override
	public String getEDIT_LIST() {
		return editList;
	}

	@Override
	public String getEDIT_TOP_CART() {
		return editTopCart;
	}

	@Override
	public String getEMPTY_CART() {
		return emptyCart;
	}

	@Override
	public String getFAQ_URL() {
		return faq;
	}

	@Override
	public String getGET_CART() {
		return getCart;
	}

	/**
	 * Not derived from baseUrl: the pictures server, unless a server URL was set.
	 */
	@Override
	public String getIMAGE_PRODUCT() {
		return imagesUrl + "Image/iPh400JpgLow/0/";
	}

	@Override
	public String getIMAGE_RECIPE_URL() {
		// Always null, so callers must cope with a missing recipe image base.
		return null;
	}

	@Override
	public String getIMAGE_SHELVES_URL() {
		return imagesUrl + "Image/Cat68Png/1/";
	}

	@Override
	public String getINFORMATIONS() {
		return information;
	}
	
	@Override
	public byte[] getKEYSTORE_DATA() {
		return keystoreData;
	}

	@Override
	public String getLIST_OF_LISTS() {
		return listOfLists;
	}

	@Override
	public String getLIST_OF_ORDERS() {
		return listOfOrders;
	}

	@Override
	public String getLOGIN() {
		return login;
	}

	@Override
	public String getLOGIN_WITH_TOKEN() {
		return loginWithToken;
	}

	@Override
	public Locale getLocale() {
		return null;
	}

	@Override
	public String getMAG_SUMMARY() {
		return magSummary;
	}

	@Override
	public String getMemoBaseUrl() {
		return memoBaseUrl;
	}

	@Override
	public String getNAT_SUMMARY() {
		return natSummary;
	}

	@Override
	public String getNEXT_SLOT() {
		return nextSlot;
	}

	@Override
	public String getPERSISTENCE_MAG_FILENAME() {
		return persistenceMagFilename;
	}

	@Override
	public String getPERSISTENCE_NAT_FILENAME() {
		return persistenceNatFilename;
	}

	@Override
	public String getPERSONALS_INFOS_URL() {
		return personalsInfos;
	}

	@Override
	public String getPRODUCT_DETAIL() {
		return productDetail;
	}

	@Override
	public String getPRODUCT_SEARCH() {
		return search;
	}

	@Override
	public String getPageCartDetail() {
		return pageCartDetail;
	}

	@Override
	public PatchClientBaseVersionInfo.Builder getPatchClientBaseMagHelper() {
		return patchClientBaseMagHelper;
	}

	@Override
	public PatchClientBaseVersionInfo.Builder getPatchClientBaseNatHelper() {
		return patchClientBaseNatHelper;
	}

	@Override
	public String getPlus() {
		return plus;
	}

	@Override
	public String getResetPassword() {
		return resetPassword;
	}

	@Override
	public String getSAVE_AS_LIST() {
		return saveAsList;
	}

	@Override
	public String getSEGMENTATION_PROMOS() {
		return segmentedPromoProducts;
	}

	@Override
	public String getSEGMENTATION_SHELVES() {
		return segmentedPromoShelves;
	}

	@Override
	public String getSEND_CART() {
		return sendCart;
	}

	@Override
	public String getSTOCKOUT() {
		return stockout;
	}

	@Override
	public String getSendComment() {
		return sendComment;
	}

	@Override
	public Auth getServerAuth() {
		return serverAuth;
	}

	@Override
	public String getSubstitute() {
		return substitute;
	}

	@Override
	public String getSuggestProduct() {
		return suggestProduct;
	}

	@Override
	public String getTOP_CART() {
		return topCart;
	}

	@Override
	public boolean isProd() {
		// True after the constructor unless the build is QLF; afterwards it is true only if
		// setSynchroEnvironment was last given Production.
		return isProd;
	}

}
