package app.history.detail.hilt

/**
 * One tab of the history list: the page body is HistoryListFragment2's.
 */
abstract class HistoryListPageFragment<T : HistoryListPageViewModel>(viewModelClass: Class<T>) :
    HistoryListFragment2<T>(viewModelClass)
