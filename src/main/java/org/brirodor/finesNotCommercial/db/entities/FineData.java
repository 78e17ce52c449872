/*
 * Stores fines as rows of the "Fines" table through ActiveAndroid and keeps a per-reqs in-memory
 * cache of outstanding and archived rows that screens read. Network refreshes (checkFines,
 * updateFines, updateReqs) fetch fines for each reqs, turn each Fine into a FineData and write
 * them through one of the clearAndAdd methods, which end in add. add saves in one transaction and
 * then calls finesDidChange, which rebuilds the cache from the database before notifying every
 * registered DataObserver. Pending network work is tracked through RequestManager markers keyed by
 * request name and reqs id, and the counting methods skip a reqs whose marker is still present.
 */
package org.brirodor.finesNotCommercial.db.entities;

import androidx.fragment.app.Fragment;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.crashlytics.android.Crashlytics;
import com.google.gson.JsonSyntaxException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.brirodor.finesNotCommercial.data.network.model.Fine;
import org.brirodor.finesNotCommercial.data.network.model.Message;
import org.brirodor.finesNotCommercial.model.Reqs;
import org.brirodor.finesNotCommercial.model.ReqsFines;
import org.brirodor.finesNotCommercial.model.Subscription;
import org.brirodor.finesNotCommercial.data.network.RequestErrorException;
import org.brirodor.finesNotCommercial.network.Services;
import org.brirodor.finesNotCommercial.data.network.BaseResponse;
import org.brirodor.finesNotCommercial.data.network.callbacks.ThreadServiceCallback;
import org.brirodor.finesNotCommercial.data.network.RequestManager;
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext;
import org.brirodor.finesNotCommercial.utils.Helper;

import retrofit.RetrofitError;

@Table(name = "Fines")
public class FineData extends Model implements Serializable {

    /**
     * Batch size for the array form of checkFines: after every 30th reqs is started, the loop
     * waits until that many reqs have finished before starting more.
     */
    private static final int MAX_CHECK_REQUEST_PARALLEL = 30;
    /**
     * Status codes compared with the stored status string; outstanding queries select "1" and
     * "11", and isOld treats both "3" and "5" as old.
     */
    public static final String STATUS_MANUAL = "1";
    public static final String STATUS_OLD = "3";
    public static final String STATUS_PAYED = "4";
    public static final String STATUS_PAYED_2 = "5";
    public static final String STATUS_UNPAYABLE = "11";

    /**
     * Observers called by finesDidChange after each write; access is guarded by locking the list
     * itself.
     */
    private static List<DataObserver> finesChangeListeners = new ArrayList<>();
    /**
     * Lock for the two cache maps; initFines and every cache reader hold it while touching them.
     */
    private static Object syncFines = new Object();
    /**
     * Caches keyed by reqs id, holding outstanding rows (status "1" or "11", not archived) and
     * archived rows; both stay null until the first initFines call, which the readers trigger
     * lazily.
     */
    private static Map<String, List<FineData>> fines, finesArchived;
    /**
     * Preference key under which updateReqs stores the refresh time as a millisecond string.
     */
    public static final String KEY_LAST_REFRESH_DATE = "KEY_LAST_REFRESH_DATE";

    /**
     * True for status "3" and also for "5", so a fine for which isPayed2 is true also counts as
     * old.
     */
    public boolean isOld() {
        return STATUS_OLD.equals(getStatus()) || STATUS_PAYED_2.equals(getStatus());
    }

    public boolean isPayed() {
        return STATUS_PAYED.equals(getStatus());
    }
    public boolean isPayed2() {
        return STATUS_PAYED_2.equals(getStatus());
    }

    public boolean isUnpayable() {
        return STATUS_UNPAYABLE.equals(getStatus());
    }

    public boolean isArchived() {
        return is_archived;
    }

    /**
     * Removes every row of the given reqs, archived or not, then reloads the cache and notifies
     * observers.
     */
    public static void deleteByReqs(String reqs_id) {
        new Delete().from(FineData.class).where("reqs_id like ?", reqs_id).execute();
        finesDidChange();
    }

    /**
     * Matches on fine_id alone, so rows with that id are removed under every reqs; finesDidChange
     * then refreshes the cache.
     */
    public static void delete(String fine_id) {
        new Delete().from(FineData.class).where("fine_id like ?", fine_id).execute();
        finesDidChange();
    }

    /**
     * True only for status "1", the same code countPayableOutstanding selects.
     */
    public boolean notPayed() {
        return STATUS_MANUAL.equals(getStatus());
    }

    public void setIsArchived(boolean isArchived) {
        this.is_archived = isArchived;
    }

    /**
     * Only stamps the reqs id onto each Fine in place; nothing is saved.
     */
    public static void initFinesUseReqs(Fine[] fines, String reqs_id) {
        for (Fine fine : fines) {
            fine.setReqs_id(reqs_id);
        }
    }

    /**
     * Refreshes the server-changeable fields and saves at once; reqs_id, fine_id, violation date,
     * location, discount and photos keep their stored values. Unlike the constructor, getSum must
     * not be null here, as Float.valueOf throws on null.
     */
    public void update(Fine fine) {
        if (fine != null) {
            date = fine.getDate();
            // The sum text is parsed as a float and rounded to the nearest whole number, e.g.
            // "12.5" becomes 13 and "12.4" becomes 12.
            sum = Math.round(Float.valueOf(fine.getSum()));
            protocol = fine.getProtocol();
            article_id = fine.getArticle_id();
            status = fine.getStatus();
            is_archived = fine.isArchived();
            date_paid = fine.getDate_paid();
            has_receipt = fine.isHas_receipt();
            obtained_by = fine.getObtained_by();
            archived_manually = fine.isArchived_manually();
            soi_name = fine.getSoi_name();
            // save writes only this row without calling finesDidChange, so the cache and observers
            // are not updated by this method.
            save();
        }
    }

