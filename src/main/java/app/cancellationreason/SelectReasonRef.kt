/*
 * Row click action: stores the reason at the clicked index as selected, enables submit and
 * republishes the rows so only that one shows as selected.
 */
package app.cancellationreason

class SelectReasonRef(private val receiver: CancellationReasonViewModel) : Function1<Int, Unit> {
    override fun invoke(selectedIdx: Int) {
        val reason = receiver.reasons[selectedIdx]
        receiver.selectedReason = reason
        receiver.hasSelection.value = reason != null
        receiver.items.value = receiver.getItems()
    }
}
