/*
 * Hosts a recycler list of user addresses backed by UserAddressesComponentViewModel and passes
 * that view model's one-shot events to a parent through callbacks. Each observe method attaches
 * its observer to viewLifecycleOwner, so callers can use them only once the view exists. Each
 * observer unwraps its event with getContentIfNotHandled, so a given event reaches its block at
 * most once. The view model's navigation target is reset to null on resume and before scrolling to
 * the top.
 */
package com.belronex.booking.presentation.favourites.components

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.belronex.core.domain.model.favourites.DomainFavourite
import app.passenger.booking.databinding.FragmentFavouritesComponentBinding
import app.booking.offer.favourites.FavouriteFailureEvent
import app.booking.offer.favourites.UserAddressesComponentViewModel
import app.domain.model.RecentAddress
import app.util.BaseViewModelFragment
import app.favourites.UserAddressListAdapter
import com.crossstreetcars.passengerapp.booking.R

class UserAddressesComponentFragment :
    BaseViewModelFragment<UserAddressesComponentViewModel>(UserAddressesComponentViewModel::class.java) {
    lateinit var binding: FragmentFavouritesComponentBinding
    lateinit var favouritesComponentAdapter: UserAddressListAdapter

    /**
     * Banners anchor to the activity's root content view, and the anchor is null while the
     * fragment has no activity.
     */
    override fun getBannerAnchor(): View? =
        activity?.window?.decorView?.findViewById(android.R.id.content)

    fun scrollToTop() {
        viewModel.onNavigate(null)
        // smoothScrollToPosition animates, so the list glides back to its first item rather than
        // jumping.
        binding.fragmentFavouritesComponentRecyclerView.smoothScrollToPosition(0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base result is discarded, and the fragment returns its own binding root.
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_favourites_component, container, false
        )
        // The adapter holds the favourites getter, so it reads the view model's current list
        // instead of a copy taken here.
        favouritesComponentAdapter = UserAddressListAdapter(viewModel::getFavouritesList)

        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        binding.fragmentFavouritesComponentRecyclerView.adapter = favouritesComponentAdapter
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        viewModel.onNavigate(null)
    }

    fun observeDismissal(block: () -> Unit) {
        viewModel.favouriteCreated.observe(viewLifecycleOwner, Observer {
            // Only the presence of unhandled content counts, and the content itself is never
            // passed to block.
            if (it.getContentIfNotHandled() != null) {
                block()
            }
        })
    }

    fun observeSelection(block: (FavouriteFailureEvent?) -> Unit) {
        // Although block accepts null, it is only called with a non-null failure because let skips
        // null content.
        viewModel.favouriteError.observe(viewLifecycleOwner, Observer {
            it.getContentIfNotHandled()?.let { f ->
                block(f)
            }
        })
    }

    fun observeFavourite(block: (DomainFavourite) -> Unit) {
        viewModel.selectedFavourite.observe(viewLifecycleOwner, Observer {
            it.getContentIfNotHandled()?.let { f ->
                block(f)
            }
        })
    }

    fun observeAddress(block: (RecentAddress) -> Unit) {
        viewModel.favouriteCreateResult.observe(viewLifecycleOwner, Observer {
            it.getContentIfNotHandled()?.let { a ->
                block(a)
            }
        })
    }

    fun observeAddressUpdate(block: (RecentAddress?) -> Unit) {
        // As with the failure callback, the nullable parameter only ever receives a non-null
        // address.
        viewModel.recentSelected.observe(viewLifecycleOwner, Observer {
            it.getContentIfNotHandled()?.let { a ->
                block(a)
            }
        })
    }
}
