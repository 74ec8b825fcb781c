/*
 * Reuses the generic date bottom sheet, driving it with a PreBookDateTimeViewModel instance.
 */
package com.belronex.booking.presentation.offer.date

import app.booking.date.DateBottomSheetFragment
import app.booking.datetime.PreBookDateTimeViewModel

class OfferDateBottomSheetFragment : DateBottomSheetFragment<PreBookDateTimeViewModel>(clazz = PreBookDateTimeViewModel::class.java)