    /**
     * Expects a stored row for the id: executeSingle yields null when none matches, and getDate
     * would then throw.
     */
    public static String getFineDate(String fine_id){
       return ((FineData)new Select().from(FineData.class).where("fine_id like ?", fine_id).executeSingle()).getDate();
    }

    public boolean hasDiscount() {

        // Both the discount date and the discount sum must be present; either missing means no
        // discount.
        if (discount_date != null && discount_sum != null) {
            long date = Helper.parseDate(discount_date).getTime();
            // Truncating the current time to midnight makes the comparison by calendar day rather
            // than by the time of the call, so a discount ending today still counts while its
            // parsed time is not before midnight.
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            long currentDate = cal.getTime().getTime();

            if (date >= currentDate) {
                return true;
            }
        }

        return false;
    }

    public int getDiscountDaysLeft() {
        if (discount_date != null && discount_sum != null) {
            long date = Helper.parseDate(discount_date).getTime();
            // One day (86,400,000 ms) is added so the discount's last day itself is counted: a
            // discount date of today midnight gives a gap of one whole day's milliseconds instead
            // of zero.
            date += 86400000;
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            long currentDate = cal.getTimeInMillis();

            // Because of the added day, a discount date of yesterday midnight still passes with a
            // gap of 0 ms; anything earlier returns 0.
            if (date >= currentDate) {
                return Helper.getDays(date - currentDate);
            }
        }

        return 0;
    }

    /**
     * Fetches fines and archived fines for each given reqs in parallel, blocks the caller by
     * polling every 16 ms until every reqs has finished, then either throws RequestErrorException
     * with a recorded error message or replaces the whole table with the gathered fines.
     */
    public static void checkFines(Reqs[] reqses, final Fragment fragment) throws InterruptedException, RequestErrorException {

        final List<Fine> finesList = new ArrayList<>();
        final List<Fine> archivedFinesList = new ArrayList<>();

        // Shared error holder for all callbacks; once any callback sets it, reqs not yet started
        // are skipped and the run ends in the exception.
        final BaseResponse errorResponse = new BaseResponse();
        // 1-based count of reqs started so far, compared with results to pace batches.
        int countReqsStart = 1;
        // Gets one entry per finished reqs; its size is what both waits poll.
        final ArrayList<Integer> results = new ArrayList<>();
        // Region error flags from an earlier run are cleared so only this run's failures are
        // marked.
        BaseApplicationContext.getPreferences().clearHasRegionErrorReqs();

        for (final Reqs reqsItem : reqses) {
            if (errorResponse.error == null) {

                // Each reqs gets its own callback instance, so countRequest and finished are per
                // reqs while the two lists and errorResponse are shared by all of them.
                Services.getShtrafyService().checkFines(reqsItem.getReqs_id(), new ThreadServiceCallback<ReqsFines>() {
                    final Object countRequestSync = new Object();
                    int countRequest = 0;
                    boolean finished = false;

                    @Override
                    public void success(ReqsFines data) {
                        ReqsFines fines = data;

                        if(fines != null && fines.getFines() != null) {
                            synchronized (finesList) {
                                finesList.addAll(Arrays.asList(fines.getFines()));
                            }
                            // A reqs whose check returned no fines is put into the expanded set.
                            if (fines.getFines().length == 0) {
                                BaseApplicationContext.getPreferences().addExpandedReqs(reqsItem.getReqs_id());
                            }
                        }

                        // A successful check supplies one of the two answers handleFinish needs.
                        synchronized(countRequestSync) {
                            ++countRequest;
                        }

                        // The archive request is started only after the check answers, whatever
                        // the outcome.
                        getArchived();
                    }

                    @Override
                    public void error(String message) {
                        // A region error or "timeout" is not fatal: the reqs is flagged and its
                        // fines are fetched by getFines instead, whose answer supplies the count
                        // for the check.
                        if(Helper.isHasRegionError(message) || "timeout".equals(message)) {
                            BaseApplicationContext.getPreferences().setHasRegionErrorReqs(true, reqsItem.getReqs_id());
                            getFines();
                        } else {
                            // Any other message is recorded and counts as the check's answer, with
                            // no fallback request.
                            errorResponse.error = message;
                            synchronized(countRequestSync) {
                                ++countRequest;
                            }
                        }

                        getArchived();
                    }

                    // Fallback fetch after a tolerated check error; it always adds one count and
                    // calls handleFinish.
                    private void getFines() {
                        Services.getShtrafyService().getFines(reqsItem.getReqs_id(), new ThreadServiceCallback<ReqsFines>() {

                            @Override
                            public void success(ReqsFines data) {
                                ReqsFines _fines = data;

                                if(_fines != null && _fines.getFines() != null) {
                                    synchronized (finesList) {
                                        finesList.addAll(Arrays.asList(_fines.getFines()));
                                    }
                                }
                                synchronized(countRequestSync) {
                                    ++countRequest;
                                }
                                handleFinish();
                            }

                            @Override
                            public void error(String message) {
                                if(Helper.isHasRegionError(message) || "timeout".equals(message)) {
                                    // A second region error or timeout only puts the reqs in the
                                    // expanded set; other messages become the shared error.
                                    BaseApplicationContext.getPreferences().addExpandedReqs(reqsItem.getReqs_id());
                                }  else {
                                    errorResponse.error = message;
                                }
                                synchronized(countRequestSync) {
                                    ++countRequest;
                                }
                                handleFinish();
                            }
                        });
                    }

                    // Requests archived fines; only a region error is tolerated here, while
                    // "timeout" is recorded as an error unlike on the check path.
                    private void getArchived() {

                        Services.getShtrafyService().getArchivedFines(reqsItem.getReqs_id(), new ThreadServiceCallback<ReqsFines>() {

                            @Override
                            public void success(ReqsFines data) {
                                ReqsFines archivedFines = data;

                                if (archivedFines != null && archivedFines.getFines() != null) {
                                    synchronized (archivedFinesList) {
                                        archivedFinesList.addAll(Arrays.asList(archivedFines.getFines()));
                                    }
                                }
                                synchronized(countRequestSync) {
                                    ++countRequest;
                                }
                                handleFinish();
                            }

                            @Override
                            public void error(String message) {
                                if(Helper.isHasRegionError(message)) {
                                    BaseApplicationContext.getPreferences().setHasRegionErrorReqs(true, reqsItem.getReqs_id());
                                } else {
                                    errorResponse.error = message;
                                }

                                synchronized(countRequestSync) {
                                    ++countRequest;
                                }
                                handleFinish();
                            }
                        });
                    }

                    // A reqs counts as done once both its fines and its archive requests have answered
                    private void handleFinish() {
                        synchronized(countRequestSync) {
                            if(countRequest >= 2 && !finished) {
                                // The flag stops a second results entry for the same reqs if
                                // handleFinish runs again after both answers are in.
                                finished = true;
                                synchronized (results) {
                                    results.add(1);
                                }
                            }
                        }
                    }
                });
            } else{
                // After an error the remaining reqs are not requested but are still counted as
                // done, so the waits below can end.
                synchronized (results) {
                    results.add(1);
                }
            }

            // Wait for the running batch before starting more requests
            if(countReqsStart % MAX_CHECK_REQUEST_PARALLEL == 0) {
                // Example: once the 30th reqs has been started, the loop sleeps until 30 reqs have
                // finished; the 60th then waits for 60.
                while(results.size() < countReqsStart) {
                    Thread.sleep(16);
                }
            }

            ++countReqsStart;
        }

        // Waits for every reqs; an empty array passes at once, and the table is then replaced with
        // no rows.
        while(results.size() < reqses.length) {
            Thread.sleep(16);
        }

        if(errorResponse.error != null){
            throw new RequestErrorException(errorResponse);
        } else {
            // Deletes every stored fine, for all reqs, and saves the combined lists, marking the
            // second list as archived.
            clearAndAddList(finesList, archivedFinesList);
        }
    }

