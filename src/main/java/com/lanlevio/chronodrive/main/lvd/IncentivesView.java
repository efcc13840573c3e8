/*
 * Shows a timed banner for an LVD list. doShow looks up the list by id and the product's category,
 * fills the banner through setIncentivesMessage, slides the view in and starts a five-second
 * countdown; when the countdown ends, the view slides back out and the hide listener is told.
 * Calling doShow while a countdown runs only refreshes the banner and restarts the countdown, so
 * the banner stays five seconds after the last call. Tapping the link text opens the LVD selection
 * for list types 1 and 2 and hides the view.
 */
package com.lanlevio.chronodrive.main.lvd;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.globals.ui.SimpleAnimationListener;
import com.lanlevio.chronodrive.main.IncentiveViewHideListener;
import com.lanlevio.chronodrive.main.MainActionReceiver;
import com.lanlevio.chronodrive.main.product.ProductListFragment;
import com.lanlevio.edrive.manager.lvd.LVDList;
import com.lanlevio.edrive.manager.lvd.LvdManager;
import com.lanlevio.edrive.manager.shelves.Category;
import com.lanlevio.edrive.manager.shelves.Product;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;

import de.greenrobot.event.EventBus;

import fr.lanlevio.datamanager.manager.cart.ProvenanceManager;

import javax.inject.Inject;

/**
 * The type Incentives view.
 */
public class IncentivesView extends LinearLayout implements View.OnClickListener {
    /**
     * The constant TAG.
     */
    public static final String TAG = IncentivesView.class.getSimpleName();

    /**
     * Injected in initAndFindViews; doShow resolves the LVD list by id through it, and a null
     * result makes doShow do nothing.
     */
    @Inject
    LvdManager mLvdManager;
    /**
     * Used in doShow to turn the product id into a product and then into the category named by its
     * getRayonLvd value.
     */
    @Inject
    ShelvesManager mShelvesManager;
    /**
     * Read in setIncentivesMessage, where the screen name of the last provenance can hide the link
     * text.
     */
    @Inject
    ProvenanceManager mProvenanceManager;

    /**
     * Visible only when typeBandeau is 2; it gets the same message and color as the info bar.
     */
    private TextView mBravoBandeauTxtv;
    /**
     * Visible only when typeBandeau is 1; holds the message and the link text.
     */
    private RelativeLayout mIncentivesBandeau;
    private TextView mIncentivesMsgTxtv;
    private TextView mIncentivesClickableTxtv;
    private int currentIdLvd;
    /**
     * A new timer is created only when no countdown is running; otherwise doShow cancels and
     * restarts the existing one.
     */
    private CountDownTimer lvdTimer;
    /**
     * True from the start of a countdown until it finishes, until doHide runs, or until
     * slideOutDownIncentivesView runs. doShow uses it to choose between animating in and only
     * restarting the timer.
     */
    private boolean isLvdTimerRunning = false;
    /**
     * Set by the last doShow so that onClick can open the matching selection. The category is
     * passed on only for type 2 lists.
     */
    private Category currentCategory;
    private LVDList currentLvdList;
    /**
     * May stay null. It is told only when the countdown finishes; doHide and a click hide the view
     * without telling it.
     */
    private IncentiveViewHideListener hideListener;

    /**
     * Instantiates a new Incentives view.
     *
     * @param context the context
     */
    public IncentivesView(Context context) {
        super(context);
        initAndFindViews(context);
    }

    /**
     * Instantiates a new Incentives view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public IncentivesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAndFindViews(context);
    }

    /**
     * Instantiates a new Incentives view.
     *
     * @param context  the context
     * @param attrs    the attrs
     * @param defStyle the def style
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public IncentivesView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAndFindViews(context);
    }

    /**
     * Instantiates a new Incentives view.
     *
     * @param context      the context
     * @param attrs        the attrs
     * @param defStyleAttr the def style attr
     * @param defStyleRes  the def style res
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public IncentivesView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAndFindViews(context);
    }

    /**
     * Shared by all four constructors. Injection comes first because the managers are read later.
     * The layout is inflated with attachToRoot true, so the findViewById calls below find its
     * children on this view.
     */
    private void initAndFindViews(Context context) {
        DIManagerChronoDrive.getComponent().inject(this);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.incentives_view, this, true);

        mBravoBandeauTxtv = findViewById(R.id.incentives_bandeau_bravo);
        mIncentivesBandeau = findViewById(R.id.incentives_bandeau_infos);
        mIncentivesMsgTxtv = findViewById(R.id.incentives_infos_msg);
        mIncentivesClickableTxtv = findViewById(R.id.incentives_infos_clickable_txtv);

