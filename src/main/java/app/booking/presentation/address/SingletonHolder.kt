package app.booking.presentation.address

// Value posted by the address view model; a non-null value makes the fragment refresh the search field focus.
object SingletonHolder {
}