    /**
     * Refreshes the reqs list, then each reqs's fines, then subscriptions and messages. A
     * RequestManager marker is added before each request and removed when it ends; failures of the
     * reqs and subscription steps are passed to completeListener.error.
     */
    public static void updateReqs(final RequestManager.RequestListener completeListener) {
        final BaseResponse errorResponse = new BaseResponse();

        // Markers for the currently stored reqs are set before the reqs list is fetched, so those
        // reqs read as loading meanwhile; each reqs is also collapsed.
        BaseApplicationContext.getRequestManager().addRequest("REQUEST_USER_REQS", "", completeListener);
        for (ReqsData reqsItem : ReqsData.getAll()) {
            BaseApplicationContext.getRequestManager().addRequest("REQUEST_FINE_CHECK", reqsItem.getReqs_id(), completeListener);
            BaseApplicationContext.getRequestManager().addRequest("REQUEST_FINE_ARCHIVED", reqsItem.getReqs_id(), completeListener);
            BaseApplicationContext.getPreferences().expandReqs(false, reqsItem.getReqs_id());
        }

        Services.getShtrafyService().getUserReqs(new ThreadServiceCallback<Reqs[]>() {
            @Override
            public void success(Reqs[] data) {
                Reqs[] reqses = data;
                for (ReqsData reqsItem : ReqsData.getAll()) {
                    // Markers of the old reqs list are dropped before the list is replaced, since
                    // the server's list may differ.
                    BaseApplicationContext.getRequestManager().deleteRequest("REQUEST_FINE_CHECK", reqsItem.getReqs_id(), false);
                    BaseApplicationContext.getRequestManager().deleteRequest("REQUEST_FINE_ARCHIVED", reqsItem.getReqs_id(), false);
                }

                // Stored reqs are replaced wholesale by the server's list.
                ReqsData.clear();
                ReqsData.add(reqses);

                // Markers for the new reqs are added before REQUEST_USER_REQS is removed, so the
                // markers never all disappear between these steps.
                for (Reqs reqsItem : reqses) {
                    BaseApplicationContext.getRequestManager().addRequest("REQUEST_FINE_CHECK", reqsItem.getReqs_id(), completeListener);
                    BaseApplicationContext.getRequestManager().addRequest("REQUEST_FINE_ARCHIVED", reqsItem.getReqs_id(), completeListener);
                }

                BaseApplicationContext.getRequestManager().deleteRequest("REQUEST_USER_REQS", "");

                for (Reqs reqsItem : reqses) {
                    // Each checkFines call registers its own markers and removes them once its
                    // data is stored.
                    FineData.checkFines(reqsItem.getReqs_id(), completeListener);
                }

                // Subscriptions and messages are loaded with blocking calls on a separate thread
                // so this callback does not wait for them.
                new Thread(() -> {
                    BaseResponse errorResponse1 = new BaseResponse();
                    try {

                        BaseApplicationContext.getRequestManager().addRequest("REQUEST_UPDATE_SUBSCRIPTIONS", "", completeListener);
                        // Both subscription lists, by endpoint ids and by the Base64 of the device
                        // token, are fetched before clearAndAdd runs, so a failure in either
                        // leaves stored subscriptions untouched.
                        SubscriptionData.clearAndAdd(
                                (Subscription[]) Services.getShtrafyService().getSubscriptions(EndpointData.getAllIds()).data,
                                (Subscription[]) Services.getShtrafyService().getSubscriptionsByContact(
                                        Helper.getBase64(BaseApplicationContext.getDeviceToken())
                                ).data
                        );
                        BaseApplicationContext.updateEnpoints(false);

                        MessageData.add(
                                (Message[]) Services.getShtrafyService().getUserMessages().data
                        );

                    } catch (RequestErrorException e) {
                        // A request error keeps its server message; every other exception gets the
                        // code "-4" and is logged to Crashlytics.
                        errorResponse1.error = e.getResponse().error;
                    } catch (JsonSyntaxException e) {
                        errorResponse1.error = "-4";
                        Crashlytics.getInstance().core.logException(e);
                    } catch (RetrofitError e) {
                        errorResponse1.error = "-4";
                        Crashlytics.getInstance().core.logException(e);
                    } catch (Exception e) {
                        errorResponse1.error = "-4";
                        Crashlytics.getInstance().core.logException(e);
                    }
                    // The marker is removed in every outcome, and the listener's error is called
                    // only when something failed.
                    BaseApplicationContext.getRequestManager().deleteRequest("REQUEST_UPDATE_SUBSCRIPTIONS", "");
                    if (errorResponse1.error != null) {
                        completeListener.error("REQUEST_UPDATE_SUBSCRIPTIONS", null, errorResponse1.error);
                    }
                }).start();

                // The refresh time is saved as soon as the reqs list succeeds, without waiting for
                // fines or subscriptions.
                BaseApplicationContext.getPreferences().setSaveStringField(FineData.KEY_LAST_REFRESH_DATE,
                        String.valueOf(Calendar.getInstance().getTimeInMillis()));
            }

            @Override
            public void error(String message) {
                // On failure all fine markers and the user reqs marker are removed so nothing
                // stays marked as loading, then the error is reported.
                errorResponse.error = message;
                for (ReqsData reqsItem : ReqsData.getAll()) {
                    BaseApplicationContext.getRequestManager().deleteRequest("REQUEST_FINE_CHECK", reqsItem.getReqs_id(), false);
                    BaseApplicationContext.getRequestManager().deleteRequest("REQUEST_FINE_ARCHIVED", reqsItem.getReqs_id(), false);
                }
                BaseApplicationContext.getRequestManager().deleteRequest("REQUEST_USER_REQS", "");
                completeListener.error("REQUEST_USER_REQS", null, message);
            }
        });

    }

