/*
 * Hosts the contact screens inside one child container and switches between them through a named
 * event bus. The bus is looked up by id, registered in onCreate and unregistered in onDestroy.
 * Only its id is handed to ContactFragment. When that child posts OnClickContactUsEvent, onEvent
 * swaps in ContactFormFragment and puts the swap on the back stack, so Back returns to the contact
 * screen.
 */
package com.lanlevio.chronodrive.main.contact;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.lanlevio.bus.IkoBus;
import fr.lanlevio.datamanager.BaseFragment;
import com.lanlevio.chronodrive.R;

public class ContactContainerFragment extends BaseFragment {



    /*
    ***************************************************************************
    ** CONSTANTS
    ***************************************************************************
    */

    public final static String TAG = "ContactContainerFragment";


    /*
    ***************************************************************************
    ** ATTRIBUTES
    ***************************************************************************
    */

    protected IkoBus mBusForChild = IkoBus.getById("ContactContainerFragmentBusForChild");

    /*
    ***************************************************************************
    ** CONSTRUCTOR
    ***************************************************************************
    */

    public static ContactContainerFragment newInstance() {

        // Takes no arguments; the child bus is found again by its fixed id on every instance.
        return new ContactContainerFragment();
    }

    /*
    ***************************************************************************
    ** LIFECYCLE METHODS
    ***************************************************************************
    */

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Registered in onCreate, before the child is added in onViewCreated, so the container is
        // listening before the child can post its first event.
        mBusForChild.register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_contact_container, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // show the contact screen, passing it the bus for child events
        if (savedInstanceState == null) {

            // Runs only on a fresh start. After recreation the child fragment manager restores the
            // current child, and a second replace would discard that state. Passing the bus id
            // rather than the bus lets it live in the child's arguments bundle.
            getChildFragmentManager().
                    beginTransaction().
                    replace(R.id.fl_fragment_contact_container,
                            ContactFragment.newInstance(mBusForChild.getId())).
                    commit();
        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        // Pairs with the register in onCreate, so a destroyed container no longer receives child
        // events.
        mBusForChild.unregister(this);
    }

    /*
    ***************************************************************************
    ** EVENT BUS METHODS
    ***************************************************************************
    */

    // Event triggered by the "contact us" button of ContactFragment.
    public void onEvent(ContactFragment.OnClickContactUsEvent contactUsEvent) {

        // A new transaction is needed for each click, because a committed transaction cannot be
        // reused.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();

        // The four animations are, in order, enter, exit, pop-enter and pop-exit, so Back plays
        // the reverse slide.
        ft.setCustomAnimations(R.anim.in_right, R.anim.out_left, R.anim.in_left, R.anim.out_right);

        ft.replace(R.id.fl_fragment_contact_container,
                ContactFormFragment.newInstance());

        // With the transaction on the back stack, Back restores ContactFragment in the same
        // container.
        ft.addToBackStack(null);
        ft.commit();
    }
}
