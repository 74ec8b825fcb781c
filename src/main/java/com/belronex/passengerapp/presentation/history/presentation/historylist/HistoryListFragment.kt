/*
 * Hosts the history list as tabbed pages. It inflates a data-bound layout and gives the view model
 * to that layout as presenter. It makes the layout's toolbar the activity's action bar, with an up
 * arrow that acts as back. It then connects a pager of child fragments to the tab strip and starts
 * the view model.
 */
package com.belronex.passengerapp.presentation.history.presentation.historylist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.history.list.HistoryListFactory
import app.history.list.HistoryListFragmentBase
import app.history.list.HistoryListPagerAdapter
import app.ui.binding.HistoryListBindingBase
import app.util.start
import com.crossstreetcars.passengerapp.R

class HistoryListFragment : HistoryListFragmentBase<HistoryListFactory>(HistoryListFactory::class.java) {

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		super.onCreateView(inflater, container, savedInstanceState)
		val binding = DataBindingUtil.inflate<HistoryListBindingBase>(inflater, R.layout.fragment_history_list, container, false)
		binding.apply {
			// LiveData bindings follow the view's lifecycle, not the fragment's, so updates stop
			// when the view is destroyed.
			lifecycleOwner = viewLifecycleOwner
			// The view model is cast to HistoryListFactory, the same type passed to the base class
			// constructor.
			setPresenter(viewModel as HistoryListFactory)
			(activity as? AppCompatActivity)?.run {
				setSupportActionBar(toolbar)
			}
			(activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
			toolbar.setNavigationOnClickListener {
				requireActivity().onBackPressed()
			}
			val viewPager = this.viewPager
			val tabLayout = this.tabLayout
			// The child fragment manager is used because the pages are fragments nested inside
			// this one.
			viewPager.adapter = HistoryListPagerAdapter(baseContext, childFragmentManager)
			// Tab labels come from the adapter's page titles, and tab selection stays in step with
			// pager swipes.
			tabLayout.setupWithViewPager(viewPager)
		}
		viewModel.start()
		return binding.root
	}

	override fun onViewDetached() {
		// stub
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}
}
