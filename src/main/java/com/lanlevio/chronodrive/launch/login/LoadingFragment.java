/*
 * Shows a loading screen with a progress bar and a background picture while a data sync and a user
 * sync run, then posts an OnLoadingFinishedEvent carrying the user sync's cart deltas on the bus
 * whose id came in the arguments. Each step's percentage lives in mCurrentPercent: the two
 * listener inner classes update it, updateProgress animates the bar towards the average, and
 * onCompleted posts once that average reaches 100. Separately, onViewCreated picks the background:
 * a new random picture from the server's catalog once the stored expiry has passed, otherwise the
 * remembered URL. A locally saved PNG and then the bundled image serve as fallbacks.
 */
package com.lanlevio.chronodrive.launch.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanlevio.bus.IkoBus;
import fr.lanlevio.datamanager.BaseFragment;
import com.lanlevio.chronodrive.ChronoApplication;
import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.globals.AbstractChronoActivity;
import com.lanlevio.chronodrive.globals.OnBackListener;
import com.lanlevio.chronodrive.globals.utils.ScreenUtils;
import com.lanlevio.chronodrive.launch.LaunchActivity;
import com.lanlevio.edrive.manager.cart.CartDelta;
import com.lanlevio.edrive.manager.user.UserManager;
import com.lanlevio.edrive.synchro.SyncServiceManager;
import com.lanlevio.edrive.synchro.broadcasts.DataSyncServiceReceiver;
import com.lanlevio.edrive.synchro.broadcasts.UserSyncServiceReceiver;
import com.lanlevio.edrive.utils.ProgressActionDelegate;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import com.lanlevio.edrive.utils.NullUtil;
import fr.lanlevio.datamanager.util.VolleyUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;

import timber.log.Timber;

/**
 * This fragment shows the loading screen while data and user synchronization run, then posts the cart deltas on the parent bus.
 */
public class LoadingFragment extends BaseFragment implements SmoothProgressAnimation.OnProgressListener, OnBackListener {

	public static final String TAG = "LoadingFragment";
	private static final String STEP_DATA = "DATA";
	private static final String STEP_USER = "USER";
	/**
	 * Key under which the step map is saved in, and restored from, the instance state bundle.
	 */
	private static final String PERCENT = "percent";
	/**
	 * Argument key for the id of the bus that receives OnLoadingFinishedEvent.
	 */
	private static final String PARAMETER_BUS_ID = "PARAMETER_BUS_ID";

	/**
	 * Preference keys for the background expiry time and the last shown picture URL;
	 * setCurrentDateAndUrlpicture writes them and onViewCreated reads them.
	 */
	private static final String TIME_SET_PICTURE_BACKGROUND = "TIME_SET_PICTURE_BACKGROUND";
	private static final String URL_SET_PICTURE_BACKGROUND = "URL_SET_PICTURE_BACKGROUND";

	/**
	 * Since this is false, every folder path chosen below is the webp variant.
	 */
	private static final boolean Compatible_HEIC = false;

	private static final String BASE_URL = "https://images.example/media/";

	/**
	 * BASE_URL, or the pictures of the server that the PREFS_WS setting points the app at.
	 */
	private String mediaUrl() {
		// With no context the server value is empty, so the method returns BASE_URL.
		String server = getContext() == null ? "" : PreferenceManager.getDefaultSharedPreferences(getContext())
				.getString(ChronoApplication.PREFS_WS, "");
		// A value counts as a server only if it contains a scheme separator; a missing trailing
		// slash is added before the media path.
		return server.contains("://") ? (server.endsWith("/") ? server : server + "/") + "images/media/" : BASE_URL;
	}

	private SmoothProgressAnimation smoothAnim;
	private TextView tvProgress = null;
	private ProgressBar pbProgress = null;
	private ImageView loadingDlImageView = null;
	private ImageView loadingDefaultImageView = null;
	@Inject
	Picasso mPicasso;
	@Inject
	UserManager mUserManager;
	@Inject
	SyncServiceManager syncServiceManager;
	/**
	 * Keys are STEP_DATA and STEP_USER, values 0 to 100; onCreate replaces this map before any
	 * sync starts.
	 */
	private HashMap<String, Integer> mCurrentPercent = new HashMap<>();
	/**
	 * The listeners are inner classes, so sync callbacks write directly into this fragment's step
	 * map and cart deltas.
	 */
	private DataSyncServiceReceiver dataSyncServiceReceiver = new DataSyncServiceReceiver(new DataListener());
	private UserSyncServiceReceiver userSyncServiceReceiver = new UserSyncServiceReceiver(new UserListener());
	private IkoBus mParentBus;
	/**
	 * Stays null unless the user sync reaches onSuccess.
	 */
	private List<CartDelta> mCartDeltas;

