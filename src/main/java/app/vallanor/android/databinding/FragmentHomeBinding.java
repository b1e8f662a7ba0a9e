/*
 * Gives typed, non-null access to twelve views of the fragment_home layout and to its FrameLayout
 * root. Either inflate method builds the tree from R.layout.fragment_home and passes it to bind,
 * or a caller gives bind a tree inflated elsewhere. bind looks up every required ID in a fixed
 * order and constructs the binding only once all twelve are found. The fields are final and set
 * once by the private constructor, so each instance stays tied to the one view tree it was bound
 * to.
 */
package app.vallanor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vallanor.android.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which narrows the ViewBinding return type to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnAwards;

  @NonNull
  public final MaterialButton btnDiffEasy;

  @NonNull
  public final MaterialButton btnDiffHard;

  @NonNull
  public final MaterialButton btnDiffMedium;

  @NonNull
  public final ImageButton btnLeaderboard;

  @NonNull
  public final MaterialButton btnModeBlitz;

  @NonNull
  public final MaterialButton btnModeDaily;

  @NonNull
  public final MaterialButton btnModePractice;

  @NonNull
  public final ImageButton btnSettings;

  @NonNull
  public final ImageView ivLogo;

  /**
   * The group and the three difficulty buttons are held as separate fields, each found by its own
   * ID lookup in bind.
   */
  @NonNull
  public final MaterialButtonToggleGroup toggleDifficulty;

  @NonNull
  public final TextView tvStreak;

  private FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull ImageButton btnAwards,
      @NonNull MaterialButton btnDiffEasy, @NonNull MaterialButton btnDiffHard,
      @NonNull MaterialButton btnDiffMedium, @NonNull ImageButton btnLeaderboard,
      @NonNull MaterialButton btnModeBlitz, @NonNull MaterialButton btnModeDaily,
      @NonNull MaterialButton btnModePractice, @NonNull ImageButton btnSettings,
      @NonNull ImageView ivLogo, @NonNull MaterialButtonToggleGroup toggleDifficulty,
      @NonNull TextView tvStreak) {
    this.rootView = rootView;
    this.btnAwards = btnAwards;
    this.btnDiffEasy = btnDiffEasy;
    this.btnDiffHard = btnDiffHard;
    this.btnDiffMedium = btnDiffMedium;
    this.btnLeaderboard = btnLeaderboard;
    this.btnModeBlitz = btnModeBlitz;
    this.btnModeDaily = btnModeDaily;
    this.btnModePractice = btnModePractice;
    this.btnSettings = btnSettings;
    this.ivLogo = ivLogo;
    this.toggleDifficulty = toggleDifficulty;
    this.tvStreak = tvStreak;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root comes back unattached and without layout params built from its
    // XML layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so it can supply layout params for the root, but attachment is always
    // false here and is done by hand below, so the inflater returns the root view itself rather
    // than the parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // Attaching requires a non-null parent; with attachToParent true and a null parent,
    // parent.addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID being looked up, so a null result breaks out with id naming that
    // view. For example, if btn_diff_easy is absent, btn_awards is found, id becomes
    // R.id.btn_diff_easy, that lookup yields null, and no later view is searched.
    missingId: {
      id = R.id.btn_awards;
      ImageButton btnAwards = ViewBindings.findChildViewById(rootView, id);
      if (btnAwards == null) {
        break missingId;
      }

      id = R.id.btn_diff_easy;
      MaterialButton btnDiffEasy = ViewBindings.findChildViewById(rootView, id);
      if (btnDiffEasy == null) {
        break missingId;
      }

      id = R.id.btn_diff_hard;
      MaterialButton btnDiffHard = ViewBindings.findChildViewById(rootView, id);
      if (btnDiffHard == null) {
        break missingId;
      }

      id = R.id.btn_diff_medium;
      MaterialButton btnDiffMedium = ViewBindings.findChildViewById(rootView, id);
      if (btnDiffMedium == null) {
        break missingId;
      }

      id = R.id.btn_leaderboard;
      ImageButton btnLeaderboard = ViewBindings.findChildViewById(rootView, id);
      if (btnLeaderboard == null) {
        break missingId;
      }

      id = R.id.btn_mode_blitz;
      MaterialButton btnModeBlitz = ViewBindings.findChildViewById(rootView, id);
      if (btnModeBlitz == null) {
        break missingId;
      }

      id = R.id.btn_mode_daily;
      MaterialButton btnModeDaily = ViewBindings.findChildViewById(rootView, id);
      if (btnModeDaily == null) {
        break missingId;
      }

      id = R.id.btn_mode_practice;
      MaterialButton btnModePractice = ViewBindings.findChildViewById(rootView, id);
      if (btnModePractice == null) {
        break missingId;
      }

      id = R.id.btn_settings;
      ImageButton btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.toggle_difficulty;
      MaterialButtonToggleGroup toggleDifficulty = ViewBindings.findChildViewById(rootView, id);
      if (toggleDifficulty == null) {
        break missingId;
      }

      id = R.id.tv_streak;
      TextView tvStreak = ViewBindings.findChildViewById(rootView, id);
      if (tvStreak == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout; any other root type throws ClassCastException
      // here, even after all twelve lookups succeed.
      return new FragmentHomeBinding((FrameLayout) rootView, btnAwards, btnDiffEasy, btnDiffHard,
          btnDiffMedium, btnLeaderboard, btnModeBlitz, btnModeDaily, btnModePractice, btnSettings,
          ivLogo, toggleDifficulty, tvStreak);
    }
    // Turns the numeric ID into its resource name, e.g. "app.vallanor.android:id/tv_streak", so
    // the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so the exception names the first missing ID in lookup order,
    // never every missing one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
