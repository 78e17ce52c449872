/*
 * Shows a list of answered questions followed by one extra last row that holds a form for sending
 * a new question. getView inflates a fresh row on every call, with no view reuse: question rows
 * get a collapsible title and HTML answer, and the last row gets a collapsible view wrapping the
 * form. The form's fields are filled from saved preferences and written back on every keystroke,
 * so a draft survives rows being rebuilt. Pressing send validates every field, then calls the
 * question service behind a wait dialog. Success clears the ticket and question drafts; an error
 * hides the dialog and offers a retry through Helper.
 */
package org.brirodor.finesNotCommercial.ui.adapters;

import android.content.pm.PackageManager;
import androidx.fragment.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
import org.brirodor.finesNotCommercial.ui.other.CollapsibleTextView;
import org.brirodor.finesNotCommercial.ui.other.CollapsibleView;
import org.brirodor.finesNotCommercial.ui.other.FloatingHintEditText;
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext;
import org.brirodor.finesNotCommercial.utils.Constants;
import org.brirodor.finesNotCommercial.utils.Helper;

public class QuestionsAdapter extends BaseAdapter {
    /**
     * Never null, because the constructor substitutes an empty list; it is then used directly, not
     * copied.
     */
    private List<QuestionData> qustions;
    private LayoutInflater inflater;
    /**
     * Passed to each row's collapsible view.
     */
    private ScrollView scrollView;

    private Fragment fragment;

    public QuestionsAdapter(Fragment fragment, List<QuestionData> qustions, ScrollView scrollView) {
        this.fragment = fragment;
        // The fragment must already be attached to an activity, since the inflater comes from
        // getActivity().
        inflater = fragment.getActivity().getLayoutInflater();
        if (qustions != null)
            this.qustions = qustions;
        else
            this.qustions = new ArrayList<>();
        this.scrollView = scrollView;
    }

    @Override
    public int getCount() {
        // One extra row beyond the questions holds the form. For example, 3 questions give a count
        // of 4, and position 3 is the form.
        return qustions.size()+1;
    }

    @Override
    public Object getItem(int position) {
        // Only meaningful for positions below qustions.size(); getView never calls it for the form
        // position, where List.get would throw.
        return qustions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row, including the form, reports id 0, so ids cannot tell rows apart.
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so each call builds a new row and holder, and the form fields
        // are reloaded from preferences each time.
        View view;

        // Positions 0 to size-1 are questions, and position size is the form row.
        if (position < qustions.size()) {
            view = inflater.inflate(R.layout.item_question, parent, false);
            QuestionHolder holder = new QuestionHolder(view);
            QuestionData item = (QuestionData) getItem(position);
            holder.init(item);
        } else {
            view = inflater.inflate(R.layout.item_question_form, parent, false);
            QuestionHolder holder = new QuestionHolder(view);
            // The form body is inflated on its own and handed to the row's collapsible view as its
            // content.
            holder.initQuestion(inflater.inflate(R.layout.view_question_form, parent, false));
        }
        return view;
    }

    /**
     * Holds one row's view through AQuery. The four field references are set only by initFields,
     * so validation and sending work only on a holder set up with initQuestion.
     */
    public class QuestionHolder {
        private FloatingHintEditText name;
        private FloatingHintEditText email;
        private FloatingHintEditText ticketNumber;
        private FloatingHintEditText question;

        private AQuery aq;

        public QuestionHolder(View view) {
            aq = new AQuery(view);
        }

        public void init(QuestionData item) {
            CollapsibleTextView collapsibleTextView = (CollapsibleTextView) aq.id(R.id.questionView).getView();
            collapsibleTextView.setTitle(item.getQuestion());
            // The answer is HTML, converted to styled text by Helper.fromHtml before display.
            collapsibleTextView.setMessage(Helper.fromHtml(item.getAnswer()));
            collapsibleTextView.setScrollView(scrollView);
        }