	@NonNull
	private String getBaseUrl() {
		if (getContext() != null
				&& getContext().getResources() != null
				&& getContext().getResources().getDisplayMetrics() != null) {
			// Picks an image folder by device type and density bucket; for example a tablet at 320
			// dpi gets the 1152x1614 folder. A tablet below 120 dpi falls through to the mobile
			// checks, and a phone below 120 dpi or at 480 and above ends at the final default
			// folder.
			int dpi = getContext().getResources().getDisplayMetrics().densityDpi;
			if (ScreenUtils.isTablet(getContext())) {
				if (getContext() != null && getContext().getResources() != null && getContext().getResources().getDisplayMetrics() != null) {
					if (dpi >= 120 && dpi < 240) {
						return mediaUrl() + (Compatible_HEIC ? "loading_tablet_384x538heic/4/" : "loading_tablet_384x538webp/8/");
					} else if (dpi >= 240 && dpi < 320) {
						return mediaUrl() + (Compatible_HEIC ? "loading_tablet_768x1076heic/4/" : "loading_tablet_768x1076webp/8/");
					} else if (dpi >= 320 && dpi < 480) {
						return mediaUrl() + (Compatible_HEIC ? "loading_tablet_1152x1614heic/4/" : "loading_tablet_1152x1614webp/8/");
					} else if (dpi >= 480) {
						return mediaUrl() + (Compatible_HEIC ? "loading_tablet_1536x2152heic/4/" : "loading_tablet_1536x2152webp/8/");
					}
				}
			}
			if (dpi >= 120 && dpi < 240) {
				return mediaUrl() + (Compatible_HEIC ? "loading_mobile_320x448heic/4/" : "loading_mobile_320x448webp/7/");
			} else if (dpi >= 240 && dpi < 320) {
				return mediaUrl() + (Compatible_HEIC ? "loading_mobile_640x896heic/4/" : "loading_mobile_640x896webp/7/");
			} else if (dpi >= 320 && dpi < 480) {
				return mediaUrl() + (Compatible_HEIC ? "loading_mobile_960x1344heic/4/" : "loading_mobile_960x1344webp/7/");
			}
		}
		// Highest density, or no display metrics available
		return mediaUrl() + (Compatible_HEIC ? "loading_mobile_1280x1792heic/4/" : "loading_mobile_1280x1792webp/7/");
	}

	/**
	 * Event posted on the parent bus when loading ends; getCartDeltas returns null when the user
	 * step ended through onError.
	 */
	public static class OnLoadingFinishedEvent {

		private List<CartDelta> cartDeltas;

		public OnLoadingFinishedEvent(List<CartDelta> cartDeltas) {
			this.cartDeltas = cartDeltas;
		}

		public List<CartDelta> getCartDeltas() {
			return cartDeltas;
		}
	}

	/**
	 * Averages the step values with integer division, e.g. DATA 55 and USER 100 give 155 / 2 = 77;
	 * an empty map counts as finished (100).
	 */
	private int getPercent() {
		int result;
		if (mCurrentPercent.size() > 0) {
			int sum = 0;
			for (Map.Entry<String, Integer> entry : mCurrentPercent.entrySet()) {
				sum += entry.getValue();
			}
			result = sum / mCurrentPercent.size();
		} else {
			result = 100;
		}
		return result;
	}

