/*
 * Inflates the subclass's layout, creates a CoreManager, then calls initData, whose createNew flag
 * is true only when there is no saved state.
 */
package com.sk.lt.ui.base;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

// A fragment built from its layout, with the signed-in state at hand and its views' clicks.
public abstract class EasyFragment extends Fragment implements View.OnClickListener {

    protected CoreManager coreManager;
    private View rootView;

    protected abstract int getLayoutId();

    protected abstract void initData(Bundle savedInstanceState, boolean createNew);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        // Created before initData, so subclasses can read the signed-in state there.
        coreManager = new CoreManager(getActivity());
        initData(savedInstanceState, savedInstanceState == null);
        return rootView;
    }

    /**
     * Searches the inflated root, so it works only after onCreateView has run.
     */
    public View findViewById(int id) {
        return rootView.findViewById(id);
    }

    /**
     * Does nothing by default; subclasses override it for views they give this fragment as
     * listener.
     */
    @Override
    public void onClick(View v) {
    }
}
