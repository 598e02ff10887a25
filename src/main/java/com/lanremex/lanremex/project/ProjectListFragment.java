package com.lanremex.lanremex.project;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lanremex.lanremex.R;

import c.a.a.a.a_2;
import c.a.a.a.b_2;
import c.a.a.a.c_2;

/**
 * Fills the list fields of ProjectItemFragment from this fragment's own root view, then calls
 * initView.
 */
public final class ProjectListFragment extends ProjectItemFragment implements a_2, b_2 {

	private final c_2 viewInjector =
			new c_2();

	private View rootView;

	private void bindInjector(Bundle savedInstanceState) {
		c_2.a((b_2) this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// The root view is kept for findViewById below. It is cleared in onDestroyView.
		rootView = super.onCreateView(inflater, container, savedInstanceState);

		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		viewInjector.a((a_2) this);
	}

	@Override
	public void a(a_2 viewFinder) {
		refreshLayout = (SwipeRefreshLayout) viewFinder.findViewById(R.id.swipeContainer);
		listView = (ListView) viewFinder.findViewById(R.id.listView);
		emptyView = (TextView) viewFinder.findViewById(R.id.noText);
		// initView runs only after all three fields have been assigned.
		initView();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// viewInjector is passed to c_2.a for the span of super.onCreate, and the value that call
		// returned is passed back afterward.
		c_2 previousInjector = c_2.a(viewInjector);
		bindInjector(savedInstanceState);

		super.onCreate(savedInstanceState);

		c_2.a(previousInjector);
	}

	@Override
	public View findViewById(int id) {
		// Returns null before onCreateView and after onDestroyView.
		return rootView == null ? null : rootView.findViewById(id);
	}

	@Override
	public void onDestroyView() {
		rootView = null;
		super.onDestroyView();
	}
}
