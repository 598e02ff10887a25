/*
 * Binds click listeners to the create-project layout once its views exist. onCreate swaps in this
 * fragment's own OnViewChangedNotifier and registers the fragment with it; onViewCreated then
 * notifies it, and onViewChanged finds the three controls through findViewById on the kept root
 * view and points them at listeners that call back into CreateProjectFragment.
 */
package com.lanremex.lanremex.project;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import com.lanremex.lanremex.R;

public final class CreateProjectViewFragment extends CreateProjectFragment implements HasViews, OnViewChangedListener
{
    private View rootView;
    /**
     * One per instance, so registration in onCreate and notification in onViewCreated reach the
     * same notifier.
     */
    private final OnViewChangedNotifier viewHelper;

    public CreateProjectViewFragment()
    {
        viewHelper = new OnViewChangedNotifier();
    }

    private void registerViewHelper( android.os.Bundle savedInstanceState )
    {
        // Registers with the current static notifier, which is viewHelper only because onCreate
        // has swapped it in at this point.
        OnViewChangedNotifier.registerOnViewChangedListener( this );
    }

    @Override
    public View onCreateView(
            android.view.LayoutInflater inflater,
            android.view.ViewGroup container,
            android.os.Bundle savedInstanceState )
    {
        // Kept so findViewById can search it; cleared again in onDestroyView().
        rootView = super.onCreateView( inflater, container, savedInstanceState );
        return rootView;
    }

    @Override
    public void onViewChanged( HasViews finder )
    {
        // Each lookup is null-checked, so a layout lacking one of these ids still gets the others
        // wired.
        View view = finder.findViewById( R.id.takePhoto );
        if( view != null )
        {
            view.setOnClickListener( new TakePhotoClickListener( this ) );
        }

        view = finder.findViewById( R.id.inputText );
        if( view != null )
        {
            view.setOnClickListener( new InputTextClickListener( this ) );
        }

        // inputText and inputTextButton both lead to the same inputText action.
        view = finder.findViewById( R.id.inputTextButton );
        if( view != null )
        {
            view.setOnClickListener( new InputTextButtonClickListener( this ) );
        }

        // Runs once the views exist, so mainActivity is assigned again on each view creation.
        attachMainActivity();
    }

    @Override
    public void onCreate( android.os.Bundle savedInstanceState )
    {
        // The previous value is restored after super.onCreate, so the swap lasts only for this
        // call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier( viewHelper );
        registerViewHelper( savedInstanceState );
        super.onCreate( savedInstanceState );
        OnViewChangedNotifier.replaceNotifier( previousNotifier );
    }

    @Override
    public void onViewCreated( android.view.View view, android.os.Bundle savedInstanceState )
    {
        super.onViewCreated( view, savedInstanceState );
        viewHelper.notifyViewChanged( this );
    }

    @Override
    public View findViewById( int id )
    {
        // Returns null before the view is created and after onDestroyView() clears it.
        return rootView == null ? null : rootView.findViewById( id );
    }

    @Override
    public void onDestroyView()
    {
        // Cleared before super so findViewById stops reaching the torn-down layout.
        rootView = null;
        super.onDestroyView();
    }
}
