/*
 * Abstract binding for an offer list layout that keeps the loading container and the RecyclerView.
 * Subclasses implement setViewModel to attach an OfferListViewModel.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belronex.passengerapp.presentation.ShimmerView;

import app.booking.offers.OfferListViewModel;

abstract public class ShimmerListBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout loadingContainer;

  public ShimmerListBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout loadingContainer, ConstraintLayout container, RecyclerView list, TextView label, ShimmerView loading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingContainer = loadingContainer;
    this.list = list;
  }

  @NonNull
  public final RecyclerView list;

  /**
   * Public and not final; the abstract setViewModel is where a subclass stores the model and
   * schedules a rebind.
   */
  public OfferListViewModel viewModel;

  public abstract void setViewModel(OfferListViewModel viewModel);
}