	private void getPictureBackground() {
		// Reads a JSON array of image names off the main thread, then on the main thread picks one
		// at random and loads it from the density folder chosen by getBaseUrl. The catalog is read
		// from one fixed folder per device type, so the chosen name is expected to exist in the
		// density folder too.
		AsyncTask<Void, Void, List<String>> mAsyncTask = new AsyncTask<Void, Void, List<String>>() {
			@Override
			protected List<String> doInBackground(Void... voids) {
				URL url = null;
				try {
					if (ScreenUtils.isTablet(getContext())) {
						url = new URL(mediaUrl() + "loading_tablet_768x1076webp/8/image_catalog.json");

					} else {
						url = new URL(mediaUrl() + "loading_mobile_320x448webp/7/image_catalog.json");
					}

					BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream()));

					String inputLine;
					StringBuilder buffer = new StringBuilder();
					try {
						while ((inputLine = in.readLine()) != null) {
							buffer.append(inputLine);
						}
					} finally {
						in.close();
					}

					JSONArray jsonArray = new JSONArray(buffer.toString());
					List<String> listString = new ArrayList<>();
					for (int i = 0; i < jsonArray.length(); i++) {
						listString.add((String) jsonArray.get(i));
					}
					return listString;
				}

				catch (IOException | JSONException e) {
					Timber.w(e);
					// A null result makes onPostExecute fall back to load_default_image.
					return null;
				}
			}

