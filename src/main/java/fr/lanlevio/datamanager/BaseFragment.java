/*
 * Fragment base that logs creation and view destruction under the Navigation tag; the class
 * literal makes every entry read BaseFragment, so only the hash code tells instances apart.
 */
package fr.lanlevio.datamanager;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("Navigation", BaseFragment.class.getSimpleName() + " " + hashCode());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d("Navigation", BaseFragment.class.getSimpleName() + " " + hashCode() + " (VIEW DESTROYED)");
    }

}
