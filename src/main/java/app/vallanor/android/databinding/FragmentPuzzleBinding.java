/*
 * Binds the fragment_puzzle layout, whose root is a ScrollView, to ten typed fields found by ID:
 * four buttons, two text views and four LinearLayouts. inflate turns R.layout.fragment_puzzle into
 * a view tree and forwards it to bind, and bind can also take a tree inflated elsewhere. A binding
 * exists only once every required view has been found, and its final fields keep pointing at that
 * one tree.
 */
package app.vallanor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vallanor.android.R;

import com.google.android.material.button.MaterialButton;

public final class FragmentPuzzleBinding implements ViewBinding {
  /**
   * Exposed through getRoot, which returns it typed as a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout alphabetGrid;

  @NonNull
  public final MaterialButton btnDone;

  @NonNull
  public final MaterialButton btnQuit;

  @NonNull
  public final MaterialButton btnShare;

  @NonNull
  public final MaterialButton btnSkip;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvStats;

  /**
   * wordRow, wordRow2 and wordRows are three separate lookups; removing any one of these IDs from
   * the layout makes bind throw.
   */
  @NonNull
  public final LinearLayout wordRow;

  @NonNull
  public final LinearLayout wordRow2;

  @NonNull
  public final LinearLayout wordRows;

  /**
   * Called only from bind after each view has been checked for null, so no field can be null
   * afterwards.
   */
  private FragmentPuzzleBinding(@NonNull ScrollView rootView, @NonNull LinearLayout alphabetGrid,
      @NonNull MaterialButton btnDone, @NonNull MaterialButton btnQuit,
      @NonNull MaterialButton btnShare, @NonNull MaterialButton btnSkip,
      @NonNull TextView tvFeedback, @NonNull TextView tvStats, @NonNull LinearLayout wordRow,
      @NonNull LinearLayout wordRow2, @NonNull LinearLayout wordRows) {
    this.rootView = rootView;
    this.alphabetGrid = alphabetGrid;
    this.btnDone = btnDone;
    this.btnQuit = btnQuit;
    this.btnShare = btnShare;
    this.btnSkip = btnSkip;
    this.tvFeedback = tvFeedback;
    this.tvStats = tvStats;
    this.wordRow = wordRow;
    this.wordRow2 = wordRow2;
    this.wordRows = wordRows;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPuzzleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the ScrollView is returned unattached and without layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPuzzleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent reaches the inflater as false so it returns the ScrollView itself; attaching,
    // when asked for, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_puzzle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPuzzleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup leaves id on the view that was not found. With btn_skip absent, the four
    // views before it are found, id holds R.id.btn_skip, and tv_feedback onward is never searched.
    missingId: {
      id = R.id.alphabet_grid;
      LinearLayout alphabetGrid = ViewBindings.findChildViewById(rootView, id);
      if (alphabetGrid == null) {
        break missingId;
      }

      id = R.id.btn_done;
      MaterialButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btn_quit;
      MaterialButton btnQuit = ViewBindings.findChildViewById(rootView, id);
      if (btnQuit == null) {
        break missingId;
      }

      id = R.id.btn_share;
      MaterialButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      MaterialButton btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_stats;
      TextView tvStats = ViewBindings.findChildViewById(rootView, id);
      if (tvStats == null) {
        break missingId;
      }

      id = R.id.word_row;
      LinearLayout wordRow = ViewBindings.findChildViewById(rootView, id);
      if (wordRow == null) {
        break missingId;
      }

      id = R.id.word_row_2;
      LinearLayout wordRow2 = ViewBindings.findChildViewById(rootView, id);
      if (wordRow2 == null) {
        break missingId;
      }

      id = R.id.word_rows;
      LinearLayout wordRows = ViewBindings.findChildViewById(rootView, id);
      if (wordRows == null) {
        break missingId;
      }

      // The ScrollView cast throws ClassCastException if bind is given a root of another type,
      // even when all ten views were found.
      return new FragmentPuzzleBinding((ScrollView) rootView, alphabetGrid, btnDone, btnQuit,
          btnShare, btnSkip, tvFeedback, tvStats, wordRow, wordRow2, wordRows);
    }
    // Runs only after a break, so the message reports a single missing ID: the first one in lookup
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