        public void initQuestion(View questionForm) {
            CollapsibleView collapsibleView = (CollapsibleView) aq.id(R.id.questionFormView).getView();
            // The title string is read through the application context, not through the fragment.
            collapsibleView.setTitle(BaseApplicationContext.getApp().getString(R.string.question_request_your_question));
            collapsibleView.setIcon(R.drawable.ic_question_help);
            collapsibleView.setCollapsibleView(questionForm);
            collapsibleView.setScrollView(scrollView);
            initQuestionForm(questionForm);
        }

        private void initQuestionForm(View questionForm) {
            // A separate AQuery rooted at the form view, because the fields live in the form
            // layout rather than in the row.
            AQuery aqQF = new AQuery(questionForm);
            initFields(aqQF);
            ((AQuery)aqQF.id(R.id.send)).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // validFields marks every failing field, not just the first, and the send
                    // happens only when all of them pass.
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
            // Stays empty if the package lookup fails, and the message then ends in "Android "
            // followed by nothing.
            String version = "";
            try {
                version = BaseApplicationContext.getApp().getPackageManager().getPackageInfo(BaseApplicationContext.getApp().getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // Example: question "Why?", version "2.1" and uid 42 give "Why? Android 2.1 used_id
            // 42".
            String questionStr = question.getText().toString().trim() + " Android " + version + " used_id " + BaseApplicationContext.getUserData().getUid();
            // The wait dialog is shown before the call, and both the success and error callbacks
            // hide it.
            WaitDialogFragment.show(R.string.send_question, BaseApplicationContext.getCurrentActivity().getSupportFragmentManager());
            Services.getShtrafyService().sendQuestion(nameStr, emailStr, ticketNumberStr, questionStr, new FragmentServiceCallback<Void>(fragment) {
                @Override
                public void success(Void data) {
                    // An analytics event is sent only on success, before the dialogs change.
                    BaseApplicationContext.getApp().getTracker().send(new HitBuilders.EventBuilder().setCategory("support").setAction("question").build());
                    WaitDialogFragment.hide();
                    MessageDialogFragment.show(R.string.send_question_complete_message, BaseApplicationContext.getCurrentActivity().getSupportFragmentManager());
                    clearFields();
                }

                @Override
                public void error(String message) {
                    WaitDialogFragment.hide();
                    // The retry calls sendQuestion again, which rereads the current field text and
                    // shows the wait dialog again but does not run validFields again.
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
            // These setText calls fire the text watchers, which save empty strings; the lines
            // below then overwrite the ticket and question entries with null. The name is saved
            // again with its current text, and the email draft is left as it is.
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

            // Drafts come from preferences, because every rebuilt row starts with empty fields.
            name.setText(BaseApplicationContext.getPreferences().getSaveStringField("FIELD_NAME"));
            String emailStr =BaseApplicationContext.getPreferences().getSaveStringField("FIELD_QUESTION_EMAIL");
            // Email fallback order is the saved draft, then the last used email, then the account
            // email. For example, with an empty draft and an empty last email, the account email
            // is shown. This relies on the first two getters returning non-null strings.
            if (emailStr.isEmpty()) {
                emailStr = BaseApplicationContext.getLastEmail();
            }
            if (emailStr.isEmpty()) {
                emailStr = BaseApplicationContext.getUserData().getEmail();
            }
            email.setText(emailStr);
            ticketNumber.setText(BaseApplicationContext.getPreferences().getSaveStringField("FIELD_QUESTION_TICKET"));
            question.setText(BaseApplicationContext.getPreferences().getSaveStringField("FIELD_QUESTION_QUESTION"));

            // The watchers are added after the initial setText calls, so restoring a draft does
            // not write it straight back.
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
            // The last used email is updated only when focus leaves the field with non-blank text.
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
         * Name and question must be non-blank after trimming, and the email must match
         * PATTERN_EMAIL. The ticket number is optional, but when it is given it must match
         * PATTERN_PROTOCOL. Failing fields are flagged with setError(true), and passing fields are
         * not reset here.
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
    }
}