    /**
     * Refreshes one reqs without blocking: the check and archive requests finish independently,
     * and each replaces only its own half of that reqs's rows, outstanding or archived, before
     * removing its marker.
     */
    public static void checkFines(final String reqsId, final RequestManager.RequestListener completeListener) {

        final BaseResponse errorResponse = new BaseResponse();

        // Only this reqs's region flag is cleared, leaving other reqs as they were.
        BaseApplicationContext.getPreferences().clearHasRegionErrorReqs(reqsId);
        BaseApplicationContext.getRequestManager().addRequest("REQUEST_FINE_CHECK", reqsId, completeListener);

        if (errorResponse.error == null) {
            BaseApplicationContext.getRequestManager().addRequest("REQUEST_FINE_ARCHIVED", reqsId, completeListener);
            Services.getShtrafyService().checkFines(reqsId, new ThreadServiceCallback<ReqsFines>() {

                @Override
                public void success(ReqsFines data) {

                    // Database work runs on a new thread; the REQUEST_FINE_CHECK marker is removed
                    // only after the rows are written, so anything reacting to its removal sees
                    // the stored data.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            if(data != null && data.getFines() != null) {
                                // Replaces only this reqs's not-archived rows; the save path ends
                                // in finesDidChange.
                                FineData.clearAndAdd(reqsId, Arrays.asList(data.getFines()));
                                if (data.getFines().length == 0) {
                                    BaseApplicationContext.getPreferences().addExpandedReqs(reqsId);
                                }
                            }
                            BaseApplicationContext.getRequestManager().deleteRequest("REQUEST_FINE_CHECK", reqsId);
                        }
                    }).start();
                    getArchived();
                }

                @Override
                public void error(String message) {
                    // The check marker stays set until the fallback getFines answers.
                    if(Helper.isHasRegionError(message) || "timeout".equals(message)) {
                        BaseApplicationContext.getPreferences().setHasRegionErrorReqs(true, reqsId);
                        getFines();
                    } else {
                        errorResponse.error = message;
                        // With no fallback the check marker is removed at once.
                        BaseApplicationContext.getRequestManager().deleteRequest("REQUEST_FINE_CHECK", reqsId);
                    }
                    // The archive request goes out in every case.
                    getArchived();
                }

