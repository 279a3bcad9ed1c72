/*
 * Bottom sheet with a single exit button. The host registers a listener through setExitListener
 * before showing it. A tap notifies that listener and then dismisses the sheet, and onStart forces
 * the sheet to open fully expanded.
 */
package com.lanbenix.adsmodule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ExitSheetFragment : BottomSheetDialogFragment() {

    /**
     * Stays null until set; a tap with no listener only dismisses the sheet.
     */
    private var exitListener: ExitListener? = null

    fun setExitListener(listener: ExitListener) {
        exitListener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(AdLayoutIds.LayoutIds.exit_sheet, container, false)

        // Exit button click handler
        view.findViewById<Button>(AdLayoutIds.ResId.btn_exit).setOnClickListener {
            exitListener?.onExit()
            dismiss()
        }

        return view
    }

    override fun onStart() {
        super.onStart()

        // Open the sheet fully expanded
        try {
            // In onStart the fragment's view is placed inside the dialog's bottom-sheet container,
            // whose behavior controls expansion; any failure is only logged, so the sheet still
            // shows.
            val bottomSheet = requireView().parent as View
            val behavior = BottomSheetBehavior.from(bottomSheet)

            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
