/*
 * Shows the user's personal-information page in a WebView. onCreate injects the config and user
 * manager. onCreateView sets the action bar title, inflates the layout and binds the WebView.
 * onViewCreated configures the WebView and loads the page, and onDestroyView releases the binding.
 */
package com.lanlevio.chronodrive.main.personalsInfos;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanlevio.chronodrive.BaseActivity;
import fr.lanlevio.datamanager.BaseFragment;
import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.edrive.globals.Config;
import com.lanlevio.edrive.manager.user.UserManager;

import javax.inject.Inject;

public class PersonalsInfosFragment extends BaseFragment
{
    @BindView(R.id.wb_personals_infos)
    WebView      mWebViewPersonalsInfos;
    @Inject
    Config       mConfig;
    @Inject
    UserManager  userManager;
    private Unbinder mUnbinder;


    /*         METHODES         */


    @SuppressWarnings( "unused" )
    public static PersonalsInfosFragment newInstance()
    {
        return new PersonalsInfosFragment();
    }



    /*      LIFECYCLE       */
    @Override
    public void onCreate( @Nullable Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        // Injection must happen here, before onViewCreated reads mConfig and userManager.
        DIManagerChronoDrive.getComponent().inject( this );
    }


    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ){
        ((BaseActivity) getActivity()).getSupportActionBar().setTitle(R.string.navigation_tv_personal_infos);
         View view = inflater.inflate( R.layout.fragment_personals_infos, container, false );
        //ButterKnife bind to view
        mUnbinder = ButterKnife.bind( this, view );
        return view;
    }


    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Unbinding nulls the WebView field so the destroyed view is not kept. A later
        // onCreateView binds the new one.
        mUnbinder.unbind();
    }


    @SuppressLint( "SetJavaScriptEnabled" )@Override
    public void onViewCreated( View view, @Nullable Bundle savedInstanceState )
    {
        super.onViewCreated( view, savedInstanceState );

        // JavaScript and DOM storage are enabled for the page. Setting a plain WebViewClient keeps
        // link navigation inside this WebView instead of handing it to another app.
        mWebViewPersonalsInfos.getSettings().setJavaScriptEnabled( true );
        mWebViewPersonalsInfos.getSettings().setDomStorageEnabled( true );
        mWebViewPersonalsInfos.setWebViewClient( new WebViewClient() );
        mWebViewPersonalsInfos.setWebChromeClient( new WebChromeClient() );

        // userID stays null when nobody is logged in, and the configured URL is then loaded
        // unchanged. With session ID 42, "&userId=42" is appended to it.
        String userID = null;
        if ( userManager.isUserLoggedIn() )
            userID = userManager.getUserSession().getID();

        String finalURL = mConfig.getPERSONALS_INFOS_URL() +
                            (userID != null ? "&userId=" + userID : "");

        mWebViewPersonalsInfos.loadUrl( finalURL );
    }
}
