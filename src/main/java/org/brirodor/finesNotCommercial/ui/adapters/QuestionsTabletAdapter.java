/*
 * Builds a tablet master–detail list: one button row per question plus a final "your question"
 * button, and clicking a row shows its content, either the answer text or the question form, in a
 * separate content frame. The adapter tracks one selected holder and its item id. When nothing has
 * been selected yet, the first row bound selects itself. Row views are reused through a tagged
 * holder, but each bind inflates new content. The form keeps drafts in preferences, validates, and
 * sends through the question service behind a wait dialog, as the holder methods show.
 */
package org.brirodor.finesNotCommercial.ui.adapters;

import android.content.pm.PackageManager;
import androidx.fragment.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.androidquery.AQuery;
import com.google.android.gms.analytics.HitBuilders;

import java.util.ArrayList;
import java.util.List;

import org.brirodor.finesNotCommercial.R;
import org.brirodor.finesNotCommercial.db.entities.QuestionData;
import org.brirodor.finesNotCommercial.data.network.callbacks.FragmentServiceCallback;
import org.brirodor.finesNotCommercial.network.Services;
import org.brirodor.finesNotCommercial.ui.fragments.dialogs.MessageDialogFragment;
import org.brirodor.finesNotCommercial.ui.dialogs.WaitDialogFragment;
import org.brirodor.finesNotCommercial.ui.other.ButtonArrowDescView;
import org.brirodor.finesNotCommercial.ui.other.CustomFontTextView;
import org.brirodor.finesNotCommercial.ui.other.FloatingHintEditText;
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext;
import org.brirodor.finesNotCommercial.utils.Constants;
import org.brirodor.finesNotCommercial.utils.Helper;

public class QuestionsTabletAdapter extends BaseAdapter {
    /**
     * The holder currently shown as selected. Because views are reused, this holder may later be
     * rebound to another position.
     */
    private QuestionHolder selectedItem = null;
    // -2 means nothing has been selected yet; the question form item has id -1
    private Long selectedItemId = -2L;

    private List<QuestionData> qustions;
    private LayoutInflater inflater;
    private ScrollView scrollView;
    /**
     * Must be set through setContentLayout before any row is bound or clicked, because binding and
     * onClick both add views to it.
     */
    private FrameLayout contentLayout;

    private Fragment fragment;

    public QuestionsTabletAdapter(Fragment fragment, List<QuestionData> qustions, ScrollView scrollView) {
        this.fragment = fragment;
        inflater = fragment.getActivity().getLayoutInflater();
        if (qustions != null)
            this.qustions = qustions;
        else
            this.qustions = new ArrayList<>();
        this.scrollView = scrollView;
        selectedItem = null;
    }

    public void setContentLayout(FrameLayout contentLayout) {
        this.contentLayout = contentLayout;
    }

    @Override
    public int getCount() {
        // One extra row after the questions holds the form; with 5 questions, position 5 is the
        // form.
        return qustions.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return qustions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Question rows use their entity id, and the form uses -1. Selection compares these ids,
        // so question ids must be unique and must differ from -1 and -2.
        return position < qustions.size() ? qustions.get(position).getId() : -1;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        QuestionHolder holder;
        // The holder is stored as the view's tag and reused, so every bind must overwrite all of
        // its content and listener state.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_tablet_question, parent, false);
            holder = new QuestionHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (QuestionHolder) convertView.getTag();
        }