			@Override
			protected void onPostExecute(List<String> listString) {
				// getContext() is checked because the fragment may have been detached by the time
				// the download ends.
				if(!NullUtil.isNullOrEmpty(listString) && getContext() != null) {
					final String image_name = listString.get(new Random().nextInt(listString.size()));
					final String urlPicture = getBaseUrl() + image_name;
					//Load the picture
					mPicasso.load(urlPicture).into(loadingDlImageView, new Callback() {
						@Override
						public void onSuccess() {
							setCurrentDateAndUrlpicture(urlPicture);
							loadingDlImageView.setVisibility(View.VISIBLE);
							loadingDefaultImageView.setVisibility(View.GONE);
						}

						@Override
						public void onError() {
							load_default_image();
						}
					});
					// Besides Picasso's display, Ion downloads the same image again as a Bitmap
					// and saves it as chronoimage.png in the app files directory; that file is
					// what load_default_image reads later.
					Timber.i("download: %s%s", getBaseUrl(), image_name);
					//Keep a local copy of the picture
					Ion.with(getContext())
							.load(getBaseUrl() + image_name)
							.withBitmap()
							.asBitmap()
							.setCallback(new FutureCallback<Bitmap>() {
								@Override
								public void onCompleted(Exception ex, Bitmap bitmap) {
									// On a failed download the previously saved copy stays as it
									// was.
									if (ex != null) {
										Timber.w(ex);
										return;
									}

									FileOutputStream out = null;
									try {
										// Overwrites any earlier copy; the quality argument has no
										// effect for PNG, which is lossless.
										out = new FileOutputStream(getContext().getFilesDir().getAbsolutePath() + "/chronoimage.png"); //create new file
										bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
									} catch (Exception e) {
										e.printStackTrace();
									} finally {
										try {
											if (out != null) {
												out.close();
											}
										} catch (IOException e) {
											e.printStackTrace();
										}
									}
								}
							});
				}
				else {
					load_default_image();
				}
			}
		};

		mAsyncTask.execute();
	}

	/**
	 * Falls back first to the last saved downloaded picture and, if that file does not exist, to
	 * the bundled default image view; without a context neither view changes.
	 */
	private void load_default_image(){
		try {
			if(getContext() != null) {
				Timber.i("trying to load: %s%s", getContext().getFilesDir().getAbsolutePath(), "/chronoimage.png");
				File f = new File(getContext().getFilesDir().getAbsolutePath() + "/chronoimage.png");
				FileInputStream fis = new FileInputStream(f);
				Bitmap b;
				try {
					b = BitmapFactory.decodeStream(fis);
				} finally {
					try {
						fis.close();
					} catch (IOException e) {
						Timber.w(e);
					}
				}
				loadingDlImageView.setImageBitmap(b);
				loadingDlImageView.setVisibility(View.VISIBLE);
				loadingDefaultImageView.setVisibility(View.GONE);
			}
		}
		catch (FileNotFoundException e) {
			Timber.w("File not found:", e);
			loadingDlImageView.setVisibility(View.GONE);
			loadingDefaultImageView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The bus id travels in the arguments so a recreated fragment can find the same bus; onCreate
	 * resolves it with IkoBus.getById.
	 */
	public static LoadingFragment newInstance(String parentBusId) {
		LoadingFragment loadingFragment = new LoadingFragment();
		Bundle b = new Bundle();
		b.putString(PARAMETER_BUS_ID, parentBusId);
		loadingFragment.setArguments(b);
		return loadingFragment;
	}

	/**
	 * Posts the loading finished event once every step has reached 100%.
	 */
	private void onCompleted() {
		final int percent = getPercent();
		// Called when either sync step completes, and posts only once every step has reached
		// 100.
		if (percent >= 100) {
			Timber.v("progress finished: %d %s %b", percent, "on main thread?", Looper.myLooper() == Looper.getMainLooper());
			// mCartDeltas is still null here if the user step finished through onError.
			mParentBus.post(new OnLoadingFinishedEvent(mCartDeltas));
		}
	}

	/**
	 * Formatting to minutes and parsing back drops seconds and milliseconds, so a success at
	 * 10:15:42 stores an expiry of 10:15:00 the next day. It writes to the same preferences file
	 * that onViewCreated reads.
	 */
	private void setCurrentDateAndUrlpicture(String urlpicture){
		try {
			SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy:MM:dd:HH:mm");
			String strDate = sdfDate.format(new Date());
			Date date = sdfDate.parse(strDate);
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);
			calendar.add(Calendar.HOUR, 24);
			if(getActivity() != null) {
				SharedPreferences sharedPreferences = getActivity().getSharedPreferences(getActivity().getPackageName() + "_preferences", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = sharedPreferences.edit();
				editor.putLong(TIME_SET_PICTURE_BACKGROUND, calendar.getTimeInMillis());
				editor.putString(URL_SET_PICTURE_BACKGROUND, urlpicture);
				editor.apply();
			}
		}
		catch (ParseException ex){
			ex.printStackTrace();
		}
	}

	/**
	 * Always animates from the bar's current position to the current average.
	 */
	private void updateProgress() {
		final int percent = getPercent();
		updateProgress(percent, true);
		Timber.v("progress: %d", percent);
	}

	/**
	 * Cancels any running animation and restarts it towards percent; with animated false the start
	 * position is first set to percent, so the bar jumps there. Does nothing before onCreateView
	 * has created smoothAnim.
	 */
	private void updateProgress(int percent, boolean animated) {
		if (smoothAnim != null) {
			smoothAnim.cancel();
			if (!animated) {
				smoothAnim.setCurrentPos(percent);
			}
			smoothAnim.setProgress(percent);
			if (pbProgress != null) {
				// The animation reports each intermediate value back through onProgress.
				pbProgress.startAnimation(smoothAnim);
			}
		}
	}

	@Override
	public boolean onBackPressed() {
		((AbstractChronoActivity) getActivity()).onBackExit();
		// Returning true tells the caller the back press was handled.
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection has to come before startSyncService below, which uses syncServiceManager.
		DIManagerChronoDrive.getComponent().inject(this);
		// Both receivers are unregistered in onDestroy; the pair must stay matched, since
		// unregistering a receiver that was never registered throws.
		getActivity().registerReceiver(dataSyncServiceReceiver, DataSyncServiceReceiver.getFilter());
		getActivity().registerReceiver(userSyncServiceReceiver, UserSyncServiceReceiver.getFilter());
		mParentBus = IkoBus.getById(getArguments().getString(PARAMETER_BUS_ID));
		// Restores the saved step map, though startSyncService at the end resets both steps to 0
		// again.
		if (savedInstanceState != null && savedInstanceState.containsKey(PERCENT)) {
			mCurrentPercent = (HashMap<String, Integer>) savedInstanceState.getSerializable(PERCENT);
			updateProgress();
		} else {
			mCurrentPercent = new HashMap<>();
			mCurrentPercent.put(STEP_DATA, 0);
			mCurrentPercent.put(STEP_USER, 0);
		}
		startSyncService();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.fragment_loading, container, false);
		tvProgress = v.findViewById(R.id.loading_tv_progress);
		pbProgress = v.findViewById(R.id.loading_pb);
		loadingDefaultImageView = v.findViewById(R.id.img_loading_default);
		loadingDlImageView = v.findViewById(R.id.img_loading_dl);
		smoothAnim = new SmoothProgressAnimation();
		// Each animation step then updates the text and the bar through onProgress.
		smoothAnim.setOnProgressListener(this);
		return v;
	}

	@Override
	public void onDestroy() {
		getActivity().unregisterReceiver(dataSyncServiceReceiver);
		getActivity().unregisterReceiver(userSyncServiceReceiver);
		super.onDestroy();
	}

	@Override
	public void onProgress(int progress) {
		// getString needs an attached fragment, so updates arriving after detach are dropped.
		if (getActivity() != null) {
			String percent = String.format(getString(R.string.loading_progress), progress);
			tvProgress.setText(percent);
			pbProgress.setProgress(progress);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// HashMap is Serializable, so the step map goes straight into the bundle.
		outState.putSerializable(PERCENT, mCurrentPercent);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if(getActivity() != null) {
			SharedPreferences sP = getActivity().getSharedPreferences(getActivity().getPackageName() + "_preferences", Context.MODE_PRIVATE);
			// A missing key reads as 0, so the first launch always fetches a new picture.
			long longDate = sP.getLong(TIME_SET_PICTURE_BACKGROUND, 0);
			if (System.currentTimeMillis() >= longDate) {
				getPictureBackground();
			} else {
				if (sP.contains(URL_SET_PICTURE_BACKGROUND)) {
					// Reuses the remembered URL without pushing the expiry forward.
					mPicasso.load(sP.getString(URL_SET_PICTURE_BACKGROUND, "")).into(loadingDlImageView, new Callback() {
						@Override
						public void onSuccess() {
							loadingDlImageView.setVisibility(View.VISIBLE);
							loadingDefaultImageView.setVisibility(View.GONE);
						}

						@Override
						public void onError() {
							load_default_image();
						}
					});
				}
				else{
					load_default_image();
				}
			}
		}
		else{
			load_default_image();
		}
	}

	public void startSyncService() {
		// Each run waits for both steps again, so a step left at 100 by an earlier run does not
		// finish this one early.
		mCurrentPercent.put(STEP_DATA, 0);
		mCurrentPercent.put(STEP_USER, 0);
		syncServiceManager.startDataSyncService(true);
		syncServiceManager.startUserSyncService(true);
	}

	/**
	 * Maps data sync callbacks onto STEP_DATA; an error is treated like success so the loading
	 * screen still finishes.
	 */
	private class DataListener implements ProgressActionDelegate<String> {

		private void onSynchroCompleted() {
			mCurrentPercent.put(STEP_DATA, 100);
			updateProgress();
			onCompleted();
		}

		@Override
		public void onError(Exception e) {
			Timber.e("Error occurred during Data synchronization", e);
			onSynchroCompleted();
		}

		@Override
		public void onProgress(int progress) {
			mCurrentPercent.put(STEP_DATA, progress);
			updateProgress();
		}

		@Override
		public void onSuccess(String empty) {
			Timber.d("DataSync onSuccess");
			onSynchroCompleted();
		}
	}

	/**
	 * Maps user sync callbacks onto STEP_USER and keeps the cart deltas from onSuccess.
	 */
	private class UserListener implements ProgressActionDelegate<ArrayList<CartDelta>> {

		private void onSynchroCompleted() {
			mCurrentPercent.put(STEP_USER, 100);
			updateProgress();
			onCompleted();
		}

		@Override
		public void onError(Exception e) {
			Timber.e("Error occurred during User synchronization (happens in discovery mode)", e);
			// For a session not started from a visit and an error that VolleyUtils classifies as
			// interrupting, it logs out and restarts at login in a fresh task; otherwise the step
			// counts as done and loading goes on without cart deltas.
			if (!mUserManager.getUserSession().isFromVisit() && VolleyUtils.isInterruptingException(e)) {
				mUserManager.logout();
				startActivity(LaunchActivity.getLoginIntent(getContext())
						.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
						.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
				getActivity().finish();
			} else {
				onSynchroCompleted();
			}
		}

		@Override
		public void onProgress(int progress) {
			// A reported 100 is ignored, so this step reaches 100 only through onSuccess or
			// onError, which also run onCompleted.
			if (progress < 100) {
				mCurrentPercent.put(STEP_USER, progress);
				updateProgress();
			}
		}

		@Override
		public void onSuccess(ArrayList<CartDelta> cartDeltas) {
			// Set before onSynchroCompleted so that the event it may post carries these deltas.
			mCartDeltas = cartDeltas;
			Timber.d("UserSync onSuccess");
			onSynchroCompleted();
		}
	}

}
