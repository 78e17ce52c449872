/*
 * Binds the fragment_send_shtrafy_question layout. Its LinearLayout root holds an action bar, a
 * NestedScrollView, a message TextView, three FixedTextInputEditText fields, three TextInputLayout
 * views and a send Button. Either inflate overload creates the tree and passes its root to bind.
 * bind looks up all ten children in a fixed order and throws a NullPointerException naming the
 * first id not found. The found views are stored in final fields, so callers read and fill the
 * form through this object.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import org.brirodor.finesNotCommercial.AppResources;
import org.brirodor.finesNotCommercial.ui.other.FixedTextInputEditText;
import org.brirodor.finesNotCommercial.ui_core.customView.ActionBarView;

public final class FragmentSendShtrafyQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBarView actionBar;

  @NonNull
  public final FixedTextInputEditText email;

  @NonNull
  public final TextInputLayout layoutEmail;

  @NonNull
  public final TextInputLayout layoutQuestion;

  @NonNull
  public final TextInputLayout layoutTicketNumber;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final FixedTextInputEditText question;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Button send;

  @NonNull
  public final FixedTextInputEditText ticketNumber;

  @NonNull
  public static FragmentSendShtrafyQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the caller must add getRoot() to the hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSendShtrafyQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; a non-null parent only informs the root's layout params.
    // Attaching is done by hand, so bind runs the same way on both paths.
    View root = inflater.inflate(AppResources.layout.fragment_send_shtrafy_question, parent, false);
    // A true flag with a null parent throws a NullPointerException from addView, before any lookup
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSendShtrafyQuestionBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup. If a lookup returns null, the break leaves id at that
    // view. For example, with actionBar and email found but layoutEmail absent, id is
    // layoutEmail's id when the throw runs.
    int id;
    // Every null check breaks to the statement after this block, skipping the return. Later
    // lookups are not attempted once one fails.
    missingId: {
      id = AppResources.id.actionBar;
      ActionBarView actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = AppResources.id.email;
      FixedTextInputEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = AppResources.id.layoutEmail;
      TextInputLayout layoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmail == null) {
        break missingId;
      }

      id = AppResources.id.layoutQuestion;
      TextInputLayout layoutQuestion = ViewBindings.findChildViewById(rootView, id);
      if (layoutQuestion == null) {
        break missingId;
      }

      id = AppResources.id.layoutTicketNumber;
      TextInputLayout layoutTicketNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutTicketNumber == null) {
        break missingId;
      }

      id = AppResources.id.messageTextView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = AppResources.id.question;
      FixedTextInputEditText question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = AppResources.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = AppResources.id.send;
      Button send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      // The layout id ticket_number is bound to the camel-case field ticketNumber; every other id
      // in this method already matches its field name.
      id = AppResources.id.ticket_number;
      FixedTextInputEditText ticketNumber = ViewBindings.findChildViewById(rootView, id);
      if (ticketNumber == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null views, so every field of the new
      // instance is set. The root cast throws ClassCastException unless the root is a
      // LinearLayout.
      return new FragmentSendShtrafyQuestionBinding((LinearLayout) rootView, actionBar, email,
          layoutEmail, layoutQuestion, layoutTicketNumber, messageTextView, question, scrollView,
          send, ticketNumber);
    }
    // Converts the numeric id to its full resource name, so the message names the layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Private, so the only route to an instance is bind, which checks every view argument for null
   * first.
   */
  private FragmentSendShtrafyQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull ActionBarView actionBar, @NonNull FixedTextInputEditText email,
      @NonNull TextInputLayout layoutEmail, @NonNull TextInputLayout layoutQuestion,
      @NonNull TextInputLayout layoutTicketNumber, @NonNull TextView messageTextView,
      @NonNull FixedTextInputEditText question, @NonNull NestedScrollView scrollView,
      @NonNull Button send, @NonNull FixedTextInputEditText ticketNumber) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.email = email;
    this.layoutEmail = layoutEmail;
    this.layoutQuestion = layoutQuestion;
    this.layoutTicketNumber = layoutTicketNumber;
    this.messageTextView = messageTextView;
    this.question = question;
    this.scrollView = scrollView;
    this.send = send;
    this.ticketNumber = ticketNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
