package org.brirodor.finesNotCommercial.ui.tabFines.fines

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.androidquery.AQuery
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.database.entities.CardData
import org.brirodor.finesNotCommercial.data.database.entities.ReqsData
import org.brirodor.finesNotCommercial.data.network.callbacks.FragmentServiceCallback
import org.brirodor.finesNotCommercial.data.network.model.Card
import org.brirodor.finesNotCommercial.data.network.model.Complete
import org.brirodor.finesNotCommercial.data.network.model.PayOrder
import org.brirodor.finesNotCommercial.ui.MainActivity
import org.brirodor.finesNotCommercial.ui.base.finedetails.BaseFineDetailFragment
import org.brirodor.finesNotCommercial.ui.dialogs.WaitDialogFragment
import org.brirodor.finesNotCommercial.ui.other.swiperefresh.EasyPullLayout
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.Helper

class OneFSSPFineFragment : BaseFineFragment() {

    /**
     * Photos load one at a time. Each callback starts the next index, so the chain keeps going
     * whether a load succeeds or fails.
     */
    private inner class PhotoCallback(private val finalRowPhoto: LinearLayout?, private val view: View, private val aqView: AQuery, private val fullIndex: Int, private val finalRowIndex: Int, private val photosLayout: LinearLayout, private val inflater: LayoutInflater) : Callback {

        override fun onSuccess() {
            // With no row, the photo is not attached, but its click handler is still set.
            if (finalRowPhoto != null)
                finalRowPhoto.addView(view)
            (aqView.id(R.id.ib_photo) as AQuery).clicked { showImage(fullIndex) }
            initPhoto(fullIndex + 1, finalRowIndex + 1, finalRowPhoto, photosLayout, inflater)
        }

        override fun onError() {
            // A failed photo is never added, so only the overall index advances. For example, if
            // photo 3 fails, the next call is initPhoto(4, sameRow).
            initPhoto(fullIndex + 1, finalRowIndex, finalRowPhoto, photosLayout, inflater)
        }

    }

    private inner class CompleteRunnable : Runnable {
        override fun run() {
            // The runnable may run after the view is gone. Returning here keeps the requireView
            // calls below from throwing.
            if (view?.findViewById<EasyPullLayout>(R.id.swiperefresh) == null)
                return

            // While any of these three requests is still pending, the refresh indicator stays
            // visible instead of stopping.
            if (BaseApplicationContext.requestManager.hasRequests("REQUEST_FINE_CHECK") || BaseApplicationContext.requestManager.hasRequests("REQUEST_FINE_GET") || BaseApplicationContext.requestManager.hasRequests("REQUEST_USER_REQS")) {
                requireView().findViewById<EasyPullLayout?>(R.id.swiperefresh)?.post {
                    requireView().findViewById<EasyPullLayout?>(R.id.swiperefresh)?.showRefresh(1)
                }
            } else {
                super@OneFSSPFineFragment.mListener?.onHandleChanges()
                requireView().findViewById<EasyPullLayout?>(R.id.swiperefresh)?.postDelayed(
                    {
                        requireView().findViewById<EasyPullLayout?>(R.id.swiperefresh)?.stop()
                    },
                    HIDE_REFRESH_DELAY_MILLIS
                )
            }
        }
    }

    private inner class ErrorRunnable(private val message: String) : Runnable {
        override fun run() {
            // "-2" starts a network status update instead of the error dialog. In both branches
            // the indicator stops after the delay.
            if ("-2" == message) {
                startUpdateNetworkStatus()
            } else
                Helper.handleResponseError(message, object : Helper.RepeatListener() {
                    override fun repeat() {
                        requireView().findViewById<EasyPullLayout?>(R.id.swiperefresh)?.showRefresh(1)
                        refreshFines()
                    }
                })

            requireView().findViewById<EasyPullLayout?>(R.id.swiperefresh)?.postDelayed({ requireView().findViewById<EasyPullLayout?>(R.id.swiperefresh)?.stop() }, HIDE_REFRESH_DELAY_MILLIS)
        }
    }

