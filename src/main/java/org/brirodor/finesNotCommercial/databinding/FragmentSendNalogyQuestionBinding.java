/*
 * Binds the views of the send-question layout to typed fields, so a screen can reach its action
 * bar, three text inputs with their wrapping layouts and the send button without repeated lookups.
 * Both inflate overloads inflate the layout and pass its root to bind, and bind can also be called
 * on a view that is already inflated. bind looks up each child by id in a fixed order and builds
 * the holder only when every one is found. Otherwise it throws.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import org.brirodor.finesNotCommercial.R;
import org.brirodor.finesNotCommercial.ui.other.FixedTextInputEditText;
import org.brirodor.finesNotCommercial.ui_core.customView.ActionBarView;

public final class FragmentSendNalogyQuestionBinding implements ViewBinding {
  /**
   * Top view of the layout. bind casts it to LinearLayout, so the layout's root element must be
   * one.
   */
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
  public final FixedTextInputEditText question;

  @NonNull
  public final Button send;

  @NonNull
  public final FixedTextInputEditText ticketNumber;

  private FragmentSendNalogyQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull ActionBarView actionBar, @NonNull FixedTextInputEditText email,
      @NonNull TextInputLayout layoutEmail, @NonNull TextInputLayout layoutQuestion,
      @NonNull TextInputLayout layoutTicketNumber, @NonNull FixedTextInputEditText question,
      @NonNull Button send, @NonNull FixedTextInputEditText ticketNumber) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.email = email;
    this.layoutEmail = layoutEmail;
    this.layoutQuestion = layoutQuestion;
    this.layoutTicketNumber = layoutTicketNumber;
    this.question = question;
    this.send = send;
    this.ticketNumber = ticketNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSendNalogyQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against any container, and the
    // view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSendNalogyQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; attaching happens below so the binding alone
    // decides. Passing attachToParent as true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_send_nalogy_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSendNalogyQuestionBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one not found is reported by its resource name.
    int id;
    // Any break leaves this block early, skipping the return and reaching the throw with id still
    // holding the last id tried. For example, if email is absent, id equals R.id.email and the
    // message names that view.
    missingId: {
      id = R.id.actionBar;
      ActionBarView actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.email;
      FixedTextInputEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.layoutEmail;
      TextInputLayout layoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmail == null) {
        break missingId;
      }

      id = R.id.layoutQuestion;
      TextInputLayout layoutQuestion = ViewBindings.findChildViewById(rootView, id);
      if (layoutQuestion == null) {
        break missingId;
      }

      id = R.id.layoutTicketNumber;
      TextInputLayout layoutTicketNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutTicketNumber == null) {
        break missingId;
      }

      id = R.id.question;
      FixedTextInputEditText question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.send;
      Button send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      // The ticketNumber field is looked up under the resource id ticket_number.
      id = R.id.ticket_number;
      FixedTextInputEditText ticketNumber = ViewBindings.findChildViewById(rootView, id);
      if (ticketNumber == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed.
      return new FragmentSendNalogyQuestionBinding((LinearLayout) rootView, actionBar, email,
          layoutEmail, layoutQuestion, layoutTicketNumber, question, send, ticketNumber);
    }
    // getResourceName yields the qualified package:id/name form, so the message identifies the
    // exact layout child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