        // The view is its own click handler, and onClick checks the id of the clicked view.
        mIncentivesClickableTxtv.setOnClickListener(this);
    }

    /**
     * Stores the list and category for onClick, then chooses which banner shows and sets its
     * color, text and link. typeBandeau 1 shows the info bar, 2 shows the other text view, and any
     * other value hides both.
     */
    private void setIncentivesMessage(int idLvd, String message, int typeBandeau,
                                      String barColor, LVDList lvdList, Category category,
                                      boolean hideGo) {

        currentCategory = category;
        currentIdLvd = idLvd;
        currentLvdList = lvdList;

        mIncentivesBandeau.setVisibility(typeBandeau == 1 ? View.VISIBLE : View.GONE);
        mBravoBandeauTxtv.setVisibility(typeBandeau == 2 ? View.VISIBLE : View.GONE);

        // Example: "R" or "r" gives red; "O" or any other string gives orange. Both banners always
        // get the same color.
        mIncentivesBandeau.setBackgroundResource(barColor.equalsIgnoreCase("R") ? R.color.red
                : R.color.orange);
        mBravoBandeauTxtv.setBackgroundResource(barColor.equalsIgnoreCase("R") ? R.color.red
                : R.color.orange);

        mIncentivesMsgTxtv.setText(message);
        mBravoBandeauTxtv.setText(message);

        // Type 1 lists get the selection label; every other type gets the shelf label.
        mIncentivesClickableTxtv.setText(
                currentLvdList.getTypeLVD() == 1
                        ? R.string.see_selection_lvd : R.string.see_shelve_lvd);

        // The checks below can only hide the link, never show it again. Any one of these hides it:
        // hideGo, a type 3 list, a list whose progressive flag is 1, or a last provenance whose
        // screen name is "ARBO".
        mIncentivesClickableTxtv.setVisibility(hideGo ? View.GONE : View.VISIBLE);

        if (currentLvdList.getTypeLVD() == 3
                || currentLvdList.getLVDProgressif() == 1) {
            mIncentivesClickableTxtv.setVisibility(View.GONE);
        }

        if (mProvenanceManager.getLastProvenance() != null
                && "ARBO".equalsIgnoreCase(mProvenanceManager.getLastProvenance().getScreenName())) {
            mIncentivesClickableTxtv.setVisibility(View.GONE);
        }

    }

    /**
     * Do hide.
     */
    public void doHide() {
        // Hides the view at once with no animation and cancels any countdown, so onFinish does not
        // run and the hide listener is not called.
        setVisibility(GONE);
        if (lvdTimer != null) {
            lvdTimer.cancel();
            isLvdTimerRunning = false;
        }
    }

    /**
     * Do show.
     *
     * @param idLvd      the id lvd
     * @param idProduct  the id product
     * @param msg        the msg
     * @param typeBandON the type band on
     * @param bandColor  the band color
     * @param hideGO     the hide go
     */
    public void doShow(final int idLvd, String idProduct, String msg, int typeBandON,
                       String bandColor, boolean hideGO) {
        LVDList selectedLVDList = mLvdManager.getLVDList(idLvd);
        if (selectedLVDList != null) {
            // The product lookup is done without the flag set (false).
            Product incentProduct = (Product) mShelvesManager.getProduct(idProduct, false);
            Category category = mShelvesManager.getCategory(incentProduct.getRayonLvd());

            setIncentivesMessage(idLvd, msg, typeBandON, bandColor, selectedLVDList, category, hideGO);

            // First show: the view animates in and a new countdown starts, 5000 ms long with 1000
            // ms ticks that are ignored. Example: calls at 0 s and 3 s keep the banner up until 8
            // s.
            if (!isLvdTimerRunning) {
                slideInUpIncentivesView();
                lvdTimer = new CountDownTimer(
                        5000,
                        1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Not used
                    }

                    @Override
                    public void onFinish() {
                        // slideOutDownIncentivesView also clears the running flag. The listener is
                        // called after the slide-down animation has started.
                        slideOutDownIncentivesView();
                        isLvdTimerRunning = false;
                        if (hideListener != null) {
                            hideListener.onIncentiveViewIsHided();
                        }
                    }
                };
                lvdTimer.start();
                isLvdTimerRunning = true;
            } else {
                // Already showing: the same countdown restarts from 5 s, with no second slide-in.
                lvdTimer.cancel();
                lvdTimer.start();
            }

        }
    }



    @Override
    public void onClick(View v) {
        // List types 1 and 2 post a SaveGridScrollState event, then broadcast, then hide. Any
        // other type does nothing on click.
        if (v.getId() == R.id.incentives_infos_clickable_txtv) {
            if (currentLvdList.getTypeLVD() == 1) {
                EventBus.getDefault().post(new ProductListFragment.SaveGridScrollState());
                // Type 1 passes a null category, while type 2 passes the category stored by the
                // last doShow.
                getContext().sendBroadcast(MainActionReceiver.openLvdSelection(
                        currentLvdList, null));
                // doHide also cancels the countdown, so a click never reaches the hide listener.
                doHide();
            } else if (currentLvdList.getTypeLVD() == 2) {
                EventBus.getDefault().post(new ProductListFragment.SaveGridScrollState());
                getContext().sendBroadcast(MainActionReceiver.openLvdSelection(
                        currentLvdList, currentCategory));
                doHide();
            }
        }

    }

    /**
     * Sets hide listener.
     *
     * @param hideListener the hide listener
     */
    public void setHideListener(IncentiveViewHideListener hideListener) {
        this.hideListener = hideListener;
    }

    /**
     * Slide in up incentives view.
     */
    public void slideInUpIncentivesView() {
        // Visibility is switched to VISIBLE as the animation starts, so a hidden view appears and
        // slides up.
        Animation slideUp = AnimationUtils.loadAnimation(getContext(),
                R.anim.slide_up);
        slideUp.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                setVisibility(VISIBLE);
            }
        });

        startAnimation(slideUp);

    }

    /**
     * Slide out down incentives view.
     */
    public void slideOutDownIncentivesView() {
        // Cancels the countdown first, so a direct call is not followed by a second slide-out from
        // onFinish.
        if (lvdTimer != null) {
            lvdTimer.cancel();
            isLvdTimerRunning = false;
        }
        Animation slideDown = AnimationUtils.loadAnimation(getContext(),
                R.anim.slide_down);
        // Visibility becomes GONE as soon as the slide-down starts, not when it ends.
        slideDown.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                setVisibility(GONE);
            }
        });

        startAnimation(slideDown);

    }

}