    private inner class MapRunnable(private val link: String) : Runnable {

        override fun run() {
            val imageView = getAq().id(R.id.mapImage).imageView
            val viewHeight = getAq().id(R.id.mapMark).imageView.height
            // The parent's width is used for both sides of the resize, so the map is loaded as a
            // square. A width of 0 means no size is known yet, so the map is hidden and reported
            // as absent.
            val viewWidth = (imageView?.parent as View).width

            if (viewWidth > 0) {
                Picasso.with(BaseApplicationContext.app).load(link).resize(viewWidth, viewWidth).transform(BaseFineDetailFragment.CropSquareAndZoomTransformation(imageView.width, imageView.height, viewHeight / 2)).placeholder(R.mipmap.placeholder_map).into(imageView, object : Callback {
                    override fun onSuccess() {
                        getAq().id(R.id.mapLayout).visible()
                        getAq().id(R.id.mapLayout).clicked { showMap() }
                        // The map is reported as present only after the image has actually loaded.
                        BaseApplicationContext.app.analyticsService.send("fineInfo", "map", "has")
                    }

                    override fun onError() {
                        getAq().id(R.id.mapLayout).gone()
                        BaseApplicationContext.app.analyticsService.send("fineInfo", "map", "no")
                    }

                })
            } else {
                BaseApplicationContext.app.analyticsService.send("fineInfo", "map", "no")
                getAq().id(R.id.mapLayout).gone()
            }
        }

    }

    private inner class PayFineCallback constructor(fragment: Fragment?) : FragmentServiceCallback<PayOrder>(fragment) {

        override fun success(data: PayOrder?) {
            showPay(data, null)
        }

        override fun error(message: String) {
            WaitDialogFragment.hide()
            Helper.handleResponseError(message, object : Helper.RepeatListener() {
                override fun repeat() {
                    payFine()
                }
            })
        }
    }

    private inner class DeleteReqsCallback constructor(private val reqsId: String, fragment: Fragment) : FragmentServiceCallback<Complete>(fragment) {

        override fun success(data: Complete?) {
            WaitDialogFragment.hide()
            ReqsData.delete(reqsId)
            super@OneFSSPFineFragment.mListener?.onHandleChanges()
        }

        override fun error(message: String) {
            WaitDialogFragment.hide()
            // The delete flow treats "303" like success: the local reqs are deleted and the
            // listener is notified.
            if ("303" == message) {
                success(null)
                return
            }

            Helper.handleResponseError(message, object : Helper.RepeatListener() {
                override fun repeat() {
                    deleteReqs(reqsId)
                }
            })
        }
    }

    /**
     * This class is not inner, so it holds the fragment itself. The first fragment is used to
     * reach the activity; the second goes to the base callback.
     */
    private class ShowPayCallback constructor(private val fragment: Fragment, private val payOrderData: PayOrder, private val license: String?, fragment1: Fragment) : FragmentServiceCallback<Array<Card>>(fragment1) {

        override fun success(data: Array<Card>?) {
            CardData.clearAndAdd(data!!)
            WaitDialogFragment.hide()

            // If the fragment is no longer attached to a MainActivity, the dialog still closes but
            // no payment screen opens.
            val mainActivity = fragment.activity as? MainActivity
            mainActivity?.showPay(payOrderData, license)
        }

        override fun error(message: String) {
            WaitDialogFragment.hide()
            Helper.handleResponseError(message, object : Helper.RepeatListener() {
                override fun repeat() {
                    showPay(payOrderData, license, fragment)
                }
            })
        }
    }

    private class HandlerFactory : () -> Handler {

        override fun invoke(): Handler {
            // Handler() binds to the calling thread's Looper, so invoke this only on a thread that
            // has one.
            return Handler()
        }

    }

}
