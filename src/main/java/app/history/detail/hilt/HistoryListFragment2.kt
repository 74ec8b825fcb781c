/*
 * Abstract fragment that inflates the history list page, binds it to a HistoryListPageViewModel
 * subtype and pages more history in as the user scrolls. The adapter reads the view model's
 * historyList through a getter, so it sees rows the view model appends later. Each new view calls
 * onNavigate(null), which resets the view model and starts loading the first page. After that, the
 * scroll listener asks for another page only when the previous fetch has finished and the end has
 * not been reached. onResume triggers onRefresh, and onDestroyView ends with onViewDetached for
 * subclasses.
 */
package app.history.detail.hilt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FragmentHistoryListPageBinding
import app.history.list.HistoryListAdapter
import app.history.list.HistoryListItemViewModel
import app.util.BaseViewModelFragment
import com.crossstreetcars.passengerapp.R

abstract class HistoryListFragment2<
    T : HistoryListPageViewModel
    >(
    viewModelClass: Class<T>
) : BaseViewModelFragment<T>(viewModelClass) {

    // Reads receiver.historyList on every call rather than capturing one list, so the adapter
    // always gets the property's current value.
    private class HistoryListGetter(private val receiver: HistoryListPageViewModel) :
        Function0<List<HistoryListItemViewModel>> {
        override fun invoke() = receiver.historyList
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val binding = DataBindingUtil.inflate<FragmentHistoryListPageBinding>(
            inflater, R.layout.fragment_history_list_page, container, false
        )
        val historyItemsAdapter = HistoryListAdapter(HistoryListGetter(viewModel))
        // Binds to the view's lifecycle, not the fragment's, so LiveData updates stop when the
        // view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        (requireActivity() as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        binding.fragmentHistoryListPageList.adapter = historyItemsAdapter
        binding.fragmentHistoryListPageList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Throws ClassCastException if the list uses any layout manager other than a
                // LinearLayoutManager.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val totalCount = layoutManager.itemCount
                val visibleCount = layoutManager.childCount
                val firstVisibleViewPosition = layoutManager.findFirstVisibleItemPosition()

                // Load the next page once the end of the list is within ten items
                if (totalCount - visibleCount <= (firstVisibleViewPosition + 10)) {
                    // Example: 30 items, 8 visible and the first visible at 12 give 30 - 8 = 22 <=
                    // 12 + 10, so the check above passes.
                    val fetchJob = viewModel.fetchJob
                    // A null job means no fetch has started, and an active job is still loading,
                    // so neither starts another request.
                    if (fetchJob != null && !fetchJob.isActive && !viewModel.endReached) {
                        viewModel.fetchHistory()
                    }
                }
            }
        })
        // Cancels any load, clears both lists and fetches the first page each time the view is
        // created.
        viewModel.onNavigate(null)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so an event recorded in onRefresh repeats on each return to the
        // page.
        viewModel.onRefresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Called after the base teardown so subclasses can release work tied to the view.
        onViewDetached()
    }
}
