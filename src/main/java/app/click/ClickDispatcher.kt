/*
 * Routes clicks from many screens through one View.OnClickListener: each instance pairs a target
 * object with an integer action, and onClick casts target to the type that action expects and runs
 * one handler. The handlers hide the reading guide, open an advertiser popup, switch MainActivity
 * to its main tab, show a delete-all popup on the shelf, reload the sort list, or dismiss a
 * dialog. The action and target type must agree when the listener is built, because a mismatch
 * only fails with a ClassCastException at click time. Any action above 10 takes the ConfirmDialog
 * branch.
 */
package app.click

import advertiser.AdvertiserCallback
import advertiser.AdvertiserPopup
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import app.presenter.SortPresenter
import app.ui.dialog.BookInfoDialog
import app.ui.dialog.ChoiceDialog
import app.ui.dialog.ConfirmDialog
import app.ui.dialog.RatingDialog
import com.facebook.internal.Q_2
import com.cydetro.bookreader.R
import com.cydetro.bookreader.adapter.CenterAdapter
import com.cydetro.bookreader.adapter.RecordAdapter
import com.cydetro.bookreader.databinding.FragmentShelfBinding
import com.cydetro.bookreader.ui.activity.MainActivity
import com.cydetro.bookreader.ui.activity.ReadActivityInsetsListener
import com.cydetro.bookreader.ui.fragment.ShelfFragment
import com.cydetro.bookreader.ui.fragment.SortBooksFragment
import com.cydetro.bookreader.utils.CommonUtils
import com.cydetro.bookreader.widget.page.layout.ReadGuideUI
import com.tp.adx.sdk.InnerMediaVideoMgr
import com.tp.adx.sdk.InnerSplashMgr
import com.tp.adx.sdk.common.GlobalInner
import app.util.AppUtils
import java.lang.ref.WeakReference

// Shared click listener; action selects which handler runs for target.
class ClickDispatcher(@JvmField val target: Any, @JvmField val action: Int) : View.OnClickListener {