                private void getFines() {
                    Services.getShtrafyService().getFines(reqsId, new ThreadServiceCallback<ReqsFines>() {

                        @Override
                        public void success(ReqsFines data) {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    if(data != null && data.getFines() != null) {
                                        FineData.clearAndAdd(reqsId, Arrays.asList(data.getFines()));
                                    }
                                    BaseApplicationContext.getRequestManager().deleteRequest("REQUEST_FINE_CHECK", reqsId);
                                }
                            }).start();
                        }

                        @Override
                        public void error(String message) {
                            // The check marker is removed whichever way the fallback ends.
                            if (Helper.isHasRegionError(message) || "timeout".equals(message)) {
                                BaseApplicationContext.getPreferences().addExpandedReqs(reqsId);
                            } else {
                                errorResponse.error = message;
                            }
                            BaseApplicationContext.getRequestManager().deleteRequest("REQUEST_FINE_CHECK", reqsId);
                        }
                    });
                }

                private void getArchived() {
                    Services.getShtrafyService().getArchivedFines(reqsId, new ThreadServiceCallback<ReqsFines>() {

                        @Override
                        public void success(ReqsFines data) {
                            new Thread(() -> {
                                if (data != null && data.getFines() != null) {
                                    // Replaces this reqs's archived rows, saving each new one with
                                    // is_archived set.
                                    FineData.clearAndAddArchived(reqsId, Arrays.asList(data.getFines()));
                                }
                                BaseApplicationContext.getRequestManager().deleteRequest("REQUEST_FINE_ARCHIVED", reqsId);
                            }).start();
                        }

                        @Override
                        public void error(String message) {
                            // Only a region error is tolerated; the archive marker is removed
                            // either way.
                            if(Helper.isHasRegionError(message)) {
                                BaseApplicationContext.getPreferences().setHasRegionErrorReqs(true, reqsId);
                            } else {
                                errorResponse.error = message;
                            }
                            BaseApplicationContext.getRequestManager().deleteRequest("REQUEST_FINE_ARCHIVED", reqsId);
                        }
                    });
                }
            });
        }
    }

    /**
     * Sends both requests for every reqs at once, without batching, waits for two answers per
     * reqs, then throws or replaces the whole table as the array form of checkFines does.
     */
    public static void updateFines(List<ReqsData> reqses, Fragment fragment) throws RequestErrorException, InterruptedException {

        final ArrayList<Integer> results = new ArrayList<>();
        final BaseResponse errorResponse = new BaseResponse();

        List<Fine> finesList = new ArrayList<>();
        List<Fine> archivedFinesList = new ArrayList<>();

        for (final ReqsData reqsItem : reqses) {
            // Unlike checkFines, the region flag is reset per reqs here rather than all at once.
            BaseApplicationContext.getPreferences().setHasRegionErrorReqs(false, reqsItem.getReqs_id());

            Services.getShtrafyService().getFines(reqsItem.getReqs_id(), new ThreadServiceCallback<ReqsFines>() {

                @Override
                public void success(ReqsFines fines) {
                    if(fines != null && fines.getFines() != null) {
                        synchronized (finesList) {
                            finesList.addAll(Arrays.asList(fines.getFines()));
                        }

                        if (fines.getFines().length == 0) {
                            BaseApplicationContext.getPreferences().addExpandedReqs(reqsItem.getReqs_id());
                        }
                    }
                    synchronized (results) {
                        results.add(1);
                    }
                }

                @Override
                public void error(String message) {
                    // A region error on the fines request flags and expands the reqs; other
                    // messages become the shared error.
                    if (Helper.isHasRegionError(message)) {
                        BaseApplicationContext.getPreferences().setHasRegionErrorReqs(true, reqsItem.getReqs_id());
                        BaseApplicationContext.getPreferences().addExpandedReqs(reqsItem.getReqs_id());
                    } else {
                        synchronized (errorResponse) {
                            errorResponse.error = message;
                        }
                    }
                    synchronized (results) {
                        results.add(1);
                    }
                }
            });


            Services.getShtrafyService().getArchivedFines(reqsItem.getReqs_id(), new ThreadServiceCallback<ReqsFines>() {

                @Override
                public void success(ReqsFines archivedFines) {

                    if (archivedFines != null && archivedFines.getFines() != null) {
                        synchronized (archivedFinesList) {
                            archivedFinesList.addAll(Arrays.asList(archivedFines.getFines()));
                        }
                    }
                    synchronized (results) {
                        results.add(1);
                    }
                }

                @Override
                public void error(String message) {
                    // An archive error whose message is "301" flags a region error; any other
                    // message is recorded.
                    if("301".equals(message)) {
                        BaseApplicationContext.getPreferences().setHasRegionErrorReqs(true, reqsItem.getReqs_id());
                    } else {
                        synchronized (errorResponse) {
                            errorResponse.error = message;
                        }
                    }
                    synchronized (results) {
                        results.add(1);
                    }
                }
            });
        }

        // Example: 3 reqs need 6 entries; each callback adds exactly one, on success or error.
        while (results.size() < reqses.size() * 2) {
            Thread.sleep(16);
        }

        if (errorResponse.error != null) {
            throw new RequestErrorException(errorResponse);
        } else {
            clearAndAddList(finesList, archivedFinesList);
        }
    }

    /**
     * fine_id and reqs_id form one unique group with REPLACE on conflict, so saving a fine whose
     * id pair already exists replaces that row instead of adding a second.
     */
    @Column(uniqueGroups = "primaryKeyGroup", onUniqueConflicts = Column.ConflictAction.REPLACE)
    private String fine_id;
    @Column
    private String date;
    @Column
    private String violation_date;
    /**
     * Whole-number amount rounded from the server's text; null when the server sent no sum.
     */
    @Column
    private Integer sum;
    @Column
    private String protocol;
    @Column
    private String article_id;
    @Column
    private String status;
    /**
     * Splits rows between the archived and outstanding caches and queries.
     */
    @Column
    private boolean is_archived;
    @Column
    private String date_paid;
    @Column
    private boolean has_receipt;
    @Column
    private String obtained_by;
    @Column
    private boolean archived_manually;
    @Column
    private String soi_name;
    @Column
    private String location;
    @Column
    private String location_coordinates;
    @Column
    private Integer discount_sum;
    @Column
    private String discount_date;
    @Column
    private String photos;

    @Column(uniqueGroups = "primaryKeyGroup", onUniqueConflicts = Column.ConflictAction.REPLACE)
    private String reqs_id;

    /**
     * Not annotated as a column, so it is not saved with the row and lives only on this object.
     */
    private boolean historyLoaded;

    public String[] getPhotos() {
        // Example: "a.jpg,b.jpg" gives two entries; no photos gives null, not an empty array.
        return photos != null ? photos.split(",") : null;
    }

    /**
     * Keeps the same map objects but refills them from the database for each stored reqs; a reqs
     * absent from ReqsData gets no entry, and readers then return an empty list for it.
     */
    public static void initFines() {
        synchronized(syncFines) {
            if (fines != null) {
                fines.clear();
            } else {
                fines = new HashMap<>();
            }

            if (finesArchived != null) {
                finesArchived.clear();
            } else {
                finesArchived = new HashMap<>();
            }

            for (ReqsData reqsData : ReqsData.getAll()) {
                List<FineData> fineDatas = getOutstandingFromBD(reqsData.getReqs_id());
                if (fineDatas == null) {
                    fineDatas = new ArrayList<>();
                }
                fines.put(reqsData.getReqs_id(), fineDatas);

                List<FineData> archivedFinesDatas = getArchivedFromBD(reqsData.getReqs_id());
                if (archivedFinesDatas == null) {
                    archivedFinesDatas = new ArrayList<>();
                }
                finesArchived.put(reqsData.getReqs_id(), archivedFinesDatas);
            }
        }
    }

    public FineData() {
    }

    /**
     * Copies a server Fine; sums are rounded as in update but stay null when absent, and a null
     * fine leaves every field at its default.
     */
    public FineData(Fine fine) {
        if (fine != null) {
            reqs_id = fine.getReqs_id();
            fine_id = fine.getFine_id();
            date = fine.getDate();
            violation_date = fine.getViolation_date();
            if (fine.getSum() != null) {
                sum = Math.round(Float.valueOf(fine.getSum()));
            }
            protocol = fine.getProtocol();
            article_id = fine.getArticle_id();
            status = fine.getStatus();
            is_archived = fine.isArchived();
            date_paid = fine.getDate_paid();
            has_receipt = fine.isHas_receipt();
            obtained_by = fine.getObtained_by();
            archived_manually = fine.isArchived_manually();
            soi_name = fine.getSoi_name();
            location = fine.getLocation();
            location_coordinates = fine.getLocation_coordinates();
            if (fine.getDiscount_sum() != null) {
                discount_sum = Math.round(Float.valueOf(fine.getDiscount_sum()));
            }
            discount_date = fine.getDiscount_date();
            photos = fine.getPhotos();
        }
    }

    public String getFine_id() {
        return fine_id;
    }

    public void setFine_id(String fine_id) {
        this.fine_id = fine_id;
    }

    public String getDate() {
        return date;
    }

    public String getViolation_date() {
        return violation_date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Integer getSum() {
        return sum;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public String getStatus() {
        return status;
    }

    public String getReqs_id() {
        return reqs_id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setReqs_id(String reqs_id) {
        this.reqs_id = reqs_id;
    }

    public void setSum(Integer sum) {
        this.sum = sum;
    }

    public String getDate_paid() {
        return date_paid;
    }

    public void setDate_paid(String date_paid) {
        this.date_paid = date_paid;
    }

    public boolean isHas_receipt() {
        return has_receipt;
    }

    public void setHas_receipt(boolean has_receipt) {
        this.has_receipt = has_receipt;
    }

    public String getObtained_by() {
        return obtained_by;
    }

    public void setObtained_by(String obtained_by) {
        this.obtained_by = obtained_by;
    }

    public boolean isArchived_manually() {
        return archived_manually;
    }

    public String getSoi_name() {
        return soi_name;
    }

    public String getLocation() {
        return location;
    }

    public String getLocation_coordinates() {
        return location_coordinates;
    }
    public void setLocation_coordinates(String location_coordinates) {
        this.location_coordinates = location_coordinates;
    }

    public Integer getDiscount_sum() {
        return discount_sum;
    }

    public String getDiscount_date() {
        return discount_date;
    }

    public void setArchived_manually(boolean archived_manually) {
        this.archived_manually = archived_manually;
    }

    /**
     * Counts whole days since the fine date, truncated: 47 hours gives 1. Only a count strictly
     * above the configured expiration period expires the fine.
     */
    public boolean isExpired() {
        Date date = Helper.parseDate(getDate());
        Date currentDate = Calendar.getInstance().getTime();
        int diffInDays = (int) ((currentDate.getTime() - date.getTime()) / (1000 * 60 * 60 * 24));
        if (diffInDays > BaseApplicationContext.getVariablesData().getFine_expiration_period()) {
            return true;
        }

        return false;
    }

    /**
     * Equal only for the same class when the base Model equality holds and both fine_id and
     * reqs_id match; both ids must be non-null on this object.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass() || !super.equals(o)) {
            return false;
        }

        FineData fineData = (FineData) o;

        if (!fine_id.equals(fineData.fine_id)) {
            return false;
        }

        return reqs_id.equals(fineData.reqs_id);
    }

    @Override
    public int hashCode() {
        // Mixes the base Model hash with both ids, so equal objects hash alike; throws if either
        // id is null.
        int result = super.hashCode();
        result = 31 * result + fine_id.hashCode();
        result = 31 * result + reqs_id.hashCode();

        return result;
    }

    /**
     * All saves share one transaction; finesDidChange runs only after it ends, and not at all if a
     * save throws.
     */
    public static void add(final List<FineData> fineDatas) {
        ActiveAndroid.beginTransaction();
        try {
            for (FineData fineData : fineDatas) {
                fineData.save();
            }
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
        finesDidChange();
    }

    /**
     * A null array gives an empty list and saves nothing, so observers are not notified; an empty
     * array still notifies through add.
     */
    public static List<FineData> add(Fine[] fines) {

        ArrayList<FineData> fineDatas;

        if (fines != null) {
            fineDatas = new ArrayList<>();
            for (Fine fine : fines) {
                FineData fineData = new FineData(fine);
                fineDatas.add(fineData);
            }
            add(fineDatas);
        } else {
            fineDatas = new ArrayList<>();
        }

        return fineDatas;
    }

    /**
     * Unlike clearAndAdd, this deletes rows of every reqs first; the delete itself does not
     * notify, and the one notification comes from add. A fine present in both lists ends as the
     * archived copy, since it is saved later and replaces the first by the unique id pair.
     */
    public static void clearAndAddList(final List<Fine> fines, final List<Fine> archivedFines) {
        clear();
        ArrayList<FineData> fineDatas = new ArrayList<>();
        if (fines != null) {
            for (Fine fine : fines) {
                fineDatas.add(new FineData(fine));
            }
        }

        if (archivedFines != null) {
            for (Fine fine : archivedFines) {
                FineData fineData = new FineData(fine);
                fineData.setIsArchived(true);
                fineDatas.add(fineData);
            }
        }

        add(fineDatas);
    }

    /**
     * Clears only this reqs's outstanding rows and keeps archived ones; add then saves and
     * notifies even when the list is empty.
     */
    public static void clearAndAdd(String reqsId, final List<Fine> fines) {
        clearOutstanding(reqsId);
        ArrayList<FineData> fineDatas = new ArrayList<>();
        if (fines != null) {
            for (Fine fine : fines) {
                fineDatas.add(new FineData(fine));
            }
        }
        add(fineDatas);
    }

    /**
     * If fines is null the archived rows are still deleted, but nothing is saved and no
     * notification is sent.
     */
    public static void clearAndAddArchived(String reqsId, final List<Fine> fines) {
        clearArchived(reqsId);
        addArchived(fines);
    }

    public static void addArchived(final List<Fine> fines) {
        if (fines != null) {
            ArrayList<FineData> fineDatas = new ArrayList<>();
            for (Fine fine : fines) {
                FineData fineData = new FineData(fine);
                fineData.setIsArchived(true);
                fineDatas.add(fineData);
            }
            add(fineDatas);
        }
    }

    /**
     * Array form of the list method above, with the same null handling.
     */
    public static void addArchived(Fine[] fines) {
        if (fines != null) {
            ArrayList<FineData> fineDatas = new ArrayList<>();
            for (Fine fine : fines) {
                FineData fineData = new FineData(fine);
                fineData.setIsArchived(true);
                fineDatas.add(fineData);
            }
            add(fineDatas);
        }
    }

    private static void initTest(FineData fineData) {
        fineData.setArticle_id("102");
    }

    /**
     * LIKE without wildcards matches the whole status text, so only "1" and "11" qualify, not for
     * example "111".
     */
    public static List<FineData> getAllOutstanding() {
        return new Select().from(FineData.class).where("(status like '1' or status like '11')").and("not is_archived").execute();
    }

    /**
     * Counts distinct protocols across the cached outstanding lists, leaving out a reqs with a
     * pending REQUEST_FINE_CHECK or REQUEST_FINE_GET marker. Example: two reqs holding protocols A
     * and A, B give 2.
     */
    public static int countOutstanding() {
        List<FineData> fineDatas;
        int finesCount = 0;

        if (fines == null) {
            initFines();
        }

        synchronized (syncFines) {
            List<String> protocols = new ArrayList<>();
            for (String reqs : fines.keySet()) {
                fineDatas = fines.get(reqs);
                if (fineDatas != null && !BaseApplicationContext.getRequestManager().hasRequest("REQUEST_FINE_CHECK", reqs)) {
                    if(!BaseApplicationContext.getRequestManager().hasRequest("REQUEST_FINE_GET", reqs)) {
                        for(FineData fineData : fineDatas) {
                            if(!protocols.contains(fineData.getProtocol())) {
                                finesCount++;
                                protocols.add(fineData.getProtocol());
                            }
                        }
                    }
                }
            }
            return finesCount;
        }
    }

    /**
     * Same distinct-protocol count over the archived cache, skipping a reqs with a pending
     * REQUEST_FINE_ARCHIVED marker.
     */
    public static int countArchived() {
        List<FineData> fineDatas;
        int finesCount = 0;

        if (finesArchived == null) {
            initFines();
        }

        synchronized (syncFines) {
            List<String> protocols = new ArrayList<>();
            for (String reqs : finesArchived.keySet()) {
                fineDatas = finesArchived.get(reqs);
                if (fineDatas != null && !BaseApplicationContext.getRequestManager().hasRequest("REQUEST_FINE_ARCHIVED", reqs)) {
                    for(FineData fineData : fineDatas) {
                        if(!protocols.contains(fineData.getProtocol())) {
                            finesCount++;
                            protocols.add(fineData.getProtocol());
                        }
                    }
                }
            }
            return finesCount;
        }
    }

    /**
     * Reads the table directly, not the cache, and counts only status "1"; fines sharing a
     * protocol are each counted.
     */
    public static int countPayableOutstanding() {
        return new Select().from(FineData.class).where("(status like '1')").and("not is_archived").count();
    }

    public static boolean hasOutstanding() {
        return new Select().from(FineData.class).where("(status like '1' or status like '11')").and("not is_archived").exists();
    }

    /**
     * Every sum must be non-null, as unboxing a null Integer throws; an empty list gives 0.
     */
    public static int getFinesSum(List<FineData> fines) {
        int result = 0;

        for (FineData fine : fines) {
            result += fine.getSum();
        }

        return result;
    }

    public static FineData get(String fineId) {
        return new Select().from(FineData.class).where("fine_id like ?", fineId).executeSingle();
    }

    public static boolean has(String fineId) {
        return new Select().from(FineData.class).where("fine_id like ?", fineId).exists();
    }

    public static List<FineData> getAll(String fineId) {
        return new Select().from(FineData.class).where("fine_id like ?", fineId).execute();
    }

    /**
     * synchronized here locks the FineData class, a different lock from syncFines.
     */
    synchronized private static List<FineData> getOutstandingFromBD(String reqs_id) {
        return new Select().from(FineData.class).where("(status like '1' or status like '11') and reqs_id like ?", reqs_id).and("not is_archived").execute();
    }

    synchronized private static List<FineData> getArchivedFromBD(String reqs_id) {
        return new Select().from(FineData.class).where("reqs_id like ?", reqs_id).and("is_archived").execute();
    }

    private static boolean hasArchivedFromBD(String reqs_id) {
        return new Select().from(FineData.class).where("reqs_id like ?", reqs_id).and("is_archived").count() > 0;
    }

    /**
     * Returns the cached list itself; finesDidChange puts freshly loaded lists into the map rather
     * than editing old ones, so a list handed out earlier keeps its old contents.
     */
    public static List<FineData> getOutstanding(String reqs_id) {

        if (fines == null) {
            initFines();
        }

        synchronized (syncFines) {
            return fines.get(reqs_id) == null ? new ArrayList<FineData>() : fines.get(reqs_id);
        }
    }

    public static List<FineData> getArchived(String reqs_id) {

        if (finesArchived == null) {
            initFines();
        }
        synchronized (syncFines) {
            return finesArchived.get(reqs_id) == null ? new ArrayList<FineData>() : finesArchived.get(reqs_id);
        }
    }

    public static boolean hasArchived(String reqs_id) {

        if (finesArchived == null) {
            initFines();
        }

        synchronized (syncFines) {
            List<FineData> fines = finesArchived.get(reqs_id);
            if ( fines != null && fines.size() > 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Only status "4" counts; a status "5" fine with a receipt does not make this true.
     */
    public static boolean hasArchivedWithReceipt(String reqs_id) {

        if (finesArchived == null) {
            initFines();
        }
        synchronized (syncFines) {
            List<FineData> fines = finesArchived.get(reqs_id);
            if ( fines != null) {
                for(FineData fineDataItem : fines) {
                    if(fineDataItem.isPayed() && fineDataItem.has_receipt) return true;
                }
            }
            return false;
        }
    }

    /**
     * The new observer is called once right away, while the listener lock is held.
     */
    public static void addFinesChangeListener(DataObserver listener) {
        synchronized (finesChangeListeners) {
            if (listener != null) {
                finesChangeListeners.add(listener);
                listener.dataChange();
            }
        }
    }

    /**
     * The cache is rebuilt before any observer runs, so observers reading it see the new rows.
     */
    public static void finesDidChange() {
        synchronized (finesChangeListeners) {
            initFines();
            for (DataObserver listener : finesChangeListeners) {
                listener.dataChange();
            }
        }
    }

    public static void clearAndFinesChange() {
        clear();
        finesDidChange();
    }

    /**
     * Deletes every row but leaves the cache and observers untouched; clearAndFinesChange does
     * both.
     */
    public static void clear() {
        new Delete().from(FineData.class).execute();
    }

    /**
     * Deletes only outstanding rows of one reqs, without notifying.
     */
    public static void clearOutstanding(String reqsId) {
        new Delete().from(FineData.class).where("reqs_id like ?", reqsId).and("not is_archived").execute();
    }

    public static void clearArchived(String reqsId) {
        new Delete().from(FineData.class).where("reqs_id like ?", reqsId).and("is_archived").execute();
    }

    /**
     * Saving alone would leave the cache stale; this reloads it and notifies observers.
     */
    public void saveAndFinesChange(){
        save();
        finesDidChange();
    }

    public boolean isHistoryLoaded() {
        return historyLoaded;
    }

    public void setHistoryLoaded(boolean historyLoaded) {
        this.historyLoaded = historyLoaded;
    }
}