        // A final copy, so the anonymous listener can capture this holder.
        final QuestionHolder clickedHolder = holder;
        // Set again on every bind, so the captured position always matches the row's current
        // binding.
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // selectedItemId is a Long and getItemId returns a long, so this unboxes and
                // compares values rather than references.
                if (selectedItemId != getItemId(position)) {
                    if (selectedItem != null) {
                        selectedItem.setSelection(false);
                    }
                    // Only the bookkeeping is updated here; the holder's own onClick, which runs
                    // after this listener, does the highlight and the content swap.
                    selectedItem = clickedHolder;
                    selectedItemId = getItemId(position);
                }
            }
        });

        if (position < qustions.size()) {
            QuestionData item = (QuestionData) getItem(position);
            // Each bind inflates a new answer view, which becomes this holder's contentForm.
            holder.init(item, inflater.inflate(R.layout.view_answer, parent, false));
        } else {
            holder.initQuestion(inflater.inflate(R.layout.view_tablet_question_form, parent, false));
        }
        // While nothing is selected, the first row bound (usually position 0) clicks itself: the
        // listener records its id, the row is highlighted and its content is shown. The branch
        // below then also matches it.
        if (selectedItemId == -2) {
            holder.onClick(null);
        }
        // A re-bound selected row is highlighted again and becomes selectedItem. Its newly
        // inflated content replaces whatever the frame showed.
        if (selectedItemId == getItemId(position)) {
            holder.setSelection(true);
            selectedItem = holder;
            // The content inflated by this bind replaces the one shown, so the shown form is the
            // one that validation and sending read.
            if (holder.contentForm.getParent() != contentLayout) {
                contentLayout.removeAllViews();
                contentLayout.addView(holder.contentForm);
            }
        } else {
            // Clears the highlight left on a reused view that last showed the selected row.
            holder.setSelection(false);
        }

        return convertView;
    }

    /**
     * Also serves as the click handler for its own row button, so a click goes through the
     * adapter's listener before the holder's selection logic.
     */
    public class QuestionHolder implements View.OnClickListener{
        private FloatingHintEditText name;
        private FloatingHintEditText email;
        private FloatingHintEditText ticketNumber;
        private FloatingHintEditText question;

        private AQuery aq;
        private View.OnClickListener onClickListener;
        /**
         * The view placed in the content frame when this row is selected: the answer text or the
         * question form.
         */
        private View contentForm;

        public QuestionHolder(View view) {
            aq = new AQuery(view);
            ((AQuery) aq.id(R.id.top_divider)).gone();
        }

        public void init(QuestionData item, View answerView) {
            ButtonArrowDescView collapsibleTextView = (ButtonArrowDescView) aq.id(R.id.questionView).getView();
            collapsibleTextView.setButtonText(item.getQuestion());
            collapsibleTextView.setIcon(-1);
            initAnser(answerView, item);
            contentForm = answerView;
            collapsibleTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the button click to the holder's onClick, so the adapter's listener
                    // runs and then the content is swapped.
                    QuestionHolder.this.onClick(v);
                }
            });
        }

        private void initAnser(View view, QuestionData item) {
            CustomFontTextView answerView = (CustomFontTextView) view;
            answerView.setText(Helper.fromHtml(item.getAnswer()));
            // LinkMovementMethod makes links inside the HTML answer clickable.
            answerView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        public void initQuestion(View questionForm) {
            ButtonArrowDescView collapsibleView = (ButtonArrowDescView) aq.id(R.id.questionView).getView();
            collapsibleView.setButtonText(BaseApplicationContext.getApp().getString(R.string.question_request_your_question));
            collapsibleView.setIcon(R.drawable.ic_question_help);
            initQuestionForm(questionForm);
            contentForm = questionForm;
            collapsibleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QuestionHolder.this.onClick(v);
                }
            });
        }

        private void initQuestionForm(View questionForm) {
            AQuery aqQF = new AQuery(questionForm);
            initFields(aqQF);
            ((AQuery) aqQF.id(R.id.send)).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (validFields()) {
                        sendQuestion();
                    }
                }
            });
        }

        private void sendQuestion() {
            String nameStr = name.getText().toString().trim();
            String emailStr = email.getText().toString().trim();
            String ticketNumberStr = ticketNumber.getText().toString().trim();
            // An empty ticket number is sent as null rather than as an empty string.
            if (ticketNumberStr.isEmpty())
                ticketNumberStr = null;
            String version = "";
            try {
                version = BaseApplicationContext.getApp().getPackageManager().getPackageInfo(BaseApplicationContext.getApp().getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // Example: question "Why?" and version "2.1" give "Why? Android 2.1". If the package
            // lookup failed, version stays empty.
            String questionStr = question.getText().toString().trim() + " Android " + version;
            // The wait dialog is shown before the call, and both callbacks hide it.
            WaitDialogFragment.show(R.string.send_question, BaseApplicationContext.getCurrentActivity().getSupportFragmentManager());
            Services.getShtrafyService().sendQuestion(nameStr, emailStr, ticketNumberStr, questionStr, new FragmentServiceCallback<Void>(fragment) {
                @Override
                public void success(Void data) {
                    BaseApplicationContext.getApp().getTracker().send(new HitBuilders.EventBuilder().setCategory("support").setAction("question").build());
                    WaitDialogFragment.hide();
                    MessageDialogFragment.show(R.string.send_question_complete_message, BaseApplicationContext.getCurrentActivity().getSupportFragmentManager());
                    clearFields();
                }

                @Override
                public void error(String message) {
                    WaitDialogFragment.hide();
                    // The retry calls sendQuestion again with the current field text and does not
                    // run validFields again.
                    Helper.handleResponseError(message, new Helper.RepeatListener() {
                        @Override
                        public void repeat() {
                            sendQuestion();
                        }
                    });
                }
            });
        }

        private void clearFields() {
            // setText fires the watchers, which save empty strings; the following lines overwrite
            // the ticket and question entries with null and save the name again. The email draft
            // is kept.
            ticketNumber.setText("");
            question.setText("");
            BaseApplicationContext.getPreferences().setSaveStringField("FIELD_NAME", name.getText().toString());
            BaseApplicationContext.getPreferences().setSaveStringField("FIELD_QUESTION_TICKET", null);
            BaseApplicationContext.getPreferences().setSaveStringField("FIELD_QUESTION_QUESTION", null);
        }

        private void initFields(AQuery aqQF) {
            name = (FloatingHintEditText) aqQF.id(R.id.name).getView();
            email = (FloatingHintEditText) aqQF.id(R.id.email).getView();
            ticketNumber = (FloatingHintEditText) aqQF.id(R.id.ticket_number).getView();
            question = (FloatingHintEditText) aqQF.id(R.id.question).getView();

            // Drafts are restored from preferences, because each bind inflates a fresh, empty
            // form.
            name.setText(BaseApplicationContext.getPreferences().getSaveStringField("FIELD_NAME"));
            String emailStr = BaseApplicationContext.getPreferences().getSaveStringField("FIELD_QUESTION_EMAIL");
            // Fallback order is the saved draft, then the last used email, then the account email;
            // this relies on the getters returning non-null strings.
            if (emailStr.isEmpty()) {
                emailStr = BaseApplicationContext.getLastEmail();
            }
            if (emailStr.isEmpty()) {
                emailStr = BaseApplicationContext.getUserData().getEmail();
            }
            email.setText(emailStr);

            ticketNumber.setText(BaseApplicationContext.getPreferences().getSaveStringField("FIELD_QUESTION_TICKET"));
            question.setText(BaseApplicationContext.getPreferences().getSaveStringField("FIELD_QUESTION_QUESTION"));

            // The watchers are registered after the initial setText calls, so restoring a draft
            // does not trigger a save.
            name.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    BaseApplicationContext.getPreferences().setSaveStringField("FIELD_NAME", s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            email.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    BaseApplicationContext.getPreferences().setSaveStringField("FIELD_QUESTION_EMAIL", s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            // The last used email is stored only when focus leaves the field with non-blank text.
            email.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus && !email.getText().toString().trim().isEmpty())
                        BaseApplicationContext.setLastEmail(email.getText().toString().trim());

                }
            });
            ticketNumber.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    BaseApplicationContext.getPreferences().setSaveStringField("FIELD_QUESTION_TICKET", s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            question.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    BaseApplicationContext.getPreferences().setSaveStringField("FIELD_QUESTION_QUESTION", s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }

        /**
         * Name and question must be non-blank, the email must match PATTERN_EMAIL, and a non-empty
         * ticket must match PATTERN_PROTOCOL. Every failing field is flagged, not just the first.
         */
        private boolean validFields() {
            boolean result = true;
            String nameStr = name.getText().toString().trim();
            String emailStr = email.getText().toString().trim();
            String ticketNumberStr = ticketNumber.getText().toString().trim();
            String questionStr = question.getText().toString().trim();
            if (nameStr.length() == 0) {
                name.setError(true);
                result = false;
            }
            if (!Constants.PATTERN_EMAIL.matcher(emailStr).matches()) {
                email.setError(true);
                result = false;
            }
            if (ticketNumberStr.length() > 0 && !Constants.PATTERN_PROTOCOL.matcher(ticketNumberStr).matches()) {
                ticketNumber.setError(true);
                result = false;
            }
            if (questionStr.length() == 0) {
                question.setError(true);
                result = false;
            }

            return result;
        }

        public void setSelection(boolean selection) {
            // Selected rows hide the divider and top shadow and show the bottom shadow; unselected
            // rows reverse all three.
            if (selection) {
                ((AQuery) aq.id(R.id.divider)).gone();
                ((AQuery) aq.id(R.id.shadow)).gone();
                ((AQuery) aq.id(R.id.shadowBottom)).visible();
            } else {
                ((AQuery) aq.id(R.id.divider)).visible();
                ((AQuery) aq.id(R.id.shadow)).visible();
                ((AQuery) aq.id(R.id.shadowBottom)).gone();
            }
        }

        @Override
        public void onClick(View v) {
            // On a real click this is the adapter's listener, which clears the previous selection
            // and records this one before this holder highlights itself.
            if (onClickListener != null)
                onClickListener.onClick(v);
            this.setSelection(true);
            // contentForm is only ever added to contentLayout, so clearing the frame first
            // detaches it from any earlier add and keeps a single content view showing.
            contentLayout.removeAllViews();
            contentLayout.addView(contentForm);
            ((AQuery) aq.id(R.id.contentScroll)).backgroundColorId(R.color.bg_outstanding_gray);
        }

        public void setOnClickListener(View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
        }
    }
}
