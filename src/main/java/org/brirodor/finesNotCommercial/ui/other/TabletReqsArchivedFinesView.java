/*
 * A tablet list header for one reqs record and its archived fines. setReqs binds the header
 * through AutoDriverHolder, stores the record and its fines, then sets the fines badge and the
 * loading indicator. getReqs returns null until setReqs has run. Clicks and selection styling
 * apply to the inner reqsLayout.
 */
package org.brirodor.finesNotCommercial.ui.other;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.androidquery.AQuery;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

import java.util.List;

import org.brirodor.finesNotCommercial.R;
import org.brirodor.finesNotCommercial.db.entities.FineData;
import org.brirodor.finesNotCommercial.db.entities.ReqsData;
import org.brirodor.finesNotCommercial.ui.splash.SplashActivity;
import org.brirodor.finesNotCommercial.ui.adapters.holders.AutoDriverHolder;
import org.brirodor.finesNotCommercial.utils.ApplicationContext;

public class TabletReqsArchivedFinesView extends RelativeLayout {

    private AQuery aq;

    private ReqsData reqs;
    private List<FineData> fines;

    public ReqsData getReqs() {
        return reqs;
    }

    public TabletReqsArchivedFinesView(Context context) {
        super(context);
        init();
    }

    public TabletReqsArchivedFinesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TabletReqsArchivedFinesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // When given a root, inflate attaches the layout and returns that root, so aq wraps this
        // whole view.
        View content = inflate(getContext(), R.layout.view_tablet_reqs_fines_archived, this);
        aq = new AQuery(content);
    }

    public void setReqs(ReqsData reqs, List<FineData> fines) {
        new AutoDriverHolder(this, false).init(reqs);
        this.reqs = reqs;
        this.fines = fines;
        initFines();
    }

    private void initFines() {
        // The count badge is written only for a non-empty list; otherwise it keeps whatever the
        // layout or an earlier call set.
        if (fines != null && !fines.isEmpty()) {
            aq.id(R.id.fines_count).text(String.valueOf(fines.size())).textColorId(R.color.white)
            .background(R.drawable.circle_white);
        }
        // Hidden by default, and shown again only on non-tablet devices while a request is
        // pending.
        aq.id(R.id.wait).gone();


        // The loading state applies while the request manager reports either a fine-check or an
        // archived-fines request for this reqs id.
        if (ApplicationContext.getRequestManager().hasRequest("REQUEST_FINE_CHECK", reqs.getReqs_id()) ||
            ApplicationContext.getRequestManager().hasRequest("REQUEST_FINE_ARCHIVED", reqs.getReqs_id())) {

            if (!SplashActivity.isTablet(getContext())) {
                aq.id(R.id.wait).visible();
            }

            CircularProgressView progressView = (CircularProgressView) aq.id(R.id.wait_progress).visible().getView();
            if (progressView != null) {
                progressView.startAnimation();
            }
            // INVISIBLE rather than GONE keeps the space of the badge and arrow, so the header
            // does not shift while the spinner runs.
            aq.id(R.id.fines_count).invisible();
            aq.id(R.id.collapse_arrow).invisible();


        } else {
            // With no pending request, the spinner is hidden and stopped, and the badge and arrow
            // are shown again.
            CircularProgressView progressView = (CircularProgressView) aq.id(R.id.wait_progress).gone().getView();
            if (progressView != null) {
                progressView.stopAnimation();
            }
            aq.id(R.id.fines_count).visible();
            aq.id(R.id.collapse_arrow).visible();
        }
    }

    /**
     * Selected rows get a flat archived colour and a bottom shadow; unselected rows get the
     * clickable background, shadow and divider back.
     */
    public void setSelection(boolean select) {
        if (select) {
            aq.id(R.id.reqsLayout).backgroundColorId(R.color.item_tablet_archived);
            aq.id(R.id.reqsDivider).gone();
            aq.id(R.id.shadow).gone();
            aq.id(R.id.shadowBottom).visible();
        } else {
            aq.id(R.id.reqsLayout).background(R.drawable.text_clickable_archived_tablet);
            aq.id(R.id.shadow).visible();
            aq.id(R.id.reqsDivider).visible();
            aq.id(R.id.shadowBottom).gone();
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        aq.id(R.id.reqsLayout).clicked(l);
    }
}