    /**
     * Every branch returns straight after its work, so one click runs exactly one handler.
     */
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val target = target as ReadGuideUI
                val listener = target.listener
                // With no listener attached the click is ignored and the guide stays visible.
                if (listener != null) {
                    val impl = listener as ReadActivityInsetsListener
                    // The event is logged before the guide view is hidden on the reading activity.
                    AppUtils.trackEvent("du_newus_tips_click")
                    impl.activity.readReadGuideUI.visibility = View.GONE
                    return
                } else return
            }

            1 -> {
                val target = target as InnerMediaVideoMgr
                // The popup is only offered when the ad extension exists and carries a non-empty
                // advertiser link; otherwise the click does nothing.
                if (target.j.getExt() != null && !TextUtils.isEmpty(
                        target.j.getExt().getAboutAdvertiserLink()
                    )
                ) {
                    val activity = GlobalInner.getInstance().getActivity()
                    if (activity != null) {
                        val activityWeakRef = WeakReference(activity)
                        // The popup is shown only for an activity that is still present and not
                        // finishing, so it is never attached to a closing window.
                        if (activityWeakRef.get() != null && !activityWeakRef.get()!!.isFinishing) {
                            // Any popup already held in target.C is dismissed first so that two
                            // popups do not stack.
                            val window = target.C
                            if (window != null) {
                                window.dismiss()
                            }
                            val advertiserCallback = AdvertiserCallback(
                                target,
                                activityWeakRef
                            )
                            val advertiserInformation = target.j.getExt().getAdvertiserinfo()
                            val advertiserPopup = AdvertiserPopup(
                                activity,
                                target.B,
                                advertiserCallback,
                                advertiserInformation
                            )
                            // Keeping the new popup in target.C lets the next click find and
                            // dismiss it.
                            target.C = advertiserPopup
                            advertiserPopup.show(target.B)
                        }
                    }
                }
                return
            }

            2 -> {
                (target as InnerSplashMgr).a(v)
                return
            }

            3 -> {
                // Both adapter branches log the same event and parameter; the tab switch happens
                // only while the fragment is attached, because activity is null otherwise.
                AppUtils.trackEventWithOneParam(
                    "zy_shujia_click",
                    "can",
                    "more"
                )
                val activity = (target as CenterAdapter).fragment.activity
                if (activity != null) {
                    (activity as MainActivity).selectMainTab()
                }
                return
            }

            4 -> {
                AppUtils.trackEventWithOneParam(
                    "zy_shujia_click",
                    "can",
                    "more"
                )
                val activity: Activity? = (target as RecordAdapter).fragment.activity
                if (activity != null) {
                    val mainActivity = activity as MainActivity
                    mainActivity.selectMainTab()
                }
                return
            }

            5 -> {
                (target as Q_2).cancel()
                return
            }

            6 -> {
                val target = target as ShelfFragment
                // The binding is force-unwrapped, so a click after the fragment view is destroyed
                // throws.
                val fragmentShelfBinding: FragmentShelfBinding = target.binding!!

                val parent = fragmentShelfBinding.popupAnchor
                val context: Context? = target.context
                val contentView =
                    LayoutInflater.from(context).inflate(R.layout.popup_delete_all_books, null)
                // Both -2 sizes are WRAP_CONTENT, and the final true makes the popup focusable.
                val popWindow = PopupWindow(contentView, -2, -2, true)
                val locInScreen = IntArray(2)
                val picPosition = IntArray(2)

                parent.getLocationOnScreen(picPosition)
                val length = picPosition[1]
                val parent_height = parent.height

                val totalScreenHeight = CommonUtils.screenHeight
                // A value of -1 means the screen size has not been recorded yet, so placement
                // cannot be computed and the click fails.
                if (totalScreenHeight == -1) {
                    throw IllegalStateException("bind first!")
                }
                val totalScreenWidth = CommonUtils.screenWidth
                if (totalScreenWidth == -1) {
                    throw IllegalStateException("bind first!")
                }
                // y is the space between the anchor's bottom edge and the screen bottom; with
                // screen height 2000, anchor top 1500 and height 100, y is 400, so a 300-pixel
                // popup opens at 1600 and a 500-pixel one at 1000.
                val y = (totalScreenHeight - picPosition[1] - parent_height)

                // Measuring with zero (unspecified) specs yields the popup's natural size before
                // it is shown.
                contentView.measure(0, 0)
                val popupHeight = contentView.measuredHeight
                val popupWidth = contentView.measuredWidth

                // Because the gravity includes END, the x offset counts from the right edge; width
                // 1080, anchor left 900 and popup width 200 give 80.
                locInScreen[0] = (totalScreenWidth - picPosition[0] - popupWidth / 2)
                if (y < popupHeight) {
                    // Not enough room below the anchor: show the popup above it.
                    locInScreen[1] = length - popupHeight
                } else {
                    locInScreen[1] = length + parent_height
                }

                popWindow.isTouchable = true
                // Returning false leaves every touch to the popup's normal handling.
                popWindow.setTouchInterceptor { _, _ -> false }

                popWindow.showAtLocation(
                    parent,
                    Gravity.TOP or Gravity.END,
                    locInScreen[0],
                    locInScreen[1]
                )
                // Cancel passes false to hidePopWindow and the delete row passes true; that flag
                // is the only difference between the two.
                val tvCancel = contentView.findViewById<TextView>(R.id.tv_cancel)!!
                tvCancel.setOnClickListener { v: View? ->
                    target.hidePopWindow(
                        popWindow,
                        false
                    )
                }

                val llDel = contentView.findViewById<View>(R.id.ll_delete)!!
                llDel.setOnClickListener { view: View? ->
                    target.hidePopWindow(
                        popWindow,
                        true
                    )
                }

                return
            }

            7 -> {
                // The presenter is cast to SortPresenter, so any other presenter type throws here.
                val presenter =
                    (target as SortBooksFragment).presenter as SortPresenter
                presenter.loadSortList()
                return
            }

            // Actions 8, 9, 10 and the fallback branch only dismiss their dialog.
            8 -> {
                (target as BookInfoDialog).dismiss()
                return
            }

            9 -> {
                (target as RatingDialog).dismiss()
                return
            }

            10 -> {
                (target as ChoiceDialog).dismiss()
                return
            }

            else -> {
                (target as ConfirmDialog).dismiss()
                return
            }
        }
    }
}
