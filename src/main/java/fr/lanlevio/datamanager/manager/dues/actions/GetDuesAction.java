/*
 * Fetches the logged-in user's dues from the server and mirrors them into the local dues table.
 * perform checks the session, keeps the delegate and queues a POST request; Volley then calls back
 * onResponse or onErrorResponse on this same object. onResponse clears the table, parses the body,
 * saves the rows and passes the re-read table to the delegate. Any failure goes to the delegate's
 * onError instead.
 */
package fr.lanlevio.datamanager.manager.dues.actions;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.lanlevio.edrive.exceptions.NotLoggedException;
import com.lanlevio.edrive.manager.AuthRequest;
import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.user.UserSession;
import com.lanlevio.edrive.utils.ActionDelegate;

import fr.lanlevio.datamanager.BaseAction;
import fr.lanlevio.datamanager.di.DIManagerDataManager;
import fr.lanlevio.datamanager.globals.ChronoConfig;
import fr.lanlevio.datamanager.manager.dues.Due;
import fr.lanlevio.datamanager.manager.dues.parsers.GetDuesParser;
import fr.lanlevio.datamanager.manager.dues.sql.DuesDao;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class GetDuesAction extends BaseAction implements Response.Listener<String>, Response.ErrorListener {

	public static final String TAG = "DuesAction";

	//_________________________________________________________________________________________________
	// TASK CONTROLLERS

	private ActionDelegate<List<Due>> delegate;

    //_________________________________________________________________________________________________
    // DATAS DEPENDENCIES

    @Inject
    ChronoConfig config;

    //_________________________________________________________________________________________________
	// PARSERS & DAO

	@Inject
	@Named(GetDuesParser.NAME)
	Parser<List<Due>> parser;

	@Inject
	DuesDao dao;

	//_________________________________________________________________________________________________
	// CONSTRUCTEUR

	@Inject
	public GetDuesAction(){
		// Asks the shared component to inject the fields as soon as the object is built.
		DIManagerDataManager.getComponent().inject(this);
	}

	//_________________________________________________________________________________________________
	// REQUETE

	@Override
	public void onErrorResponse(VolleyError error) {
		// Volley errors pass through unchanged, and the cached dues stay as they were.
		delegate.onError(error);
	}

	/**
	 * The table is emptied before the body is checked, so an empty or unparsable reply leaves no
	 * cached dues.
	 */
	@Override
	public void onResponse(String response) {

		// On retire les données actuellement en cache
		dao.removeAll();

		// Gestion erreur de réponse
		if(response == null || response.equals("")){
			// A null body becomes an empty byte array so that NetworkResponse always gets bytes,
			// and the delegate receives a ServerError.
			delegate.onError(new ServerError(new NetworkResponse(response == null ? new byte[0] : response.getBytes())));
			return;
		}

		// Analyse des données reçues
		try {
			List<Due> dues = parser.parse(response);

			// Ajout des données en db
			dao.saveAll(dues);

			// Success !! :)
			delegate.onSuccess(dao.getAll());

		}catch (Exception e){

			// Appending "" turns a null message into the text "null", so Log.e always gets a
			// string.
			Log.e(TAG, e.getMessage() + "", e);
			delegate.onError(e);

		}
	}

	//_________________________________________________________________________________________________
	// REQUEST ...

	public void perform(ActionDelegate<List<Due>> delegate){

		// Set before the login check because both callbacks report through this field; calling
		// perform again replaces it for any reply still pending.
		this.delegate = delegate;

		// Gestion requete sans utilisateur loggé
		UserSession session = userManager.getUserSession();
		if(session == null || !session.isLogged()){
			delegate.onError(new NotLoggedException());
			return;
		}

		// Préparation requete
		AuthRequest request = new AuthRequest(config, Request.Method.POST, chronoConfig.getDues(), this, this);
		request.addParam("userId", session.getID());
		request.addParam("shopId", String.format("%d", session.getShopID()));
		request.addParam("token", session.getToken());
		request.addParam("v2", "true");

		// Ajout requête dans la queue
		queue.add(request);
	}
}
