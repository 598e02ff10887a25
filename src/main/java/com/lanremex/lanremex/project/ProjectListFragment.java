/*
 * An AndroidAnnotations-style subclass of ProjectItemFragment that injects its views. During
 * onCreate it makes its own notifier current and registers itself as a listener. Once the view
 * exists, it fires that notifier so onViewChanged can bind the swipe container, list and
 * empty-text view and then call initView. findViewById searches the root view kept from
 * onCreateView and returns null after onDestroyView clears it.
 */
package com.lanremex.lanremex.project;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lanremex.lanremex.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProjectListFragment extends ProjectItemFragment implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier viewInjector =
			new OnViewChangedNotifier();

	private View rootView;

	/**
	 * Registers this fragment with whichever notifier is current. That is viewInjector, because
	 * onCreate swaps it in before the call.
	 */
	private void bindInjector(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		rootView = super.onCreateView(inflater, container, savedInstanceState);

		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Fired after super.onViewCreated, when rootView is already set, so the lookups in
		// onViewChanged can find the views.
		viewInjector.notifyViewChanged(this);
	}

	@Override
	public void onViewChanged(HasViews viewFinder) {
		// The three inherited fields are assigned here before initView runs, because initView
		// works on them.
		refreshLayout = (SwipeRefreshLayout) viewFinder.findViewById(R.id.swipeContainer);
		listView = (ListView) viewFinder.findViewById(R.id.listView);
		emptyView = (TextView) viewFinder.findViewById(R.id.noText);
		initView();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// viewInjector is passed to OnViewChangedNotifier.replaceNotifier for the span of
		// super.onCreate, and the value that call returned is passed back afterward.
		OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
		bindInjector(savedInstanceState);

		super.onCreate(savedInstanceState);

		OnViewChangedNotifier.replaceNotifier(previousInjector);
	}

	@Override
	public View findViewById(int id) {
		return rootView == null ? null : rootView.findViewById(id);
	}

	@Override
	public void onDestroyView() {
		// Cleared first so findViewById returns null rather than searching a view that is being
		// torn down.
		rootView = null;
		super.onDestroyView();
	}
}
